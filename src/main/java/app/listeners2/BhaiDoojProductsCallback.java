/*
 * Parses one page of category products into fields shared with BhaiDoojScreen. The category
 * counters are stored as strings on the screen. Each product becomes a ProductItem appended to
 * screen.products, and productCount records how many of those the adapter already knows about. The
 * first page sets up the recycler and calls productIdHolder.loadProducts; later pages only report
 * the new range to the adapter. An exception, a code of 400 or more, or a network failure each end
 * in hideLoaderOnFirstPage with the same pageNumber.
 */
package app.listeners2;

import android.view.View;

import app.navigation.AppDialogs;

import in.taldanex.app.activity.productModule.BhaiDoojScreen;

import org.json.JSONArray;
import org.json.JSONObject;

import model.ProductItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

/**
 * Loads one page of Bhai Dooj category products into the screen. pageNumber == 1 takes the
 * first-load path (screen tracking, grid setup, visibility); any other value appends a later page.
 */
public class BhaiDoojProductsCallback implements Callback<JsonObject> {
   /**
    * The screen's public fields are this callback's only shared state; it reads and writes them
    * directly.
    */
   public final BhaiDoojScreen screen;
   /**
    * Only compared with 1, so 0 or a negative value takes the later-page path too.
    */
   public final int pageNumber;

   public BhaiDoojProductsCallback(BhaiDoojScreen bhaiDoojScreen, int pageNumber) {
      this.screen = bhaiDoojScreen;
      this.pageNumber = pageNumber;
   }

