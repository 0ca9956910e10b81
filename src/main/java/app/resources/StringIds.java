/*
 * Maps names to Android resource ids as public static int constants: first a block of fixed
 * literals, then a block read from the generated R class. The R-based block mixes R.string and
 * R.layout entries, so a field's resource kind comes from its initializer and not from the class
 * name. Literals are inlined by javac into their readers and stay fixed when R changes, while the
 * R-based fields follow R when rebuilt. Several fields share one R entry with another field here
 * or in LayoutIds, and some field names differ from their R entry.
 */
package app.resources;

import com.bcge.android.mbanking.R;

 /**
  * Declared abstract with only static fields, so it cannot be created with new; values are read as
  * StringIds.name.
  */
 public abstract class StringIds {

     /**
      * This is a constant variable that javac inlines into each reader, so editing the number has
      * no effect on callers that are already compiled until they are rebuilt.
      */
     public static final int string_7f0e003d = 2131623997;
 
    /**
     * The literals are laid out in interleaved columns. This field opens a second ascending column
     * at 2131624089, while the first column continues every fourth field from 2131623997.
     */
    public static final int string_7f0e0099 = 2131624089;
 
    /**
     * The third column opens here at 2131624172 and the fourth at 2131624280 on the next field.
     * Fields in the same row are unrelated by value.
     */
    public static final int string_7f0e00ec = 2131624172;
 
    public static final int string_7f0e0158 = 2131624280;
 
    /**
     * The first column steps by one, 2131623997, 2131623998 and onward, until its first gap after
     * 2131624009.
     */
    public static final int string_7f0e003e = 2131623998;
 
    public static final int string_7f0e009a = 2131624090;
 
    public static final int string_7f0e00ed = 2131624173;
 
    public static final int string_7f0e0159 = 2131624281;
 
    public static final int string_7f0e003f = 2131623999;
 
    public static final int string_7f0e009b = 2131624091;
 
    public static final int string_7f0e00ee = 2131624174;
 
    public static final int string_7f0e015a = 2131624282;
 
    public static final int string_7f0e0040 = 2131624000;
 
    public static final int string_7f0e009c = 2131624092;
 
    public static final int string_7f0e00ef = 2131624175;
 
    /**
     * The fourth column skips 2131624283, going from 2131624282 to 2131624284.
     */
    public static final int string_7f0e015c = 2131624284;
 
    public static final int string_7f0e0041 = 2131624001;
 
    public static final int string_7f0e009d = 2131624093;
 
    /**
     * The third column jumps from 2131624175 to 2131624192 here, a gap of seventeen, so ids cannot
     * be derived from neighbours by adding an offset.
     */
    public static final int string_7f0e0100 = 2131624192;
 
    public static final int string_7f0e015d = 2131624285;
 
    public static final int string_7f0e0042 = 2131624002;
 
    public static final int string_7f0e009e = 2131624094;
 
    public static final int string_7f0e0101 = 2131624193;
 
    public static final int string_7f0e015f = 2131624287;
 
    public static final int string_7f0e0043 = 2131624003;
 
    public static final int string_7f0e009f = 2131624095;
 
    public static final int string_7f0e0102 = 2131624194;
 
    public static final int string_7f0e0160 = 2131624288;
 
    public static final int string_7f0e0044 = 2131624004;
 
    public static final int string_7f0e00a0 = 2131624096;
 
    public static final int string_7f0e0104 = 2131624196;
 
    public static final int string_7f0e0161 = 2131624289;
 
    public static final int string_7f0e0045 = 2131624005;
 
    /**
     * The second column skips 2131624097 here.
     */
    public static final int string_7f0e00a2 = 2131624098;
 
    public static final int string_7f0e0105 = 2131624197;
 
    public static final int string_7f0e0163 = 2131624291;
 
    public static final int string_7f0e0046 = 2131624006;
 
    public static final int string_7f0e00a3 = 2131624099;
 
    public static final int string_7f0e0107 = 2131624199;
 
    public static final int string_7f0e0164 = 2131624292;
 
    public static final int string_7f0e0047 = 2131624007;
 
    public static final int string_7f0e00a4 = 2131624100;
 
    /**
     * The third column jumps from 2131624199 to 2131624218.
     */
    public static final int string_7f0e011a = 2131624218;
 
    public static final int string_7f0e0165 = 2131624293;
 
    public static final int string_7f0e0048 = 2131624008;
 
    public static final int string_7f0e00a8 = 2131624104;
 
    public static final int string_7f0e011b = 2131624219;
 
    public static final int string_7f0e0166 = 2131624294;
 
    public static final int string_7f0e0049 = 2131624009;
 
    public static final int string_7f0e00a9 = 2131624105;
 
    public static final int string_7f0e011c = 2131624220;
 
    public static final int string_7f0e0167 = 2131624295;
 
    /**
     * The first column skips 2131624010 here.
     */
    public static final int string_7f0e004b = 2131624011;
 
    /**
     * The second column jumps from 2131624105 to 2131624114, then steps by one through 2131624121.
     */
    public static final int string_7f0e00b2 = 2131624114;
 
    public static final int string_7f0e0121 = 2131624225;
 
    public static final int string_7f0e0168 = 2131624296;
 
    public static final int string_7f0e004c = 2131624012;
 
    public static final int string_7f0e00b3 = 2131624115;
 
    public static final int string_7f0e0122 = 2131624226;
 
    public static final int string_7f0e0169 = 2131624297;
 
    public static final int string_7f0e004d = 2131624013;
 
    public static final int string_7f0e00b4 = 2131624116;
 
    public static final int string_7f0e0123 = 2131624227;
 
    public static final int string_7f0e016a = 2131624298;
 
    /**
     * The first column skips 2131624014 and 2131624015.
     */
    public static final int string_7f0e0050 = 2131624016;
 
    public static final int string_7f0e00b5 = 2131624117;
 
    public static final int string_7f0e0128 = 2131624232;
 
    public static final int string_7f0e016b = 2131624299;
 
    public static final int string_7f0e0051 = 2131624017;
 
    public static final int string_7f0e00b6 = 2131624118;
 
    public static final int string_7f0e0129 = 2131624233;
 
    public static final int string_7f0e016c = 2131624300;
 
    public static final int string_7f0e0052 = 2131624018;
 
    public static final int string_7f0e00b7 = 2131624119;
 
    public static final int string_7f0e012a = 2131624234;
 
    public static final int string_7f0e016e = 2131624302;
 
    public static final int string_7f0e0054 = 2131624020;
 
    public static final int string_7f0e00b8 = 2131624120;
 
    public static final int string_7f0e012b = 2131624235;
 
    public static final int string_7f0e016f = 2131624303;
 
    public static final int string_7f0e0055 = 2131624021;
 
    public static final int string_7f0e00b9 = 2131624121;
 
    public static final int string_7f0e012c = 2131624236;
 
    /**
     * The fourth column jumps from 2131624303 to 2131624308.
     */
    public static final int string_7f0e0174 = 2131624308;
 
    public static final int string_7f0e0056 = 2131624022;
 
    public static final int string_7f0e00bb = 2131624123;
 
    public static final int string_7f0e0132 = 2131624242;
 
    public static final int string_7f0e0175 = 2131624309;
 
    public static final int string_7f0e0057 = 2131624023;
 
    public static final int string_7f0e00bc = 2131624124;
 
    public static final int string_7f0e0133 = 2131624243;
 
    public static final int string_7f0e0176 = 2131624310;
 
    public static final int string_7f0e0058 = 2131624024;
 
    public static final int string_7f0e00bd = 2131624125;
 
    public static final int string_7f0e0134 = 2131624244;
 
    public static final int string_7f0e0177 = 2131624311;
 
    public static final int string_7f0e0059 = 2131624025;
 
    public static final int string_7f0e00be = 2131624126;
 
    public static final int string_7f0e0135 = 2131624245;
 
    public static final int string_7f0e0178 = 2131624312;
 
    public static final int string_7f0e005a = 2131624026;
 
    public static final int string_7f0e00bf = 2131624127;
 
    public static final int string_7f0e0136 = 2131624246;
 
    /**
     * The fourth column reaches 2131624313 here and continues as the fifth field of each row
     * below, from 2131624314.
     */
    public static final int string_7f0e0179 = 2131624313;
 
    /**
     * Rows widen to five fields here. This field opens a new column with the lowest literal in the
     * class, 2131623964, and that column climbs to 2131623996 in the last row, one below the first
     * column's 2131623997.
     */
    public static final int string_7f0e001c = 2131623964;
 
    /**
     * The first column resumes at 2131624027, one above its last value 2131624026, and is now the
     * second field of each row.
     */
    public static final int string_7f0e005b = 2131624027;
 
    /**
     * The second column resumes at 2131624128, one above its last value 2131624127.
     */
    public static final int string_7f0e00c0 = 2131624128;
 
    /**
     * The third column resumes at 2131624247, one above its last value 2131624246.
     */
    public static final int string_7f0e0137 = 2131624247;
 
    public static final int string_7f0e017a = 2131624314;
 
    /**
     * The new column skips 2131623965 and 2131623966 here.
     */
    public static final int string_7f0e001f = 2131623967;
 
    public static final int string_7f0e005f = 2131624031;
 
    public static final int string_7f0e00c1 = 2131624129;
 
    public static final int string_7f0e0139 = 2131624249;
 
    public static final int string_7f0e017b = 2131624315;
 
    public static final int string_7f0e0020 = 2131623968;
 
    public static final int string_7f0e0060 = 2131624032;
 
    public static final int string_7f0e00c3 = 2131624131;
 
    public static final int string_7f0e013a = 2131624250;
 
    public static final int string_7f0e017c = 2131624316;
 
    public static final int string_7f0e0023 = 2131623971;
 
    public static final int string_7f0e0061 = 2131624033;
 
    public static final int string_7f0e00c4 = 2131624132;
 
    public static final int string_7f0e013b = 2131624251;
 
    public static final int string_7f0e017d = 2131624317;
 
    public static final int string_7f0e0024 = 2131623972;
 
    public static final int string_7f0e0062 = 2131624034;
 
    public static final int string_7f0e00c5 = 2131624133;
 
    public static final int string_7f0e013c = 2131624252;
 
    public static final int string_7f0e017e = 2131624318;
 
    public static final int string_7f0e0025 = 2131623973;
 
    public static final int string_7f0e0065 = 2131624037;
 
    public static final int string_7f0e00c7 = 2131624135;
 
    public static final int string_7f0e013e = 2131624254;
 
    public static final int string_7f0e017f = 2131624319;
 
    public static final int string_7f0e0026 = 2131623974;
 
    public static final int string_7f0e0066 = 2131624038;
 
    public static final int string_7f0e00c8 = 2131624136;
 
    public static final int string_7f0e013f = 2131624255;
 
    /**
     * The fifth column skips 2131624320 and 2131624321.
     */
    public static final int string_7f0e0182 = 2131624322;
 
    public static final int string_7f0e0027 = 2131623975;
 
    public static final int string_7f0e0067 = 2131624039;
 
    public static final int string_7f0e00cc = 2131624140;
 
    public static final int string_7f0e0141 = 2131624257;
 
    public static final int string_7f0e0183 = 2131624323;
 
    public static final int string_7f0e0028 = 2131623976;
 
    public static final int string_7f0e006a = 2131624042;
 
    public static final int string_7f0e00cd = 2131624141;
 
    public static final int string_7f0e0142 = 2131624258;
 
    public static final int string_7f0e0185 = 2131624325;
 
    public static final int string_7f0e002a = 2131623978;
 
    public static final int string_7f0e006c = 2131624044;
 
    public static final int string_7f0e00ce = 2131624142;
 
    public static final int string_7f0e0143 = 2131624259;
 
    public static final int string_7f0e0186 = 2131624326;
 
    public static final int string_7f0e002b = 2131623979;
 
    public static final int string_7f0e006d = 2131624045;
 
    public static final int string_7f0e00d0 = 2131624144;
 
    public static final int string_7f0e0144 = 2131624260;
 
    public static final int string_7f0e0187 = 2131624327;
 
    public static final int string_7f0e002c = 2131623980;
 
    public static final int string_7f0e006f = 2131624047;
 
    public static final int string_7f0e00d1 = 2131624145;
 
    public static final int string_7f0e0145 = 2131624261;
 
    public static final int string_7f0e0189 = 2131624329;
 
    public static final int string_7f0e002d = 2131623981;
 
    /**
     * The second column jumps from 2131624047 to 2131624067, a gap of twenty.
     */
    public static final int string_7f0e0083 = 2131624067;
 
    public static final int string_7f0e00d2 = 2131624146;
 
    public static final int string_7f0e0148 = 2131624264;
 
    /**
     * This is the highest literal in the class, 2131624330. The fifth column ends here, and the
     * rows shrink back to four fields.
     */
    public static final int string_7f0e018a = 2131624330;
 
    public static final int string_7f0e002e = 2131623982;
 
    public static final int string_7f0e0084 = 2131624068;
 
    public static final int string_7f0e00d3 = 2131624147;
 
    public static final int string_7f0e0149 = 2131624265;
 
    public static final int string_7f0e002f = 2131623983;
 
    public static final int string_7f0e0085 = 2131624069;
 
    public static final int string_7f0e00d4 = 2131624148;
 
    public static final int string_7f0e014a = 2131624266;
 
    public static final int string_7f0e0030 = 2131623984;
 
    /**
     * The second column jumps from 2131624069 to 2131624076.
     */
    public static final int string_7f0e008c = 2131624076;
 
    public static final int string_7f0e00d5 = 2131624149;
 
    public static final int string_7f0e014c = 2131624268;
 
    public static final int string_7f0e0031 = 2131623985;
 
    public static final int string_7f0e008d = 2131624077;
 
    /**
     * The third column jumps from 2131624149 to 2131624154.
     */
    public static final int string_7f0e00da = 2131624154;
 
    public static final int string_7f0e014d = 2131624269;
 
    public static final int string_7f0e0032 = 2131623986;
 
    public static final int string_7f0e008e = 2131624078;
 
    public static final int string_7f0e00db = 2131624155;
 
    public static final int string_7f0e014e = 2131624270;
 
    public static final int string_7f0e0033 = 2131623987;
 
    public static final int string_7f0e0090 = 2131624080;
 
    public static final int string_7f0e00dd = 2131624157;
 
    public static final int string_7f0e0150 = 2131624272;
 
    public static final int string_7f0e0034 = 2131623988;
 
    public static final int string_7f0e0091 = 2131624081;
 
    public static final int string_7f0e00de = 2131624158;
 
    public static final int string_7f0e0151 = 2131624273;
 
    public static final int string_7f0e0035 = 2131623989;
 
    public static final int string_7f0e0093 = 2131624083;
 
    public static final int string_7f0e00df = 2131624159;
 
    public static final int string_7f0e0152 = 2131624274;
 
    /**
     * The column that opened at 2131623964 skips 2131623990 and 2131623991 here.
     */
    public static final int string_7f0e0038 = 2131623992;
 
    public static final int string_7f0e0094 = 2131624084;
 
    public static final int string_7f0e00e1 = 2131624161;
 
    public static final int string_7f0e0153 = 2131624275;
 
    public static final int string_7f0e0039 = 2131623993;
 
    public static final int string_7f0e0095 = 2131624085;
 
    public static final int string_7f0e00e2 = 2131624162;
 
    public static final int string_7f0e0154 = 2131624276;
 
    public static final int string_7f0e003a = 2131623994;
 
    public static final int string_7f0e0096 = 2131624086;
 
    public static final int string_7f0e00e3 = 2131624163;
 
    public static final int string_7f0e0155 = 2131624277;
 
    public static final int string_7f0e003b = 2131623995;
 
    public static final int string_7f0e0097 = 2131624087;
 
    /**
     * The third column jumps from 2131624163 to 2131624170.
     */
    public static final int string_7f0e00ea = 2131624170;
 
    public static final int string_7f0e0156 = 2131624278;
 
    /**
     * In the last row, each value sits one below the opening value of a column in the first row:
     * 2131623996 below 2131623997, 2131624088 below 2131624089, 2131624171 below 2131624172 and
     * 2131624279 below 2131624280. Sorted together, the columns therefore form adjacent ranges.
     */
    public static final int string_7f0e003c = 2131623996;
 
    public static final int string_7f0e0098 = 2131624088;
 
    public static final int string_7f0e00eb = 2131624171;
 
    public static final int string_7f0e0157 = 2131624279;
 

    // named resources (values from the generated R)
    public static final int accountItemLayout = R.layout.account_item_layout;
    /**
     * accountSectionLayout reads R.layout.view_payment_account_section, the same entry as
     * view_payment_account_section further down, so both names hold one id.
     */
    public static final int accountSectionLayout = R.layout.view_payment_account_section;
    /**
     * The fields here switch between R.string and R.layout in name order, so only the initializer
     * tells a field's kind. This one is a string, while the field above is a layout.
     */
    public static final int accountTransferNotAllowed = R.string.accountTransferNotAllowed;
    public static final int account_selection_page = R.layout.account_selection_page;
    public static final int activationButtonWithContracts = R.string.activationButtonWithContracts;
    public static final int activationButtonWithoutContracts = R.string.activationButtonWithoutContracts;
    public static final int activationDataMissing = R.string.activationDataMissing;
    public static final int activation_code_hint = R.string.activation_code_hint;
    public static final int activation_code_label = R.string.activation_code_label;
    /**
     * The activity_ fields read R.layout, so they hold layout ids even though they sit in
     * StringIds.
     */
    public static final int activity_account_booking_transaction_details = R.layout.activity_account_booking_transaction_details;
    public static final int activity_account_bookings = R.layout.activity_account_bookings;
    public static final int activity_applications_overview = R.layout.activity_applications_overview;
    public static final int activity_card_details = R.layout.activity_card_details;
    public static final int activity_card_order_pin = R.layout.activity_card_order_pin;
    /**
     * Reads the same R entry as LayoutIds.fenroRiaContent.
     */
    public static final int activity_card_replacement = R.layout.activity_card_replacement;
    public static final int activity_cards = R.layout.activity_cards;
    /**
     * activity_contactlesspayment reads R.layout.view_card_contactless_payment; the field name
     * does not match its R entry.
     */
    public static final int activity_contactlesspayment = R.layout.view_card_contactless_payment;
    /**
     * activity_geo_blocking shares its R entry with primaryLayout further down.
     */
    public static final int activity_geo_blocking = R.layout.activity_geo_blocking;
    public static final int activity_geo_blocking_region = R.layout.activity_geo_blocking_region;
    public static final int activity_monthly_limit = R.layout.activity_monthly_limit;
    public static final int activity_multiaccount = R.layout.activity_multiaccount;
    /**
     * activity_notifications_terms shares its R entry with notifications_terms further down.
     */
    public static final int activity_notifications_terms = R.layout.activity_notifications_terms;
    public static final int activity_payment_recipient_form = R.layout.activity_payment_recipient_form;
    public static final int activity_payment_wizard = R.layout.activity_payment_wizard;
    public static final int activity_splash_screen = R.layout.activity_splash_screen;
    public static final int activity_topics = R.layout.activity_topics;
    public static final int addressLabel = R.string.addressLabel;
    public static final int allowedBetweenFutureText = R.string.allowedBetweenFutureText;
    public static final int allowedBetweenText = R.string.allowedBetweenText;
    public static final int allowedFromDateText = R.string.allowedFromDateText;
    public static final int allowedFromTodayText = R.string.allowedFromTodayText;
    public static final int allowedText = R.string.allowedText;
    public static final int assetsAccountItem = R.layout.assets_account_item;
    public static final int assetsBalanceDateItem = R.layout.assets_balance_date_item;
    public static final int assetsCategoryItem = R.layout.assets_category_item;
    public static final int assetsNoDataItem = R.layout.assets_no_data_item;
    public static final int assetsPortfolioItem = R.layout.assets_portfolio_item;
    public static final int assetsTotalItem = R.layout.assets_total_item;
    public static final int balance_item = R.layout.balance_item;
    public static final int balance_management_title_label = R.string.balance_management_title_label;
    public static final int balance_type_amount = R.string.balance_type_amount;
    public static final int balance_type_balance = R.string.balance_type_balance;
    public static final int bank_instructions_header = R.string.bank_instructions_header;
    public static final int bankingConsultant = R.layout.banking_consultant;
    public static final int becomeACustomerCommentHint = R.string.becomeACustomerCommentHint;
    public static final int becomeACustomerFormHint = R.string.becomeACustomerFormHint;
    public static final int booking_list_item = R.layout.booking_list_item;
    public static final int booking_tab = R.layout.booking_tab;
    public static final int bot_button4_text = R.string.bot_button4_text;
    /**
     * buttonFooter reads R.layout.button_item_layout, the same entry as buttonItemLayout on the
     * next line, while button_footer reads R.layout.button_footer. buttonFooter and button_footer
     * therefore hold different ids.
     */
    public static final int buttonFooter = R.layout.button_item_layout;
    public static final int buttonItemLayout = R.layout.button_item_layout;
    public static final int button_footer = R.layout.button_footer;
    public static final int buyLabel = R.string.buyLabel;
    public static final int calculatorSubtitle = R.string.calculatorSubtitle;
    /**
     * cardAccountItem reads R.layout.item_multi_account, so it equals item_multi_account further
     * down.
     */
    public static final int cardAccountItem = R.layout.item_multi_account;
    public static final int cardBlockingContent = R.layout.card_blocking_content;
    /**
     * cardDetailsContent reads R.layout.activity_card_details, the same id as
     * activity_card_details above.
     */
    public static final int cardDetailsContent = R.layout.activity_card_details;
    public static final int cardFeatureItem = R.layout.card_feature_item;
    public static final int cardItemDefault = R.layout.card_item_default;
    public static final int cardItemOneColumn = R.layout.card_item_one_column;
    public static final int cardItemTwoColumn = R.layout.card_item_two_column;
    public static final int card_multikonto = R.string.card_multikonto;
    public static final int card_multikonto_desc = R.string.card_multikonto_desc;
    public static final int chatCategoryTitle = R.string.chatCategoryTitle;
    public static final int chat_send_message = R.string.chat_send_message;
    public static final int checkable_account_row = R.layout.checkable_account_row;
    public static final int cityLabel = R.string.cityLabel;
    /**
     * collapsedToolbar and collapsing_toolbar are two distinct R.layout entries.
     */
    public static final int collapsedToolbar = R.layout.collapsed_toolbar;
    public static final int collapsing_toolbar = R.layout.collapsing_toolbar;
    public static final int combined_address_hint = R.string.combined_address_hint;
    public static final int consultantItem = R.layout.consultant_item;
    public static final int contactCardItem = R.layout.contact_card_item;
    public static final int contentLayout = R.layout.content_layout;
    public static final int contovista_budgets = R.string.contovista_budgets;
    public static final int contovista_spendings = R.string.contovista_spendings;
    public static final int contovista_timeline = R.string.contovista_timeline;
    public static final int currencyLabel = R.string.currencyLabel;
    public static final int dalvoDorPaymentScanner = R.layout.dalvo_dor_payment_scanner;
    public static final int dalvoDorWizard = R.layout.dalvo_dor_wizard;
    public static final int date_header_item = R.layout.date_header_item;
    public static final int day_section_header = R.layout.day_section_header;
    public static final int deactivateEnvironment = R.string.deactivateEnvironment;
    public static final int demoModeConfirm = R.string.demoModeConfirm;
    public static final int demoModeMessage = R.string.demoModeMessage;
    public static final int demoModeTitle = R.string.demoModeTitle;
    public static final int demo_mode_active = R.string.demo_mode_active;
    public static final int detailItem = R.layout.detail_item;
    public static final int deviceActivation = R.layout.device_activation;
    public static final int dialogTitle = R.string.dialogTitle;
    public static final int documentFallbackLayout = R.layout.document_fallback_layout;
    public static final int documentLayout = R.layout.document_layout;
    public static final int documentMonthLayout = R.layout.document_month_layout;
    public static final int documentShowMoreLayout = R.layout.document_show_more_layout;
    public static final int documentYearLayout = R.layout.document_year_layout;
    public static final int edit_text_with_header_view = R.layout.edit_text_with_header_view;
    public static final int emailLabel = R.string.emailLabel;
    public static final int emptyPaymentsMessage = R.string.emptyPaymentsMessage;
    public static final int emptyPaymentsTitle = R.string.emptyPaymentsTitle;
    public static final int ending_type_no_end = R.string.ending_type_no_end;
    public static final int ending_type_number_of_executions = R.string.ending_type_number_of_executions;
    public static final int ending_type_until_date = R.string.ending_type_until_date;
    public static final int enterMBankingPassword = R.layout.enter_mbanking_password;
    public static final int error_dialog_title = R.string.error_dialog_title;
    public static final int error_unknown = R.string.error_unknown;
    public static final int esrNotPossible = R.string.esrNotPossible;
    public static final int esrShutdownMessage = R.string.esrShutdownMessage;
    public static final int execution_date_label = R.string.execution_date_label;
    public static final int expandable_footer = R.layout.expandable_footer;
    public static final int express_payment_label = R.string.express_payment_label;
    public static final int extendedToolbar = R.layout.extended_toolbar;
    public static final int fenroRiaTitle = R.string.fenroRiaTitle;
    public static final int fidlegWarningFooter = R.layout.fidleg_warning_footer;
    public static final int fingerprintAuthenticateSubtitle = R.string.fingerprintAuthenticateSubtitle;
    public static final int fingerprintAuthenticateTitle = R.string.fingerprintAuthenticateTitle;
    public static final int fingerprintFailedMessage = R.string.fingerprintFailedMessage;
    public static final int fingerprintLoginSubtitle = R.string.fingerprintLoginSubtitle;
    public static final int fingerprintLoginTitle = R.string.fingerprintLoginTitle;
    public static final int fingerprintRecognized = R.string.fingerprintRecognized;
    public static final int fingerprintTimeout = R.string.fingerprintTimeout;
    public static final int fingerprintUnavailable = R.string.fingerprintUnavailable;
    public static final int firstNameLabel = R.string.firstNameLabel;
    public static final int first_section_subtitle = R.string.first_section_subtitle;
    public static final int flashOffTitle = R.string.flashOffTitle;
    public static final int flashOnTitle = R.string.flashOnTitle;
    public static final int fly_in_menu = R.layout.fly_in_menu;
    public static final int fly_in_menu_item = R.layout.fly_in_menu_item;
    public static final int footerButton = R.layout.footer_button;
    public static final int footerButtonText = R.string.footerButtonText;
    public static final int footerLayout = R.layout.footer_layout;
    public static final int formSubmitSuccess = R.string.formSubmitSuccess;
    public static final int fragment_account_bookings_details = R.layout.fragment_account_bookings_details;
    public static final int fragment_depot_detail = R.layout.fragment_depot_detail;
    public static final int fragment_depot_positions = R.layout.fragment_depot_positions;
    public static final int fragment_documents = R.layout.fragment_documents;
    public static final int fragment_notifications = R.layout.fragment_notifications;
    public static final int fragment_topics = R.layout.fragment_topics;
    public static final int gatewayTimeoutMessage = R.string.gatewayTimeoutMessage;
    public static final int goldCoinRatesTitle = R.string.goldCoinRatesTitle;
    /**
     * headerLayout shares R.layout.header_layout with LayoutIds.header_layout.
     */
    public static final int headerLayout = R.layout.header_layout;
    public static final int header_account_booking_transaction_details = R.layout.header_account_booking_transaction_details;
    public static final int header_account_bookings = R.layout.header_account_bookings;
    public static final int iconTextLayout = R.layout.icon_text_layout;
    /**
     * input_field reads R.layout.view_recipient_input, so it equals view_recipient_input further
     * down.
     */
    public static final int input_field = R.layout.view_recipient_input;
    public static final int invalid_url_message = R.string.invalid_url_message;
    public static final int issueDateFormat = R.string.issueDateFormat;
    public static final int item_booking = R.layout.item_booking;
    public static final int item_card_radio_with_explanation = R.layout.item_card_radio_with_explanation;
    public static final int item_multi_account = R.layout.item_multi_account;
    public static final int item_no_data = R.layout.item_no_data;
    /**
     * item_notification_topic, which has no trailing s, reads R.layout.item_notification_topics,
     * so it equals item_notification_topics on the next line.
     */
    public static final int item_notification_topic = R.layout.item_notification_topics;
    public static final int item_notification_topics = R.layout.item_notification_topics;
    public static final int item_push_notifications_registered_devices = R.layout.item_push_notifications_registered_devices;
    /**
     * item_registered_device reads the same R entry as item_push_notifications_registered_devices
     * on the line above.
     */
    public static final int item_registered_device = R.layout.item_push_notifications_registered_devices;
    public static final int ixtaVoTitle = R.string.ixtaVoTitle;
    public static final int label_start_date = R.string.label_start_date;
    public static final int label_suspend = R.string.label_suspend;
    public static final int label_suspend_end_date = R.string.label_suspend_end_date;
    public static final int label_suspend_start_date = R.string.label_suspend_start_date;
    public static final int label_until = R.string.label_until;
    public static final int lastNameLabel = R.string.lastNameLabel;
    public static final int legalNotesFooter = R.layout.legal_notes_footer;
    public static final int leon_zenrenex_manage_accounts = R.string.leon_zenrenex_manage_accounts;
    public static final int leon_zenrenex_wizard = R.string.leon_zenrenex_wizard;
    public static final int linkItemLayout = R.layout.link_item_layout;
    public static final int listActivity = R.layout.list_activity;
    public static final int listFooter = R.layout.list_footer;
    public static final int listHeader = R.layout.list_header;
    public static final int listPage = R.layout.list_page;
    public static final int locationListItem = R.layout.location_list_item;
    public static final int locationSectionTitle = R.string.locationSectionTitle;
    public static final int locationsActivity = R.layout.locations_activity;
    public static final int login = R.layout.login;
    public static final int loginCommonFirst = R.layout.login_common_first;
    public static final int loginCommonSecond = R.layout.login_common_second;
    public static final int mailListItem = R.layout.mail_list_item;
    public static final int mailboxIncomingHeader = R.string.mailboxIncomingHeader;
    public static final int mailboxIncomingSubTitle = R.string.mailboxIncomingSubTitle;
    public static final int mailboxIncomingTitle = R.string.mailboxIncomingTitle;
    public static final int mailboxOutgoingHeader = R.string.mailboxOutgoingHeader;
    public static final int mailboxOutgoingSubTitle = R.string.mailboxOutgoingSubTitle;
    public static final int mailboxOutgoingTitle = R.string.mailboxOutgoingTitle;
    public static final int mailboxTitle = R.string.mailboxTitle;
    public static final int mailbox_re = R.string.mailbox_re;
    public static final int mailbox_send_mail = R.string.mailbox_send_mail;
    /**
     * mailbox_sep1 to mailbox_sep5 are five separate R.string entries.
     */
    public static final int mailbox_sep1 = R.string.mailbox_sep1;
    public static final int mailbox_sep2 = R.string.mailbox_sep2;
    public static final int mailbox_sep3 = R.string.mailbox_sep3;
    public static final int mailbox_sep4 = R.string.mailbox_sep4;
    public static final int mailbox_sep5 = R.string.mailbox_sep5;
    public static final int message_suspend_start_date_in_past = R.string.message_suspend_start_date_in_past;
    public static final int mobileLabel = R.string.mobileLabel;
    public static final int moreLocationsButton = R.layout.more_locations_button;
    public static final int newsDetailsLayout = R.layout.news_details_layout;
    public static final int noDataItem = R.layout.no_data_item;
    public static final int noDataItemLayout = R.layout.no_data_item_layout;
    public static final int noEntriesText = R.string.noEntriesText;
    public static final int noMoreEntriesText = R.string.noMoreEntriesText;
    public static final int noRatesAvailable = R.string.noRatesAvailable;
    public static final int noRegionsMessage = R.string.noRegionsMessage;
    public static final int no_data_view = R.layout.no_data_view;
    public static final int no_standing_orders_header_text = R.string.no_standing_orders_header_text;
    public static final int no_standing_orders_text = R.string.no_standing_orders_text;
    public static final int notAllowedText = R.string.notAllowedText;
    public static final int notImplemented = R.string.notImplemented;
    /**
     * notificationOverview reads R.layout.fragment_notifications, the same id as
     * fragment_notifications above.
     */
    public static final int notificationOverview = R.layout.fragment_notifications;
    public static final int notificationsArrowLayout = R.layout.notifications_arrow_layout;
    /**
     * notifications_terms equals activity_notifications_terms. notifications_terms_footer and
     * notifications_terms_header read their own layouts.
     */
    public static final int notifications_terms = R.layout.activity_notifications_terms;
    public static final int notifications_terms_footer = R.layout.notifications_terms_footer;
    public static final int notifications_terms_header = R.layout.notifications_terms_header;
    public static final int okButton = R.string.okButton;
    public static final int open24HoursLabelEnd = R.string.open24HoursLabelEnd;
    public static final int open24HoursLabelMiddle = R.string.open24HoursLabelMiddle;
    public static final int open24HoursLabelStart = R.string.open24HoursLabelStart;
    public static final int open24HoursValue = R.string.open24HoursValue;
    public static final int openingHoursSectionTitle = R.string.openingHoursSectionTitle;
    /**
     * orderPinContent reads R.layout.activity_card_order_pin, so it equals activity_card_order_pin
     * above.
     */
    public static final int orderPinContent = R.layout.activity_card_order_pin;
    public static final int overviewTitle = R.string.overviewTitle;
    /**
     * This padlock reads R.string.padlock, while DrawableIds.padlock reads R.drawable.padlock.
     * Statically importing both names makes the simple name padlock ambiguous to the compiler.
     */
    public static final int padlock = R.string.padlock;
    public static final int page_terms_of_use = R.layout.page_terms_of_use;
    public static final int paymentWizardDetails = R.layout.payment_wizard_details;
    public static final int payment_recipient_form_title = R.string.payment_recipient_form_title;
    public static final int phoneLabel = R.string.phoneLabel;
    public static final int pickerPanel = R.layout.picker_panel;
    public static final int placeholderText = R.string.placeholderText;
    public static final int playServicesDialogButton = R.string.playServicesDialogButton;
    public static final int playServicesDialogMessage = R.string.playServicesDialogMessage;
    public static final int playServicesDialogTitle = R.string.playServicesDialogTitle;
    public static final int portfolioItemLayout = R.layout.portfolio_item_layout;
    public static final int preciousVeldeVelSubtitle = R.string.preciousVeldeVelSubtitle;
    public static final int preciousVeldeVelTitle = R.string.preciousVeldeVelTitle;
    public static final int previewContent = R.layout.preview_content;
    public static final int previewHeader = R.layout.preview_header;
    public static final int previewLayout = R.layout.preview_layout;
    /**
     * primaryLayout equals activity_geo_blocking, while secondaryLayout and tertiaryLayout read
     * their own layouts.
     */
    public static final int primaryLayout = R.layout.activity_geo_blocking;
    public static final int progressActionView = R.layout.progress_action_view;
    public static final int ralnoDexSubmitError = R.string.ralnoDexSubmitError;
    public static final int ralnoDexTitle = R.string.ralnoDexTitle;
    public static final int rates = R.string.rates;
    public static final int ratesIssueDate = R.string.ratesIssueDate;
    public static final int recipientDetails = R.layout.recipient_details;
    /**
     * recipient_inputs reads R.layout.view_payment_recipient_section, so it equals
     * view_payment_recipient_section further down.
     */
    public static final int recipient_inputs = R.layout.view_payment_recipient_section;
    public static final int resourceDepotPositions = R.layout.resource_depot_positions;
    public static final int resourceFooter = R.layout.resource_footer;
    /**
     * resourceIdOfLayout is a plain R.layout entry with that name, not an id computed at run time.
     */
    public static final int resourceIdOfLayout = R.layout.resource_id_of_layout;
    public static final int resourceNoData = R.layout.resource_no_data;
    public static final int resourcePositionRow = R.layout.resource_position_row;
    public static final int resourceYtdToggle = R.layout.resource_ytd_toggle;
    public static final int resourceZ1 = R.layout.resource_z1;
    public static final int resourceZeroSwitch = R.layout.resource_zero_switch;
    public static final int resourcea0 = R.layout.resourcea0;
    public static final int resourcec2 = R.layout.resourcec2;
    public static final int resourced2 = R.layout.resourced2;
    public static final int retry = R.string.retry;
    public static final int scanQrBillPage = R.layout.scan_qr_bill_page;
    public static final int scanSlipPage = R.layout.scan_slip_page;
    public static final int scan_activation_code_title = R.string.scan_activation_code_title;
    public static final int scan_error_message = R.string.scan_error_message;
    public static final int scannerError = R.string.scannerError;
    public static final int search_index_unavailable = R.string.search_index_unavailable;
    public static final int second_section_subtitle = R.string.second_section_subtitle;
    public static final int secondaryLayout = R.layout.secondary_layout;
    /**
     * sectionHeader and section_header both read R.layout.section_header, while sectionHeaderItem
     * is a separate entry.
     */
    public static final int sectionHeader = R.layout.section_header;
    public static final int sectionHeaderItem = R.layout.section_header_item;
    public static final int sectionItem = R.layout.section_item;
    public static final int sectionListItem = R.layout.section_list_item;
    public static final int section_header = R.layout.section_header;
    public static final int secureUsageButton = R.string.secureUsageButton;
    public static final int secureUsageMessage = R.string.secureUsageMessage;
    public static final int secureUsageTitle = R.string.secureUsageTitle;
    public static final int security_buy_action = R.string.security_buy_action;
    public static final int security_details_subtitle = R.string.security_details_subtitle;
    public static final int security_sell_action = R.string.security_sell_action;
    public static final int sellLabel = R.string.sellLabel;
    /**
     * sepa_view reads R.layout.view_sepa, so it equals view_sepa further down;
     * view_sepa_conditions is separate.
     */
    public static final int sepa_view = R.layout.view_sepa;
    public static final int servicesSectionTitle = R.string.servicesSectionTitle;
    public static final int sessionError = R.string.sessionError;
    public static final int settings = R.string.settings;
    public static final int signLaterNotice = R.string.signLaterNotice;
    public static final int softNotificationMessage = R.string.softNotificationMessage;
    public static final int softNotificationTitle = R.string.softNotificationTitle;
    public static final int spinnerItem = R.layout.spinner_item;
    public static final int splashScreen = R.string.splashScreen;
    public static final int standing_orders_title = R.string.standing_orders_title;
    /**
     * tabItem shares R.layout.tab_item with LayoutIds.tab_item.
     */
    public static final int tabItem = R.layout.tab_item;
    public static final int termsOfUse = R.string.termsOfUse;
    public static final int tertiaryLayout = R.layout.tertiary_layout;
    public static final int textPairItem = R.layout.text_pair_item;
    public static final int textPairListItem = R.layout.text_pair_list_item;
    public static final int text_view_with_switch_view = R.layout.text_view_with_switch_view;
    public static final int three_column_item = R.layout.three_column_item;
    public static final int title_select_beneficiary_account = R.string.title_select_beneficiary_account;
    public static final int title_select_debit_account = R.string.title_select_debit_account;
    public static final int title_select_recipient = R.string.title_select_recipient;
    public static final int title_standing_order = R.string.title_standing_order;
    public static final int toolbarHeaderLayout = R.layout.toolbar_header_layout;
    /**
     * toolbarLayout shares R.layout.toolbar_layout with LayoutIds.toolbar_layout.
     */
    public static final int toolbarLayout = R.layout.toolbar_layout;
    public static final int toolbar_collapsible_with_tabs = R.layout.toolbar_collapsible_with_tabs;
    /**
     * topicSwitchAmountItem, topicSwitchItem and topicTextItem equal
     * view_notifications_topic_item_switch_amount, view_notifications_topic_item_switch and
     * view_notifications_topic_item_alias further down. topicTextItem therefore reads the alias
     * layout.
     */
    public static final int topicSwitchAmountItem = R.layout.view_notifications_topic_item_switch_amount;
    public static final int topicSwitchItem = R.layout.view_notifications_topic_item_switch;
    public static final int topicTextItem = R.layout.view_notifications_topic_item_alias;
    /**
     * torsaLiaLayout reads R.layout.view_payment_bank_section, so it equals
     * view_payment_bank_section further down.
     */
    public static final int torsaLiaLayout = R.layout.view_payment_bank_section;
    public static final int trading = R.string.trading;
    public static final int transactionsNotAllowed = R.string.transactionsNotAllowed;
    public static final int transfer_item = R.layout.transfer_item;
    public static final int tutorialIndicator = R.layout.tutorial_indicator;
    public static final int tutorialPage = R.layout.tutorial_page;
    public static final int view_notification_cell = R.layout.view_notification_cell;
    public static final int view_notification_text_line = R.layout.view_notification_text_line;
    public static final int view_notifications_topic_item_alias = R.layout.view_notifications_topic_item_alias;
    public static final int view_notifications_topic_item_switch = R.layout.view_notifications_topic_item_switch;
    public static final int view_notifications_topic_item_switch_amount = R.layout.view_notifications_topic_item_switch_amount;
    public static final int view_payment_account_section = R.layout.view_payment_account_section;
    public static final int view_payment_bank_section = R.layout.view_payment_bank_section;
    public static final int view_payment_recipient_section = R.layout.view_payment_recipient_section;
    public static final int view_recipient_input = R.layout.view_recipient_input;
    public static final int view_save_arrow = R.layout.view_save_arrow;
    public static final int view_sepa = R.layout.view_sepa;
    public static final int view_sepa_conditions = R.layout.view_sepa_conditions;
    public static final int wage_payment_label = R.string.wage_payment_label;
    public static final int websiteDialogButton = R.string.websiteDialogButton;
    public static final int websiteDialogMessage = R.string.websiteDialogMessage;
    public static final int websiteDialogTitle = R.string.websiteDialogTitle;
    public static final int welcome_list_item = R.layout.welcome_list_item;
    public static final int wheelPicker = R.layout.wheel_picker;
    public static final int wizardListPage = R.layout.wizard_list_page;
    public static final int zenrenex_manage_accounts_error = R.string.zenrenex_manage_accounts_error;
    public static final int zenrenex_result_confirmation = R.string.zenrenex_result_confirmation;
    public static final int zenrenex_result_error = R.string.zenrenex_result_error;
    public static final int zenrenex_result_info = R.string.zenrenex_result_info;
    public static final int zenrenex_web_view = R.string.zenrenex_web_view;
    public static final int zenrenex_wizard_cancel_message = R.string.zenrenex_wizard_cancel_message;
    /**
     * The R-based names are ordered by case-sensitive character code, which puts buttonFooter and
     * buttonItemLayout before button_footer.
     */
    public static final int zeroAmountError = R.string.zeroAmountError;
}
