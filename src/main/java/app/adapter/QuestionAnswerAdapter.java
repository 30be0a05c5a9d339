/*
 * Lists product questions with their answers in one of two layouts chosen by layoutType. A value
 * of 32 uses the product page layout with "Question :" and "Answer:" prefixes, and any other value
 * uses a compact layout with "Q :" and "A :". The prefixes are styled with spans. Each row shows
 * either a helpful button or a feedback view, depending on whether feedback was already given. The
 * helpful button goes to ItemActionClickListener action 9, which passes layoutType and the
 * position to itemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import model.ProductQuestion;
import in.taldanex.app.R;
import listener.ItemClickListener;

import java.util.ArrayList;

public class QuestionAnswerAdapter extends RecyclerView.Adapter {
    public ArrayList<ProductQuestion> items;
    /**
     * Read on helpful clicks. The constructor does not set it, so it must be assigned before any
     * click reaches action 9.
     */
    public ItemClickListener itemClickListener;
    /**
     * Read by both onCreateViewHolder and onBindViewHolder. Changing it after views exist would
     * bind one format's prefixes into the other layout.
     */
    public int layoutType;
    /**
     * Rebuilt on every bind and then handed to the views, so these fields hold only the most
     * recently bound row's text.
     */
    public SpannableStringBuilder questionText,answerText;

    public QuestionAnswerAdapter(Context context, ArrayList<ProductQuestion> items,int layoutType) {
        this.items = items;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionAnswerViewHolder questionAnswerViewHolder = (QuestionAnswerViewHolder) holder;

        String question = this.items.get(position).question;
        String answer = this.items.get(position).answer;
        boolean isFeedbackProvided = this.items.get(position).feedbackProvided;

        if(layoutType == 32){
            String newquestion = "Question : " + question;
            String newanswer = "Answer: " + answer;
            this.questionText = new SpannableStringBuilder(newquestion);
            this.answerText = new SpannableStringBuilder(newanswer);

            // The span from 0 to 10 bolds "Question :" and leaves the trailing space unstyled.
            this.questionText.setSpan(new StyleSpan(Typeface.BOLD), 0, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The span from 0 to 8 covers "Answer: " including its trailing space; both the color
            // span and the bold span use this range.
            this.answerText.setSpan(new ForegroundColorSpan(Color.parseColor("#008000")), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.answerText.setSpan(new StyleSpan(Typeface.BOLD), 0, 8,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            questionAnswerViewHolder.questionView.setText(questionText);
            questionAnswerViewHolder.answerView.setText(answerText);

        }else{
            String newquestion = "Q : " + question;
            String newanswer = "A : " + answer;
            this.questionText = new SpannableStringBuilder(newquestion);
            this.answerText = new SpannableStringBuilder(newanswer);

            // The span from 0 to 3 covers "Q :" in the compact format, and the answer below gets
            // the same range over "A :".
            this.questionText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            questionAnswerViewHolder.questionView.setText(questionText);
            this.answerText.setSpan(new ForegroundColorSpan(Color.parseColor("#008000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.answerText.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            questionAnswerViewHolder.answerView.setText(answerText);
        }

        // Both branches set both views, so a recycled row never shows the button and the feedback
        // text at the same time.
        if(!isFeedbackProvided){
            questionAnswerViewHolder.helpfulButton.setVisibility(View.VISIBLE);
            questionAnswerViewHolder.feedbackView.setVisibility(View.GONE);
        }else{
            questionAnswerViewHolder.helpfulButton.setVisibility(View.GONE);
            questionAnswerViewHolder.feedbackView.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind carries this row's position to action 9.
        ItemActionClickListener helpfulClickListener = new ItemActionClickListener(this,position,9);
        questionAnswerViewHolder.helpfulButton.setOnClickListener(helpfulClickListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Uses the same test as onBindViewHolder so that the prefixes match the inflated layout.
        if(layoutType == 32){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_question_answer_pdp, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_question_answer, parent, false);
        }
        return new QuestionAnswerViewHolder(view);
    }

    public class QuestionAnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView, answerView, feedbackView;
        public Button helpfulButton;

        public QuestionAnswerViewHolder(View itemView) {
            super(itemView);
            ConstraintLayout questionAnswerContainer = itemView.findViewById(R.id.cl_question_answer);
            questionView = itemView.findViewById(R.id.tv_question);
            answerView = itemView.findViewById(R.id.tv_answer);
            feedbackView = itemView.findViewById(R.id.tv_feedback);
            helpfulButton = itemView.findViewById(R.id.btn_helpful);
        }
    }
}
