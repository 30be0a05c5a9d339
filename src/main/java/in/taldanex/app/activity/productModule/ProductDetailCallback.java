/*
 * Handles the product-detail reply from a Retrofit call and turns its JSON into the state and
 * views of a ProductDetailPage. On a 200 reply the Gson body is re-parsed with org.json, and each
 * section is read in a fixed order: images, categories, price and discount, notes, delivery, the
 * delivery switch, HTML content, ratings and reviews, then the purchasable attributes. All results
 * go into the page's public fields and views, and later steps read fields that earlier steps
 * wrote, so the order of the sections matters. After parsing, the page is refreshed, a review item
 * and an analytics product string are built, and the product view is tracked. Every onResponse
 * path that returns normally, and onFailure too, ends by hiding the page's loader.
 */
package in.taldanex.app.activity.productModule;

import androidx.core.content.ContextCompat;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.listeners.ClickDispatcher;

import model.CakeWeightOption;
import model.ProductItem;
import model.ServingInfo;

import app.navigation.AppDialogs;
import app.navigation.DeepLinkRouter;

import in.taldanex.app.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import app.help.DeliveryFaqListener;

import app.callbacks.CompoundCheckListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners2.ReviewClickListener;
import app.listeners2.ProductDetailNavListener;
import app.listeners2.EgglessCheckListener;

import app.adapter.CakeWeightAdapter;
import app.adapter.WeightOptionAdapter;
import app.adapter.WeightRadioAdapter;
import app.adapter.OptionAdapter;

import clicks.BackClickListener;

import reviews.ReviewItem;

/**
 * Keeps no state of its own beyond the page reference, so all parsed values live on the page. The
 * listeners built in onResponse receive this callback instead of the page itself.
 */
public class ProductDetailCallback implements Callback<JsonObject> {
    /**
     * Set once in the constructor and public, so any listener handed this callback can reach the
     * page's fields and views through it.
     */
    public final ProductDetailPage productPage;

