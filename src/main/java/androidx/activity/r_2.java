package androidx.activity;

import android.window.OnBackInvokedCallback;

import clicks.ClickItem;

// Back-invoked callback that forwards to the target chosen by a.
public final class r_2 implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public r_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void onBackInvoked() {
        // Type 0 forwards to gg.a_2.a(). Any other type performs the ClickItem held in b.
        switch (this.a) {
            case 0:
                ((gg.a_2) this.b).a();
                return;
            default:
                ((ClickItem) this.b).perform();
                return;
        }
    }
}
