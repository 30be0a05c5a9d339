/*
 * Parses one page of category products into fields shared with DiwaliScreen. The category counters
 * go into string fields on the screen, and every parsed product is appended to screen.products as
 * a ProductItem. The adapter is told only about rows past pendingPage. The first page builds the
 * list and calls productIdHolder.loadProducts, while later pages just insert their range.
 * Exceptions, codes of 400 or more and network failures end in reloadOnFirstPage with the same
 * pageNumber.
 */
package app.listeners2;

import android.view.View;

import app.navigation.AppDialogs;

import in.taldanex.app.activity.productModule.DiwaliScreen;

import org.json.JSONArray;
import org.json.JSONObject;

import model.ProductItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

/**
 * Loads one page of Diwali category products into the screen. pageNumber == 1 takes the first-load
 * path (screen tracking, recycler visibility, list setup); any other value appends a later page.
 */
public class DiwaliProductsCallback implements Callback<JsonObject> {
   /**
    * All state lives in this screen's public fields, which are read and written in place.
    */
   public final DiwaliScreen screen;
   /**
    * Tested only against 1, so every other value counts as a later page.
    */
   public final int pageNumber;

   public DiwaliProductsCallback(DiwaliScreen diwaliScreen, int pageNumber) {
      this.screen = diwaliScreen;
      this.pageNumber = pageNumber;
   }

   @Override
   public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
      try {
         // Only 200 is parsed. Codes 400 and up show a dialog and call reloadOnFirstPage. Every
         // other code leaves the screen untouched.
         if (response.code() == 200) {
            // There is no null check on the body. A null body or a missing "result" or "category"
            // key throws and is handled in the catch.
            JSONObject result = (new JSONObject(response.body().toString())).getJSONObject("result");
            JSONObject category = result.getJSONObject("category");
            // productsCount, pageSize and currentPageCount land in filterValue, listingPosition
            // and minPriceValue as strings. Each later comparison parses them, and non-numeric
            // text throws.
            this.screen.filterValue = category.getString("productsCount");
            this.screen.listingPosition = category.getString("pageSize");
            this.screen.minPriceValue = category.getString("currentPageCount");
            screen.sourceScreen = category.getString("name");
            // Runs on every page, not only the first.
            screen.signUpLogger.logCategoryView(screen.firebaseAnalytics, screen.sourceScreen);
            JSONArray products = result.getJSONArray("products");
            // With currentPageCount at 0 the product loop never runs, whatever the array holds.
            if (Integer.parseInt(screen.minPriceValue) == 0) {
               if (this.pageNumber == 1) {
                  screen.trackScreen("DiwaliScreen");
                  screen.itemsRecycler.setVisibility(View.GONE);
               } else {
                  screen.pendingId = System.currentTimeMillis() / 1000L;
                  screen.pendingId.longValue();
                  // always ends in a NullPointerException, handled by the catch below
                  throw null;
               }
            } else {
                if (pageNumber == 1) {
                  screen.itemsRecycler.setVisibility(View.VISIBLE);
                  screen.trackScreen("DiwaliScreen");
                  // pendingPage marks the end of the range already handed to the adapter. Later
                  // pages pass (pendingPage, count of new items) at the notify step, e.g. 30 then 30.
                  screen.pendingPage = products.length();
               }
               // One item lacking price, name, promoTag, productId or deliveryZoneId throws and
               // abandons the remaining items. Earlier items stay in the list.
               for(int i = 0; i < products.length(); ++i) {
                  ProductItem item = new ProductItem();
                  JSONObject productObject = (JSONObject)products.get(i);
                  item.price = productObject.getJSONObject("price").getString("price");
                  item.listPrice = productObject.getJSONObject("price").getString("listPrice");
                  item.name = productObject.getString("name");
                  item.promoTag = productObject.getString("promoTag");
                  item.productId = productObject.getString("productId");
                  productObject.getString("productUri");
                  // Items with no imageUrl use a fixed fallback image address.
                  if (productObject.has("imageUrl")) {
                     item.imageUrl = productObject.getString("imageUrl");
                  } else {
                     item.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_TOKEN/files/view/photo_not_available.jpg";
                  }

                  if (productObject.getJSONObject("price").has("discount")) {
                     // Strips a trailing ".0", e.g. "15.0" becomes "15".
                     item.discountPercent = productObject.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0$", "");
                     productObject.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                  }  else {
                     item.discountPercent = "0";
                  }

                  // Each optional block has a string default ("0" or "na"), so these fields are
                  // always filled.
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
                     // Both "" and whitespace-only names such as "  " end up as "na".
                     if (item.secondaryCategory.isEmpty() || item.secondaryCategory.trim().length() == 0) {
                        item.secondaryCategory = "na";
                     }
                  } else {
                     item.secondaryCategory = "na";
                  }
                  // Only appended here; nothing in this class empties the list.
                  screen.products.add(item);
               }
            }

            // When fewer items arrive than pageSize, for example 8 < 30, pendingId gets the
            // current time in seconds.
            if (Integer.parseInt(screen.minPriceValue) < Integer.parseInt(screen.listingPosition)) {
               screen.pendingId = System.currentTimeMillis() / 1000L;
               screen.pendingId.longValue();
            }

            if (this.pageNumber == 1) {
               if (Integer.parseInt(screen.minPriceValue) < Integer.parseInt(screen.listingPosition)) {
                  screen.pendingId = System.currentTimeMillis() / 1000L;
                  screen.pendingId.longValue();
               }

               // Called once the loop has filled screen.products. Then filterValue, the
               // productsCount string, goes to loadProducts, and scrollView is shown before
               // reloadOnFirstPage.
               DiwaliScreen.setupProductList(screen);
               products.length();
               screen.productIdHolder.loadProducts(screen.context, screen.categoryName, screen.filterValue, screen.previousPage, screen.campaign);
               screen.scrollView.setVisibility(View.VISIBLE);
               DiwaliScreen.reloadOnFirstPage(screen, this.pageNumber);
            } else if (Integer.parseInt(category.getString("currentPageCount")) >= 30) {
               screen.productAdapter.notifyItemRangeInserted(screen.pendingPage, screen.products.size() - screen.pendingPage);
               screen.pendingPage = screen.products.size();
            } else {
               // A later page under 30 items inserts its rows and updates pendingPage before the
               // throw below.
               screen.productAdapter.notifyItemRangeInserted(screen.pendingPage, screen.products.size() - screen.pendingPage);
               screen.pendingPage = screen.products.size();
               screen.pendingId = System.currentTimeMillis() / 1000L;
               screen.pendingId.longValue();
               throw null;
            }
         } else if (response.code() >= 400) {
            AppDialogs.showServerNotResponding(screen.context);
            DiwaliScreen.reloadOnFirstPage(screen, this.pageNumber);
         }
      } catch (Exception e) {
         e.printStackTrace();
         DiwaliScreen.reloadOnFirstPage(screen, this.pageNumber);
      }

   }

   @Override
   public void onFailure(Call<JsonObject> call, Throwable t) {
      // Only here does handleNetworkError run, after the first-page reset.
      call.cancel();
      DiwaliScreen.reloadOnFirstPage(this.screen, pageNumber);
      screen.handleNetworkError(t);
   }
}
