/*
 * Routes a text field's keyboard action to the submit step of one of two screens, chosen by kind:
 * 0 calls ForgotPasswordScreen.submitRequest, and any other value calls
 * ResetPassword.submitPassword.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import in.taldanex.app.activity.loginModule.ForgotPasswordScreen;
import in.taldanex.app.activity.loginModule.ResetPassword;
import in.taldanex.app.utility.BaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;
    public final Object target;

    /**
     * The activity passed in must be the type that kind selects, or the cast in onEditorAction
     * throws ClassCastException.
     */
    public EditorActionListener(BaseActivity baseActivity, int kindVal) {
        this.kind = kindVal;
        this.target = baseActivity;
    }

    /**
     * Returns true for every actionId and event, so every editor action is consumed after
     * submitting.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: { // ForgotPasswordScreen
                ForgotPasswordScreen screen = (ForgotPasswordScreen) target;
                int flag = ForgotPasswordScreen.DEFAULT_FLAG;
                screen.submitRequest();
                return true;
            }
            default: { // ResetPassword
                ResetPassword screen = (ResetPassword) target;
                int flag = ResetPassword.INIT_FLAG;
                screen.submitPassword();
                return true;
            }
        }
    }
}
