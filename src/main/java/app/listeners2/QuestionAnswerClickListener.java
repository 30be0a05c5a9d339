/*
 * Handles three navigation clicks on the question-and-answer screen by a fixed index: 0 opens the
 * cart, 1 closes the screen, and any other value loads reviews after setting the page number to
 * the page limit.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.QuestionAnswerScreen;

public final class QuestionAnswerClickListener implements View.OnClickListener {

    // Picks which of the screen's views this listener stands for
    public final int index;
    public final QuestionAnswerScreen screen;

    public QuestionAnswerClickListener(QuestionAnswerScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                QuestionAnswerScreen questionAnswerScreen = this.screen;
                questionAnswerScreen.startActivity(new Intent(questionAnswerScreen.context, CartScreen.class));
                return;
            }
            case 1: {
                QuestionAnswerScreen questionAnswerScreen2 = this.screen;
                // Ends the screen itself; nothing else runs in this branch.
                questionAnswerScreen2.finish();
                return;
            }
            default: {
                QuestionAnswerScreen questionAnswerScreen3 = this.screen;
                // pageNumber is given pageLimit's value before loadReviews runs, so the load sees
                // the new page number.
                questionAnswerScreen3.pageNumber = questionAnswerScreen3.pageLimit;
                questionAnswerScreen3.loadReviews();
                return;
            }
        }
    }
}
