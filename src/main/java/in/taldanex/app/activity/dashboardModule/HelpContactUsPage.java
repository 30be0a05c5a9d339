/*
 * Builds the help-centre screen and hands each tappable view to a listener object from app.help,
 * or to ClickHandler from app.chat for the address panel. Each listener receives this activity, so
 * the public counters, icon fields and contact methods here are what they can reach back into.
 * onCreate inflates the layout, creates the analytics tracker and records the page name, then
 * wires every header and button in one pass. FAQ sections are given the exact cards, texts and
 * icons they show and hide, looked up once here, so this class holds only the shared state.
 * sendEmail, dialPhone and openWhatsApp each start a single system intent.
 */
package in.taldanex.app.activity.dashboardModule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import analytics.AnalyticsTracker;

import app.chat.ClickHandler;
import app.help.ChargesFaqClickListener;
import app.help.ChargesInquiryClickListener;
import app.help.ContactActionListener;
import app.help.CourierDateFaqClickListener;
import app.help.DeliveryTimeFaqClickListener;
import app.help.DiscountsToggleListener;
import app.help.FaqAccountToggleListener;
import app.help.FaqOrderToggleListener;
import app.help.FaqTrackingToggleListener;
import app.help.GstFaqClickListener;
import app.help.HelpLinkListener;
import app.help.HelpToggleClickListener;
import app.help.OrdersToggleListener;
import app.help.RecipientFaqClickListener;
import app.help.RefundFaqClickListener;
import app.help.SupportActionListener;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.util.Locale;

/**
 * Help centre: contact actions (WhatsApp, call, e-mail, social pages, web forms) and FAQ sections
 * that the app/help listeners open and close. Each section's open state is the parity of its
 * counter (intSlot1 to intSlot19, discountsToggleCount, addressClickCount).
 */
