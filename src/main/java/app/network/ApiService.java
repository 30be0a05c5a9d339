package app.network;

import ch.x_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tc.j_2;
import tc.p_2;

import xh.i_2;
import xh.l_2;
import xh.o;
import xh.q_2;
import xh.s_2;
import xh.t_2;
import xh.u_2;

/**
 * Endpoint paths resolve against the base URL from ApiClient. HeaderInterceptor adds only
 * User-Agent, AppVer, Accept and Accept-Language. Authorization, rsh, Content-Type and the wn_
 * values must be passed in by each caller.
 */
public interface ApiService {


    @o("app/v2/snd/mobile/otp")
    vh.b_2<p_2> sendOtp(
            @i_2("rsh") String requestId,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    @o("app/v4/auth/customer/otp/verify")
    vh.b_2<p_2> verifyOtp(
            @i_2("rsh") String requestId,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    @o("app/v4/auth/customer/signup")
    vh.b_2<p_2> signup(
            @i_2("rsh") String requestId,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    /**
     * Unlike the other rsh endpoints, this one also takes Authorization, as its first argument.
     */
    @o("app/refresh/token")
    vh.b_2<p_2> refreshToken(
            @i_2("Authorization") String token,
            @i_2("rsh") String requestId,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    /**
     * This is the only endpoint declaring JSONObject as its result; the rest use p_2 or j_2.
     */
    @o("app/logout")
    vh.b_2<JSONObject> logout(@i_2("Authorization") String token);

    @o("app/verify/forgotpassword")
    vh.b_2<p_2> verifyForgetPassword(
            @i_2("rsh") String requestId,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    @o("app/v1/forgotpassword")
    vh.b_2<p_2> forgotPassword(
            @i_2("rsh") String requestId,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    /**
     * Token comes before body here, but applyCoupon, removeCoupon and checkHelpful take the body
     * first. Arguments bind by position, so swapped strings still compile.
     */
    @o("app/customer/reminder/add")
    vh.b_2<p_2> addReminder(
            @i_2("Authorization") String token,
            @xh.a_2 HashMap body
    );

    @o("app/captcha-avail-check")
    vh.b_2<p_2> captcha(
            @i_2("rsh") String requestId,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    @o("app/customer/reminder/edit")
    vh.b_2<p_2> editReminder(
            @i_2("Authorization") String token,
            @xh.a_2 HashMap body
    );

    @o("app/customer/reminder/delete")
    vh.b_2<p_2> deleteReminder(
            @i_2("Authorization") String token,
            @xh.a_2 HashMap body
    );

    @xh.f_2("app/v1/customer/reminder/list")
    vh.b_2<p_2> getReminderList(
            @i_2("Authorization") String auth,
            @t_2("cstmrUid") String cstmrUid
    );

    @o("app/save/forgotpassword")
    vh.b_2<p_2> changePassword(
            @i_2("rsh") String rsh,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    /**
     * No Authorization or rsh is taken here.
     */
    @o("api/giftbox/update-message/")
    vh.b_2<p_2> updateMessage(
            @xh.a_2 HashMap body
    );

    @xh.f_2("api/v1/available-coupon-list")
    vh.b_2<p_2> getCouponList(
            @t_2("cstmrUid") String cstmrUid,
            @i_2("Authorization") String auth
    );

    /**
     * Same argument layout as loginUser: rsh, metaDtls, Content-Type, then body.
     */
    @o("app/verify/otp-login")
    vh.b_2<p_2> otpLogin(
            @i_2("rsh") String rsh,
            @i_2("metaDtls") String metaDtls,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    /**
     * Unlike resendForgetOtp, no Content-Type argument is taken.
     */
    @o("app/resend/mobile/otp")
    vh.b_2<p_2> sendAccountOtp(
            @i_2("rsh") String rsh,
            @xh.a_2 HashMap body
    );

    @o("app/resend/forgot/otp")
    vh.b_2<p_2> resendForgetOtp(
            @i_2("rsh") String rsh,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    @o("api/apply-coupon")
    vh.b_2<p_2> applyCoupon(
            @xh.a_2 HashMap body,
            @i_2("Authorization") String auth
    );

    @o("api/remove-coupon")
    vh.b_2<p_2> removeCoupon(
            @xh.a_2 HashMap body,
            @i_2("Authorization") String auth
    );

    @xh.f_2("app/cityName")
    vh.b_2<j_2> getCityNameSync();

    /**
     * The trailing "41" segment is fixed; only the pincode placeholder varies.
     */
    @xh.f_2("app/delivery-location/city-of-pincode/{pincode}/41")
    vh.b_2<p_2> getCityOfPincode(
            @s_2("pincode") String pincode
    );

    @xh.f_2("app/v1/payment-offer/list")
    vh.b_2<p_2> getPaymentOffers();

    @xh.f_2("app/v3/home/featured-categories")
    vh.b_2<p_2> getCategories();

    @xh.f_2("api/search/queries/popular")
    vh.b_2<p_2> getPopularQueries();

    /**
     * searchText is inserted as a path segment, so its text becomes part of the path.
     */
    @xh.f_2("app/search/queries/{searchText}")
    vh.b_2<j_2> getLiveSearchList(
            @s_2("searchText") CharSequence searchText
    );

    @xh.f_2("app/v1/question-answer/list")
    vh.b_2<p_2> getQuestionAnswerProductList(
            @t_2("productId") String productId,
            @t_2("pageNo") String pageNo,
            @t_2("cityId") String cityId
    );

    @o("app/ask-question")
    vh.b_2<p_2> askQuestion(
            @xh.a_2 HashMap body,
            @i_2("uui") String uui,
            @i_2("Authorization") String auth
    );

    @xh.f_2("api/v1/recently-viewed-products-list")
    vh.b_2<p_2> getRecentlyViewedList(
            @t_2("productId") String productId,
            @t_2("pageNo") String pageNo,
            @t_2("cityId") String cityId
    );

    /**
     * wn_appVersion is a caller-supplied value, separate from the AppVer header the interceptor
     * adds.
     */
    @xh.f_2("app/v2/my-shop/{customerId}/{customerUUID}/order/{orderId}/detail")
    vh.b_2<p_2> getOrderDetails(
            @s_2("customerId") String customerId,
            @s_2("customerUUID") String customerUUID,
            @s_2("orderId") String orderId,
            @i_2("Authorization") String auth,
            @i_2("wn_appVersion") String appVersion
    );

    @xh.f_2("app/v2/saved-address-list")
    vh.b_2<p_2> getSavedAddressList(
            @i_2("Authorization") String auth,
            @t_2("cstmrUid") String cstmrUid
    );

    /**
     * Path values come in path order; quantity and productId go out under the names sQty and sPid.
     */
    @o("app/v2/cart/update-quantity/{cartItemId}/user/{userTypeId}/{userId}")
    vh.b_2<p_2> updateCartItemQuantity(
            @s_2("cartItemId") String cartItemId,
            @s_2("userTypeId") String userTypeId,
            @s_2("userId") String userId,
            @t_2("uui") String uui,
            @t_2("sQty") String quantity,
            @t_2("sPid") String productId
    );

    @o("app/v3/cart/add-product/{productId}/user/{ctype}/{cid}/{deliveryZoneId}/{cityId}")
    vh.b_2<p_2> addToCart(
            @s_2("productId") String productId,
            @s_2("ctype") String ctype,
            @s_2("cid") String cid,
            @s_2("deliveryZoneId") String deliveryZoneId,
            @s_2("cityId") String cityId,
            @u_2 Map<String, String> allProductAttributes
    );

    @xh.f_2("api/v4/product/{productId}/price-by-attributes/{deliveryZoneId}")
    vh.b_2<p_2> getPriceByAttributes(
            @s_2("productId") String productId,
            @s_2("deliveryZoneId") String deliveryZoneId,
            @u_2 Map<String, String> attributes
    );

    @o("app/my-shop/edit-details")
    vh.b_2<p_2> editUserDetails(
            @i_2("Authorization") String auth,
            @t_2("gender") String gender,
            @t_2("dob") String dob,
            @t_2("location") String location,
            @t_2("cstmrUid") String cstmrUid
    );

    @xh.f_2("api/catalog/products/{productId}/delivery-constraints?")
    vh.b_2<p_2> getDeliveryConstraints(
            @s_2("productId") String productId,
            @t_2("cityId") String cityId,
            @i_2("wn_appVersion") String appVersion
    );

    @xh.f_2("app/v1/cart-addons-product")
    vh.b_2<p_2> getCartAddonProducts(
            @t_2("userType") String userType,
            @t_2("userId") String userId,
            @t_2("cityId") String cityId,
            @i_2("uui") String uui
    );

    /**
     * Header arguments here run appVersion, dppx, swidth, sdkVer, platform; getCategoryProductList
     * and getProductDetails put appVersion fourth among them.
     */
    @xh.f_2("api/catalog/products/{productId}/related-products?")
    vh.b_2<p_2> getRelatedProducts(
            @s_2("productId") String productId,
            @t_2("cityId") String cityId,
            @i_2("wn_appVersion") String appVersion,
            @i_2("wn_dppx") String dppx,
            @i_2("wn_swidth") String screenWidth,
            @i_2("wn_sdkVer") String sdkVersion,
            @i_2("wn_platform") String platform
    );

    @xh.f_2("app/v1/similar-product")
    vh.b_2<p_2> getSimilarProducts(
            @t_2("productId") String productId,
            @t_2("cityId") String cityId
    );

    @o("app/v2/device")
    vh.b_2<p_2> updateDeviceToken(
            @i_2("uId") String uId,
            @xh.a_2 HashMap body
    );

    @xh.p_2("app/v2/device")
    vh.b_2<p_2> registerDevice(
            @xh.a_2 HashMap body
    );

    @o("app/v1/add-or-update-address")
    vh.b_2<p_2> addOrUpdateAddress(
            @i_2("Authorization") String auth,
            @xh.a_2 HashMap body
    );

    @xh.p_2("app/v1/add-device")
    vh.b_2<p_2> addDevice(
            @xh.a_2 HashMap body
    );

    @xh.f_2("app/visuals/home")
    vh.b_2<p_2> getHomeData(
            @t_2("countryCode") String countryCode
    );

    @xh.f_2("api/search-list")
    vh.b_2<p_2> getSearchedKeywordList(
            @t_2("cityId") String cityId,
            @t_2("page") String page,
            @t_2("q") String query
    );

    @xh.f_2("api/v3/catalog/addon-product")
    vh.b_2<p_2> getGiftAddOnData(
            @t_2("primaryCategoryId") String primaryCategoryId,
            @t_2("cityId") String cityId
    );

    @o("app/checked-helpful")
    vh.b_2<p_2> checkHelpful(
            @xh.a_2 HashMap body,
            @i_2("Authorization") String auth
    );

    @o("app/checked-helpful/product/review")
    vh.b_2<p_2> checkProductReviewHelpful(
            @xh.a_2 HashMap body,
            @i_2("Authorization") String auth
    );

    @o("app/v6/auth/login")
    vh.b_2<p_2> loginUser(
            @i_2("rsh") String rsh,
            @i_2("metaDtls") String metaDtls,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    @o("app/v5/auth/customer/social/login")
    vh.b_2<p_2> socialLogin(
            @i_2("rsh") String rsh,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    @o("app/v4/auth/email/verify")
    vh.b_2<p_2> verifyEmail(
            @i_2("rsh") String rsh,
            @i_2("Content-Type") String contentType,
            @xh.a_2 HashMap body
    );

    @o("app/v2/cart/delete-item/{userTypeId}/{userId}")
    vh.b_2<p_2> deleteCartItem(
            @s_2("userTypeId") String userTypeId,
            @s_2("userId") String userId,
            @t_2("wn_appVersion") String appVersion,
            @t_2("uui") String uui,
            @t_2("cartItemId") String cartItemId
    );

    /**
     * Same path as deleteCartItem; only the extra comboCartItemId value differs.
     */
    @o("app/v2/cart/delete-item/{userTypeId}/{userId}")
    vh.b_2<p_2> deleteComboCartItem(
            @s_2("userTypeId") String userTypeId,
            @s_2("userId") String userId,
            @t_2("wn_appVersion") String appVersion,
            @t_2("uui") String uui,
            @t_2("cartItemId") String cartItemId,
            @t_2("comboCartItemId") String comboCartItemId
    );

    @xh.f_2("api/catalog/products/{productId}/reviews?")
    vh.b_2<p_2> getProductReviews(
            @s_2("productId") String productId,
            @t_2("page") String page,
            @i_2("wn_appVersion") String appVersion
    );

    /**
     * Seven single image parts plus an array for any further images.
     */
    @l_2
    @o("api/v3/catalog/products/reviews")
    vh.b_2<p_2> uploadImage(
            @i_2("uniqueCustomerId") String customerUniqueId,
            @q_2 x_2.c_2 img1,
            @q_2 x_2.c_2 img2,
            @q_2 x_2.c_2 img3,
            @q_2 x_2.c_2 img4,
            @q_2 x_2.c_2 img5,
            @q_2 x_2.c_2 img6,
            @q_2 x_2.c_2 img7,
            @q_2 x_2.c_2[] otherImg
    );

    @l_2
    @o("app/v2/media/image/upload/product-attribute")
    vh.b_2<p_2> uploadAttributeImage(
            @q_2 x_2.c_2[] images
    );

    @xh.f_2("api/catalog/products/{productId}/related-combos?")
    vh.b_2<p_2> getRelatedCombos(
            @s_2("productId") String productId,
            @t_2("cityId") String cityId,
            @i_2("wn_appVersion") String appVersion,
            @i_2("wn_dppx") String dppx,
            @i_2("wn_swidth") String screenWidth,
            @i_2("wn_sdkVer") String sdkVersion,
            @i_2("wn_platform") String platform
    );

    @xh.f_2("app/android/version")
    vh.b_2<p_2> getApplicationVersion();

    @xh.f_2("api/v2/category/{catId}/product/list")
    vh.b_2<p_2> getCategoryProductList(
            @s_2("catId") String categoryId,
            @t_2("cityId") String cityId,
            @t_2("pageNo") String pageNo,
            @t_2("minPrice") String minPrice,
            @t_2("maxPrice") String maxPrice,
            @t_2("sort") String sort,
            @i_2("wn_dppx") String dppx,
            @i_2("wn_swidth") String screenWidth,
            @i_2("wn_sdkVer") String sdkVersion,
            @i_2("wn_appVersion") String appVersion,
            @i_2("wn_platform") String platform
    );

    @xh.f_2("api/v2/catalog/products/{productId}?")
    vh.b_2<p_2> getProductDetails(
            @s_2("productId") String productId,
            @t_2("deliveryZoneId") String deliveryZoneId,
            @t_2("cityId") String cityId,
            @t_2("qid") String qid,
            @t_2("si") String si,
            @i_2("wn_dppx") String dppx,
            @i_2("wn_swidth") String screenWidth,
            @i_2("wn_sdkVer") String sdkVersion,
            @i_2("wn_appVersion") String appVersion,
            @i_2("wn_platform") String platform
    );

    @xh.f_2("app/v1/search-pincode-availability")
    vh.b_2<p_2> getSearchPincodeAvailability(
            @t_2("postalCode") String postalCode,
            @t_2("productId") String productId
    );

    @xh.f_2("app/currency/conversion/list")
    vh.b_2<p_2> getCurrencyConversion();

    @xh.f_2("app/v1/occasions/relations/list")
    vh.b_2<p_2> occasionRelationshipList(
            @i_2("Authorization") String auth,
            @t_2("cstmrUid") String cstmrUid
    );

    @xh.f_2("app/v1/price-summary/list")
    vh.b_2<p_2> getCartPricingSummary(
            @t_2("userType") String userType,
            @t_2("userId") String userId,
            @t_2("couponCode") String couponCode,
            @i_2("uui") String uui
    );

    /**
     * Unlike the other paths, this one starts with "/", so it resolves from the host root. With
     * the base path "/", the result is the same.
     */
    @xh.f_2("/app/v1/offers")
    vh.b_2<p_2> getOffers(
            @i_2("Authorization") String auth,
            @t_2("cstmrUid") String cstmrUid,
            @t_2("deviceType") String deviceType
    );

    @xh.f_2("app/my-shop/coupons")
    vh.b_2<p_2> getUserListCoupons(
            @i_2("Authorization") String auth,
            @t_2("cstmrUid") String cstmrUid,
            @t_2("deviceType") String deviceType
    );

    @xh.f_2("app/v4/cart/list")
    vh.b_2<p_2> getCartList(
            @t_2("userType") String userType,
            @t_2("userId") String userId,
            @t_2("pincode") String pincode,
            @t_2("city") String city,
            @i_2("uui") String uui
    );

    @xh.f_2("app/myshop/user-info")
    vh.b_2<p_2> getMyAccountUserInfo(
            @i_2("Authorization") String auth,
            @t_2("cstmrUid") String cstmrUid
    );

    @o("app/v1/delete-address")
    vh.b_2<p_2> deleteAddress(
            @i_2("Authorization") String auth,
            @xh.a_2 HashMap body
    );

    @xh.f_2("app/v3/my-shop/orders/list")
    vh.b_2<p_2> getAllOrders(
            @t_2("cstmrUid") String cstmrUid,
            @t_2("customerId") String customerId,
            @t_2("orderType") String orderType,
            @t_2("filter") String filter,
            @i_2("Authorization") String auth
    );

    @xh.f_2("app/v2/wallet")
    vh.b_2<p_2> getWalletOrders(
            @i_2("Authorization") String auth,
            @t_2("cstmrUid") String cstmrUid
    );

    @xh.f_2("app/my-shop/refund/details")
    vh.b_2<p_2> refundOrderDetails(
            @t_2("customerId") String customerId,
            @t_2("customerGuid") String customerGuid,
            @t_2("orderId") String orderId
    );

    @xh.f_2("app/v3/my-shop/customer/order/tracking")
    vh.b_2<p_2> orderTracking(
            @t_2("cstmrUid") String cstmrUid,
            @t_2("orderId") String orderId,
            @i_2("Authorization") String auth
    );

    /**
     * Path order is orderId, customerId, guid, while getOrderDetails puts the customer values
     * first.
     */
    @xh.f_2("app/v3/checkout/completed/order/{orderId}/{customerId}/{guid}")
    vh.b_2<p_2> getCompletedOrderDetails(
            @s_2("orderId") String orderId,
            @s_2("customerId") String customerId,
            @s_2("guid") String guid,
            @i_2("wn_appVersion") String appVersion,
            @i_2("Authorization") String auth
    );

}
