package androidx.asynclayoutinflater;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static final int alpha = 2130968626;
        public static final int font = 2130968917;
        public static final int fontProviderAuthority = 2130968919;
        public static final int fontProviderCerts = 2130968920;
        public static final int fontProviderFetchStrategy = 2130968922;
        public static final int fontProviderFetchTimeout = 2130968923;
        public static final int fontProviderPackage = 2130968924;
        public static final int fontProviderQuery = 2130968925;
        public static final int fontStyle = 2130968927;
        public static final int fontVariationSettings = 2130968928;
        public static final int fontWeight = 2130968929;
        public static final int ttcIndex = 2130969387;
    }

    public static final class color {
        private color() {}
        public static final int notification_action_color_filter = 2131099969;
        public static final int notification_icon_bg_color = 2131099970;
        public static final int ripple_material_light = 2131100026;
        public static final int secondary_text_default_material_light = 2131100038;
    }

    public static final class dimen {
        private dimen() {}
        public static final int compat_button_inset_horizontal_material = 2131165360;
        public static final int compat_button_inset_vertical_material = 2131165361;
        public static final int compat_button_padding_horizontal_material = 2131165362;
        public static final int compat_button_padding_vertical_material = 2131165363;
        public static final int compat_control_corner_material = 2131165364;
        public static final int compat_notification_large_icon_max_height = 2131165365;
        public static final int compat_notification_large_icon_max_width = 2131165366;
        public static final int notification_action_icon_size = 2131165590;
        public static final int notification_action_text_size = 2131165591;
        public static final int notification_big_circle_margin = 2131165593;
        public static final int notification_content_margin_start = 2131165596;
        public static final int notification_large_icon_height = 2131165598;
        public static final int notification_large_icon_width = 2131165599;
        public static final int notification_main_column_padding_top = 2131165600;
        public static final int notification_media_narrow_margin = 2131165601;
        public static final int notification_right_icon_size = 2131165605;
        public static final int notification_right_side_padding_top = 2131165606;
        public static final int notification_small_icon_background_padding = 2131165607;
        public static final int notification_small_icon_size_as_large = 2131165608;
        public static final int notification_subtext_size = 2131165609;
        public static final int notification_top_pad = 2131165616;
        public static final int notification_top_pad_large_text = 2131165617;
    }

    public static final class drawable {
        private drawable() {}
        public static final int notification_action_background = 2131231132;
        public static final int notification_bg = 2131231133;
        public static final int notification_bg_low = 2131231134;
        public static final int notification_bg_low_normal = 2131231135;
        public static final int notification_bg_low_pressed = 2131231136;
        public static final int notification_bg_normal = 2131231137;
        public static final int notification_bg_normal_pressed = 2131231138;
        public static final int notification_icon_background = 2131231139;
        public static final int notification_template_icon_bg = 2131231145;
        public static final int notification_template_icon_low_bg = 2131231146;
        public static final int notification_tile_bg = 2131231147;
        public static final int notify_panel_notification_icon_bg = 2131231148;
    }

    public static final class id {
        private id() {}
        public static final int action_container = 2131427422;
        public static final int action_divider = 2131427424;
        public static final int action_image = 2131427425;
        public static final int action_text = 2131427431;
        public static final int actions = 2131427436;
        public static final int async = 2131427472;
        public static final int blocking = 2131427507;
        public static final int chronometer = 2131427638;
        public static final int forever = 2131427918;
        public static final int icon = 2131427973;
        public static final int icon_group = 2131427976;
        public static final int info = 2131427998;
        public static final int italic = 2131428017;
        public static final int line1 = 2131428072;
        public static final int line3 = 2131428073;
        public static final int normal = 2131428207;
        public static final int notification_background = 2131428213;
        public static final int notification_main_column = 2131428220;
        public static final int notification_main_column_container = 2131428221;
        public static final int right_icon = 2131428397;
        public static final int right_side = 2131428398;
        public static final int tag_transition_group = 2131428634;
        public static final int tag_unhandled_key_event_manager = 2131428635;
        public static final int tag_unhandled_key_listeners = 2131428636;
        public static final int text = 2131428640;
        public static final int text2 = 2131428641;
        public static final int time = 2131428658;
        public static final int title = 2131428663;
    }

    public static final class integer {
        private integer() {}
        public static final int status_bar_notification_info_maxnum = 2131492881;
    }

    public static final class layout {
        private layout() {}
        public static final int notification_action = 2131624176;
        public static final int notification_action_tombstone = 2131624177;
        public static final int notification_template_custom_big = 2131624184;
        public static final int notification_template_icon_group = 2131624185;
        public static final int notification_template_part_chronometer = 2131624189;
        public static final int notification_template_part_time = 2131624190;
    }

    public static final class string {
        private string() {}
        public static final int status_bar_notification_info_overflow = 2131952779;
    }

    public static final class style {
        private style() {}
        public static final int TextAppearance_Compat_Notification = 2132017570;
        public static final int TextAppearance_Compat_Notification_Info = 2132017571;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017573;
        public static final int TextAppearance_Compat_Notification_Time = 2132017576;
        public static final int TextAppearance_Compat_Notification_Title = 2132017578;
        public static final int Widget_Compat_NotificationActionContainer = 2132017765;
        public static final int Widget_Compat_NotificationActionText = 2132017766;
    }

    public static final class styleable {
        private styleable() {}
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {
                16843173, 16843551, 16844359, 2130968626, 2130968988
        };
        public static final int[] FontFamily = {
                2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130968917, 2130968927, 2130968928, 2130968929, 2130969387
        };
        public static final int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };
        public static final int[] GradientColorItem = {
                16843173, 16844052
        };
    }
}
