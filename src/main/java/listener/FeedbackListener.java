package listener;

/**
 * Text entered in a dialog (coupon, question, rating ...), with the code of the dialog.
 * The screens implement this one callback under several names; each name passes the call on to
 * the next, so a call to onSubmit reaches whichever of them the implementer overrides.
 */
public interface FeedbackListener {
    default void onSubmit(int code, String text) {
        onErrorCode(code, text);
    }

    default void onErrorCode(int code, String text) {
        onFeedback(code, text);
    }

    default void onFeedback(int code, String text) {
        onError(code, text);
    }

    default void onError(int code, String text) {
        onInputSubmitted(code, text);
    }

    default void onInputSubmitted(int code, String text) {
        submitQuestion(code, text);
    }

    default void submitQuestion(int code, String text) {
    }
}
