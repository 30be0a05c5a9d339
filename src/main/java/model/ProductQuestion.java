package model;

/** A question about a product and its answer. */
public class ProductQuestion {
    public String questionId;
    public String question;
    public String answer;
    public boolean expanded;
    public boolean helpful;
    public boolean feedbackProvided;
    public boolean markedHelpful;

    public ProductQuestion() {
    }
}
