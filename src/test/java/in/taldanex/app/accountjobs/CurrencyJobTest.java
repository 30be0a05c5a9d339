/*
 * Opens the currency screen and waits for the backend's currencies. It then picks USD by its code
 * and checks that the choice is stored in encrypted preferences and that the screen closes.
 * Finally it opens a product page to see a price shown in dollars.
 */
package in.taldanex.app.accountjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.activity.profileModule.ChangeCurrency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Change display currency: the backend's currencies are listed; choosing one stores it and prices show in it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurrencyJobTest {

    @Test
    public void currenciesListedAndChoosingOneStoresIt() throws Exception {
        ChangeCurrency screen = Account.open(ChangeCurrency.class, new Intent());
        // The adapter is set once the currencies arrive, and at least four rows are expected.
        assertTrue(Account.await(() -> screen.currencyList.getAdapter() != null
                && screen.currencyList.getAdapter().getItemCount() >= 4));
        int usd = -1;
        // The USD index comes from the screen's data, not its rows; Account.row then lays the list
        // out to reach that row.
        for (int i = 0; i < screen.currencies.size(); i++) {
            if (screen.currencies.get(i).currencyCode.equals("USD")) usd = i;
        }
        assertTrue("USD is listed", usd >= 0);
        android.view.View row = Account.row(screen.currencyList, usd);
        assertTrue(((TextView) row.findViewById(in.taldanex.app.R.id.tv_currency_name)).getText().toString()
                .startsWith("USD - "));
        row.findViewById(in.taldanex.app.R.id.cl_currency_item).performClick();
        assertEquals("USD", EncryptedPrefs.getDecryptedString(screen, "currencyCode"));
        // Choosing a currency finishes the screen at once, with no wait.
        assertTrue(screen.isFinishing());

        // a rupee price now shows in dollars: 799 x the backend's factor (dollars per rupee)
        in.taldanex.app.activity.productModule.ProductDetailPage page = Account.open(
                in.taldanex.app.activity.productModule.ProductDetailPage.class,
                new Intent().putExtra("productId", "1001").putExtra("catId", "4").putExtra("deliveryZoneId", "1"));
        // The price loads asynchronously, so the test waits for the exact formatted text.
        assertTrue(Account.await(() -> page.priceText.getText().toString().equals("$ 9.60")));
        in.taldanex.app.AppStart.report(page);
    }
}
