package ui;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.home.InternationalCategoryFragment;

import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.productModule.CartScreen;

/**
 * International home: 0 is the cart icon, 1 the toolbar's menu icon (opens the drawer), 2 the
 * drawer's header (shows the categories of the stored country and closes the drawer).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final InternationalHomePage page;

    public IndexedClickListener(InternationalHomePage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                page.startActivity(new Intent(page.context, CartScreen.class));
                return;
            case 1:
                page.drawerLayout.openDrawer(GravityCompat.START);
                return;
            default:
                page.showFragment(new InternationalCategoryFragment());
                page.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
