/*
 * Checks the wallet, coupon and offer screens for a signed-in customer against what the backend
 * holds. The wallet test credits the account on the backend first, then checks the balance, the
 * single transaction and the layout. The coupon test reads the open coupon count over the API and
 * expects both the coupon screen and the offer list to show that many.
 */
package in.taldanex.app.accountjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.profileModule.CouponScreen;
import in.taldanex.app.activity.profileModule.OfferList;
import in.taldanex.app.activity.profileModule.WalletScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Wallet, my coupons and offers, for a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyJobsTest {

    @Test
    public void walletShowsBalanceAndTransactions() throws Exception {
        JsonObject login = Account.signIn();
        // The credit is made on the backend directly, so it is the only transaction.
        AppStart.backend().creditWallet(login.get("customerId").getAsString(), 250, "Goodwill");
        WalletScreen wallet = Account.open(WalletScreen.class, new Intent());
        assertTrue(Account.await(() -> wallet.transactions.size() == 1));
        assertTrue(wallet.balanceText.getText().toString(), wallet.balanceText.getText().toString().contains("250"));
        // The transaction section shows its list instead of "No transactions"; nothing overlaps.
        AppStart.layout(wallet);
        // isShown is true only when the view and every ancestor are visible, so this proves the
        // section is really on screen, not just flagged visible.
        assertTrue(wallet.transactionSection.isShown() && !wallet.noTransactionText.isShown());
        // One child means exactly one transaction row was laid out.
        assertEquals(1, wallet.transactionList.getChildCount());
        assertEquals(java.util.List.of(), AppStart.overlaps(wallet.scrollView));
    }

    @Test
    public void couponsListedAndOffersOpenFromThem() throws Exception {
        Account.signIn();
        // This count from the API is the expected length for both the coupon screen and the offer
        // list.
        int open = Account.get("app/my-shop/coupons", Account.token()).getAsJsonObject("result")
                .getAsJsonArray("couponDiscount").size();
        assertTrue(open > 0);
        CouponScreen coupons = Account.open(CouponScreen.class, new Intent());
        assertTrue(Account.await(() -> coupons.coupons.size() == open));

        coupons.findViewById(R.id.btn_checkout_latest_offers).performClick();
        // The click only records the intent; the offer list is then opened from it by hand.
        Intent next = Shadows.shadowOf(coupons).getNextStartedActivity();
        assertEquals(OfferList.class.getName(), next.getComponent().getClassName());
        OfferList offers = Account.open(OfferList.class, next);
        assertTrue(Account.await(() -> offers.coupons.size() == open));
    }
}
