/*
 * Builds and shows the app's dialogs, bottom sheets and date picker through static helpers that
 * keep no state between calls. The dialog methods create a Dialog, BottomSheetDialog or
 * DatePickerDialog, set its layout, size and cancel rules, fill its views from the arguments,
 * attach click handlers built from the caller's listeners, and call show(). Results reach callers
 * only through those listener objects, and some methods also return the shown dialog so the caller
 * can dismiss it later. The sort/filter sheet is the longest path: it wires a handler to every
 * option, then calls applySixTextColors or applyFiveTextColors to highlight the option that
 * matches the caller's current selection. Prices are turned into display text by
 * DeepLinkRouter.formatPrice.
 */
package app.navigation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionClickListener2;
import app.adapter.ActionClickListener3;
import app.adapter.ExpandableListAdapter;
import app.adapter.OffersAdapter;
import app.adapter.ProfileOptionAdapter;
import app.chat.ClickHandler;
import app.help.DeliveryFaqListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import model.CategoryItem;
import model.OfferItem;
import model.ProductItem;
import model.ProfileOption;

import in.taldanex.app.R;

import java.util.ArrayList;
import java.util.Calendar;

import listener.ActionListener;
import listener.CartActionListener;
import listener.CartActionListener2;
import listener.DatePickerCallback;
import app.listener.ExpandableSelectListener;
import listener.FeedbackListener;
import callbacks.FilterCallback;
import listener.ItemClickListener;

/**
 * Has only static methods and no fields, so every call builds a fresh dialog and nothing carries
 * over from one dialog to the next.
 */
public class AppDialogs {

