/*
 * Handles the question-and-answer screen's search and ask-question clicks by a fixed index. Index
 * 0 logs a screen view with "NA" fields and opens search. Any other index starts the ask flow,
 * which is gated on the stored user type.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.productModule.QuestionAnswerScreen;

public final class QuestionAnswerAskListener implements View.OnClickListener {

    // Picks which of the screen's views this listener stands for
    public final int index;
    /**
     * Screen providing progressHelper, context, loginLauncher, openSearch and the dialog field
     * written below.
     */
    public final QuestionAnswerScreen screen;

    public QuestionAnswerAskListener(QuestionAnswerScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                QuestionAnswerScreen questionAnswerScreen = this.screen;
                questionAnswerScreen.progressHelper.trackScreenView(questionAnswerScreen.context, "NA", "NA", "NA", "NA");
                questionAnswerScreen.openSearch();
                return;
            }
            default: {
                QuestionAnswerScreen questionAnswerScreen2 = this.screen;
                // User type "2" has to log in before asking a question
                if (EncryptedPrefs.getDecryptedString(questionAnswerScreen2.context, "userTypeId").equals("2")) {
                    // Starts login with "goToScreen" set to "askQues" and null launch options, and
                    // returns without opening the dialog.
                    questionAnswerScreen2.loginLauncher.launch(new Intent(questionAnswerScreen2.context, LoginScreen.class).putExtra("goToScreen", "askQues"), null);
                    return;
                } else {
                    // The dialog is kept on the screen's dialog field.
                    questionAnswerScreen2.dialog = AppDialogs.showAskQuestion(questionAnswerScreen2.context, questionAnswerScreen2);
                    return;
                }
            }
        }
    }
}
