/*
 * Maps names to Android layout ids as public static int constants: one fixed literal, then a block
 * read from the generated R class, which follows R when rebuilt. One field's name does not match
 * its R entry. Several fields share an R entry with another field here or with a field in
 * StringIds.
 */
package app.resources;

import com.bcge.android.mbanking.R;

 /**
  * Declared abstract with only static fields, so it cannot be created with new; values are read as
  * LayoutIds.name.
  */
 public abstract class LayoutIds {

     /**
      * This fixed literal is inlined by javac into each reader. It does not move when R changes,
      * and its readers need recompiling after an edit.
      */
     public static final int layoutId = 2131361792;
 

    // named resources (values from the generated R)
    public static final int account_picker_list = R.layout.account_picker_list;
    /**
     * activityCollapsingToolbar reads R.layout.activity_collapsing_toolbar, which is a different
     * entry from collapsing_toolbar_activity further down even though the words are the same.
     */
    public static final int activityCollapsingToolbar = R.layout.activity_collapsing_toolbar;
    public static final int activityIxtaVo = R.layout.activity_ixta_vo;
    public static final int activity_account_depots = R.layout.activity_account_depots;
    public static final int activity_depot_position_transaction_details = R.layout.activity_depot_position_transaction_details;
    public static final int activity_no_data = R.layout.activity_no_data;
    public static final int activity_web_view = R.layout.activity_web_view;
    public static final int attachment_item = R.layout.attachment_item;
    public static final int buy_date_view = R.layout.buy_date_view;
    public static final int buy_limit_view = R.layout.buy_limit_view;
    public static final int buy_stock_exchanges_view = R.layout.buy_stock_exchanges_view;
    public static final int cardTextRow = R.layout.card_text_row;
    public static final int cards_geo_blocking_item = R.layout.cards_geo_blocking_item;
    public static final int chat_list_bubble_item = R.layout.chat_list_bubble_item;
    public static final int collapsing_toolbar_activity = R.layout.collapsing_toolbar_activity;
    public static final int contentWithHeader = R.layout.content_with_header;
    public static final int contentWithHeaderWide = R.layout.content_with_header_wide;
    public static final int contentWithSecondaryTitle = R.layout.content_with_secondary_title;
    public static final int contovistaWebTab = R.layout.contovista_web_tab;
    /**
     * fenroRiaContent reads R.layout.activity_card_replacement, so its id equals
     * StringIds.activity_card_replacement rather than a layout named after the field.
     */
    public static final int fenroRiaContent = R.layout.activity_card_replacement;
    public static final int fenroRiaFooter = R.layout.fenro_ria_footer;
    public static final int fenroRiaHeader = R.layout.fenro_ria_header;
    public static final int fragment_contacts_list_item = R.layout.fragment_contacts_list_item;
    public static final int futureBookingsFragment = R.layout.future_bookings_fragment;
    public static final int genericBack = R.layout.generic_back;
    /**
     * Reads the same R entry as StringIds.headerLayout.
     */
    public static final int header_layout = R.layout.header_layout;
    /**
     * listSectionHeader and list_section_header both read R.layout.list_section_header and hold
     * one id.
     */
    public static final int listSectionHeader = R.layout.list_section_header;
    public static final int list_item_account_booking_card = R.layout.list_item_account_booking_card;
    public static final int list_section_header = R.layout.list_section_header;
    public static final int mailbox = R.layout.mailbox;
    public static final int mailboxCreateMailButton = R.layout.mailbox_create_mail_button;
    public static final int mailboxIncomingFragment = R.layout.mailbox_incoming_fragment;
    public static final int mailboxOutgoingFragment = R.layout.mailbox_outgoing_fragment;
    public static final int mailboxTab = R.layout.mailbox_tab;
    public static final int newsActivity = R.layout.news_activity;
    public static final int newsListItem = R.layout.news_list_item;
    public static final int no_data2 = R.layout.no_data2;
    public static final int pagedListFragment = R.layout.paged_list_fragment;
    public static final int portfolio_single_depot = R.layout.portfolio_single_depot;
    public static final int ratesEntry = R.layout.rates_entry;
    public static final int ratesFooter = R.layout.rates_footer;
    public static final int recycler_view_no_data = R.layout.recycler_view_no_data;
    public static final int scroll_view_content_holder_layout = R.layout.scroll_view_content_holder_layout;
    public static final int search_and_buy = R.layout.search_and_buy;
    public static final int security_details_web_view = R.layout.security_details_web_view;
    public static final int security_search_details = R.layout.security_search_details;
    public static final int service_call_item = R.layout.service_call_item;
    public static final int singleLineItem = R.layout.single_line_item;
    public static final int singleLineItemCompact = R.layout.single_line_item_compact;
    public static final int standing_orders_layout = R.layout.standing_orders_layout;
    public static final int stock_order_wizard = R.layout.stock_order_wizard;
    /**
     * Reads the same R entry as StringIds.tabItem.
     */
    public static final int tab_item = R.layout.tab_item;
    public static final int termsOfUseDialog = R.layout.terms_of_use_dialog;
    /**
     * Reads the same R entry as StringIds.toolbarLayout.
     */
    public static final int toolbar_layout = R.layout.toolbar_layout;
    public static final int tutorial = R.layout.tutorial;
    public static final int viewTopMostHeader = R.layout.view_top_most_header;
    public static final int webViewContent = R.layout.web_view_content;
}