    /**
     * Shows a bottom sheet for available offers on a product.
     */
    public static void showAvailableOffers(Context context, String productMrp, String productSpc, String pId,
                                           String pCode, ArrayList<OfferItem> offerItems, ItemClickListener itemClickListener) {
        // A new sheet is created on every call and no reference is returned, so the caller cannot
        // close it; only the back icon handler and the dialog's default cancel behaviour can.
        BottomSheetDialog offersBottomSheetDialogFragment = new BottomSheetDialog(context);
        offersBottomSheetDialogFragment.setContentView(R.layout.bottom_sheet_offers_available);
        // Opens fully expanded. The peek height of 1000 is in pixels, so it covers a different
        // share of the screen depending on screen density.
        offersBottomSheetDialogFragment.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        offersBottomSheetDialogFragment.getBehavior().setPeekHeight(1000);

        ImageView ivBack = offersBottomSheetDialogFragment.findViewById(R.id.iv_back);
        TextView tvMrp = offersBottomSheetDialogFragment.findViewById(R.id.tv_maximum_retail_price);
        TextView tvSellingPrice = offersBottomSheetDialogFragment.findViewById(R.id.tv_selling_price);
        TextView tvYouSave = offersBottomSheetDialogFragment.findViewById(R.id.tv_savings);
        View vwThree = offersBottomSheetDialogFragment.findViewById(R.id.vw_three);

        RecyclerView rvAvailableOffers = offersBottomSheetDialogFragment.findViewById(R.id.rv_available_offers);
        Group grpAvailableOffers = offersBottomSheetDialogFragment.findViewById(R.id.grp_available_offers);

        //mrp
        if (!productMrp.isEmpty()) {
            tvMrp.setText(DeepLinkRouter.formatPrice(context, productMrp));
            if (!productMrp.equalsIgnoreCase(productSpc)) {
                tvMrp.setPaintFlags(tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The savings sentence formats pId as a price and puts pCode in front of the
                // percent-off string. Callers must therefore pass the saved amount in pId and the
                // percentage in pCode.
                tvYouSave.setText("You save " + DeepLinkRouter.formatPrice(context, pId) + " (" + pCode + context.getString(R.string.percent_off_text) + ") on this product.");
                tvYouSave.setVisibility(View.VISIBLE);
                vwThree.setVisibility(View.VISIBLE);
            } else {
                tvYouSave.setVisibility(View.GONE);
                vwThree.setVisibility(View.GONE);
            }
        } else {
            // With no MRP, the MRP view shows the selling price with no strike-through, and the
            // savings line keeps whatever visibility the layout gives it.
            tvMrp.setText(DeepLinkRouter.formatPrice(context, productSpc));
        }

        //spc
        tvSellingPrice.setText(DeepLinkRouter.formatPrice(context, productSpc));

        // offerItems must not be null. An empty list hides the whole offers group rather than
        // showing an empty RecyclerView.
        if (offerItems.size() > 0) {
            OffersAdapter offersAdapter = new OffersAdapter(context, offerItems, 40);
            rvAvailableOffers.setAdapter(offersAdapter);
            offersAdapter.clickListener = itemClickListener;
            grpAvailableOffers.setVisibility(View.VISIBLE);
        } else {
            grpAvailableOffers.setVisibility(View.GONE);
        }

        ivBack.setOnClickListener(new BottomSheetCloseListener(offersBottomSheetDialogFragment, 1));
        offersBottomSheetDialogFragment.show();
    }

    /**
     * Shows a dialog confirming coupon applied.
     */
    public static Dialog showCouponApplied(Context context, String couponCode, String couponAmt) {
        int width;
        Dialog couponSucessfulDialog = new Dialog(context);
        couponSucessfulDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        couponSucessfulDialog.setContentView(R.layout.dialog_coupon_apply_successful);

        // Width is 90% of the screen width in pixels, truncated by the int cast: a 1080 px wide
        // screen gives 972 px. Height wraps the content.
        width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        couponSucessfulDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        couponSucessfulDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        couponSucessfulDialog.setCancelable(true);

        TextView tvCouponApplied = couponSucessfulDialog.findViewById(R.id.tv_apply_coupon_code);
        TextView tvCoupAppliedAmt = couponSucessfulDialog.findViewById(R.id.tv_coupon_code_amount);

        ImageView ivCoupSucc = couponSucessfulDialog.findViewById(R.id.iv_apply_coupon);
            // The image comes from a remote address through ImageLoader, with a placeholder shown
            // until it loads.
            ImageLoader.loadImageWithPlaceholder(context, "https://assets.shop.example/groot/2022/04/19/discountnew.png", ivCoupSucc);

        String couponAmtLocal = DeepLinkRouter.formatPrice(context,couponAmt);
        // Example: code SAVE10 is shown as 'SAVE10' APPLIED, with couponAmt formatted as a price
        // in the line below.
        tvCouponApplied.setText("'" + couponCode + "' APPLIED");
        tvCoupAppliedAmt.setText(couponAmtLocal);
        couponSucessfulDialog.show();
        // Returned so the caller can dismiss it. It is cancelable, so the back button also closes
        // it.
        return couponSucessfulDialog;
    }

    /**
     * Shows a simple alert message dialog with OK button.
     */
    public static void showAlertMessage(Context context, String msg, ActionListener actionListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_message);
        // Neither an outside tap nor the back button closes this dialog, so the OK button is the
        // only control wired to it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is shown before its views are looked up. This still works because
        // findViewById reads from the content view set above.
        dialog.show();
        TextView alertMessage = dialog.findViewById(R.id.tv_alert_message);
        TextView tvAlertOk = dialog.findViewById(R.id.bt_ok);
        alertMessage.setText(msg);

        tvAlertOk.setOnClickListener(new DialogButtonListener(dialog,actionListener, 2));
    }

    /**
     * Shows a dialog to ask a question.
     */
    public static Dialog showAskQuestion(Context context, FeedbackListener feedbackListener) {
        int width;
        Dialog askQuestDialog = new Dialog(context);
        askQuestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        askQuestDialog.setContentView(R.layout.custom_ask_question);
        // Same sizing as the coupon dialog: 90% of the screen width, so 1080 px gives 972 px.
        width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);

        askQuestDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        askQuestDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        askQuestDialog.setCancelable(true);

        EditText askQuest = askQuestDialog.findViewById(R.id.et_ask_ques);
        ImageView ivAskQuesCancel = askQuestDialog.findViewById(R.id.iv_ask_cross);
        TextView tvEmptyQues = askQuestDialog.findViewById(R.id.tv_empty_ask_question);
        Button btnAsk = askQuestDialog.findViewById(R.id.btn_ask_message);

        ivAskQuesCancel.setOnClickListener(new DialogDismissListener(askQuestDialog,1));

