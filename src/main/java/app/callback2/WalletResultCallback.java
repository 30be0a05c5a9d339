/*
 * Serves three callback roles, casting target to whatever the called role needs: a switches on
 * kind, b forwards its object to the target, and the activity-result path reloads the WalletScreen
 * wallet. A target that does not match the role throws ClassCastException.
 */
package app.callback2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import in.taldanex.app.activity.profileModule.WalletScreen;
import sf.a1_2;
import sf.b0_2;
import sf.b1;

public final class WalletResultCallback implements ActivityResultCallback, b1, io.sentry.util.b_2.b_3 {

	public final int kind;
	public final Object target;

	public WalletResultCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void a(a1_2 scope) {
		b0_2 scopeItem;
		switch (kind) {
			case 1:
				scopeItem = (b0_2) target;
				scope.b(scopeItem);
				return;
			default:
				io.sentry.android.core.internal.gestures.c_2 listener = (io.sentry.android.core.internal.gestures.c_2) target;
				// The test and the reset run under scope.n, so scope.a() runs only while scope.b
				// is still this listener's e_3, compared by reference.
				synchronized (scope.n) {
					if (scope.b == listener.e_3) {
						scope.a();
					}
				}
				return;
		}
	}

	public void b(Object obj, Class cls) {
		io.sentry.util.b_2.c_2 delegate = (io.sentry.util.b_2.c_2) target;
		((q4.b_2) delegate).c(obj);
	}

	@Override
	public final void onActivityResult(Object result) {
		WalletScreen walletScreen = (WalletScreen) target;
		ActivityResult activityResult = (ActivityResult) result;

		// -1 is Activity.RESULT_OK, so a cancelled result leaves the wallet untouched.
		if (activityResult.getResultCode() == -1) {
			walletScreen.loadWalletIfConnected();
		}
	}
}