    /**
     * The page must already have its views bound, since onResponse writes to them directly and
     * does no null checks on them.
     */
    public ProductDetailCallback(ProductDetailPage productPage) {
        this.productPage = productPage;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Only an exact 200 is parsed. Any other 2xx code, such as 201 or 204, goes to the else
        // branch like an error code does.
        if (response.code() == 200)
        {
            try {
                // The body arrives as a Gson JsonObject and is serialised and re-parsed into an
                // org.json JSONObject, because all the reads below use the org.json API.
                JSONObject jsonResponse = new JSONObject(response.body().toString());

                // Android's org.json getString converts non-string values to text, so a boolean
                // true from the server reads as "true" just like the string "true" does.
                String status = jsonResponse.getString("success");
                // result and productFinal are read before the status test. A reply without them
                // throws to the JSONException handler even when success is false.
                JSONObject result = jsonResponse.getJSONObject("result");
                JSONObject productDetail = result.getJSONObject("productFinal");
                // Only "true", in any letter case, fills the page. "false" hides the main layout
                // further down, and any other value changes no views.
                if (status.equalsIgnoreCase("true")) {
                    fa.d_2.a().b("ProductId", productDetail.getString("name"));
                    productPage.coordinateLayout.setVisibility(VISIBLE);
                    // The cart card is made visible only when no pincode is set. Otherwise its
                    // visibility is left as it was.
                    if (productPage.pincode.isEmpty()) {
                        productPage.cartLayoutCard.setVisibility(VISIBLE);
                    }

                    // The label from resources and the country are joined into one Spannable. The
                    // bold span covers only the label's length. With a 19-character label,
                    // characters 0 to 18 are bold and the country follows in normal weight.
                    if (productDetail.has("countryOfOrigin")) {
                        productPage.countryOriginText.setVisibility(VISIBLE);
                        String countryOriginTxt = productPage.getString(R.string.country_of_origin_text);
                        String countryOrigin = productDetail.getString("countryOfOrigin");
                        Spannable bigDetailSpannable = new SpannableString(countryOriginTxt + countryOrigin);
                        bigDetailSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, countryOriginTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        productPage.countryOriginText.setText(bigDetailSpannable);
                        // The text is set before this check, but a present yet empty country still
                        // hides the view. The result matches an absent key, only reached a
                        // different way.
                        if (countryOrigin.isEmpty()) {
                            productPage.countryOriginText.setVisibility(GONE);
                        } else {
                            productPage.countryOriginText.setVisibility(VISIBLE);
                        }


                    } else {
                        productPage.countryOriginText.setVisibility(GONE);
                    }
                    // isNull is true both for a missing key and for a JSON null, so either case
                    // hides the heading and the body through the outer else.
                    if (!productDetail.isNull("specifications")) {
                        JSONArray specificationDetail = productDetail.getJSONArray("specifications");
                        if (specificationDetail.length() > 0) {
                            // Only the first specification group is shown. Any further groups in
                            // the array are not read.
                            JSONObject specificationDetailObj = (JSONObject) specificationDetail.get(0);
                            JSONArray specificationDetailValuesArr = specificationDetailObj.getJSONArray(
                                    "specificationValues"
                            );
                            // The group name gets a colon and is kept on the page. It is then
                            // passed through Html.fromHtml, so any markup in the name is rendered
                            // and not shown as text.
                            productPage.specificationTitle = specificationDetailObj.getString("name") + ":";
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            if (specificationDetailValuesArr.length() > 0) {

                                for (int i = 0; i < specificationDetailValuesArr.length(); i++) {
                                    JSONObject specification = (JSONObject) specificationDetailValuesArr.get(i);

                                    // The leading space separates the text from the bullet. A name
                                    // "Flavour" with value "Chocolate" becomes " Flavour:
                                    // Chocolate", and the whole line carries one BulletSpan with a
                                    // 30-pixel gap.
                                    String specificationLine = " " + specification.getString("name") +
                                            ": " +
                                            specification.getString("value");
                                    Spannable spannable = new SpannableString(specificationLine);
                                    spannable.setSpan(new BulletSpan(30),
                                            0,
                                            specificationLine.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    );
                                    ssb.append(spannable);
                                    // A newline is added only between entries, so the last bullet
                                    // has no blank line after it. With three values there are two
                                    // newlines.
                                    if (i + 1 < specificationDetailValuesArr.length()) {
                                        ssb.append("\n");
                                    }
                                }
                            }
                            // This runs even when the values array is empty, so the heading can
                            // show above an empty body.
                            productPage.productDetailText.setVisibility(VISIBLE);
                            productPage.productDetailHeading.setVisibility(VISIBLE);
                            productPage.productDetailHeading.setText(Html.fromHtml(productPage.specificationTitle));
                            productPage.productDetailText.setText(ssb);
                        } else {
                            productPage.productDetailText.setVisibility(GONE);
                            productPage.productDetailHeading.setVisibility(GONE);
                        }
                    } else {
                        productPage.productDetailText.setVisibility(GONE);
                        productPage.productDetailHeading.setVisibility(GONE);
                    }

                    if (productDetail.has("promoTag")) {
                        String promoTag = productDetail.getString("promoTag");
                        // A JSON null comes back from getString as the text "null", so this
                        // comparison catches it as well as a literal "null" string.
                        if (!promoTag.equalsIgnoreCase("null")) {
                            // The tag is shown upper-cased, and the background checks below ignore
                            // case. A tag outside the four known ones is still shown, keeping
                            // whatever background the view already had.
                            productPage.promoTagText.setText(promoTag.toUpperCase());
                            productPage.promoTagText.setVisibility(VISIBLE);
                            if (promoTag.equalsIgnoreCase("NEW ARRIVAL")) {
                                productPage.promoTagText.setBackgroundResource(R.drawable.newarrival_background);
                            } else if (promoTag.equalsIgnoreCase("BEST SELLER")) {
                                productPage.promoTagText.setBackgroundResource(R.drawable.bestseller_background);
                            } else if (promoTag.equalsIgnoreCase("PREMIUM")) {
                                productPage.promoTagText.setBackgroundResource(R.drawable.premium_background);
                            } else if (promoTag.equalsIgnoreCase("TRENDING")) {
                                productPage.promoTagText.setBackgroundResource(R.drawable.trending_background);
                            }
                        } else {
                            // INVISIBLE, unlike GONE, keeps the tag's space in the layout, so the
                            // views around it do not move whether or not a tag is present.
                            productPage.promoTagText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        productPage.promoTagText.setVisibility(View.INVISIBLE);
                    }

                    // imagesJson holds the pictures array. When it is empty, no images are
                    // shown, and productImage and imageCount keep their previous values.
                    productPage.imagesJson = productDetail.getJSONArray("pictures");
                    // The carousel array is sized to the picture count, so with no pictures it has
                    // length 0 and is never passed on.
                    String[] carouselImg = new String[productPage.imagesJson.length()];
                    if (productPage.imagesJson.length() > 0) {
                        JSONObject firstJsonObject = productPage.imagesJson.getJSONObject(0);
                        // productImage takes the first picture's small URL, while the carousel
                        // uses largeUrl for every picture.
                        productPage.productImage = firstJsonObject.getString("smallUrl");
                        productPage.imageCount = productPage.imagesJson.length();
                        for (int i = 0; i < productPage.imagesJson.length(); i++) {
                            JSONObject picture = (JSONObject) productPage.imagesJson.get(i);
                            String carouselEntry = picture.getString("largeUrl");
                            carouselImg[i] = carouselEntry;
                        }
                        // The slider is set up only when at least one picture exists. Each entry
                        // is that picture's largeUrl, in the order of the pictures array.
                        ProductDetailPage.setupImageSlider(productPage, carouselImg);
                    }


                    // When the key is absent, deliveryZoneId keeps any value the page already
                    // held.
                    if (productDetail.has("deliveryZoneId")) {
                        productPage.deliveryZoneId = productDetail.getString("deliveryZoneId");
                    }

                    productDetail.getString("pocId");
                    // primaryCategory is read here as text and again below as an object. Its id
                    // becomes productSlug and its name becomes categoryName before
                    // loadCategoryDetails runs, so that call can use both.
                    productPage.currentPage = productDetail.getString("primaryCategory");
                    if (!productPage.currentPage.isEmpty()) {
                        productPage.productSlug = productDetail.getJSONObject(
                                "primaryCategory"
                        ).getString("id");
                        productPage.categoryName = productDetail.getJSONObject(
                                "primaryCategory"
                        ).getString("name");
                        productPage.loadCategoryDetails();
                    }

                    // The subcategory name feeds the eVar96 part of the analytics string. An empty
                    // name is replaced by "na", and an absent key keeps the earlier value.
                    if (productDetail.has("secondaryCategory")) {
                        JSONObject secondaryCategory = productDetail.getJSONObject(
                                "secondaryCategory"
                        );
                        productPage.subCategoryName = secondaryCategory.getString("name");
                        if (productPage.subCategoryName.isEmpty()) {
                            productPage.subCategoryName = "na";
                        }
                    }

                    // The product name, the price and the SKU are read from required keys. A
                    // missing one throws and ends the whole parse in the JSONException handler.
                    productPage.productName = productDetail.
                            getString("name");
                    productPage.productNameText.setText(productPage.productName);
                    productPage.price = productDetail.
                            getJSONObject("price").
                            getString("price");
                    // productId takes the price object's sku, not a top-level product id.
                    productPage.productId = productDetail.
                            getJSONObject("price").
                            getString("sku");


                    // Runs after productPage.price is assigned, so the price text reflects this
                    // response's price.
                    ProductDetailPage.updatePriceText(productPage);
                    String listPrice = productDetail.getJSONObject(
                            "price"
                    ).getString("listPrice");

                    // The prices are compared as strings, so "500" and "500.00" count as different
                    // and the list price is shown. When they are equal, listPrice and the struck
                    // price text keep their earlier values.
                    if (!productPage.price.equalsIgnoreCase(listPrice)) {
                        productPage.listPrice = productDetail.getJSONObject(
                                "price"
                        ).getString("listPrice");

                        String listPriceFormatted = DeepLinkRouter.formatPrice(productPage.context, productPage.listPrice);
                        productPage.actualPriceText.setText(listPriceFormatted);
                    }

                    // The discount strings drop a trailing decimal point followed only by zeros.
                    // "100.00" becomes "100", "10.0" becomes "10", and "12.50" stays as it is
                    // because its decimals are not all zeros.
                    if (productDetail.getJSONObject("price").has("discount")) {
                        productPage.discountSaving = productDetail.getJSONObject(
                                "price"
                        ).getJSONObject("discount").getString("saving");
                        productPage.discountSaving = productPage.discountSaving.replaceAll("\\.0+$", "");
                        productPage.discountPercent = productDetail.getJSONObject(
                                "price"
                        ).getJSONObject("discount").getString("percent");
                        productPage.discountPercent = productPage.discountPercent.replaceAll("\\.0+$", "");
                        // A percent that reads "0" after stripping, including "0.0" from the
                        // server, counts as no discount and shows the inclusive section instead of
                        // the discount label and icon.
                        if (!productPage.discountPercent.equalsIgnoreCase("0")) {
                            String discountPercentText = productPage.discountPercent.replaceAll("\\.0+$", "") + productPage.getString(R.string.percent_off_text);
                            productPage.discountText.setText(discountPercentText);
                            productPage.inclusiveDiscountText.setVisibility(VISIBLE);
                            productPage.offerInfoDiscountIcon.setVisibility(VISIBLE);
                        } else {
                            productPage.inclusiveSection.setVisibility(VISIBLE);
                        }
                    } else {
                        productPage.inclusiveSection.setVisibility(VISIBLE);
                    }


                    // content is a required object, and reading it throws when it is absent. When
                    // note is absent, the notes view keeps its visibility from before.
                    if (productDetail.getJSONObject("content").has("note")) {
                        String note = productDetail.getJSONObject("content").getString("note");
                        if (!note.isEmpty() && !note.equalsIgnoreCase("null")) {
                            productPage.cakeNotesText.setVisibility(VISIBLE);
                            // The note is wrapped in a bold "NOTE: " prefix and rendered as HTML,
                            // so markup inside the note is rendered too.
                            String deliveryNotes = "<b>NOTE: </b>" + note;

                            productPage.cakeNotesText.setText(Html.fromHtml(deliveryNotes));
                        } else {
                            productPage.cakeNotesText.setVisibility(GONE);
                        }
                    }

                    // earliestDay is required once deliveryConstraint is present. An empty or
                    // "null" value hides the delivery text, and otherwise the choice depends on
                    // availability and the day.
                    if (productDetail.has("deliveryConstraint")) {
                        String deliveryDays = productDetail.getJSONObject("deliveryConstraint").getString("earliestDay");
                        if (!deliveryDays.isEmpty() && !deliveryDays.equalsIgnoreCase("null")) {
                            if (productDetail.has("availability")) {
                                // An out-of-stock product hides the earliest-delivery text
                                // whatever day the server gives.
                                if (productDetail.getString("availability").equalsIgnoreCase("OUT_OF_STOCK")) {
                                    productPage.deliveryConstraintText.setVisibility(GONE);
                                } else {
                                    String deliveryDaysFinal = productDetail.getJSONObject("deliveryConstraint").getString("earliestDay");
                                    // For "Today" no text is set here. fetchDeliveryCutOff handles
                                    // that case, and the delivery text's visibility is left to it.
                                    if (deliveryDaysFinal.equalsIgnoreCase("Today")) {
                                        productPage.fetchDeliveryCutOff();
                                    } else {
                                        productPage.deliveryConstraintText.setVisibility(VISIBLE);
                                        String deliveryString;
                                        // "Tomorrow" uses the plain earliest-delivery label. Any
                                        // other value, such as a date, uses the "by" label and
                                        // also shows the courier text. "Tomorrow" gives the label,
                                        // a space, then "Tomorrow".
                                        if (deliveryDaysFinal.equalsIgnoreCase("Tomorrow")) {
                                            deliveryString = productPage.getString(R.string.earliest_delivery_text) + " " + deliveryDaysFinal;
                                        } else {
                                            productPage.courierProductText.setVisibility(VISIBLE);

                                            deliveryString = productPage.getString(R.string.earliest_delivery_text_by) + " " + deliveryDaysFinal;
                                        }

                                        productPage.deliveryConstraintText.setText(deliveryString);
                                    }

                                }
                            } else {
                                // With no availability key, the earliest-delivery text is hidden
                                // but the courier text is still shown.
                                productPage.deliveryConstraintText.setVisibility(GONE);
                                productPage.courierProductText.setVisibility(VISIBLE);
                            }


                        } else {
                            productPage.deliveryConstraintText.setVisibility(GONE);
                        }
                    } else {
                        productPage.deliveryConstraintText.setVisibility(GONE);
                    }


                    // The switch card offers a courier option and a hand-delivery option. When the
                    // key is absent, the card's visibility is not touched. When switchProduct is
                    // true, both courierDelivery and handDelivery are required, and a missing one
                    // throws.
                    if (productDetail.has("switchProductDetail")) {

                        JSONObject switchBool = productDetail.getJSONObject("switchProductDetail");
                        boolean switchProd = switchBool.getBoolean("switchProduct");
                        if (switchProd) {
                            productPage.switchDetailCard.setVisibility(VISIBLE);
                            JSONObject courierDelivery = productDetail.getJSONObject("switchProductDetail").getJSONObject("courierDelivery");
                            String courierProductPrice = courierDelivery.getString("courierProductPrice");
                            String courierProductId = courierDelivery.getString("courierProductId");
                            String courierMinimumTimeForDelivery = courierDelivery.getString("courierMinimumTimeForDelivery");
                            String courierProductDzId = courierDelivery.getString("courierProductDzId");
                            boolean courierSelected = courierDelivery.getBoolean("selected");

                            // A tap on the courier option gets the courier product id and its
                            // delivery-zone id, which ProductDetailNavListener receives together
                            // with this callback.
                            productPage.courierDeliveryLayout.setOnClickListener(new ProductDetailNavListener(this, courierProductId, courierProductDzId));
                            productPage.courierDeliveryTime.setText(courierMinimumTimeForDelivery);
                            // The currency test picks which of two price views holds the courier
                            // price. Both get the same formatted text, and only one is visible at
                            // a time.
                            if (DeepLinkRouter.isDefaultCurrency(productPage.context)) {
                                productPage.courierProductPrice.setVisibility(VISIBLE);
                                productPage.courierDeliveryPrice.setVisibility(GONE);
                                productPage.courierProductPrice.setText(DeepLinkRouter.formatPrice(productPage.context, courierProductPrice));
                            } else {
                                productPage.courierProductPrice.setVisibility(GONE);
                                productPage.courierDeliveryPrice.setVisibility(VISIBLE);
                                productPage.courierDeliveryPrice.setText(DeepLinkRouter.formatPrice(productPage.context, courierProductPrice));
                            }
                            // Only the option marked selected gets the right-side purple
                            // background, the tick, white text and bold type. An unselected option
                            // gets no styling here, so it keeps its current look.
                            if (courierSelected) {
                                productPage.courierDeliveryLayout.setBackgroundResource(R.drawable.switch_product_detail_purple_right);
                                productPage.courierDeliveryTick.setVisibility(VISIBLE);
                                productPage.courierDeliveryText.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.earliestCourierText.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.courierDeliveryTime.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.courierProductPrice.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.courierDeliveryPrice.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));

                                productPage.courierDeliveryText.setTypeface(productPage.courierDeliveryText.getTypeface(), Typeface.BOLD);
                                productPage.earliestCourierText.setTypeface(productPage.earliestCourierText.getTypeface(), Typeface.BOLD);
                                productPage.courierDeliveryTime.setTypeface(productPage.courierDeliveryTime.getTypeface(), Typeface.BOLD);
                                productPage.courierProductPrice.setTypeface(productPage.courierProductPrice.getTypeface(), Typeface.BOLD);
                                productPage.courierDeliveryPrice.setTypeface(productPage.courierProductPrice.getTypeface(), Typeface.BOLD);

                            }
                            // The hand-delivery side mirrors the courier side with its own ids,
                            // times and price views, and uses the left-side purple background when
                            // selected.
                            JSONObject handDelivery = productDetail.getJSONObject("switchProductDetail").getJSONObject("handDelivery");
                            String expressProductPrice = handDelivery.getString("expressProductPrice");
                            String expressProductId = handDelivery.getString("expressProductId");
                            String expressMinimumTimeForDelivery = handDelivery.getString("expressMinimumTimeForDelivery");
                            String expressProductDzId = handDelivery.getString("expressProductDzId");
                            boolean expressSelected = handDelivery.getBoolean("selected");

                            // The hand-delivery tap goes to a DeliveryFaqListener with this
                            // callback, the express product id, its zone id and the code 1.
                            productPage.handDeliveryLayout.setOnClickListener(new DeliveryFaqListener(this, expressProductId, expressProductDzId, 1));
                            productPage.handDeliveryTime.setText(expressMinimumTimeForDelivery);
                            // Same currency choice as for the courier price: one of the two
                            // hand-delivery price views is shown, and the other is hidden.
                            if (DeepLinkRouter.isDefaultCurrency(productPage.context)) {
                                productPage.handDeliveryPrice.setVisibility(VISIBLE);
                                productPage.handDeliveryPriceTwo.setVisibility(GONE);
                                productPage.handDeliveryPrice.setText(DeepLinkRouter.formatPrice(productPage.context, expressProductPrice));
                            } else {
                                productPage.handDeliveryPrice.setVisibility(GONE);
                                productPage.handDeliveryPriceTwo.setVisibility(VISIBLE);
                                productPage.handDeliveryPriceTwo.setText(DeepLinkRouter.formatPrice(productPage.context, expressProductPrice));
                            }
                            if (expressSelected) {
                                productPage.handDeliveryLayout.setBackgroundResource(R.drawable.switch_product_detail_purple_left);
                                productPage.handDeliveryTick.setVisibility(VISIBLE);
                                productPage.handDeliveryText.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.earliestText.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.handDeliveryTime.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.handDeliveryPrice.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.handDeliveryPriceTwo.setTextColor(ContextCompat.getColor(productPage.context, R.color.color_white));
                                productPage.handDeliveryText.setTypeface(productPage.handDeliveryText.getTypeface(), Typeface.BOLD);
                                productPage.earliestText.setTypeface(productPage.earliestText.getTypeface(), Typeface.BOLD);
                                productPage.handDeliveryTime.setTypeface(productPage.handDeliveryTime.getTypeface(), Typeface.BOLD);
                                productPage.handDeliveryPrice.setTypeface(productPage.handDeliveryPrice.getTypeface(), Typeface.BOLD);
                                productPage.handDeliveryPriceTwo.setTypeface(productPage.handDeliveryPrice.getTypeface(), Typeface.BOLD);
                            }
                        } else {
                            productPage.switchDetailCard.setVisibility(View.GONE);
                        }


                    }

                    // sessionFlag records whether highlights are shown. It is set on every path
                    // here, because the description layout check further down reads it.
                    if (productDetail.getJSONObject("content").has("highlights")) {
                        String highlights = productDetail.getJSONObject("content").getString("highlights");
                        if (!highlights.isEmpty() && !highlights.equals("null")) {
                            productPage.sessionFlag = true;
                            productPage.highlightsWebView.setVisibility(VISIBLE);
                            String postData = productDetail.getJSONObject("content").getString("highlights");
                            try {
                                // The HTML is loaded inline with a null base URL, so relative
                                // links in it have no base. Any exception is caught here and does
                                // not stop the rest of the parse.
                                productPage.highlightsWebView.loadDataWithBaseURL(null, postData, "text/html", "utf-8", null);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            productPage.sessionFlag = false;
                            productPage.highlightsWebView.setVisibility(View.GONE);
                        }
                    } else {
                        productPage.sessionFlag = false;
                        productPage.highlightsWebView.setVisibility(View.GONE);

                    }

                    // sessionFlagCopy plays the same part for the description as sessionFlag does
                    // for the highlights, and it too is set on every path.
                    if (productDetail.getJSONObject("content").has("description")) {
                        String description = productDetail.getJSONObject("content").getString("description");
                        if (!description.isEmpty() && !description.equals("null")) {
                            productPage.sessionFlagCopy = true;
                            productPage.detailsWebView.setVisibility(VISIBLE);
                            String postData = productDetail.getJSONObject("content").getString("description");
                            try {
                                productPage.detailsWebView.loadDataWithBaseURL(null, postData, "text/html", "utf-8", null);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            productPage.sessionFlagCopy = false;
                            productPage.detailsWebView.setVisibility(View.GONE);
                        }
                    } else {
                        productPage.sessionFlagCopy = false;
                        productPage.detailsWebView.setVisibility(View.GONE);

                    }

                    // The shared description section is hidden only when neither highlights nor
                    // description is shown.
                    if (!productPage.sessionFlagCopy && !productPage.sessionFlag) {
                        productPage.productDescriptionLayout.setVisibility(View.GONE);
                    } else {
                        productPage.productDescriptionLayout.setVisibility(View.VISIBLE);
                    }

                    // When rating is present, aggregate and both of its values are required here,
                    // even though a has("aggregate") test appears further down. The values are
                    // kept as strings, so a JSON null is stored as "null".
                    if (productDetail.has("rating")) {
                        productPage.ratingValue = productDetail.getJSONObject("rating").getJSONObject("aggregate").getString("ratingValue");
                        productPage.reviewCount = productDetail.getJSONObject("rating").getJSONObject("aggregate").getString("reviewCount");

                        // A reviewCount that is not a plain number, such as "null" or an empty
                        // value, counts as 0.
                        int reviewCountInt = productPage.reviewCount.matches("\\d+") ? Integer.parseInt(productPage.reviewCount) : 0;
                        // The view-all link appears only above six reviews. A count of 7 shows it,
                        // while 6 or a non-numeric count hides it. Its ClickDispatcher gets this
                        // callback and the code 15.
                        if (reviewCountInt > 6) {
                            productPage.viewAllReviewsText.setVisibility(VISIBLE);
                            productPage.viewAllReviewsText.setOnClickListener(new ClickDispatcher(this, 15));
                        } else {
                            productPage.viewAllReviewsText.setVisibility(GONE);
                        }

                        JSONArray reviews = productDetail.getJSONObject("rating").optJSONArray("review");
                        if (reviews == null) {
                            reviews = new JSONArray();
                        }
                        // The review area shows when there is at least one review or a real rating
                        // value. The first-review prompt is hidden in that case.
                        if (reviews.length() > 0 || !productPage.ratingValue.equalsIgnoreCase("null")) {
                            productPage.firstReviewLayout.setVisibility(GONE);
                            // The review view is hidden while the ask-question layout is visible,
                            // so the two are not shown at once.
                            if (productPage.askQuesLayout.getVisibility() == VISIBLE) {
                                productPage.productReviewView.setVisibility(View.GONE);
                            } else {
                                productPage.productReviewView.setVisibility(VISIBLE);
                            }
                            productPage.productReviewsLayout.setVisibility(VISIBLE);
                            productPage.writeReviewsButton.setOnClickListener(new BackClickListener(this, 17));
                            if (productDetail.getJSONObject("rating").has("aggregate")) {
                                // A rating of "null" hides the rating summary, the review counts
                                // and the star breakdown, while the review list below can still
                                // appear.
                                if (productPage.ratingValue.equalsIgnoreCase("null")) {
                                    productPage.ratingSectionLayout.setVisibility(GONE);
                                    productPage.reviewsText.setVisibility(GONE);
                                    productPage.reviewsSectionLayout.setVisibility(GONE);
                                    productPage.ratingProgressLayout.setVisibility(GONE);
                                } else {
                                    // The rating string, for example "4.5", is parsed to a float
                                    // for the rating bar, and the same string is shown as text in
                                    // two views.
                                    float ratingNumber = Float.parseFloat(productDetail.getJSONObject("rating").getJSONObject("aggregate").getString("ratingValue"));
                                    productPage.ratingSectionLayout.setVisibility(VISIBLE);
                                    productPage.reviewsText.setVisibility(VISIBLE);
                                    productPage.reviewsSectionLayout.setVisibility(VISIBLE);
                                    productPage.ratingProgressLayout.setVisibility(VISIBLE);
                                    productPage.ratingBar.setRating(ratingNumber);
                                    String ratingString = "Rating & " + productPage.reviewCount + " Reviews";
                                    productPage.reviewsText.setText(ratingString);
                                    productPage.reviewsProgressText.setText("Rating & " + productPage.reviewCount + " reviews");
                                    productPage.ratingBarText.setText(productDetail.getJSONObject("rating").getJSONObject("aggregate").getString("ratingValue"));
                                    productPage.ratingCountText.setText(productDetail.getJSONObject("rating").getJSONObject("aggregate").getString("ratingValue"));
                                    productPage.deliveryMode = productDetail.getJSONObject("rating").getJSONObject("aggregate").getString("ratingValue");
                                    String reviewCountString = productDetail.getJSONObject("rating").getJSONObject("aggregate").getString("reviewCount");

                                    // An empty, "null" or "0" count hides the progress text.
                                    // Otherwise the resource-formatted string replaces the text
                                    // set on that view just above.
                                    if (reviewCountString.equalsIgnoreCase("") || reviewCountString.equalsIgnoreCase("NULL") || reviewCountString.equalsIgnoreCase("0")) {
                                        productPage.reviewsProgressText.setVisibility(GONE);
                                    } else {
                                        productPage.reviewsProgressText.setVisibility(VISIBLE);
                                        String ratingTxt = String.format(productPage.getString(R.string.rating_and_reviews_text), reviewCountString);
                                        productPage.reviewsProgressText.setText(ratingTxt);
                                    }

                                    // The breakdown is read only when fiveStar exists. The other
                                    // four star keys are then required, and each must parse as an
                                    // integer.
                                    if (productDetail.getJSONObject("rating").getJSONObject("aggregate").has("fiveStar")) {
                                        JSONObject aggregate = productDetail.getJSONObject("rating").getJSONObject("aggregate");
                                        int fiveStarValue = Integer.parseInt(aggregate.getString("fiveStar"));
                                        int fourStarValue = Integer.parseInt(aggregate.getString("fourStar"));
                                        int threeStarValue = Integer.parseInt(aggregate.getString("threeStar"));
                                        int twoStarValue = Integer.parseInt(aggregate.getString("twoStar"));
                                        int oneStarValue = Integer.parseInt(aggregate.getString("oneStar"));


                                        // Each bar is that star count as a whole percentage of all
                                        // ratings, and integer division truncates it. Counts 300,
                                        // 1, 0, 0, 0 give a total of 301 and bars of 99, 0, 0, 0,
                                        // 0; the sliver rule below then lifts the second bar to 1.
                                        // If all five counts are zero, the total is taken as 1, so
                                        // every bar is 0.
                                        int totalRatings = Math.max(1, fiveStarValue + fourStarValue + threeStarValue + twoStarValue + oneStarValue);
                                        int fiveStarProgress = (fiveStarValue * 100) / totalRatings;
                                        int fourStarProgress = (fourStarValue * 100) / totalRatings;
                                        int threeStarProgress = (threeStarValue * 100) / totalRatings;
                                        int twoStarProgress = (twoStarValue * 100) / totalRatings;
                                        int oneStarProgress = (oneStarValue * 100) / totalRatings;

                                        // Keep a visible sliver for star counts that round down to 0%
                                        if (fiveStarValue >= 1 && fiveStarProgress < 1) {
                                            fiveStarProgress = 1;
                                        }

                                        if (fourStarValue >= 1 && fourStarProgress < 1) {
                                            fourStarProgress = 1;
                                        }

                                        if (threeStarValue >= 1 && threeStarProgress < 1) {
                                            threeStarProgress = 1;
                                        }

                                        if (twoStarValue >= 1 && twoStarProgress < 1) {
                                            twoStarProgress = 1;
                                        }

                                        if (oneStarValue >= 1 && oneStarProgress < 1) {
                                            oneStarProgress = 1;
                                        }

                                        productPage.fiveStarProgress.setProgress(fiveStarProgress);
                                        productPage.fourStarProgress.setProgress(fourStarProgress);
                                        productPage.threeStarProgress.setProgress(threeStarProgress);
                                        productPage.twoStarProgress.setProgress(twoStarProgress);
                                        productPage.oneStarProgress.setProgress(oneStarProgress);

                                        // The raw counts are shown next to the bars, so the text
                                        // stays exact while the bar widths are rounded
                                        // percentages.
                                        productPage.fiveStarValueText.setText(String.valueOf(fiveStarValue));
                                        productPage.fourStarValueText.setText(String.valueOf(fourStarValue));
                                        productPage.threeStarValueText.setText(String.valueOf(threeStarValue));
                                        productPage.twoStarValueText.setText(String.valueOf(twoStarValue));
                                        productPage.oneStarValueText.setText(String.valueOf(oneStarValue));
                                    }
                                }
                            }
                            // The review list is rebuilt from scratch each time. Clearing
                            // reviewItems first stops a repeated response from adding the same
                            // reviews twice.
                            if (productDetail.getJSONObject("rating").has("review")) {
                                if (reviews.length() > 0) {
                                    productPage.reviewItems.clear();
                                    productPage.reviewsList.setVisibility(VISIBLE);
                                    productPage.reviewsJson = productDetail.getJSONObject("rating").getJSONArray("review");
                                    for (int i = 0; i < productPage.reviewsJson.length(); i++) {
                                        JSONObject reviewObj = (JSONObject) productPage.reviewsJson.get(i);
                                        ReviewItem reviewItem = new ReviewItem();
                                        // id, createdAt, title, description, customerName and
                                        // rating are required on every review. One missing key
                                        // throws and ends the whole parse.
                                        reviewItem.setId(reviewObj.getString("id"));
                                        reviewItem.setCreatedAt(reviewObj.getString("createdAt"));
                                        reviewItem.setTitle(reviewObj.getString("title"));
                                        reviewItem.setDescription(reviewObj.getString("description"));
                                        reviewItem.setCustomerName(reviewObj.getString("customerName"));
                                        reviewItem.setRating(reviewObj.getString("rating"));
                                        // isNull covers both a missing and a null imageUri, and in
                                        // either case the review gets no images set. Each path in
                                        // the array is prefixed with the fixed asset host to form
                                        // a full URL.
                                        if (!reviewObj.isNull("imageUri")) {
                                            JSONArray reviewImageArray = reviewObj.getJSONArray("imageUri");
                                            ArrayList<String> reviewImageList = new ArrayList<>();
                                            for (int j = 0; j < reviewImageArray.length(); j++) {
                                                String reviewImagePath = reviewImageArray.getString(j);
                                                reviewImageList.add("https://assets.example/" + reviewImagePath);
                                            }
                                            reviewItem.setImages(reviewImageList);
                                        }
                                        productPage.reviewItems.add(reviewItem);
                                    }
                                    // The adapter is set only after reviewItems holds every parsed
                                    // review, so it starts with the full list.
                                    ProductDetailPage.setupReviewsAdapter(productPage);
                                } else {
                                    productPage.reviewsList.setVisibility(GONE);
                                }
                            } else {
                                productPage.reviewsList.setVisibility(GONE);
                            }
                        } else {
                            // With no reviews and a "null" rating, only the first-review prompt is
                            // shown.
                            productPage.firstReviewLayout.setVisibility(VISIBLE);
                            productPage.productReviewsLayout.setVisibility(GONE);
                        }
                    }

                    // This listener is attached on every successful response, whether or not a
                    // rating was present. ReviewClickListener gets this callback and the code 0.
                    productPage.writeFirstReviewButton.setOnClickListener(new ReviewClickListener(this, 0));
                    // This is read before the attribute loop because the Photo Upload branch tests
                    // photoFrameUrl. When the key is absent or null, the value from earlier
                    // stays.
                    if (productDetail.has("productSystemAttributes")) {
                        // has alone would accept a JSON null, and reading it as an object would
                        // then throw. The isNull test skips that case.
                        if (!productDetail.isNull("productSystemAttributes")) {
                            productPage.photoFrameUrl = productDetail.getJSONObject("productSystemAttributes").getString("imageUrl");
                        }
                    }

                    // Attributes drive the purchasable options. An absent or empty array sets up
                    // no options and also skips the addToCart call at the end of this block.
                    if (productDetail.has("attribute")) {
                        JSONArray attributeArr = productDetail.getJSONArray("attribute");
                        if (attributeArr.length() > 0) {
                            // This try catches any exception from the attribute loop and the cart
                            // call. A failure in one attribute stops the later ones and skips
                            // addToCart, but the refresh and analytics after this block still run.
                            try {
                                productPage.attributes = productDetail.getJSONArray("attribute");
                                // The id and name arrays run parallel to the attributes array, so
                                // index i refers to the same attribute in each of them.
                                String[] attributeIdResponse = new String[productPage.attributes.length()];
                                String[] attributeNameResponse = new String[productPage.attributes.length()];
                                for (int i = 0; i < productPage.attributes.length(); i++) {
                                    JSONObject value = productPage.attributes.getJSONObject(i);
                                    attributeIdResponse[i] = value.getString("id");
                                    attributeNameResponse[i] = value.getString("name");
                                    // Attributes are matched by name, ignoring case. A name that
                                    // matches none of the branches is skipped without error.
                                    if (attributeNameResponse[i].equalsIgnoreCase("Weight")) {
                                        productPage.cakeLayout.setVisibility(VISIBLE);
                                        productPage.selectWeightText.setVisibility(View.VISIBLE);
                                        // Attribute ids are stored with an "att_" prefix, so id
                                        // "12" becomes "att_12". Weight, Cup Cake Set and Size all
                                        // write weightAttrId, so the last of them in the array
                                        // wins.
                                        productPage.weightAttrId = "att_" + attributeIdResponse[i];
                                        // selectedOptions gathers the attribute name and a colon,
                                        // then each preselected value name with a trailing space.
                                        // A preselected "1 Kg" adds "Weight:1 Kg ". It is never
                                        // reset here, so it keeps growing, and it later becomes
                                        // eVar36.
                                        productPage.selectedOptions += attributeNameResponse[i] + ":";
                                        JSONObject cakeWeightValue = productPage.attributes.getJSONObject(i);
                                        productPage.weightValues = cakeWeightValue.getJSONArray("value");
                                        // pageNumber is one shared list for the Weight, Cup Cake
                                        // Set and Size options. Each branch clears it before
                                        // filling it, so its adapter sees only that attribute's
                                        // values.
                                        productPage.pageNumber.clear();
                                        for (int j = 0; j < productPage.weightValues.length(); j++) {
                                            CakeWeightOption cakeWeight = new CakeWeightOption();

                                            JSONObject cakeObj = (JSONObject) productPage.weightValues.get(j);
                                            cakeObj.getString("id");
                                            cakeWeight.setPreSelected(cakeObj.getString("preSelected"));
                                            cakeWeight.setName(cakeObj.getString("name"));
                                            if (cakeObj.getString("preSelected").equalsIgnoreCase("true")) {
                                                productPage.selectedOptions += cakeObj.getString("name") + " ";
                                            }
                                            productPage.pageNumber.add(cakeWeight);
                                        }
                                        // The weight adapter gets the page itself along with the
                                        // option list, so the page is passed in when a weight is
                                        // picked.
                                        WeightOptionAdapter weightOptionAdapter = new WeightOptionAdapter(productPage.context, productPage.pageNumber, productPage);
                                        productPage.cakeWeightList.setAdapter(weightOptionAdapter);
                                        // answerItems is cleared and refilled only when
                                        // servingInfo is non-null. A null servingInfo leaves both
                                        // the list and the serving text's visibility unchanged.
                                        if (!cakeWeightValue.isNull("servingInfo")) {
                                            productPage.servingInfoArray = cakeWeightValue.getJSONArray("servingInfo");
                                            productPage.answerItems.clear();
                                            if (productPage.servingInfoArray.length() > 0) {
                                                productPage.servingInfoText.setVisibility(View.VISIBLE);

                                                for (int j = 0; j < productPage.servingInfoArray.length(); j++) {

                                                    ServingInfo servingInfo = new ServingInfo();

                                                    JSONObject servingObj = (JSONObject) productPage.servingInfoArray.get(j);
                                                    servingInfo.setValue(servingObj.getString("value"));
                                                    servingInfo.setServing(servingObj.getString("serving"));
                                                    productPage.answerItems.add(servingInfo);


                                                }
                                            } else {
                                                productPage.servingInfoText.setVisibility(View.GONE);
                                            }

                                        }
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Cup Cake Set")) {
                                        // Cup Cake Set fills the same shared option list as
                                        // Weight, but binds it to cupCakeWeightList through a
                                        // CakeWeightAdapter.
                                        productPage.cupCakeLayout.setVisibility(VISIBLE);
                                        productPage.weightAttrId = "att_" + attributeIdResponse[i];
                                        productPage.selectedOptions += attributeNameResponse[i] + ":";
                                        JSONObject cupCakeWeightValue = productPage.attributes.getJSONObject(i);
                                        productPage.cupCakeJson = cupCakeWeightValue.getJSONArray("value");
                                        productPage.pageNumber.clear();
                                        for (int j = 0; j < productPage.cupCakeJson.length(); j++) {
                                            CakeWeightOption cupCakeWeight = new CakeWeightOption();

                                            JSONObject cupCakeObj = (JSONObject) productPage.cupCakeJson.get(j);
                                            cupCakeObj.getString("id");
                                            cupCakeWeight.setPreSelected(cupCakeObj.getString("preSelected"));
                                            cupCakeWeight.setName(cupCakeObj.getString("name"));
                                            if (cupCakeObj.getString("preSelected").equalsIgnoreCase("true")) {
                                                productPage.selectedOptions += cupCakeObj.getString("name") + " ";
                                            }
                                            productPage.pageNumber.add(cupCakeWeight);
                                        }
                                        CakeWeightAdapter cakeWeightAdapter = new CakeWeightAdapter(productPage.context, productPage.pageNumber, productPage);
                                        productPage.cupCakeWeightList.setAdapter(cakeWeightAdapter);
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Size")) {
                                        // Size reuses the weight layout and list, but labels the
                                        // picker "Size: " and binds a WeightRadioAdapter to
                                        // cakeWeightList.
                                        productPage.cakeLayout.setVisibility(VISIBLE);
                                        productPage.selectWeightText.setVisibility(View.VISIBLE);
                                        productPage.selectWeightText.setText(attributeNameResponse[i] + ": ");
                                        productPage.weightAttrId = "att_" + attributeIdResponse[i];
                                        productPage.selectedOptions += attributeNameResponse[i] + ":";
                                        JSONObject cakeSizeValue = productPage.attributes.getJSONObject(i);
                                        productPage.sizeValues = cakeSizeValue.getJSONArray("value");
                                        productPage.pageNumber.clear();
                                        for (int j = 0; j < productPage.sizeValues.length(); j++) {
                                            CakeWeightOption cakeSize = new CakeWeightOption();

                                            JSONObject cakeObj = (JSONObject) productPage.sizeValues.get(j);
                                            cakeObj.getString("id");
                                            cakeSize.setPreSelected(cakeObj.getString("preSelected"));
                                            cakeSize.setName(cakeObj.getString("name"));
                                            if (cakeObj.getString("preSelected").equalsIgnoreCase("true")) {
                                                productPage.selectedOptions += cakeObj.getString("name") + " ";
                                            }
                                            productPage.pageNumber.add(cakeSize);
                                        }
                                        WeightRadioAdapter weightRadioAdapter = new WeightRadioAdapter(productPage.context, productPage.pageNumber, productPage);
                                        productPage.cakeWeightList.setAdapter(weightRadioAdapter);
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Eggless")) {
                                        // For Eggless, the three arrays are sized to the value
                                        // count and filled at the same index. The checkbox
                                        // drawable is reset on every entry, so the last entry's
                                        // preselected flag decides which icon stays, while
                                        // selectedEggless takes the name of a preselected entry.
                                        productPage.isFirstLaunch = true;
                                        productPage.eggHeartLayout.setVisibility(VISIBLE);
                                        productPage.egglessCard.setVisibility(VISIBLE);
                                        productPage.egglessAttrId = "att_" + attributeIdResponse[i];
                                        productPage.selectedOptions += attributeNameResponse[i] + ":";
                                        JSONObject egglessValue = productPage.attributes.getJSONObject(i);
                                        productPage.egglessValues = egglessValue.getJSONArray("value");
                                        productPage.thumbnailUrls = new String[productPage.egglessValues.length()];
                                        productPage.egglessPreSelected = new String[productPage.egglessValues.length()];
                                        productPage.egglessNames = new String[productPage.egglessValues.length()];
                                        for (int j = 0; j < productPage.egglessValues.length(); j++) {
                                            JSONObject eggObj = productPage.egglessValues.getJSONObject(j);
                                            productPage.thumbnailUrls[j] = eggObj.getString("id");
                                            productPage.egglessPreSelected[j] = eggObj.getString("preSelected");
                                            productPage.egglessNames[j] = eggObj.getString("name");
                                            if (productPage.egglessPreSelected[j].equalsIgnoreCase("true")) {
                                                productPage.eggCheckBox.setButtonDrawable(R.drawable.ic_eggless_selected);
                                                productPage.selectedEggless = productPage.egglessNames[j];
                                            } else {
                                                productPage.eggCheckBox.setButtonDrawable(R.drawable.ic_eggless);
                                            }
                                            if (productPage.egglessPreSelected[j].equalsIgnoreCase("true")) {
                                                productPage.selectedOptions += productPage.egglessNames[j] + " ";
                                            }
                                        }
                                        // The checkbox listener is attached after the loop and
                                        // receives this callback.
                                        productPage.eggCheckBox.setOnCheckedChangeListener(new EgglessCheckListener(this));
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Heart Shape Cake") || attributeNameResponse[i].equalsIgnoreCase("Heart Shape")) {
                                        productPage.heartShapeAttrId = "att_" + attributeIdResponse[i];
                                        productPage.eggHeartLayout.setVisibility(VISIBLE);
                                        productPage.heartShapeCard.setVisibility(VISIBLE);
                                        productPage.selectedOptions += attributeNameResponse[i] + ":";
                                        JSONObject heartShapeValue = productPage.attributes.getJSONObject(i);
                                        productPage.heartShapeValues = heartShapeValue.getJSONArray("value");
                                        productPage.heartShapeIds = new String[productPage.heartShapeValues.length()];
                                        productPage.heartShapePreSelected = new String[productPage.heartShapeValues.length()];
                                        productPage.heartShapeNames = new String[productPage.heartShapeValues.length()];
                                        for (int j = 0; j < productPage.heartShapeValues.length(); j++) {
                                            JSONObject heartShapeObj = productPage.heartShapeValues.getJSONObject(j);
                                            productPage.heartShapeIds[j] = heartShapeObj.getString("id");
                                            productPage.heartShapePreSelected[j] = heartShapeObj.getString("preSelected");
                                            productPage.heartShapeNames[j] = heartShapeObj.getString("name");
                                            // As for Eggless, the drawable is set on every entry,
                                            // so the last entry decides the icon, and a
                                            // preselected name goes into selectedHeartShape.
                                            if (productPage.heartShapePreSelected[j].equalsIgnoreCase("true")) {
                                                productPage.heartShapeCheckBox.setButtonDrawable(R.drawable.ic_heart_shape_selected);
                                                productPage.selectedHeartShape = productPage.heartShapeNames[j];
                                            } else {
                                                productPage.heartShapeCheckBox.setButtonDrawable(R.drawable.ic_heart_shape);
                                            }
                                            if (productPage.heartShapePreSelected[j].equalsIgnoreCase("true")) {
                                                productPage.selectedOptions += productPage.heartShapeNames[j] + " ";
                                            }
                                        }
                                        // CompoundCheckListener gets this callback and the code 3
                                        // for the heart-shape checkbox.
                                        productPage.heartShapeCheckBox.setOnCheckedChangeListener(new CompoundCheckListener(this, 3));
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Flavor")) {
                                        // For Flavor, the preselected name is appended to
                                        // selectedOptions with no trailing space, unlike the other
                                        // attributes.
                                        productPage.flavourLayout.setVisibility(VISIBLE);
                                        productPage.flavourAttrId = "att_" + attributeIdResponse[i];
                                        productPage.selectedOptions += attributeNameResponse[i] + ":";
                                        JSONObject flavourValue = productPage.attributes.getJSONObject(i);
                                        productPage.flavourValues = flavourValue.getJSONArray("value");
                                        productPage.flavourIds = new String[productPage.flavourValues.length()];
                                        productPage.flavourPreSelected = new String[productPage.flavourValues.length()];
                                        productPage.flavourNames = new String[productPage.flavourValues.length()];
                                        for (int j = 0; j < productPage.flavourValues.length(); j++) {
                                            JSONObject flavourObj = productPage.flavourValues.getJSONObject(j);
                                            productPage.flavourIds[j] = flavourObj.getString("id");
                                            productPage.flavourPreSelected[j] = flavourObj.getString("preSelected");
                                            productPage.flavourNames[j] = flavourObj.getString("name");
                                            if (productPage.flavourPreSelected[j].equalsIgnoreCase("true")) {
                                                productPage.selectedOptions += productPage.flavourNames[j];
                                            }
                                        }
                                        // The hidden newFlavourSpinner holds the preselected flags
                                        // in the same order as flavourNames. The index of "true"
                                        // in it is therefore the index of the preselected flavour
                                        // in the visible spinner.
                                        ArrayAdapter flavourPreAdapter = new ArrayAdapter(
                                                productPage.context,
                                                android.R.layout.simple_spinner_item,
                                                productPage.flavourPreSelected
                                        );
                                        flavourPreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        productPage.newFlavourSpinner.setAdapter(flavourPreAdapter);
                                        ArrayAdapter flavourAdapter = new ArrayAdapter(
                                                productPage.context,
                                                android.R.layout.simple_spinner_item,
                                                productPage.flavourNames
                                        );
                                        flavourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        productPage.flavourSpinner.setAdapter(flavourAdapter);
                                        // Preselect the flavour whose preSelected flag is "true"
                                        productPage.flavourSpinner.setSelection(ProductDetailPage.findSpinnerPosition(
                                                        productPage,
                                                        productPage.newFlavourSpinner,
                                                        "true"
                                                )
                                        );
                                        // Each selection sets selectedFlavour from flavourNames at
                                        // the chosen position and then requests the price for it.
                                        productPage.flavourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                                 @Override
                                                                                                 public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                                                                                                     // On selecting a spinner item
                                                                                                     productPage.selectedFlavour = productPage.flavourNames[position];
                                                                                                     productPage.fetchPriceDetails();
                                                                                                 }

                                                                                                 @Override
                                                                                                 public void onNothingSelected(AdapterView<?> arg0) {
                                                                                                 }
                                                                                             }
                                        );

                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Photo Upload")) {
                                        // photoFrameUrl was read before this loop. An imageCount
                                        // of 1 with no frame shows the single-photo section. Any
                                        // other count, or any frame, shows the multi-photo layout.
                                        // With a frame, the title is also changed and the
                                        // multi-upload hint is hidden. imageCount 3 with no frame
                                        // takes the multi-photo path.
                                        if (value.has("imageCount")) {
                                            productPage.maxImages = value.getInt("imageCount");
                                            if (productPage.maxImages == 1 && productPage.photoFrameUrl.isEmpty()) {
                                                productPage.photoSectionLayout.setVisibility(VISIBLE);
                                            } else {
                                                if (!productPage.photoFrameUrl.isEmpty()) {
                                                    productPage.multipleUploadInfoText.setVisibility(GONE);
                                                    productPage.uploadTitleText.setTypeface(null, Typeface.BOLD);
                                                    productPage.uploadTitleText.setText(productPage.getString(R.string.upload_photo_write_name_txt));
                                                }
                                                productPage.multiplePhotoLayout.setVisibility(VISIBLE);
                                            }
                                        } else {
                                            // Without imageCount, the single-photo section is
                                            // used.
                                            productPage.photoSectionLayout.setVisibility(VISIBLE);
                                        }
                                        productPage.photoUploadAttrId = "att_" + attributeIdResponse[i];
                                        // Photo upload setup runs after photoUploadAttrId is set,
                                        // so it can use this attribute's prefixed id.
                                        ProductDetailPage.setupPhotoUpload(productPage);
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Product Message") || attributeNameResponse[i].equalsIgnoreCase("Message on product") || attributeNameResponse[i].equalsIgnoreCase("Song Link on Product") || attributeNameResponse[i].equalsIgnoreCase("Message on cake")) {
                                        productPage.messageSectionLayout.setVisibility(VISIBLE);
                                        productPage.messageAttrId = "att_" + attributeIdResponse[i];
                                        productPage.cakeMessageEdit.setHint(attributeNameResponse[i]);
                                        // textLength, when present, caps the input length;
                                        // otherwise maxMessageLength keeps its earlier value.
                                        if (value.has("textLength")) {
                                            productPage.maxMessageLength = value.getInt("textLength");
                                            productPage.setMessageMaxLength(
                                                    productPage.cakeMessageEdit,
                                                    productPage.maxMessageLength
                                            );
                                        }
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Product Type")) {
                                        productPage.productTypeLayout.setVisibility(VISIBLE);
                                        productPage.productTypeAttrId = "att_" + attributeIdResponse[i];
                                        // Product Type has its own try block, so a bad value here
                                        // is logged and the loop goes on to the next attribute.
                                        try {
                                            JSONObject productTypeValue = productPage.attributes.getJSONObject(i);
                                            productPage.productTypeValues = productTypeValue.getJSONArray("value");
                                            productPage.productOptions.clear();
                                            for (int j = 0; j < productPage.productTypeValues.length(); j++) {
                                                CakeWeightOption productTypeWeight = new CakeWeightOption();

                                                JSONObject productTypeObj = (JSONObject) productPage.productTypeValues.get(j);
                                                productTypeObj.getString("id");
                                                productTypeWeight.setPreSelected(productTypeObj.getString("preSelected"));
                                                productTypeWeight.setName(productTypeObj.getString("name"));
                                                productPage.productOptions.add(productTypeWeight);
                                            }
                                            // OptionAdapter gets the code 17 here and 18 for Photo
                                            // Type. Each binds its own list: productOptions or
                                            // photoTypeOptions.
                                            productPage.productOptionList.setAdapter(new OptionAdapter(
                                                            productPage.context,
                                                            productPage.productOptions,
                                                            17,
                                                            productPage
                                                    )
                                            );
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Photo Type")) {
                                        productPage.photoTypeLayout.setVisibility(VISIBLE);
                                        productPage.photoTypeAttrId = "att_" + attributeIdResponse[i];
                                        JSONObject photoTypeVal = productPage.attributes.getJSONObject(i);
                                        productPage.photoTypesJson = photoTypeVal.getJSONArray("value");
                                        productPage.photoTypeOptions.clear();
                                        for (int j = 0; j < productPage.photoTypesJson.length(); j++) {
                                            CakeWeightOption photoTypeWeight = new CakeWeightOption();

                                            JSONObject photoTypeObj = (JSONObject) productPage.photoTypesJson.get(j);
                                            photoTypeObj.getString("id");
                                            photoTypeWeight.setPreSelected(photoTypeObj.getString("preSelected"));
                                            photoTypeWeight.setName(photoTypeObj.getString("name"));
                                            productPage.photoTypeOptions.add(photoTypeWeight);
                                        }
                                        OptionAdapter optionAdapter = new OptionAdapter(
                                                productPage.context,
                                                productPage.photoTypeOptions,
                                                18,
                                                productPage
                                        );
                                        productPage.photoTypeList.setAdapter(optionAdapter);
                                    } else if (attributeNameResponse[i].equalsIgnoreCase("Occasion Date")) {
                                        // For Occasion Date, a tap on the date text goes to
                                        // ReviewClickListener with this callback and the code 1.
                                        productPage.calendarDateLayout.setVisibility(VISIBLE);
                                        productPage.occasionDateAttrId = "att_" + attributeIdResponse[i];
                                        productPage.calendarDateText.setOnClickListener(new ReviewClickListener(this, 1));
                                    }

                                }
                                // Runs once, after every attribute has been processed, with
                                // productIdValue and the name and price read above.
                                productPage.cartHelper.addToCart(
                                        productPage.cartLayoutCard,
                                        productPage.productIdValue,
                                        productPage.productName,
                                        productPage.price
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                } else {
                    // Only an explicit "false" hides the main layout. Other status values leave it
                    // as it was.
                    if (status.equalsIgnoreCase("false")) {
                        productPage.coordinateLayout.setVisibility(GONE);
                    }
                }

                // The refresh is skipped when the activity is finishing. It runs whether the
                // status was true or false.
                if (!productPage.isFinishing()) {
                    ProductDetailPage.refreshProductViews(productPage);
                }
                // The review item is built from page fields. When parsing stopped early, some of
                // those fields still hold earlier values. The last argument is always "na".
                productPage.pendingReview = new ProductItem(
                        productPage.productIdValue,
                        productPage.productName,
                        productPage.price,
                        productPage.ratingValue,
                        productPage.categoryName,
                        productPage.categoryId,
                        "na"
                );
                // Analytics product string: ;sku;quantity;price;events;eVars
                productPage.productsParam = productPage.productsParam +
                        ";" + productPage.productIdValue +
                        ";1" +
                        ";" + productPage.price +
                        ";event22=" + productPage.discountSaving + "|event43=" + productPage.price + "|event42=1" +
                        ";eVar1=" + productPage.currencyCode.toLowerCase(Locale.ROOT) +
                        "|eVar19=" + productPage.categoryId +
                        "|eVar20=na" +
                        "|eVar22=na" +
                        "|eVar32=" + productPage.price +
                        "|eVar35=" + productPage.categoryName.toLowerCase(Locale.ROOT) +
                        "|eVar36=" + productPage.selectedOptions +
                        "|eVar38=" + productPage.productName.toLowerCase(Locale.ROOT) +
                        "|eVar68=addon product-no" +
                        "|eVar96=" + productPage.subCategoryName.toLowerCase(Locale.ROOT);
                // productsParam, built just above, is appended to rather than replaced, so each
                // successful response adds another product entry. With productIdValue "P1", price
                // "500" and discountSaving "100", the entry starts
                // ";P1;1;500;event22=100|event43=500|event42=1;eVar1=". Locale.ROOT keeps the
                // lower-casing independent of the device language.
                productPage.analyticsTracker.trackProductView(
                        productPage.context,
                        productPage.categoryName,
                        productPage.previousPage,
                        productPage.productsParam,
                        productPage.price,
                        productPage.deliveryMode,
                        productPage.campaign
                );
                // The views are refreshed again after the analytics call, under the same finishing
                // check.
                if (!productPage.isFinishing()) {
                    ProductDetailPage.refreshProductViews(productPage);
                }

            } catch (JSONException e) {
                // Every missing or mistyped required key ends up here and shows the server dialog.
                // The refresh and the analytics after the failing read are then skipped.
                e.printStackTrace();
                // The dialog uses the page context. The loader is still hidden after this, since
                // hideLoading follows the whole block.
                AppDialogs.showServerNotResponding(productPage.context);
            }


        } else {
            // Values of 500 and above show the server dialog. Other values besides 200 only fall
            // through to hideLoading.
            if (response.code() >= 500) {
                AppDialogs.showServerNotResponding(productPage.context);
            }
        }


        // Reached after a 200 reply, a JSON error or a non-200 code, so the loader is dismissed on
        // every path of onResponse that ends normally.
        productPage.hideLoading();
    }

    /**
     * Retrofit calls this when no HTTP reply arrived, such as on a network failure or a cancelled
     * call.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The call is cancelled, the loader dismissed and the throwable handed to handleNetworkError. No
        // product views are changed on this path.
        call.cancel();
        productPage.hideLoading();
        productPage.handleNetworkError(t);
    }
}
