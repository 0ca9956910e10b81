/*
 * Gathers layout resource ids under the names the code uses, every value read from the generated
 * R. Most names repeat the resource name, but several differ and one entry is not a layout at all.
 * Check the right-hand side before renaming or reusing an entry.
 */
package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class LayoutIds {

    /**
     * The main block runs in ASCII order of name, where '_' sorts between capitals and lower case,
     * so activityPaymentScanner comes before activity_collapsing_toolbar.
     */
    public static final int act_send_mail = R.layout.act_send_mail;
    /**
     * Shares its name with MenuIds.activationWelcome, which holds a menu id; the two are not
     * interchangeable.
     */
    public static final int activationWelcome = R.layout.activation_welcome;
    public static final int activityPaymentScanner = R.layout.activity_payment_scanner;
    /**
     * The name does not match the resource: this is the activity_topics layout.
     */
    public static final int activity_collapsing_toolbar = R.layout.activity_topics;
    /**
     * Points at activity_multiaccount, without the underscore the name has.
     */
    public static final int activity_multi_account = R.layout.activity_multiaccount;
    public static final int activity_scan_activation_code = R.layout.activity_scan_activation_code;
    public static final int balance_type_spinner_item = R.layout.balance_type_spinner_item;
    public static final int bankConnectionActivity = R.layout.bank_connection_activity;
    public static final int base_multiple_options_line_view = R.layout.base_multiple_options_line_view;
    public static final int buttonFooter = R.layout.button_footer;
    public static final int classic_web = R.layout.classic_web;
    public static final int collapsing_header = R.layout.collapsing_header;
    public static final int collapsing_toolbar = R.layout.collapsing_toolbar;
    public static final int container_general_button = R.layout.container_general_button;
    public static final int contovista_layout = R.layout.contovista_layout;
    /**
     * currencyCalculator, currencyDropdownItem and the two currency_spinner_ entries are four
     * separate layouts; the spinner pair splits item and dropdown item.
     */
    public static final int currencyCalculator = R.layout.currency_calculator;
    public static final int currencyDropdownItem = R.layout.currency_dropdown_item;
    public static final int currency_spinner_dropdown_item = R.layout.currency_spinner_dropdown_item;
    public static final int currency_spinner_item = R.layout.currency_spinner_item;
    public static final int featureItem = R.layout.feature_item;
    public static final int fingerprintDialog = R.layout.fingerprint_dialog;
    public static final int fromCurrencyItem = R.layout.from_currency_item;
    public static final int img_close = R.layout.img_close;
    public static final int indicatorView = R.layout.indicator_view;
    public static final int layout_line_option_view = R.layout.layout_line_option_view;
    public static final int listActivity = R.layout.list_activity;
    public static final int listFooter = R.layout.list_footer;
    public static final int listScreen = R.layout.list_screen;
    public static final int mailbox_compose_attachment = R.layout.mailbox_compose_attachment;
    public static final int messagebubblelayout = R.layout.messagebubblelayout;
    public static final int msg_folder_item_view = R.layout.msg_folder_item_view;
    public static final int notification_layout = R.layout.notification_layout;
    public static final int notification_page = R.layout.notification_page;
    /**
     * Named without the activity_ prefix the resource has.
     */
    public static final int payment_recipient_form = R.layout.activity_payment_recipient_form;
    public static final int scanner_toolbar = R.layout.scanner_toolbar;
    public static final int scanner_toolbar_title = R.layout.scanner_toolbar_title;
    /**
     * Name and resource differ here: selected_topic_alias_item holds the _switch_amount layout,
     * while the next entry, selected_topic_info_row, holds the _alias layout. The word alias in
     * the names and in the resources does not line up.
     */
    public static final int selected_topic_alias_item = R.layout.view_notifications_topic_item_switch_amount;
    public static final int selected_topic_info_row = R.layout.view_notifications_topic_item_alias;
    public static final int servicesOverviewActivity = R.layout.services_overview_activity;
    /**
     * The one entry read from R.drawable, so it is a drawable id despite the class name and
     * belongs where a drawable is expected, not in an inflater.
     */
    public static final int settings = R.drawable.settings;
    public static final int toCurrencyItem = R.layout.to_currency_item;
    public static final int top_section = R.layout.top_section;
    public static final int topics_content = R.layout.topics_content;
    public static final int topics_header = R.layout.topics_header;
    public static final int transferSubmitPage = R.layout.transfer_submit_page;
    public static final int v1_content_secondary = R.layout.v1_content_secondary;
    public static final int v1_content_secondary_toolbar_chat = R.layout.v1_content_secondary_toolbar_chat;
    public static final int view_balance_management = R.layout.view_balance_management;
    public static final int view_bottom_chat = R.layout.view_bottom_chat;
    /**
     * Five view_payment_wizard_ layouts follow, for account, amount, details, execution date and
     * reference number by their resource names.
     */
    public static final int view_payment_wizard_account = R.layout.view_payment_wizard_account;
    public static final int view_payment_wizard_amount = R.layout.view_payment_wizard_amount;
    public static final int view_payment_wizard_details = R.layout.view_payment_wizard_details;
    public static final int view_payment_wizard_execution_date = R.layout.view_payment_wizard_execution_date;
    public static final int view_payment_wizard_reference_number = R.layout.view_payment_wizard_reference_number;
    /**
     * The nine entries below share the view_standing_order_ prefix and sort by their suffix.
     */
    public static final int view_standing_order = R.layout.view_standing_order;
    public static final int view_standing_order_ending_type = R.layout.view_standing_order_ending_type;
    public static final int view_standing_order_execute_on = R.layout.view_standing_order_execute_on;
    public static final int view_standing_order_non_working_days = R.layout.view_standing_order_non_working_days;
    public static final int view_standing_order_number_of_executions = R.layout.view_standing_order_number_of_executions;
    public static final int view_standing_order_periodicity = R.layout.view_standing_order_periodicity;
    public static final int view_standing_order_start_date = R.layout.view_standing_order_start_date;
    public static final int view_standing_order_suspend = R.layout.view_standing_order_suspend;
    public static final int view_standing_order_switch = R.layout.view_standing_order_switch;
    public static final int view_standing_order_until = R.layout.view_standing_order_until;

    // named resources (values from the generated R)
    public static final int listSectionHeader = R.layout.list_section_header;

    // payments
    public static final int featureListItem = R.layout.feature_list_item;
}
