/*
 * Declares the shop backend's HTTP endpoints as Retrofit methods. The Retrofit instance built by
 * ApiClient turns each into a Call whose relative path resolves against the base URL. Its Gson
 * converter encodes HashMap and Map bodies as JSON objects and decodes responses into JsonObject
 * or JsonArray trees. Arguments bind by annotation position, not by Java parameter name, so
 * callers must pass them in each method's declared order, which differs between endpoints;
 * Authorization comes first on some and last on others. Each returned Call can run only once, and
 * enqueued callbacks arrive on the main thread through ApiClient's executor.
 */
package app.network;

import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {


    /**
     * The rsh header and a caller-supplied Content-Type go with the JSON body. Retrofit uses a
     * Content-Type header argument as the body's media type in place of the converter's
     * application/json, so the string must parse as a media type or building the request throws
     * IllegalArgumentException. A null rsh is left out of the request rather than sent empty.
     */
    @POST("app/v2/snd/mobile/otp")
    Call<JsonObject> sendOtp(
            @Header("rsh") String requestId,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * Same rsh, Content-Type and body pattern as sendOtp, so the same media-type rule applies.
     */
    @POST("app/v4/auth/customer/otp/verify")
    Call<JsonObject> verifyOtp(
            @Header("rsh") String requestId,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    @POST("app/v4/auth/customer/signup")
    Call<JsonObject> signup(
            @Header("rsh") String requestId,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * The Authorization value is sent exactly as given, so any scheme prefix the server expects
     * must already be in the string.
     */
    @POST("app/refresh/token")
    Call<JsonObject> refreshToken(
            @Header("Authorization") String token,
            @Header("rsh") String requestId,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * This is the only endpoint declaring org.json's JSONObject as its result; the rest use Gson's
     * JsonObject or JsonArray.
     */
    @POST("app/logout")
    Call<JSONObject> logout(@Header("Authorization") String token);

    /**
     * Takes the same rsh, Content-Type and JSON body arguments as sendOtp.
     */
    @POST("app/verify/forgotpassword")
    Call<JsonObject> verifyForgetPassword(
            @Header("rsh") String requestId,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    @POST("app/v1/forgotpassword")
    Call<JsonObject> forgotPassword(
            @Header("rsh") String requestId,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * Has no Content-Type argument, so the body goes out with the Gson converter's own JSON media
     * type.
     */
    @POST("app/customer/reminder/add")
    Call<JsonObject> addReminder(
            @Header("Authorization") String token,
            @Body HashMap body
    );

    @POST("app/captcha-avail-check")
    Call<JsonObject> captcha(
            @Header("rsh") String requestId,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    @POST("app/customer/reminder/edit")
    Call<JsonObject> editReminder(
            @Header("Authorization") String token,
            @Body HashMap body
    );

    /**
     * Takes a plain Map rather than a HashMap; Gson serializes it as a JSON object all the same.
     */
    @POST("app/customer/reminder/delete")
    Call<JsonObject> deleteReminder(
            @Header("Authorization") String token,
            @Body Map body
    );

    @GET("app/v1/customer/reminder/list")
    Call<JsonObject> getReminderList(
            @Header("Authorization") String auth,
            @Query("cstmrUid") String cstmrUid
    );

    /**
     * Sends the rsh header, which must be an already-built value, together with a Content-Type
     * that must parse as a media type.
     */
    @POST("app/save/forgotpassword")
    Call<JsonObject> changePassword(
            @Header("rsh") String rsh,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * Carries no Authorization or other header. The trailing slash in the path is kept as written.
     */
    @POST("api/giftbox/update-message/")
    Call<JsonObject> updateMessage(
            @Body Map body
    );

    /**
     * Here the query comes before the Authorization header, the reverse of getReminderList, so
     * positional arguments must follow this order.
     */
    @GET("api/v1/available-coupon-list")
    Call<JsonObject> getCouponList(
            @Query("cstmrUid") String cstmrUid,
            @Header("Authorization") String auth
    );

    /**
     * metaDtls sits between rsh and Content-Type, in the same order loginUser uses.
     */
    @POST("app/verify/otp-login")
    Call<JsonObject> otpLogin(
            @Header("rsh") String rsh,
            @Header("metaDtls") String metaDtls,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * Only rsh is passed, so the body keeps the converter's JSON media type.
     */
    @POST("app/resend/mobile/otp")
    Call<JsonObject> sendAccountOtp(
            @Header("rsh") String rsh,
            @Body HashMap body
    );

    @POST("app/resend/forgot/otp")
    Call<JsonObject> resendForgetOtp(
            @Header("rsh") String rsh,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * The body comes first and the Authorization header second, as in removeCoupon.
     */
    @POST("api/apply-coupon")
    Call<JsonObject> applyCoupon(
            @Body HashMap body,
            @Header("Authorization") String auth
    );

    @POST("api/remove-coupon")
    Call<JsonObject> removeCoupon(
            @Body HashMap body,
            @Header("Authorization") String auth
    );

    /**
     * The response is a top-level JSON array, so it decodes to JsonArray rather than JsonObject.
     */
    @GET("app/cityName")
    Call<JsonArray> getCityList();

    /**
     * The pincode is percent-encoded into one path segment. A null pincode makes Retrofit throw
     * when the request is built, because path values may not be null.
     */
    @GET("app/delivery-location/city-of-pincode/{pincode}/41")
    Call<JsonObject> getCityOfPincode(
            @Path("pincode") String pincode
    );

    @GET("app/v1/payment-offer/list")
    Call<JsonObject> getPaymentOffers();

    @GET("app/v3/home/featured-categories")
    Call<JsonObject> getCategories();

    @GET("api/search/queries/popular")
    Call<JsonObject> getPopularQueries();

    /**
     * Retrofit converts the CharSequence with toString and percent-encodes it into a single
     * segment, so a slash in the text does not add a segment. A value of "." or ".." is rejected.
     */
    @GET("app/search/queries/{searchText}")
    Call<JsonArray> getLiveSearchList(
            @Path("searchText") CharSequence searchText
    );

    /**
     * Page numbers are passed as strings, so callers format them before the call.
     */
    @GET("app/v1/question-answer/list")
    Call<JsonObject> getQuestionAnswerProductList(
            @Query("productId") String productId,
            @Query("pageNo") String pageNo,
            @Query("cityId") String cityId
    );

    /**
     * The uui header goes between the body and Authorization; the arguments must be given in that
     * order.
     */
    @POST("app/ask-question")
    Call<JsonObject> postQuestion(
            @Body HashMap body,
            @Header("uui") String uui,
            @Header("Authorization") String auth
    );

    /**
     * Takes the same productId, pageNo and cityId query trio as getQuestionAnswerProductList.
     */
    @GET("api/v1/recently-viewed-products-list")
    Call<JsonObject> getRecentlyViewedList(
            @Query("productId") String productId,
            @Query("pageNo") String pageNo,
            @Query("cityId") String cityId
    );

    /**
     * Four path values are required and none may be null. The app version travels as the
     * wn_appVersion header.
     */
    @GET("app/v2/my-shop/{customerId}/{customerUUID}/order/{orderId}/detail")
    Call<JsonObject> getOrderDetails(
            @Path("customerId") String customerId,
            @Path("customerUUID") String customerUUID,
            @Path("orderId") String orderId,
            @Header("Authorization") String auth,
            @Header("wn_appVersion") String appVersion
    );

    @GET("app/v2/saved-address-list")
    Call<JsonObject> getSavedAddressList(
            @Header("Authorization") String auth,
            @Query("cstmrUid") String cstmrUid
    );

    @POST("app/v2/cart/update-quantity/{cartItemId}/user/{userTypeId}/{userId}")
    Call<JsonObject> updateCartItemQuantity(
            @Path("cartItemId") String cartItemId,
            @Path("userTypeId") String userTypeId,
            @Path("userId") String userId,
            @Query("uui") String uui,
            @Query("sQty") String quantity,
            @Query("sPid") String productId
    );

    /**
     * Each QueryMap entry becomes its own query parameter in the map's iteration order; for
     * example {"color": "red"} adds ?color=red. A null map, key or value makes Retrofit throw.
     */
    @POST("app/v3/cart/add-product/{productId}/user/{ctype}/{cid}/{deliveryZoneId}/{cityId}")
    Call<JsonObject> addToCart(
            @Path("productId") String productId,
            @Path("ctype") String ctype,
            @Path("cid") String cid,
            @Path("deliveryZoneId") String deliveryZoneId,
            @Path("cityId") String cityId,
            @QueryMap Map<String, String> allProductAttributes
    );

    /**
     * The same QueryMap rules as addToCart apply to attributes, but here they go on a GET.
     */
    @GET("api/v4/product/{productId}/price-by-attributes/{deliveryZoneId}")
    Call<JsonObject> getPriceByAttributes(
            @Path("productId") String productId,
            @Path("deliveryZoneId") String deliveryZoneId,
            @QueryMap Map<String, String> attributes
    );

    /**
     * The profile fields go as query parameters on a body-less POST. Any null field is left out of
     * the URL rather than cleared.
     */
    @POST("app/my-shop/edit-details")
    Call<JsonObject> editUserDetails(
            @Header("Authorization") String auth,
            @Query("gender") String gender,
            @Query("dob") String dob,
            @Query("location") String location,
            @Query("cstmrUid") String cstmrUid
    );

    /**
     * The app version is sent as a header here, while deleteCartItem sends it as a query
     * parameter.
     */
    @GET("api/catalog/products/{productId}/delivery-constraints?")
    Call<JsonObject> getDeliveryConstraints(
            @Path("productId") String productId,
            @Query("cityId") String cityId,
            @Header("wn_appVersion") String appVersion
    );

    /**
     * uui is a header here but a query parameter in updateCartItemQuantity and deleteCartItem.
     */
    @GET("app/v1/cart-addons-product")
    Call<JsonObject> getCartAddonProducts(
            @Query("userType") String userType,
            @Query("userId") String userId,
            @Query("cityId") String cityId,
            @Header("uui") String uui
    );

    /**
     * Header arguments here run appVersion, dppx, swidth, sdkVer, platform; getCategoryProducts
     * and getProductDetails put appVersion fourth among them.
     */
    @GET("api/catalog/products/{productId}/related-products?")
    Call<JsonObject> getRelatedProducts(
            @Path("productId") String productId,
            @Query("cityId") String cityId,
            @Header("wn_appVersion") String appVersion,
            @Header("wn_dppx") String dppx,
            @Header("wn_swidth") String screenWidth,
            @Header("wn_sdkVer") String sdkVersion,
            @Header("wn_platform") String platform
    );

    /**
     * Sends no version or device headers, unlike getRelatedProducts.
     */
    @GET("app/v1/similar-product")
    Call<JsonObject> getSimilarProducts(
            @Query("productId") String productId,
            @Query("cityId") String cityId
    );

    /**
     * Shares its path with registerDevice and differs only by POST versus PUT and the uId header.
     */
    @POST("app/v2/device")
    Call<JsonObject> updateDeviceToken(
            @Header("uId") String uId,
            @Body HashMap body
    );

    @PUT("app/v2/device")
    Call<JsonObject> registerDevice(
            @Body HashMap body
    );

    /**
     * Sends the address fields in a JSON body, with Authorization passed first.
     */
    @POST("app/v1/add-or-update-address")
    Call<JsonObject> addOrUpdateAddress(
            @Header("Authorization") String auth,
            @Body HashMap body
    );

    /**
     * Uses a PUT with a JSON body and no headers, like registerDevice.
     */
    @PUT("app/v1/add-device")
    Call<JsonObject> addDevice(
            @Body HashMap body
    );

    /**
     * The country code is the only input; a null value requests the banners with no query at all.
     */
    @GET("app/visuals/home")
    Call<JsonObject> getHomeBanners(
            @Query("countryCode") String countryCode
    );

    /**
     * The page parameter is named page here, not pageNo as in the catalog lists.
     */
    @GET("api/search-list")
    Call<JsonObject> getSearchedKeywordList(
            @Query("cityId") String cityId,
            @Query("page") String page,
            @Query("q") String query
    );

    @GET("api/v3/catalog/addon-product")
    Call<JsonObject> getGiftAddOnData(
            @Query("primaryCategoryId") String primaryCategoryId,
            @Query("cityId") String cityId
    );

    /**
     * The body comes before Authorization, in the same order as checkProductReviewHelpful.
     */
    @POST("app/checked-helpful")
    Call<JsonObject> checkHelpful(
            @Body HashMap body,
            @Header("Authorization") String auth
    );

    @POST("app/checked-helpful/product/review")
    Call<JsonObject> checkProductReviewHelpful(
            @Body HashMap body,
            @Header("Authorization") String auth
    );

    /**
     * Takes the same header order as otpLogin: rsh, metaDtls, then Content-Type.
     */
    @POST("app/v6/auth/login")
    Call<JsonObject> loginUser(
            @Header("rsh") String rsh,
            @Header("metaDtls") String metaDtls,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * Follows the sendOtp header pattern, and the social credentials go in the body.
     */
    @POST("app/v5/auth/customer/social/login")
    Call<JsonObject> socialLogin(
            @Header("rsh") String rsh,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * The Content-Type argument must parse as a media type or the request cannot be built.
     */
    @POST("app/v4/auth/email/verify")
    Call<JsonObject> verifyEmail(
            @Header("rsh") String rsh,
            @Header("Content-Type") String contentType,
            @Body HashMap body
    );

    /**
     * wn_appVersion is sent as a query parameter here, not as a header, and the POST carries an
     * empty body.
     */
    @POST("app/v2/cart/delete-item/{userTypeId}/{userId}")
    Call<JsonObject> deleteCartItem(
            @Path("userTypeId") String userTypeId,
            @Path("userId") String userId,
            @Query("wn_appVersion") String appVersion,
            @Query("uui") String uui,
            @Query("cartItemId") String cartItemId
    );

    /**
     * Same URL as deleteCartItem plus comboCartItemId. Passing null for that argument produces the
     * same request deleteCartItem would send.
     */
    @POST("app/v2/cart/delete-item/{userTypeId}/{userId}")
    Call<JsonObject> deleteComboCartItem(
            @Path("userTypeId") String userTypeId,
            @Path("userId") String userId,
            @Query("wn_appVersion") String appVersion,
            @Query("uui") String uui,
            @Query("cartItemId") String cartItemId,
            @Query("comboCartItemId") String comboCartItemId
    );

    /**
     * The page is a query parameter and the version a header, as in getDeliveryConstraints.
     */
    @GET("api/catalog/products/{productId}/reviews?")
    Call<JsonObject> getProductReviews(
            @Path("productId") String productId,
            @Query("page") String page,
            @Header("wn_appVersion") String appVersion
    );

    /**
     * Each MultipartBody.Part carries its own headers, so no part name is given. Retrofit skips
     * null parts and null array elements, so fewer images are passed as nulls; if every one is
     * null, OkHttp refuses to build a multipart body with no parts.
     */
    @Multipart
    @POST("api/v3/catalog/products/reviews")
    Call<JsonObject> uploadImage(
            @Header("uniqueCustomerId") String customerUniqueId,
            @Part MultipartBody.Part img1,
            @Part MultipartBody.Part img2,
            @Part MultipartBody.Part img3,
            @Part MultipartBody.Part img4,
            @Part MultipartBody.Part img5,
            @Part MultipartBody.Part img6,
            @Part MultipartBody.Part img7,
            @Part MultipartBody.Part[] otherImg
    );

    /**
     * Every element of the array is added as its own part, and null elements are skipped.
     */
    @Multipart
    @POST("app/v2/media/image/upload/product-attribute")
    Call<JsonObject> uploadAttributeImage(
            @Part MultipartBody.Part[] images
    );

    /**
     * The header arguments follow the same order as getRelatedProducts.
     */
    @GET("api/catalog/products/{productId}/related-combos?")
    Call<JsonObject> getRelatedCombos(
            @Path("productId") String productId,
            @Query("cityId") String cityId,
            @Header("wn_appVersion") String appVersion,
            @Header("wn_dppx") String dppx,
            @Header("wn_swidth") String screenWidth,
            @Header("wn_sdkVer") String sdkVersion,
            @Header("wn_platform") String platform
    );

    /**
     * Takes no arguments and sends no per-call headers.
     */
    @GET("app/android/version")
    Call<JsonObject> getApplicationVersion();

    /**
     * Null minPrice, maxPrice or sort values are omitted, so an unfiltered listing sends only
     * cityId and pageNo.
     */
    @GET("api/v2/category/{catId}/product/list")
    Call<JsonObject> getCategoryProducts(
            @Path("catId") String categoryId,
            @Query("cityId") String cityId,
            @Query("pageNo") String pageNo,
            @Query("minPrice") String minPrice,
            @Query("maxPrice") String maxPrice,
            @Query("sort") String sort,
            @Header("wn_dppx") String dppx,
            @Header("wn_swidth") String screenWidth,
            @Header("wn_sdkVer") String sdkVersion,
            @Header("wn_appVersion") String appVersion,
            @Header("wn_platform") String platform
    );

    /**
     * Null qid or si values are left out of the URL.
     */
    @GET("api/v2/catalog/products/{productId}?")
    Call<JsonObject> getProductDetails(
            @Path("productId") String productId,
            @Query("deliveryZoneId") String deliveryZoneId,
            @Query("cityId") String cityId,
            @Query("qid") String qid,
            @Query("si") String si,
            @Header("wn_dppx") String dppx,
            @Header("wn_swidth") String screenWidth,
            @Header("wn_sdkVer") String sdkVersion,
            @Header("wn_appVersion") String appVersion,
            @Header("wn_platform") String platform
    );

    /**
     * Sends no headers; the answer depends only on the postal code and product.
     */
    @GET("app/v1/search-pincode-availability")
    Call<JsonObject> getSearchPincodeAvailability(
            @Query("postalCode") String postalCode,
            @Query("productId") String productId
    );

    @GET("app/currency/conversion/list")
    Call<JsonObject> getCurrencyConversion();

    /**
     * Authorization comes first and the customer id goes as a query parameter.
     */
    @GET("app/v1/occasions/relations/list")
    Call<JsonObject> occasionRelationshipList(
            @Header("Authorization") String auth,
            @Query("cstmrUid") String cstmrUid
    );

    /**
     * A null couponCode drops that parameter, so the summary is requested with no coupon.
     */
    @GET("app/v1/price-summary/list")
    Call<JsonObject> getCartPricingSummary(
            @Query("userType") String userType,
            @Query("userId") String userId,
            @Query("couponCode") String couponCode,
            @Header("uui") String uui
    );

    /**
     * The leading slash resolves against the host root and discards any path in the base URL. With
     * the default base URL, which has no path, the result is the same.
     */
    @GET("/app/v1/offers")
    Call<JsonObject> getOffers(
            @Header("Authorization") String auth,
            @Query("cstmrUid") String cstmrUid,
            @Query("deviceType") String deviceType
    );

    @GET("app/my-shop/coupons")
    Call<JsonObject> getUserListCoupons(
            @Header("Authorization") String auth,
            @Query("cstmrUid") String cstmrUid,
            @Query("deviceType") String deviceType
    );

    /**
     * uui is sent as a header alongside the four query values.
     */
    @GET("app/v4/cart/list")
    Call<JsonObject> getCartList(
            @Query("userType") String userType,
            @Query("userId") String userId,
            @Query("pincode") String pincode,
            @Query("city") String city,
            @Header("uui") String uui
    );

    @GET("app/myshop/user-info")
    Call<JsonObject> getMyAccountUserInfo(
            @Header("Authorization") String auth,
            @Query("cstmrUid") String cstmrUid
    );

    @POST("app/v1/delete-address")
    Call<JsonObject> deleteAddress(
            @Header("Authorization") String auth,
            @Body HashMap body
    );

    /**
     * Authorization is the last argument here.
     */
    @GET("app/v3/my-shop/orders/list")
    Call<JsonObject> getOrders(
            @Query("cstmrUid") String cstmrUid,
            @Query("customerId") String customerId,
            @Query("orderType") String orderType,
            @Query("filter") String filter,
            @Header("Authorization") String auth
    );

    @GET("app/v2/wallet")
    Call<JsonObject> getWalletOrders(
            @Header("Authorization") String auth,
            @Query("cstmrUid") String cstmrUid
    );

    /**
     * Carries no Authorization header; the customer is identified only by the query values.
     */
    @GET("app/my-shop/refund/details")
    Call<JsonObject> refundOrderDetails(
            @Query("customerId") String customerId,
            @Query("customerGuid") String customerGuid,
            @Query("orderId") String orderId
    );

    @GET("app/v3/my-shop/customer/order/tracking")
    Call<JsonObject> orderTracking(
            @Query("cstmrUid") String cstmrUid,
            @Query("orderId") String orderId,
            @Header("Authorization") String auth
    );

    /**
     * None of the three path values may be null.
     */
    @GET("app/v3/checkout/completed/order/{orderId}/{customerId}/{guid}")
    Call<JsonObject> getCompletedOrderDetails(
            @Path("orderId") String orderId,
            @Path("customerId") String customerId,
            @Path("guid") String guid,
            @Header("wn_appVersion") String appVersion,
            @Header("Authorization") String auth
    );

}