        // The Ask button's handler receives the input field, the empty-question label and
        // feedbackListener. This method does no validation of the text itself.
        btnAsk.setOnClickListener(new QuestionSubmitListener(askQuest, tvEmptyQues, context,feedbackListener));
        askQuestDialog.show();
        return askQuestDialog;
    }

    /**
     * Shows a date picker whose allowed range depends on the passed id type.
     */
    public static void showDatePicker(Context context, int idType, DatePickerCallback datePickerCallback) {
        // c starts at the current time and is changed in place further down. Each limit must
        // therefore be read from it before the next set call.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // The date-set listener is null, so the chosen date reaches datePickerCallback only
        // through the OK button set next, which replaces the dialog's own positive button before
        // show().
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, null, mYear, mMonth, mDay);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogClickListener(datePickerDialog,datePickerCallback, 1));
        // When idType is 58, only a maximum of now is set, so no future day can be picked.
        if (idType == 58) {
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        } else if (idType == 62) {
            c.set(Calendar.YEAR, 2037);
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        } else {
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            c.set(Calendar.YEAR, 2037);
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        // Cancel only cancels the dialog and never touches datePickerCallback.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dialog.cancel());
        datePickerDialog.show();
    }

    /**
     * Shows a full screen expandable category list dialog.
     */
    public static Dialog showExpandableList(Context context, ArrayList<CategoryItem> expandableCategoryItems,
                                      ExpandableSelectListener expandableSelectListener, boolean isClicked) {
        int width, height;
        Dialog expandableListDialog = new Dialog(context);
        expandableListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        expandableListDialog.setContentView(R.layout.dialog_expandable_list);

        // The dialog takes 98% of both screen dimensions, truncated. Example: 1080×2340 px gives
        // 1058×2293 px.
        width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.98);
        height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.98);

        expandableListDialog.getWindow().setLayout(width, height);
        expandableListDialog.setCancelable(true);
        // The back button closes the dialog, but a tap outside does not.
        expandableListDialog.setCanceledOnTouchOutside(false);

        ImageView ivBackExpandableList = expandableListDialog.findViewById(R.id.iv_back_expandable_list);

        ivBackExpandableList.setOnClickListener(new SheetDismissListener(expandableListDialog,1));

        RecyclerView rvCategory = expandableListDialog.findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvCategory.setNestedScrollingEnabled(false);

        // The list, the selection listener and isClicked go straight to ExpandableListAdapter.
        // This method reads none of them itself.
        ExpandableListAdapter expandableListAdapter = new ExpandableListAdapter(context,expandableCategoryItems, expandableSelectListener, isClicked);
        rvCategory.setAdapter(expandableListAdapter);

        expandableListDialog.show();
        return expandableListDialog;

    }

    /**
     * Shows an alert message dialog attached to a specific activity.
     */
    public static Dialog showAlertForActivity(String msg, Activity activity) {
        // Built on the given Activity rather than a plain Context, and the same activity is passed
        // to the OK handler, ClickHandler.
        Dialog alertDialog = new Dialog(activity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_alert_message);
        // setCancelable(false) blocks both back-button and outside-tap cancels, leaving OK as the
        // only wired control.
        alertDialog.setCancelable(false);
        TextView alertMessage = alertDialog.findViewById(R.id.tv_alert_message);
        TextView tvAlertOk = alertDialog.findViewById(R.id.bt_ok);
        alertMessage.setText(msg);
        tvAlertOk.setOnClickListener(new ClickHandler(activity,alertDialog,5));
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Shows a logout confirmation dialog.
     */
    public static Dialog showLogoutDialog(Context context, ActionListener actionListener) {
        Dialog logoutDialog = new Dialog(context);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setContentView(R.layout.dialog_logout);
        // Neither the back button nor an outside tap closes it. The close icon, No and Yes are the
        // three wired controls.
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setCancelable(false);
        ImageView ivBtnCancel = logoutDialog.findViewById(R.id.iv_cancel);
        TextView tvNo = logoutDialog.findViewById(R.id.tv_no);
        TextView tvYes = logoutDialog.findViewById(R.id.tv_yes);
        ivBtnCancel.setOnClickListener(new MultiDismissListener(logoutDialog,2));
        tvNo.setOnClickListener(new DialogDismissListener(logoutDialog,2));
        // Yes passes only actionListener to ActionClickListener3 and does not pass the dialog,
        // unlike the two close controls.
        tvYes.setOnClickListener(new ActionClickListener3(actionListener,6));
        logoutDialog.show();
        return logoutDialog;
    }

    /**
     * Shows the profile options dialog with the given position selected.
     */
    public static Dialog showProfileOptions(Context context, int position, ItemClickListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_profile_options);

        // 95% of the screen width, truncated: 1080 px gives 1026 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView rvProfileOptions = dialog.findViewById(R.id.rv_profile_options);
        // Six fixed options are built, each with a label and two image paths, and all start
        // unselected.
        ArrayList<ProfileOption> profileOptions = new ArrayList<ProfileOption>();
        profileOptions.add(new ProfileOption("My Accounts", "groot/2023/08/28/my-shop/mobile/account.png",
                "groot/2023/08/28/my-shop/mobile/account-toggle.png", false));
        profileOptions.add(new ProfileOption("My Orders", "groot/2023/08/28/my-shop/mobile/order-new.png",
                "groot/2023/08/28/my-shop/mobile/order-toggle.png", false));
        profileOptions.add(new ProfileOption("My Address Book", "groot/2023/08/28/my-shop/mobile/address.png",
                "groot/2023/08/28/my-shop/mobile/adress-icon.png", false));
        profileOptions.add(new ProfileOption("My Wallet", "groot/2023/08/28/my-shop/mobile/wallet.png",
                "groot/2023/08/28/my-shop/mobile/wallet-toggle.png", false));
        profileOptions.add(new ProfileOption("Coupons", "groot/2023/08/28/my-shop/mobile/coupons.png",
                "groot/2023/08/28/my-shop/mobile/coupons-toggle.png", false));
        profileOptions.add(new ProfileOption("Reminder", "groot/2023/08/28/my-shop/mobile/reminder-mobile-new.png",
                "groot/2023/08/28/my-shop/mobile/reminder-toggle.png", false));

        // position must be 0 to 5. Any other value makes get throw IndexOutOfBoundsException
        // before the dialog is shown. Only this one entry is marked selected.
        profileOptions.get(position).selected = true;

        ProfileOptionAdapter adapter = new ProfileOptionAdapter(context, listener, profileOptions);
        rvProfileOptions.setAdapter(adapter);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a generic delete confirmation dialog.
     */
    public static void showDeleteCartItem(Context context, String title, String msg, ActionListener actionListener) {
        // No window size is set here, so the dialog keeps the default dialog width, unlike
        // showCartItemRemoval, which uses the same layout.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_cart_item);
        // The back button is blocked. The close icon, Cancel and Remove are the wired controls.
        dialog.setCancelable(false);

        TextView tvTittle = dialog.findViewById(R.id.tv_title);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvRemove = dialog.findViewById(R.id.tv_remove);
        ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);

        // title and msg fill the layout's text views. Empty strings simply show blank lines.
        tvTittle.setText(title);
        tvMessage.setText(msg);

        ivCancel.setOnClickListener(new SheetDismissListener(dialog,0));
        tvCancel.setOnClickListener(new MultiDismissListener(dialog,4));
        // Remove passes both actionListener and the dialog to ReportReasonListener.
        tvRemove.setOnClickListener(new ReportReasonListener(actionListener,dialog, 1));
        dialog.show();
    }

    /**
     * Shows cart item removal confirmation dialog.
     */
    public static void showCartItemRemoval(Context context, int pdtPosition, int systemPid, ArrayList<ProductItem> productDataItems,
                                     CartActionListener2 cartActionListener2, CartActionListener cartActionListener) {
        // Same layout as showDeleteCartItem, but the title and message keep the layout's own text,
        // and the window is set to 90% of the screen width.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_cart_item);

        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvRemove = dialog.findViewById(R.id.tv_remove);
        ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);

        // Only the close icon is a plain DialogDismissListener. Cancel goes through a listener as
        // well.
        ivCancel.setOnClickListener(new DialogDismissListener(dialog,3));
        // Cancel hands cartActionListener the item position and the dialog.
        tvCancel.setOnClickListener(new ActionClickListener2(cartActionListener,pdtPosition,dialog,3));
        // Remove passes the product list, pdtPosition, the dialog, cartActionListener2 and
        // systemPid to CartItemRemoveListener. This method does not check that pdtPosition lies
        // inside productDataItems.
        tvRemove.setOnClickListener(new CartItemRemoveListener(productDataItems,pdtPosition,dialog,cartActionListener2,systemPid));
        dialog.show();
    }

    /**
     * Shows server not responding alert dialog.
     */
    public static Dialog showServerNotResponding(Context context) {
        // Reuses the alert layout with a message from a string resource. It cannot be cancelled,
        // and OK is wired to MultiDismissListener.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_message);
        dialog.setCancelable(false);
        TextView tvMessageAlert = dialog.findViewById(R.id.tv_alert_message);
        TextView tvAlertOk = dialog.findViewById(R.id.bt_ok);
        tvMessageAlert.setText(context.getString(R.string.server_not_responding_text));
        tvAlertOk.setOnClickListener(new MultiDismissListener(dialog,1));
        dialog.show();
        return dialog;
    }

    /**
     * Shows timeout exception error dialog.
     */
    public static void showTimeoutError(Context context) {
        // Same shape as showServerNotResponding, but it returns nothing, so the caller holds no
        // reference with which to dismiss it.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_message);
        dialog.setCancelable(false);
        TextView tvMessageAlert = dialog.findViewById(R.id.tv_alert_message);
        TextView tvAlertOk = dialog.findViewById(R.id.bt_ok);
        tvMessageAlert.setText(context.getString(R.string.timeout_exception_text));
        tvAlertOk.setOnClickListener(new MultiDismissListener(dialog,3));
        dialog.show();
    }

    /**
     * Applies color for 5 TextViews.
     */
    public static void applyFiveTextColors(int color1, int color2, int color3, int color4, int color5, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, Context context) {
        // Every colour argument is a colour resource id resolved through ContextCompat.getColor,
        // not a raw ARGB value. Passing an already resolved colour fails with
        // Resources.NotFoundException. Argument n colours view n.
        tv1.setTextColor(ContextCompat.getColor(context, color1));
        tv2.setTextColor(ContextCompat.getColor(context, color2));
        tv3.setTextColor(ContextCompat.getColor(context, color3));
        tv4.setTextColor(ContextCompat.getColor(context, color4));
        tv5.setTextColor(ContextCompat.getColor(context, color5));
    }

    /**
     * Applies color for 6 TextViews.
     */
    public static void applySixTextColors(int color1, int color2, int color3, int color4, int color5, int color6, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, Context context) {
        // Uses the same resource-id rule as applyFiveTextColors. The sort sheet passes the views
        // in the order One, Two, Three, Five, Four, Six, so the fourth colour lands on tvSortFive
        // and the fifth on tvSortFour.
        tv1.setTextColor(ContextCompat.getColor(context, color1));
        tv2.setTextColor(ContextCompat.getColor(context, color2));
        tv3.setTextColor(ContextCompat.getColor(context, color3));
        tv4.setTextColor(ContextCompat.getColor(context, color4));
        tv5.setTextColor(ContextCompat.getColor(context, color5));
        tv6.setTextColor(ContextCompat.getColor(context, color6));
    }

    /**
     * Shows rating dialog asking user to rate the app.
     */
    public static void showAppRatingDialog(Context context, String msg, FeedbackListener feedbackListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_rating);

        // 90% of the screen width, so 1080 px gives 972 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        // The back button is blocked, so only No thanks and Rate now are wired.
        dialog.setCancelable(false);

        ImageView ivRating = dialog.findViewById(R.id.iv_rating_gif);
        TextView tvRateNow = dialog.findViewById(R.id.tv_rate_now);
        TextView tvNoThanks = dialog.findViewById(R.id.tv_no_thanks);

        // Loaded from a remote address with ImageLoader.loadImage, which, unlike the coupon
        // dialog, passes no placeholder.
        ImageLoader.loadImage(context, "https://assets.shop.example//groot/2023/04/17/app_rating_gif.gif",ivRating);

        // Both buttons receive msg, feedbackListener and the dialog. They differ only in handler
        // class and the trailing number.
        tvNoThanks.setOnClickListener(new DeliveryFaqListener(msg,feedbackListener,dialog, 2));
        tvRateNow.setOnClickListener(new RatingSubmitListener(msg,feedbackListener,dialog, 1));
        dialog.show();
    }

    /**
     * Shows the sort/filter bottom sheet.
     */
    public static BottomSheetDialog showSortFilterSheet(
            Context context, int categoryId, Boolean isDisc, String lowValue,
            String highValue, String selectedDropdownValue, FilterCallback filterListener) {

        // Both the filter section and the sort section are looked up here. Only one of them is
        // made visible later, depending on categoryId.
        BottomSheetDialog bottomSheetEditDialog = new BottomSheetDialog(context);
        bottomSheetEditDialog.setContentView(R.layout.bottom_sheet_sort_filter);
        ConstraintLayout filterSection = bottomSheetEditDialog.findViewById(R.id.cl_filter_section);
        TextView tvTitleFilter = bottomSheetEditDialog.findViewById(R.id.tv_filter_tittle);
        TextView tvClearFilter = bottomSheetEditDialog.findViewById(R.id.clear_filter_button);

        TextView tvBelowPrice499 = bottomSheetEditDialog.findViewById(R.id.tv_below_price_499);
        TextView tvBelowPrice500_999 = bottomSheetEditDialog.findViewById(R.id.tv_500_999);
        TextView tvBelowPrice1000_1499 = bottomSheetEditDialog.findViewById(R.id.tv_1000_1499);
        TextView tvBelowPrice1500_2499 = bottomSheetEditDialog.findViewById(R.id.tv_1500_2499);
        TextView tvBelowPrice2500 = bottomSheetEditDialog.findViewById(R.id.tv_above_2500);

        ConstraintLayout sortingSection = bottomSheetEditDialog.findViewById(R.id.cl_sorting_section);
        TextView tvTitleSort = bottomSheetEditDialog.findViewById(R.id.tv_sort_tittle);
        TextView tvClearSort = bottomSheetEditDialog.findViewById(R.id.clear_sort_button);

        TextView tvSortOne = bottomSheetEditDialog.findViewById(R.id.tv_popularity);
        TextView tvSortTwo = bottomSheetEditDialog.findViewById(R.id.tv_low_high);
        TextView tvSortThree = bottomSheetEditDialog.findViewById(R.id.tv_high_low);
        TextView tvSortFour = bottomSheetEditDialog.findViewById(R.id.tv_best_seller);
        TextView tvSortFive = bottomSheetEditDialog.findViewById(R.id.tv_premium);
        TextView tvSortSix = bottomSheetEditDialog.findViewById(R.id.tv_trending);

        // Handlers are attached to every option in both sections before the visibility choice, so
        // options in the hidden section are still wired.
        tvClearFilter.setOnClickListener(new ClearFilterListener(R.color.text_color_333333,tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499,
                tvBelowPrice1500_2499, tvBelowPrice2500, context,filterListener
        ));

        // Each price option's handler gets all five range views, the context and filterListener.
        // Only tvBelowPrice499 passes text_color_812990, the colour used as the highlight further
        // down, as its first colour; the other four pass text_color_333333 first.
        tvBelowPrice499.setOnClickListener(new DiscountFilterListener(R.color.text_color_812990, R.color.text_color_333333,
                tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500,
                context,filterListener,0
        ));

        tvBelowPrice500_999.setOnClickListener(new TextColorSwitchListener(R.color.text_color_333333, R.color.text_color_812990,
                tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500,
                context,filterListener,0
        ));

        tvBelowPrice1000_1499.setOnClickListener(new Under1499FilterListener(R.color.text_color_333333, R.color.text_color_812990,
                tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500,
                context,filterListener
        ));

        tvBelowPrice1500_2499.setOnClickListener(new DiscountFilterListener(R.color.text_color_333333, R.color.text_color_812990,
                tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500,
                context,filterListener,1
        ));

        tvBelowPrice2500.setOnClickListener(new TextColorSwitchListener(R.color.text_color_333333, R.color.text_color_812990,
                tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500,
                context,filterListener,1
        ));
        // The clear handler gets the six sort views in the same One, Two, Three, Five, Four, Six
        // order used by applySixTextColors below.
        tvClearSort.setOnClickListener(new ClearSortListener(R.color.text_color_333333,tvSortOne, tvSortTwo, tvSortThree,
                tvSortFive, tvSortFour, tvSortSix, context,filterListener
        ));

        // As with the price options, only tvSortOne passes the highlight colour first. The other
        // five pass text_color_333333 first.
        tvSortOne.setOnClickListener(new PremiumPopularFilterListener(R.color.text_color_812990,R.color.text_color_333333,
                tvSortOne,tvSortTwo,tvSortThree,tvSortFive,tvSortFour,tvSortSix,
                context,filterListener,1
        ));

        tvSortTwo.setOnClickListener(new BestSellerSortListener(R.color.text_color_333333, R.color.text_color_812990, tvSortOne, tvSortTwo,
                tvSortThree, tvSortFive, tvSortFour, tvSortSix, context,filterListener,1
        ));

        tvSortThree.setOnClickListener(new TrendingSortListener(R.color.text_color_333333, R.color.text_color_812990, tvSortOne, tvSortTwo,
                tvSortThree, tvSortFive, tvSortFour, tvSortSix, context,filterListener,1
        ));

        tvSortFive.setOnClickListener(new PremiumPopularFilterListener(R.color.text_color_333333, R.color.text_color_812990, tvSortOne, tvSortTwo,
                tvSortThree, tvSortFive, tvSortFour, tvSortSix, context,filterListener,0
        ));

        tvSortFour.setOnClickListener(new BestSellerSortListener(R.color.text_color_333333, R.color.text_color_812990, tvSortOne, tvSortTwo,
                tvSortThree, tvSortFive, tvSortFour, tvSortSix, context,filterListener,0
        ));

        tvSortSix.setOnClickListener(new TrendingSortListener(R.color.text_color_333333, R.color.text_color_812990, tvSortOne, tvSortTwo,
                tvSortThree, tvSortFive, tvSortFour, tvSortSix, context,filterListener,0
        ));

        // categoryId 53 shows only the sort options, and every other value shows only the price
        // filter.
        if (categoryId == 53) {
            sortingSection.setVisibility(View.VISIBLE);
            filterSection.setVisibility(View.GONE);

            // selectedDropdownValue must not be null here and is matched ignoring case. A value
            // that matches nothing leaves all six options in their layout colours. Example:
            // "bestseller" puts the highlight in the fifth slot, which is tvSortFour.
            if (selectedDropdownValue.equalsIgnoreCase("popular")) {
                applySixTextColors(R.color.text_color_812990, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, tvSortOne, tvSortTwo, tvSortThree, tvSortFive, tvSortFour, tvSortSix, context);
            }
            else if (selectedDropdownValue.equalsIgnoreCase("trending")) {
                applySixTextColors(R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_812990, tvSortOne, tvSortTwo, tvSortThree, tvSortFive, tvSortFour, tvSortSix, context);
            }
            else if (selectedDropdownValue.equalsIgnoreCase("bestseller")) {
                applySixTextColors(R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_812990, R.color.text_color_333333, tvSortOne, tvSortTwo, tvSortThree, tvSortFive, tvSortFour, tvSortSix, context);
            }
            else if (selectedDropdownValue.equalsIgnoreCase("premium")) {
                applySixTextColors(R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_812990, R.color.text_color_333333, R.color.text_color_333333, tvSortOne, tvSortTwo, tvSortThree, tvSortFive, tvSortFour, tvSortSix, context);
            }
            else if (selectedDropdownValue.equalsIgnoreCase("priceHighLow")) {
                applySixTextColors(R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_812990, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, tvSortOne, tvSortTwo, tvSortThree, tvSortFive, tvSortFour, tvSortSix, context);
            }
            else if (selectedDropdownValue.equalsIgnoreCase("priceLowHigh")) {
                applySixTextColors(R.color.text_color_333333, R.color.text_color_812990, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, tvSortOne, tvSortTwo, tvSortThree, tvSortFive, tvSortFour, tvSortSix, context);
            }
        } else {
            filterSection.setVisibility(View.VISIBLE);
            sortingSection.setVisibility(View.GONE);

            // isDisc is unboxed, so a null throws NullPointerException. True labels the bands 499,
            // 500–999, 1000–1499, 1500–2499 and 2500. False labels them 5000, 5000–7000,
            // 7000–8500, 8500–10000 and 10000.
            if(isDisc) {
                tvBelowPrice499.setText("Below " + DeepLinkRouter.formatPrice(context, "499"));
                tvBelowPrice500_999.setText(DeepLinkRouter.formatPrice(context, "500")+" - "+ DeepLinkRouter.stripCurrencySymbols(DeepLinkRouter.formatPrice(context, "999")));
                // Lower bounds have commas removed with replace, while upper bounds pass through
                // DeepLinkRouter.stripCurrencySymbols, and the two parts are joined with " - ".
                tvBelowPrice1000_1499.setText(DeepLinkRouter.formatPrice(context, "1000").replace(",", "")+" - "+ DeepLinkRouter.stripCurrencySymbols(DeepLinkRouter.formatPrice(context, "1499")));
                tvBelowPrice1500_2499.setText(DeepLinkRouter.formatPrice(context, "1500").replace(",", "")+" - "+ DeepLinkRouter.stripCurrencySymbols(DeepLinkRouter.formatPrice(context, "2499")));
                tvBelowPrice2500.setText("Above " + DeepLinkRouter.formatPrice(context, "2500").replace(",", ""));
            }

            else {
                tvBelowPrice499.setText("Below " + DeepLinkRouter.formatPrice(context, "5000"));
                tvBelowPrice500_999.setText(DeepLinkRouter.formatPrice(context, "5000")+" - "+ DeepLinkRouter.stripCurrencySymbols(DeepLinkRouter.formatPrice(context, "7000")));
                tvBelowPrice1000_1499.setText(DeepLinkRouter.formatPrice(context, "7000").replace(",", "")+" - "+ DeepLinkRouter.stripCurrencySymbols(DeepLinkRouter.formatPrice(context, "8500")));
                tvBelowPrice1500_2499.setText(DeepLinkRouter.formatPrice(context, "8500").replace(",", "")+" - "+ DeepLinkRouter.stripCurrencySymbols(DeepLinkRouter.formatPrice(context, "10000")));
                tvBelowPrice2500.setText("Above " + DeepLinkRouter.formatPrice(context, "10000").replace(",", ""));
            }

            // The bands are matched against both sets of band values whatever isDisc is, using
            // string comparison. Both "0"/"499" and "0"/"5000" therefore light the first option.
            // lowValue and highValue must not be null, and a pair that matches nothing leaves all
            // five options uncoloured by this method.
            if ((lowValue.equalsIgnoreCase("0") && highValue.equalsIgnoreCase("499")) || (lowValue.equalsIgnoreCase("0") && highValue.equalsIgnoreCase("5000"))) {
                applyFiveTextColors(R.color.text_color_812990, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500, context);
            }

            else if ((lowValue.equalsIgnoreCase("500") && highValue.equalsIgnoreCase("999")) || (lowValue.equalsIgnoreCase("5000") && highValue.equalsIgnoreCase("7000"))) {
                applyFiveTextColors(R.color.text_color_333333, R.color.text_color_812990, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500, context);
            }

            else if ((lowValue.equalsIgnoreCase("1000") && highValue.equalsIgnoreCase("1499")) || (lowValue.equalsIgnoreCase("7000") && highValue.equalsIgnoreCase("8500"))) {
                applyFiveTextColors(R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_812990, R.color.text_color_333333, R.color.text_color_333333, tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500, context);
            }

            else if ((lowValue.equalsIgnoreCase("1500") && highValue.equalsIgnoreCase("2499")) || (lowValue.equalsIgnoreCase("8500") && highValue.equalsIgnoreCase("10000"))) {
                applyFiveTextColors(R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_812990, R.color.text_color_333333, tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500, context);
            }

            else if (lowValue.equalsIgnoreCase("2500") || lowValue.equalsIgnoreCase("10000")) {
                applyFiveTextColors(R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_333333, R.color.text_color_812990, tvBelowPrice499, tvBelowPrice500_999, tvBelowPrice1000_1499, tvBelowPrice1500_2499, tvBelowPrice2500, context);
            }
        }
        // Unlike the offers sheet, no expand state or peek height is set, so it opens with
        // BottomSheetDialog's default behaviour. It is returned so the caller can dismiss it.
        bottomSheetEditDialog.show();
        return bottomSheetEditDialog;
    }

}