   @Override
   public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
      try {
         // Only 200 is parsed. Codes 400 and up show a dialog and call hideLoaderOnFirstPage.
         // Other codes leave the screen as it is.
         if (response.code() == 200) {
            // A null body, or a missing "result" or "category" key, throws here and is handled in
            // the catch.
            JSONObject result = (new JSONObject(response.body().toString())).getJSONObject("result");
            JSONObject category = result.getJSONObject("category");
            // productsCount, pageSize and currentPageCount are stored in maxPriceFilter,
            // minPriceFilter and analyticsVar25. Later steps parse them back to int, so a
            // non-numeric value throws NumberFormatException.
            this.screen.maxPriceFilter = category.getString("productsCount");
            this.screen.minPriceFilter = category.getString("pageSize");
            this.screen.analyticsVar25 = category.getString("currentPageCount");
            screen.trackingSource = category.getString("name");
            screen.signUpLogger.logCategoryView(screen.firebaseAnalytics, screen.trackingSource);
            JSONArray products = result.getJSONArray("products");
            // A currentPageCount of 0 takes this branch. The product loop is skipped entirely,
            // even if the array has entries.
            if (Integer.parseInt(screen.analyticsVar25) == 0) {
               if (this.pageNumber == 1) {
                  screen.trackScreen("BhaiDoojScreen");
                  screen.itemsRecycler.setVisibility(View.GONE);
               } else {
                  screen.lastViewedId = System.currentTimeMillis() / 1000L;
                  screen.lastViewedId.longValue();
                  // always ends in a NullPointerException, handled by the catch below
                  throw null;
               }
            } else {
                if (pageNumber == 1) {
                  screen.itemsRecycler.setVisibility(View.VISIBLE);
                  screen.trackScreen("BhaiDoojScreen");
                  // Taken from this page's array before the loop, which assumes screen.products
                  // was empty. For example, 30 items give productCount 30, the start of the next
                  // notified range.
                  screen.productCount = products.length();
               }
               // A missing required key (price, name, promoTag, productId, deliveryZoneId) in any
               // item throws and drops the rest of the page. Items already appended stay in
               // screen.products.
               for(int i = 0; i < products.length(); ++i) {
                  ProductItem item = new ProductItem();
                  JSONObject productObject = (JSONObject)products.get(i);
                  item.price = productObject.getJSONObject("price").getString("price");
                  item.listPrice = productObject.getJSONObject("price").getString("listPrice");
                  item.name = productObject.getString("name");
                  item.promoTag = productObject.getString("promoTag");
                  item.productId = productObject.getString("productId");
                  productObject.getString("productUri");
                  // An item without imageUrl gets a fixed fallback image address.
                  if (productObject.has("imageUrl")) {
                     item.imageUrl = productObject.getString("imageUrl");
                  } else {
                     item.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_TOKEN/files/view/photo_not_available.jpg";
                  }

                  if (productObject.getJSONObject("price").has("discount")) {
                     // Removes a trailing ".0", e.g. "20.0" becomes "20".
                     item.discountPercent = productObject.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0$", "");
                     productObject.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                  }  else {
                     item.discountPercent = "0";
                  }

                  // Optional blocks fall back to the strings "0" or "na", so these fields are
                  // never left unset.
                  if (productObject.has("aggregate")) {
                     item.ratingValue = productObject.getJSONObject("aggregate").getString("ratingValue");
                     item.reviewCount = productObject.getJSONObject("aggregate").getString("reviewCount");
                  } else {
                     item.reviewCount = "0";
                     item.ratingValue = "0";
                  }

                  if (productObject.has("deliveryConstraint")) {
                     item.earliestDay = productObject.getJSONObject("deliveryConstraint").getString("earliestDay");
                     item.earliestDate = productObject.getJSONObject("deliveryConstraint").getString("earliestDate");
                  } else {
                     item.earliestDay = "0";
                     item.earliestDate = "na";
                  }

                  item.deliveryZoneId = productObject.getString("deliveryZoneId");
                  if (productObject.has("secondaryCategory")) {
                     item.secondaryCategory = productObject.getJSONObject("secondaryCategory").getString("name");
                     // Blank names such as "" or "   " both become "na".
                     if (item.secondaryCategory.isEmpty() || item.secondaryCategory.trim().length() == 0) {
                        item.secondaryCategory = "na";
                     }
                  } else {
                     item.secondaryCategory = "na";
                  }
                  // The list is only ever appended to here; nothing in this class clears it.
                  screen.products.add(item);
               }
            }

            // When a page holds fewer items than pageSize, for example 12 < 30, lastViewedId is
            // set to the current time in seconds.
            if (Integer.parseInt(screen.analyticsVar25) < Integer.parseInt(screen.minPriceFilter)) {
               screen.lastViewedId = System.currentTimeMillis() / 1000L;
               screen.lastViewedId.longValue();
            }

            if (this.pageNumber == 1) {
               if (Integer.parseInt(screen.analyticsVar25) < Integer.parseInt(screen.minPriceFilter)) {
                  screen.lastViewedId = System.currentTimeMillis() / 1000L;
                  screen.lastViewedId.longValue();
               }

               // Runs after the loop has filled screen.products. The productsCount string
               // (maxPriceFilter) is then passed on to loadProducts, and the layout is shown
               // before the loader is hidden.
               BhaiDoojScreen.setUpProductRecycler(screen);
               products.length();
               screen.productIdHolder.loadProducts(screen.context, screen.categoryName, screen.maxPriceFilter, screen.currentPage, screen.categoryId);
               screen.scrollLayout.setVisibility(View.VISIBLE);
               BhaiDoojScreen.hideLoaderOnFirstPage(screen, this.pageNumber);
            } else if (Integer.parseInt(category.getString("currentPageCount")) >= 30) {
               screen.productAdapter.notifyItemRangeInserted(screen.productCount, screen.products.size() - screen.productCount);
               screen.productCount = screen.products.size();
            } else {
               // A later page with fewer than 30 items still notifies its rows and advances
               // productCount before the throw below.
               screen.productAdapter.notifyItemRangeInserted(screen.productCount, screen.products.size() - screen.productCount);
               screen.productCount = screen.products.size();
               screen.lastViewedId = System.currentTimeMillis() / 1000L;
               screen.lastViewedId.longValue();
               throw null;
            }
         } else if (response.code() >= 400) {
            AppDialogs.showServerNotResponding(screen.context);
            BhaiDoojScreen.hideLoaderOnFirstPage(screen, this.pageNumber);
         }
      } catch (Exception e) {
         // All throws above land here, the deliberate ones too, and reset through
         // hideLoaderOnFirstPage.
         e.printStackTrace();
         BhaiDoojScreen.hideLoaderOnFirstPage(screen, this.pageNumber);
      }

   }

   @Override
   public void onFailure(Call<JsonObject> call, Throwable t) {
      // Only a transport failure reaches handleNetworkError, and it does so after the loader is
      // reset.
      call.cancel();
      BhaiDoojScreen.hideLoaderOnFirstPage(this.screen, pageNumber);
      screen.handleNetworkError(t);
   }
}
