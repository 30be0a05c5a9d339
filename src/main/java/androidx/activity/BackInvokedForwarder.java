package androidx.activity;

import android.window.OnBackInvokedCallback;

import clicks.ClickItem;

// Back-invoked callback that forwards to the target chosen by kind.
public final class BackInvokedForwarder implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokedForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        // Kind 0 forwards to gg.a_2.a(). Any other kind performs the ClickItem held in target.
        switch (this.kind) {
            case 0:
                ((gg.a_2) this.target).a();
                return;
            default:
                ((ClickItem) this.target).perform();
                return;
        }
    }
}