public class HelpContactUsPage extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;
    /**
     * Public so code in the app.help and app.chat packages can read and change them. Java starts
     * every int field at 0, an even count, so all sections begin at the same parity.
     */
    public int intSlot1, intSlot2, intSlot3, intSlot4, intSlot5, intSlot6, intSlot7, intSlot8, intSlot9, intSlot10,
            intSlot11, intSlot12, intSlot13, intSlot14, intSlot15, intSlot16, intSlot17, intSlot18, intSlot19;
    /**
     * Counters kept apart from the numbered slots; the class comment ties them to the discounts
     * section and the address panel.
     */
    public int discountsToggleCount, addressClickCount;
    /**
     * Image addresses for the plus and minus header icons. They are public, so code in the
     * listener packages can reach them.
     */
    public String plusIconUrl = "https://assets.giftshop.example/img/help/plus.png";
    public String minusIconUrl = "https://assets.giftshop.example/img/help/minus.png";
    public Animation animation;
    /**
     * Created in onCreate. trackHelpPage dereferences it, so tracking cannot run before onCreate
     * has.
     */
    public AnalyticsTracker analyticsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_help_contact_us_page);
        analyticsHelper = new AnalyticsTracker();
        // Records this screen as the current page in encrypted preferences. OtpScreen and
        // ResetPassword write the same key with their own page names.
        EncryptedPrefs.putEncryptedString(context, "currentPage", "help page");

        // Buttons that share a listener class differ only in the int passed, which is the only
        // thing telling those instances apart. Here 0 goes to three different classes, so a number
        // has meaning only together with its class.
        findViewById(R.id.help_back).setOnClickListener(new ContactActionListener(this, 0));
        findViewById(R.id.help_search).setOnClickListener(new SupportActionListener(this, 0));
        findViewById(R.id.help_cart).setOnClickListener(new HelpLinkListener(this, 0));
        // The contact row uses ContactActionListener with 5, 6 and 3. The social buttons below mix
        // ContactActionListener, HelpLinkListener and SupportActionListener, so changing one means
        // finding the right class as well as the right number.
        findViewById(R.id.help_whatsapp).setOnClickListener(new ContactActionListener(this, 5));
        findViewById(R.id.help_call).setOnClickListener(new ContactActionListener(this, 6));
        findViewById(R.id.help_email).setOnClickListener(new ContactActionListener(this, 3));
        findViewById(R.id.help_write_to_us).setOnClickListener(new HelpLinkListener(this, 6));
        // My orders and the YouTube button use SupportActionListener with 2 and 1, beside the
        // search icon's 0.
        findViewById(R.id.help_my_orders).setOnClickListener(new SupportActionListener(this, 2));
        findViewById(R.id.help_terms).setOnClickListener(new HelpLinkListener(this, 5));
        findViewById(R.id.help_facebook).setOnClickListener(new ContactActionListener(this, 1));
        findViewById(R.id.help_linkedin).setOnClickListener(new ContactActionListener(this, 2));
        findViewById(R.id.help_instagram).setOnClickListener(new HelpLinkListener(this, 2));
        findViewById(R.id.help_pinterest).setOnClickListener(new HelpLinkListener(this, 3));
        findViewById(R.id.help_youtube).setOnClickListener(new SupportActionListener(this, 1));
        findViewById(R.id.help_seller).setOnClickListener(new HelpLinkListener(this, 1));
        findViewById(R.id.help_franchise).setOnClickListener(new HelpLinkListener(this, 8));
        // The orders section gets its views passed straight in. Each cast must match the view type
        // in activity_help_contact_us_page, or creation fails with a ClassCastException. An id
        // missing from the layout makes findViewById return null, and that null is passed on.
        findViewById(R.id.help_orders_header).setOnClickListener(new OrdersToggleListener(this,
                (CardView) findViewById(R.id.help_orders_frame_layout),
                (CardView) findViewById(R.id.help_orders_frame_layout2),
                (CardView) findViewById(R.id.help_orders_frame_layout3),
                (CardView) findViewById(R.id.help_orders_frame_layout4),
                (TextView) findViewById(R.id.help_orders_text_view),
                (TextView) findViewById(R.id.help_orders_text_view2),
                (CardView) findViewById(R.id.help_orders_frame_layout5),
                (TextView) findViewById(R.id.help_orders_text_view3),
                (TextView) findViewById(R.id.help_orders_text_view4),
                (CardView) findViewById(R.id.help_orders_frame_layout6),
                (TextView) findViewById(R.id.help_orders_text_view5),
                (TextView) findViewById(R.id.help_orders_text_view6),
                (TextView) findViewById(R.id.help_orders_text_view7),
                (CardView) findViewById(R.id.help_orders_frame_layout7),
                (TextView) findViewById(R.id.help_orders_text_view8),
                (ImageView) findViewById(R.id.help_orders_image_view),
                (ImageView) findViewById(R.id.help_orders_image_view2),
                (ImageView) findViewById(R.id.help_orders_image_view3),
                (ImageView) findViewById(R.id.help_orders_image_view4),
                (TextView) findViewById(R.id.help_orders_text_view9),
                (TextView) findViewById(R.id.help_orders_text_view10),
                (TextView) findViewById(R.id.help_orders_text_view11),
                (TextView) findViewById(R.id.help_orders_text_view12)));
        // The two order FAQs share FaqOrderToggleListener, and the trailing 0 and 1 are the only
        // difference between the instances. The tracking and account FAQs below use the same
        // scheme, so adding a third entry means a new index.
        findViewById(R.id.help_faq_order_0_header).setOnClickListener(new FaqOrderToggleListener(this,
                (ImageView) findViewById(R.id.help_faq_order_0_image_view),
                (TextView) findViewById(R.id.help_faq_order_0_text_view),
                (TextView) findViewById(R.id.help_faq_order_0_text_view2),
                (ImageView) findViewById(R.id.help_faq_order_0_image_view2),
                0));
        findViewById(R.id.help_faq_order_1_header).setOnClickListener(new FaqOrderToggleListener(this,
                (ImageView) findViewById(R.id.help_faq_order_1_image_view),
                (TextView) findViewById(R.id.help_faq_order_1_text_view),
                (TextView) findViewById(R.id.help_faq_order_1_text_view2),
                (ImageView) findViewById(R.id.help_faq_order_1_image_view2),
                1));
        // Tracking FAQs take an arrow plus four texts and three icons, more views than the order
        // and account FAQs. The argument order has to match the listener's constructor exactly.
        findViewById(R.id.help_faq_tracking_0_header).setOnClickListener(new FaqTrackingToggleListener(this,
                (ImageView) findViewById(R.id.help_faq_tracking_0_arrow_icon),
                (TextView) findViewById(R.id.help_faq_tracking_0_text_one),
                (TextView) findViewById(R.id.help_faq_tracking_0_text_two),
                (TextView) findViewById(R.id.help_faq_tracking_0_text_three),
                (TextView) findViewById(R.id.help_faq_tracking_0_text_four),
                (ImageView) findViewById(R.id.help_faq_tracking_0_icon_one),
                (ImageView) findViewById(R.id.help_faq_tracking_0_icon_two),
                (ImageView) findViewById(R.id.help_faq_tracking_0_icon_three),
                0));
        findViewById(R.id.help_faq_tracking_1_header).setOnClickListener(new FaqTrackingToggleListener(this,
                (ImageView) findViewById(R.id.help_faq_tracking_1_arrow_icon),
                (TextView) findViewById(R.id.help_faq_tracking_1_text_one),
                (TextView) findViewById(R.id.help_faq_tracking_1_text_two),
                (TextView) findViewById(R.id.help_faq_tracking_1_text_three),
                (TextView) findViewById(R.id.help_faq_tracking_1_text_four),
                (ImageView) findViewById(R.id.help_faq_tracking_1_icon_one),
                (ImageView) findViewById(R.id.help_faq_tracking_1_icon_two),
                (ImageView) findViewById(R.id.help_faq_tracking_1_icon_three),
                1));
        // Account FAQs have the same shape as the order FAQs: an image, two texts, a second image
        // and an index.
        findViewById(R.id.help_faq_account_0_header).setOnClickListener(new FaqAccountToggleListener(this,
                (ImageView) findViewById(R.id.help_faq_account_0_image_view),
                (TextView) findViewById(R.id.help_faq_account_0_text_view),
                (TextView) findViewById(R.id.help_faq_account_0_text_view2),
                (ImageView) findViewById(R.id.help_faq_account_0_image_view2),
                0));
        findViewById(R.id.help_faq_account_1_header).setOnClickListener(new FaqAccountToggleListener(this,
                (ImageView) findViewById(R.id.help_faq_account_1_image_view),
                (TextView) findViewById(R.id.help_faq_account_1_text_view),
                (TextView) findViewById(R.id.help_faq_account_1_text_view2),
                (ImageView) findViewById(R.id.help_faq_account_1_image_view2),
                1));
        // The discounts section is tied to discountsToggleCount by the class comment rather than
        // to a numbered slot. It passes seven cards, twelve texts and one image in a fixed order.
        findViewById(R.id.help_discounts_header).setOnClickListener(new DiscountsToggleListener(this,
                (CardView) findViewById(R.id.help_discounts_frame_layout),
                (CardView) findViewById(R.id.help_discounts_frame_layout2),
                (CardView) findViewById(R.id.help_discounts_frame_layout3),
                (CardView) findViewById(R.id.help_discounts_frame_layout4),
                (TextView) findViewById(R.id.help_discounts_text_view),
                (TextView) findViewById(R.id.help_discounts_text_view2),
                (CardView) findViewById(R.id.help_discounts_frame_layout5),
                (TextView) findViewById(R.id.help_discounts_text_view3),
                (TextView) findViewById(R.id.help_discounts_text_view4),
                (TextView) findViewById(R.id.help_discounts_text_view5),
                (TextView) findViewById(R.id.help_discounts_text_view6),
                (CardView) findViewById(R.id.help_discounts_frame_layout6),
                (TextView) findViewById(R.id.help_discounts_text_view7),
                (TextView) findViewById(R.id.help_discounts_text_view8),
                (CardView) findViewById(R.id.help_discounts_frame_layout7),
                (TextView) findViewById(R.id.help_discounts_text_view9),
                (TextView) findViewById(R.id.help_discounts_text_view10),
                (TextView) findViewById(R.id.help_discounts_text_view11),
                (ImageView) findViewById(R.id.help_discounts_image_view),
                (TextView) findViewById(R.id.help_discounts_text_view12)));
        // The charges-inquiry section takes eight cards' worth of views: cards, texts and three
        // icons, interleaved in the constructor's order.
        findViewById(R.id.help_charges_inquiry_header).setOnClickListener(new ChargesInquiryClickListener(this,
                (CardView) findViewById(R.id.help_charges_inquiry_card_one),
                (CardView) findViewById(R.id.help_charges_inquiry_card_two),
                (CardView) findViewById(R.id.help_charges_inquiry_card_three),
                (CardView) findViewById(R.id.help_charges_inquiry_card_four),
                (TextView) findViewById(R.id.help_charges_inquiry_text_one),
                (TextView) findViewById(R.id.help_charges_inquiry_text_two),
                (CardView) findViewById(R.id.help_charges_inquiry_card_five),
                (TextView) findViewById(R.id.help_charges_inquiry_text_three),
                (TextView) findViewById(R.id.help_charges_inquiry_text_four),
                (TextView) findViewById(R.id.help_charges_inquiry_text_five),
                (TextView) findViewById(R.id.help_charges_inquiry_text_six),
                (CardView) findViewById(R.id.help_charges_inquiry_card_seven),
                (TextView) findViewById(R.id.help_charges_inquiry_text_seven),
                (TextView) findViewById(R.id.help_charges_inquiry_text_eight),
                (CardView) findViewById(R.id.help_charges_inquiry_card_eight),
                (TextView) findViewById(R.id.help_charges_inquiry_text_nine),
                (ImageView) findViewById(R.id.help_charges_inquiry_icon_one),
                (ImageView) findViewById(R.id.help_charges_inquiry_icon_two),
                (ImageView) findViewById(R.id.help_charges_inquiry_icon_three),
                (TextView) findViewById(R.id.help_charges_inquiry_text_ten),
                (TextView) findViewById(R.id.help_charges_inquiry_text_eleven),
                (TextView) findViewById(R.id.help_charges_inquiry_text_twelve)));
        // The charges, GST and midnight FAQs each pass an arrow, three texts and two icons in that
        // order, so their three listeners receive matching argument lists.
        findViewById(R.id.help_charges_faq_header).setOnClickListener(new ChargesFaqClickListener(this,
                (ImageView) findViewById(R.id.help_charges_faq_arrow_view),
                (TextView) findViewById(R.id.help_charges_faq_answer_view),
                (TextView) findViewById(R.id.help_charges_faq_question_view),
                (TextView) findViewById(R.id.help_charges_faq_detail_view),
                (ImageView) findViewById(R.id.help_charges_faq_icon_one),
                (ImageView) findViewById(R.id.help_charges_faq_icon_two)));
        findViewById(R.id.help_gst_faq_header).setOnClickListener(new GstFaqClickListener(this,
                (ImageView) findViewById(R.id.help_gst_faq_arrow_view),
                (TextView) findViewById(R.id.help_gst_faq_answer_view),
                (TextView) findViewById(R.id.help_gst_faq_question_view),
                (TextView) findViewById(R.id.help_gst_faq_detail_view),
                (ImageView) findViewById(R.id.help_gst_faq_icon_one),
                (ImageView) findViewById(R.id.help_gst_faq_icon_two)));
        // The delivery-time and recipient FAQs share a shape: an arrow, answer and question texts,
        // two detail texts and three icons.
        findViewById(R.id.help_delivery_time_faq_header).setOnClickListener(new DeliveryTimeFaqClickListener(this,
                (ImageView) findViewById(R.id.help_delivery_time_faq_arrow_view),
                (TextView) findViewById(R.id.help_delivery_time_faq_answer_view),
                (TextView) findViewById(R.id.help_delivery_time_faq_question_view),
                (TextView) findViewById(R.id.help_delivery_time_faq_detail_one),
                (TextView) findViewById(R.id.help_delivery_time_faq_detail_two),
                (ImageView) findViewById(R.id.help_delivery_time_faq_icon_one),
                (ImageView) findViewById(R.id.help_delivery_time_faq_icon_two),
                (ImageView) findViewById(R.id.help_delivery_time_faq_icon_three)));
        // The courier-date and refund FAQs pass the same sequence of seven cards, two titles and
        // ten texts. A layout change to one of them likely needs the same change here for the
        // other.
        findViewById(R.id.help_courier_date_faq_header).setOnClickListener(new CourierDateFaqClickListener(this,
                (CardView) findViewById(R.id.help_courier_date_faq_card_one),
                (CardView) findViewById(R.id.help_courier_date_faq_card_two),
                (TextView) findViewById(R.id.help_courier_date_faq_title_one),
                (TextView) findViewById(R.id.help_courier_date_faq_title_two),
                (CardView) findViewById(R.id.help_courier_date_faq_card_three),
                (TextView) findViewById(R.id.help_courier_date_faq_text_one),
                (TextView) findViewById(R.id.help_courier_date_faq_text_two),
                (TextView) findViewById(R.id.help_courier_date_faq_text_three),
                (TextView) findViewById(R.id.help_courier_date_faq_text_four),
                (CardView) findViewById(R.id.help_courier_date_faq_card_four),
                (TextView) findViewById(R.id.help_courier_date_faq_text_five),
                (TextView) findViewById(R.id.help_courier_date_faq_text_six),
                (CardView) findViewById(R.id.help_courier_date_faq_card_five),
                (TextView) findViewById(R.id.help_courier_date_faq_text_seven),
                (TextView) findViewById(R.id.help_courier_date_faq_text_eight),
                (TextView) findViewById(R.id.help_courier_date_faq_text_nine),
                (CardView) findViewById(R.id.help_courier_date_faq_card_six),
                (TextView) findViewById(R.id.help_courier_date_faq_text_ten),
                (CardView) findViewById(R.id.help_courier_date_faq_card_seven)));
        findViewById(R.id.help_recipient_faq_header).setOnClickListener(new RecipientFaqClickListener(this,
                (ImageView) findViewById(R.id.help_recipient_faq_arrow_view),
                (TextView) findViewById(R.id.help_recipient_faq_answer_view),
                (TextView) findViewById(R.id.help_recipient_faq_question_view),
                (TextView) findViewById(R.id.help_recipient_faq_detail_one),
                (TextView) findViewById(R.id.help_recipient_faq_detail_two),
                (ImageView) findViewById(R.id.help_recipient_faq_icon_one),
                (ImageView) findViewById(R.id.help_recipient_faq_icon_two),
                (ImageView) findViewById(R.id.help_recipient_faq_icon_three)));
        findViewById(R.id.help_refund_faq_header).setOnClickListener(new RefundFaqClickListener(this,
                (CardView) findViewById(R.id.help_refund_faq_card_one),
                (CardView) findViewById(R.id.help_refund_faq_card_two),
                (TextView) findViewById(R.id.help_refund_faq_title_one),
                (TextView) findViewById(R.id.help_refund_faq_title_two),
                (CardView) findViewById(R.id.help_refund_faq_card_three),
                (TextView) findViewById(R.id.help_refund_faq_text_one),
                (TextView) findViewById(R.id.help_refund_faq_text_two),
                (TextView) findViewById(R.id.help_refund_faq_text_three),
                (TextView) findViewById(R.id.help_refund_faq_text_four),
                (CardView) findViewById(R.id.help_refund_faq_card_four),
                (TextView) findViewById(R.id.help_refund_faq_text_five),
                (TextView) findViewById(R.id.help_refund_faq_text_six),
                (CardView) findViewById(R.id.help_refund_faq_card_five),
                (TextView) findViewById(R.id.help_refund_faq_text_seven),
                (TextView) findViewById(R.id.help_refund_faq_text_eight),
                (TextView) findViewById(R.id.help_refund_faq_text_nine),
                (CardView) findViewById(R.id.help_refund_faq_card_six),
                (TextView) findViewById(R.id.help_refund_faq_text_ten),
                (CardView) findViewById(R.id.help_refund_faq_card_seven)));
        // The midnight FAQ uses the general HelpToggleClickListener rather than a listener of its
        // own.
        findViewById(R.id.help_midnight_faq_header).setOnClickListener(new HelpToggleClickListener(this,
                (ImageView) findViewById(R.id.help_midnight_faq_primary_view),
                (TextView) findViewById(R.id.help_midnight_faq_answer_view),
                (TextView) findViewById(R.id.help_midnight_faq_question_view),
                (TextView) findViewById(R.id.help_midnight_faq_secondary_view),
                (ImageView) findViewById(R.id.help_midnight_faq_icon_one),
                (ImageView) findViewById(R.id.help_midnight_faq_icon_two)));
        // The address panel is passed as a plain View with a mode of 1 to ClickHandler from
        // app.chat. The class comment ties its state to addressClickCount.
        findViewById(R.id.help_address_header).setOnClickListener(new ClickHandler(this, findViewById(R.id.help_address_panel), 1));
    }

    /**
     * Sends one event with the category "help page", the label unchanged, and a combined key
     * lowercased with Locale.ROOT so the result does not depend on the device language. For
     * example, "EMAIL US" gives "help page|email us". A null label throws at toLowerCase.
     */
    public void trackHelpPage(String label) {
        analyticsHelper.trackEvent(context, "help page", label, "help page|" + label.toLowerCase(Locale.ROOT));
    }

    public void sendEmail() {
        // The event is sent before the activity starts, so it is recorded whatever the intent does
        // afterwards.
        trackHelpPage("EMAIL US");
        // ACTION_SENDTO with a mailto: address limits the choice to apps that handle that scheme.
        startActivity(new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:info@giftshop.example")));
    }

    public void dialPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. Unlike sendEmail, no analytics event is sent here.
        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+910000000000")));
    }

    public void openWhatsApp() {
        // Opens a web link with ACTION_VIEW; Android hands it to whichever installed app or
        // browser claims that address.
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://wa.me/910000000000")));
    }

    /**
     * The toolbar back arrow.
     */
    public void handleNavigationClick() {
        // Goes through onBackPressed, so any override of it higher in the class chain also covers
        // the toolbar arrow.
        onBackPressed();
    }

    /**
     * The toolbar search icon.
     */
    public void handleToolbarAction() {
        // openSearch is inherited from BaseActivity; HomeCategory calls the same method for its
        // search path.
        openSearch();
    }
}
