/*
 * Validates a typed question before handing it on. On click it reads the field and checks the text
 * in order: empty, too short, then too long. A failing check shows its message in errorView and
 * stops. Otherwise errorView is hidden and the text is sent to the FeedbackListener with code 30.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.taldanex.app.R;

import listener.FeedbackListener;

public final class QuestionSubmitListener implements View.OnClickListener {
    public final EditText questionField;
    public final TextView errorView;
    public final Context context;
    public final FeedbackListener listener;

    public QuestionSubmitListener(EditText questionField, TextView errorView, Context context, FeedbackListener listener) {
        this.questionField = questionField;
        this.errorView = errorView;
        this.context = context;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText questionField = this.questionField;
        TextView errorView = this.errorView;
        Context context = this.context;
        FeedbackListener listener = this.listener;
        // The text is not trimmed, so spaces count toward every length check below.
        String question = questionField.getText().toString();
        // Checked first so empty input gets its own message instead of the too-short one.
        if (question.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(context.getString(R.string.ask_empty_ques_txt));
            return;
        }
        // length() counts UTF-16 chars: 9 characters fails here, and 10 passes.
        if (question.length() < 10) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(context.getString(R.string.question_short_txt));
            return;
        }
        // The accepted range is 10 to 200 inclusive, so 200 passes and 201 fails.
        if (question.length() > 200) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(context.getString(R.string.question_long_txt));
            return;
        }
        // GONE removes any earlier error message from the layout before the question is submitted.
        errorView.setVisibility(View.GONE);
        listener.onSubmit(30, question);
    }
}
