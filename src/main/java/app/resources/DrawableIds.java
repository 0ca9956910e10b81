/*
 * Maps names to Android resource ids as public static int constants, with no methods and no state.
 * The upper block holds fixed number literals spread over interleaved columns. The lower block
 * copies its values from the generated R class, so those fields follow R when the app is rebuilt,
 * while the literals stay as written. Four pairs of fields share one R entry under two spellings.
 * Three fields take their value from the menu or layout tables rather than from R.drawable.
 */
package app.resources;

import com.bcge.android.mbanking.R;

 /**
  * Declared abstract with only static members, so it cannot be created with new; values are read
  * as DrawableIds.name.
  */
 public abstract class DrawableIds {

     /**
      * A static final int with a literal initializer is a constant variable, so javac copies the
      * number into every class that reads it; after editing a literal, those classes must be
      * recompiled to see the new value.
      */
     public static final int drawable_7f0800f3 = 2131230963;
 
    /**
     * The literals are not in numeric order. This field opens a second ascending column at
     * 2131231074, while the first column continues every other field from 2131230963, so find an
     * id by searching for its number rather than by its position.
     */
    public static final int drawable_7f080162 = 2131231074;
 
    /**
     * The first column steps by one from field to field, 2131230963, 2131230964, 2131230965 and so
     * on, and stays unbroken up to 2131231003.
     */
    public static final int drawable_7f0800f4 = 2131230964;
 
    /**
     * The second column is not contiguous: 2131231074 is followed by 2131231077, a gap of three,
     * so no id here can be derived from a neighbour by adding an offset.
     */
    public static final int drawable_7f080165 = 2131231077;
 
    public static final int drawable_7f0800f5 = 2131230965;
 
    public static final int drawable_7f080167 = 2131231079;
 
    public static final int drawable_7f0800f6 = 2131230966;
 
    /**
     * The second column jumps from 2131231079 to 2131231085 here, then steps by one through
     * 2131231089 over its next four fields.
     */
    public static final int drawable_7f08016d = 2131231085;
 
    public static final int drawable_7f0800f7 = 2131230967;
 
    public static final int drawable_7f08016e = 2131231086;
 
    public static final int drawable_7f0800f8 = 2131230968;
 
    public static final int drawable_7f08016f = 2131231087;
 
    public static final int drawable_7f0800f9 = 2131230969;
 
    public static final int drawable_7f080170 = 2131231088;
 
    public static final int drawable_7f0800fa = 2131230970;
 
    public static final int drawable_7f080171 = 2131231089;
 
    public static final int drawable_7f0800fb = 2131230971;
 
    /**
     * The second column jumps again, from 2131231089 to 2131231094.
     */
    public static final int drawable_7f080176 = 2131231094;
 
    public static final int drawable_7f0800fc = 2131230972;
 
    public static final int drawable_7f080177 = 2131231095;
 
    public static final int drawable_7f0800fd = 2131230973;
 
    public static final int drawable_7f080179 = 2131231097;
 
    public static final int drawable_7f0800fe = 2131230974;
 
    public static final int drawable_7f08017a = 2131231098;
 
    public static final int drawable_7f0800ff = 2131230975;
 
    /**
     * The second column goes from 2131231098 to 2131231107 here, a gap of nine.
     */
    public static final int drawable_7f080183 = 2131231107;
 
    public static final int drawable_7f080100 = 2131230976;
 
    public static final int drawable_7f080185 = 2131231109;
 
    public static final int drawable_7f080101 = 2131230977;
 
    public static final int drawable_7f080187 = 2131231111;
 
    public static final int drawable_7f080102 = 2131230978;
 
    public static final int drawable_7f08018b = 2131231115;
 
    public static final int drawable_7f080103 = 2131230979;
 
    public static final int drawable_7f08018c = 2131231116;
 
    public static final int drawable_7f080104 = 2131230980;
 
    public static final int drawable_7f08018f = 2131231119;
 
    public static final int drawable_7f080105 = 2131230981;
 
    public static final int drawable_7f080193 = 2131231123;
 
    public static final int drawable_7f080106 = 2131230982;
 
    /**
     * The second column goes from 2131231123 to 2131231141 here, a gap of eighteen, then steps by
     * one through 2131231144.
     */
    public static final int drawable_7f0801a5 = 2131231141;
 
    public static final int drawable_7f080107 = 2131230983;
 
    public static final int drawable_7f0801a6 = 2131231142;
 
    public static final int drawable_7f080108 = 2131230984;
 
    public static final int drawable_7f0801a7 = 2131231143;
 
    public static final int drawable_7f080109 = 2131230985;
 
    public static final int drawable_7f0801a8 = 2131231144;
 
    public static final int drawable_7f08010a = 2131230986;
 
    public static final int drawable_7f0801ad = 2131231149;
 
    public static final int drawable_7f08010b = 2131230987;
 
    public static final int drawable_7f0801b6 = 2131231158;
 
    public static final int drawable_7f08010c = 2131230988;
 
    /**
     * The two-column layout ends with this value, 2131231172; from the next field the literals are
     * spread over three interleaved columns.
     */
    public static final int drawable_7f0801c4 = 2131231172;
 
    /**
     * This field opens a third column with the lowest literal in the class, 2131230728. The column
     * continues every third field and ends at 2131230962, one below the first column's opening
     * 2131230963.
     */
    public static final int drawable_7f080008 = 2131230728;
 
    /**
     * The first column resumes at 2131230989, one above its last value 2131230988, so its step of
     * one carries across the change to three columns.
     */
    public static final int drawable_7f08010d = 2131230989;
 
    /**
     * The second column resumes at 2131231173, one above its last value 2131231172.
     */
    public static final int drawable_7f0801c5 = 2131231173;
 
    /**
     * The third column jumps from 2131230728 to 2131230829, a gap of 101, then steps by one
     * through 2131230832.
     */
    public static final int drawable_7f08006d = 2131230829;
 
    public static final int drawable_7f08010e = 2131230990;
 
    public static final int drawable_7f0801c6 = 2131231174;
 
    public static final int drawable_7f08006e = 2131230830;
 
    public static final int drawable_7f08010f = 2131230991;
 
    public static final int drawable_7f0801c7 = 2131231175;
 
    public static final int drawable_7f08006f = 2131230831;
 
    public static final int drawable_7f080110 = 2131230992;
 
    public static final int drawable_7f0801c8 = 2131231176;
 
    public static final int drawable_7f080070 = 2131230832;
 
    public static final int drawable_7f080111 = 2131230993;
 
    /**
     * The second column skips 2131231177, going from 2131231176 to 2131231178.
     */
    public static final int drawable_7f0801ca = 2131231178;
 
    public static final int drawable_7f080075 = 2131230837;
 
    public static final int drawable_7f080112 = 2131230994;
 
    public static final int drawable_7f0801cd = 2131231181;
 
    public static final int drawable_7f080076 = 2131230838;
 
    public static final int drawable_7f080113 = 2131230995;
 
    public static final int drawable_7f0801ce = 2131231182;
 
    public static final int drawable_7f080086 = 2131230854;
 
    public static final int drawable_7f080114 = 2131230996;
 
    /**
     * The second column jumps from 2131231182 to 2131231206. After 2131231207 on its next field it
     * ends, and only the first and third columns remain.
     */
    public static final int drawable_7f0801e6 = 2131231206;
 
    public static final int drawable_7f08008a = 2131230858;
 
    public static final int drawable_7f080115 = 2131230997;
 
    public static final int drawable_7f0801e7 = 2131231207;
 
    /**
     * From here the fields alternate between two columns again: the third column, now at
     * 2131230861, and the first column, at 2131230998 on the next field.
     */
    public static final int drawable_7f08008d = 2131230861;
 
    public static final int drawable_7f080116 = 2131230998;
 
    public static final int drawable_7f080093 = 2131230867;
 
    public static final int drawable_7f080117 = 2131230999;
 
    public static final int drawable_7f080097 = 2131230871;
 
    public static final int drawable_7f080118 = 2131231000;
 
    public static final int drawable_7f080099 = 2131230873;
 
    public static final int drawable_7f080119 = 2131231001;
 
    public static final int drawable_7f08009e = 2131230878;
 
    public static final int drawable_7f08011a = 2131231002;
 
    public static final int drawable_7f08009f = 2131230879;
 
    public static final int drawable_7f08011b = 2131231003;
 
    public static final int drawable_7f0800a7 = 2131230887;
 
    /**
     * The first column breaks here for the first time, going from 2131231003 to 2131231019, a gap
     * of sixteen, after stepping by one all the way from 2131230963.
     */
    public static final int drawable_7f08012b = 2131231019;
 
    public static final int drawable_7f0800a8 = 2131230888;
 
    public static final int drawable_7f080133 = 2131231027;
 
    public static final int drawable_7f0800aa = 2131230890;
 
    public static final int drawable_7f080134 = 2131231028;
 
    /**
     * The third column jumps from 2131230890 to 2131230936, a gap of 46.
     */
    public static final int drawable_7f0800d8 = 2131230936;
 
    public static final int drawable_7f080137 = 2131231031;
 
    public static final int drawable_7f0800d9 = 2131230937;
 
    public static final int drawable_7f080139 = 2131231033;
 
    public static final int drawable_7f0800dc = 2131230940;
 
    public static final int drawable_7f08013a = 2131231034;
 
    public static final int drawable_7f0800de = 2131230942;
 
    public static final int drawable_7f080143 = 2131231043;
 
    public static final int drawable_7f0800ef = 2131230959;
 
    public static final int drawable_7f08014d = 2131231053;
 
    public static final int drawable_7f0800f0 = 2131230960;
 
    public static final int drawable_7f080150 = 2131231056;
 
    public static final int drawable_7f0800f1 = 2131230961;
 
    /**
     * The first column jumps from 2131231056 to 2131231072. Together with 2131231073 on its last
     * field, it ends one below the second column's opening 2131231074.
     */
    public static final int drawable_7f080160 = 2131231072;
 
    /**
     * The third column ends at 2131230962. Sorted together, the three columns therefore form three
     * adjacent ranges, 2131230728 to 2131230962, 2131230963 to 2131231073 and 2131231074 to
     * 2131231207.
     */
    public static final int drawable_7f0800f2 = 2131230962;
 
    /**
     * This is the last literal. Every field from here on reads its value from R.
     */
    public static final int drawable_7f080161 = 2131231073;
 

    // named resources (values from the generated R)
    public static final int assetsNoData = R.drawable.assets_no_data;
    /**
     * backIcon and back_icon both read R.drawable.back_icon, so the two names always hold the same
     * id; back_icon_1 is a separate R entry.
     */
    public static final int backIcon = R.drawable.back_icon;
    public static final int back_icon = R.drawable.back_icon;
    public static final int back_icon_1 = R.drawable.back_icon_1;
    public static final int bankMarker = R.drawable.bank_marker;
    public static final int bankingConsultantIcon = R.drawable.banking_consultant_icon;
    public static final int bg_button_left = R.drawable.bg_button_left;
    public static final int bg_button_right = R.drawable.bg_button_right;
    public static final int booking_group_icon = R.drawable.booking_group_icon;
    public static final int bubble_incoming_read = R.drawable.bubble_incoming_read;
    public static final int bubble_incoming_unread = R.drawable.bubble_incoming_unread;
    public static final int bubble_outgoing_read = R.drawable.bubble_outgoing_read;
    public static final int bubble_outgoing_unread = R.drawable.bubble_outgoing_unread;
    public static final int bubble_pending_or_failed = R.drawable.bubble_pending_or_failed;
    public static final int cardPlaceholder = R.drawable.card_placeholder;
    public static final int cardsIcon = R.drawable.cards_icon;
    public static final int cardsRalnoDex = R.drawable.cards_ralno_dex;
    public static final int chat_overview = R.drawable.chat_overview;
    public static final int chat_send = R.drawable.chat_send;
    public static final int chat_send_background = R.drawable.chat_send_background;
    /**
     * clearIcon and clear_icon both read R.drawable.clear_icon and carry one id under two
     * spellings.
     */
    public static final int clearIcon = R.drawable.clear_icon;
    public static final int clear_icon = R.drawable.clear_icon;
    public static final int clock_icon = R.drawable.clock_icon;
    /**
     * collapsedArrow and collapsedArrowIcon read different R entries, collapsed_arrow and
     * collapsed_arrow_icon, so they are not interchangeable.
     */
    public static final int collapsedArrow = R.drawable.collapsed_arrow;
    public static final int collapsedArrowIcon = R.drawable.collapsed_arrow_icon;
    public static final int configKey = R.drawable.config_key;
    public static final int contactActionIcon = R.drawable.contact_action_icon;
    public static final int contactFieldIcon = R.drawable.contact_field_icon;
    /**
     * The 43 currency fields run from currencyAed to currencyZar in alphabetical order. Each reads
     * its own R entry named currency_ plus a lowercase three-letter suffix, and a suffix without a
     * field here has no constant in this class.
     */
    public static final int currencyAed = R.drawable.currency_aed;
    public static final int currencyAud = R.drawable.currency_aud;
    public static final int currencyBgn = R.drawable.currency_bgn;
    public static final int currencyBrl = R.drawable.currency_brl;
    public static final int currencyCad = R.drawable.currency_cad;
    public static final int currencyChf = R.drawable.currency_chf;
    public static final int currencyCny = R.drawable.currency_cny;
    public static final int currencyCrc = R.drawable.currency_crc;
    public static final int currencyCyp = R.drawable.currency_cyp;
    public static final int currencyCzk = R.drawable.currency_czk;
    public static final int currencyDkk = R.drawable.currency_dkk;
    public static final int currencyEgp = R.drawable.currency_egp;
    public static final int currencyEur = R.drawable.currency_eur;
    public static final int currencyGbp = R.drawable.currency_gbp;
    public static final int currencyHkd = R.drawable.currency_hkd;
    public static final int currencyHrk = R.drawable.currency_hrk;
    public static final int currencyHuf = R.drawable.currency_huf;
    public static final int currencyIdr = R.drawable.currency_idr;
    public static final int currencyIls = R.drawable.currency_ils;
    public static final int currencyIsk = R.drawable.currency_isk;
    public static final int currencyJod = R.drawable.currency_jod;
    public static final int currencyJpy = R.drawable.currency_jpy;
    public static final int currencyKes = R.drawable.currency_kes;
    public static final int currencyKrw = R.drawable.currency_krw;
    public static final int currencyKwd = R.drawable.currency_kwd;
    public static final int currencyMtl = R.drawable.currency_mtl;
    public static final int currencyMur = R.drawable.currency_mur;
    public static final int currencyMxn = R.drawable.currency_mxn;
    public static final int currencyMyr = R.drawable.currency_myr;
    public static final int currencyNok = R.drawable.currency_nok;
    public static final int currencyNzd = R.drawable.currency_nzd;
    public static final int currencyOmr = R.drawable.currency_omr;
    public static final int currencyPhp = R.drawable.currency_php;
    public static final int currencyPln = R.drawable.currency_pln;
    public static final int currencyRon = R.drawable.currency_ron;
    public static final int currencySar = R.drawable.currency_sar;
    public static final int currencySek = R.drawable.currency_sek;
    public static final int currencySgd = R.drawable.currency_sgd;
    public static final int currencyThb = R.drawable.currency_thb;
    public static final int currencyTry = R.drawable.currency_try;
    public static final int currencyTwd = R.drawable.currency_twd;
    public static final int currencyUsd = R.drawable.currency_usd;
    public static final int currencyZar = R.drawable.currency_zar;
    public static final int defaultHomeIndicator = R.drawable.default_home_indicator;
    public static final int defaultLogo = R.drawable.default_logo;
    public static final int defaultSplash = R.drawable.default_splash;
    public static final int emptyListIcon = R.drawable.empty_list_icon;
    public static final int emptyStateIcon = R.drawable.empty_state_icon;
    public static final int environmentDetailsIcon = R.drawable.environment_details_icon;
    public static final int environmentIcon = R.drawable.environment_icon;
    /**
     * expandedArrow and expandedArrowIcon likewise read two different entries, expanded_arrow and
     * expanded_arrow_icon.
     */
    public static final int expandedArrow = R.drawable.expanded_arrow;
    public static final int expandedArrowIcon = R.drawable.expanded_arrow_icon;
    public static final int feature_error = R.drawable.feature_error;
    public static final int fenroRiaHomeIndicator = R.drawable.fenro_ria_home_indicator;
    public static final int fingerprintErrorIcon = R.drawable.fingerprint_error_icon;
    public static final int fingerprintIcon = R.drawable.fingerprint_icon;
    public static final int fingerprintIconBackground = R.drawable.fingerprint_icon_background;
    public static final int fingerprintSuccessIcon = R.drawable.fingerprint_success_icon;
    public static final int fingerprintTimeoutIcon = R.drawable.fingerprint_timeout_icon;
    public static final int fingerprintWarningIcon = R.drawable.fingerprint_warning_icon;
    public static final int flashOffIcon = R.drawable.flash_off_icon;
    public static final int flashOnIcon = R.drawable.flash_on_icon;
    public static final int homeIcon = R.drawable.home_icon;
    /**
     * homeIndicator and home_indicator both read R.drawable.home_indicator. defaultHomeIndicator,
     * home_indicator_default, home_indicator_modal and ic_home_indicator are each a different R
     * entry, so check the R name before swapping one of them for another.
     */
    public static final int homeIndicator = R.drawable.home_indicator;
    public static final int home_indicator = R.drawable.home_indicator;
    public static final int home_indicator_default = R.drawable.home_indicator_default;
    public static final int home_indicator_modal = R.drawable.home_indicator_modal;
    public static final int icDelete = R.drawable.ic_delete;
    public static final int icMailbox = R.drawable.ic_mailbox;
    public static final int icReply = R.drawable.ic_reply;
    public static final int ic_attachment = R.drawable.ic_attachment;
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_back_arrow = R.drawable.ic_back_arrow;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_cross_white_15dp = R.drawable.ic_cross_white_15dp;
    public static final int ic_environment_switch = R.drawable.ic_environment_switch;
    public static final int ic_error = R.drawable.ic_error;
    public static final int ic_fax = R.drawable.ic_fax;
    public static final int ic_home = R.drawable.ic_home;
    public static final int ic_home_indicator = R.drawable.ic_home_indicator;
    public static final int ic_menu_dark_15dp = R.drawable.ic_menu_dark_15dp;
    public static final int ic_menu_settings = R.drawable.ic_menu_settings;
    public static final int ic_menu_tabbar_settings = R.drawable.ic_menu_tabbar_settings;
    public static final int ic_navigation_default = R.drawable.ic_navigation_default;
    public static final int ic_next_dark_15dp = R.drawable.ic_next_dark_15dp;
    public static final int ic_success = R.drawable.ic_success;
    public static final int indicatorActive = R.drawable.indicator_active;
    public static final int indicatorInactive = R.drawable.indicator_inactive;
    public static final int infoItemIcon = R.drawable.info_item_icon;
    public static final int ixtaVoHomeIndicator = R.drawable.ixta_vo_home_indicator;
    /**
     * listDivider and list_divider both read R.drawable.list_divider and hold the same id.
     */
    public static final int listDivider = R.drawable.list_divider;
    public static final int listItemIcon = R.drawable.list_item_icon;
    public static final int list_divider = R.drawable.list_divider;
    public static final int locationMarker = R.drawable.location_marker;
    public static final int location_home_icon = R.drawable.location_home_icon;
    public static final int loginLayout = R.drawable.login_layout;
    public static final int loginScreen = R.drawable.login_screen;
    public static final int mailboxCreateNewMail = R.drawable.mailbox_create_new_mail;
    public static final int mailboxIncomingMail = R.drawable.mailbox_incoming_mail;
    public static final int menu_badge_background = R.drawable.menu_badge_background;
    public static final int message_sent = R.drawable.message_sent;
    public static final int mobile = R.drawable.mobile;
    public static final int nb_home = R.drawable.nb_home;
    /**
     * This value comes from R.menu, not R.drawable, so this field identifies a menu resource even
     * though it sits among the drawables.
     */
    public static final int newsDetailsMenu = R.menu.news_details_menu;
    public static final int notificationActionIcon = R.drawable.notification_action_icon;
    public static final int orderPinIcon = R.drawable.order_pin_icon;
    /**
     * DrawableIds.padlock reads R.drawable.padlock, while StringIds.padlock reads
     * R.string.padlock; they share a simple name but hold ids of different resource types.
     */
    public static final int padlock = R.drawable.padlock;
    public static final int pending_payment_icon = R.drawable.pending_payment_icon;
    /**
     * resources, resources0, resourcet0 and resourceu0 are four separate R.drawable entries, and
     * each field name repeats its R name unchanged.
     */
    public static final int resources = R.drawable.resources;
    public static final int resources0 = R.drawable.resources0;
    public static final int resourcet0 = R.drawable.resourcet0;
    public static final int resourceu0 = R.drawable.resourceu0;
    public static final int send_failed = R.drawable.send_failed;
    public static final int standing_orders_icon = R.drawable.standing_orders_icon;
    public static final int submitAlternateIcon = R.drawable.submit_alternate_icon;
    public static final int submitIcon = R.drawable.submit_icon;
    public static final int tabActiveBackground = R.drawable.tab_active_background;
    public static final int tabInactiveBackground = R.drawable.tab_inactive_background;
    public static final int tabSelected = R.drawable.tab_selected;
    public static final int tabUnselected = R.drawable.tab_unselected;
    public static final int tradingHomeIcon = R.drawable.trading_home_icon;
    /**
     * tradingRates and trading_content both read R.layout, so they hold layout ids and not
     * drawable ids.
     */
    public static final int tradingRates = R.layout.trading_rates;
    public static final int trading_content = R.layout.trading_content;
    public static final int trendNegative = R.drawable.trend_negative;
    public static final int trendNeutral = R.drawable.trend_neutral;
    public static final int trendPositive = R.drawable.trend_positive;
    /**
     * The R-based fields are ordered by case-sensitive character code, which is why backIcon comes
     * before back_icon and icReply before ic_attachment.
     */
    public static final int wizardHomeIcon = R.drawable.wizard_home_icon;
}
