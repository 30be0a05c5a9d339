package app.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ImageLoader;

/**
 * Small view helpers: the help-page FAQ toggle and the text of a field.
 */
public final class AnalyticsUtils {

    /**
     * Loads the plus or minus icon into arrowView and sets the two answers' visibilities.
     */
    public static void setIconAndVisibility(Context context, String iconUrl, ImageView arrowView, TextView answerView,
                                            int answerVisibility, TextView questionView, int questionVisibility) {
        ImageLoader.loadImage(context, iconUrl, arrowView);
        answerView.setVisibility(answerVisibility);
        questionView.setVisibility(questionVisibility);
    }

    public static String getText(EditText field) {
        return field.getText().toString();
    }

    public static String readText(EditText field) {
        return getText(field);
    }

}
