package androidx.fragment.ktx;

public final class R {

    private R() {}

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 0x7f010020;

        private anim() {}
    }

    public static final class attr {
        public static int alpha = 0x7f030035;
        public static int font = 0x7f030221;
        public static int fontProviderAuthority = 0x7f030223;
        public static int fontProviderCerts = 0x7f030224;
        public static int fontProviderFetchStrategy = 0x7f030225;
        public static int fontProviderFetchTimeout = 0x7f030226;
        public static int fontProviderPackage = 0x7f030227;
        public static int fontProviderQuery = 0x7f030228;
        public static int fontStyle = 0x7f03022a;
        public static int fontVariationSettings = 0x7f03022b;
        public static int fontWeight = 0x7f03022c;
        public static int ttcIndex = 0x7f030568;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 0x7f0502e9;
        public static int notification_icon_bg_color = 0x7f0502ea;
        public static int ripple_material_light = 0x7f0502fa;
        public static int secondary_text_default_material_light = 0x7f0502ff;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 0x7f0602ec;
        public static int compat_button_inset_vertical_material = 0x7f0602ed;
        public static int compat_button_padding_horizontal_material = 0x7f0602ee;
        public static int compat_button_padding_vertical_material = 0x7f0602ef;
        public static int compat_control_corner_material = 0x7f0602f0;
        public static int compat_notification_large_icon_max_height = 0x7f0602f1;
        public static int compat_notification_large_icon_max_width = 0x7f0602f2;
        public static int notification_action_icon_size = 0x7f0605b9;
        public static int notification_action_text_size = 0x7f0605ba;
        public static int notification_big_circle_margin = 0x7f0605bb;
        public static int notification_content_margin_start = 0x7f0605bc;
        public static int notification_large_icon_height = 0x7f0605bd;
        public static int notification_large_icon_width = 0x7f0605be;
        public static int notification_main_column_padding_top = 0x7f0605bf;
        public static int notification_media_narrow_margin = 0x7f0605c0;
        public static int notification_right_icon_size = 0x7f0605c1;
        public static int notification_right_side_padding_top = 0x7f0605c2;
        public static int notification_small_icon_background_padding = 0x7f0605c3;
        public static int notification_small_icon_size_as_large = 0x7f0605c4;
        public static int notification_subtext_size = 0x7f0605c5;
        public static int notification_top_pad = 0x7f0605c6;
        public static int notification_top_pad_large_text = 0x7f0605c7;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 0x7f070162;
        public static int notification_bg = 0x7f070163;
        public static int notification_bg_low = 0x7f070164;
        public static int notification_bg_low_normal = 0x7f070165;
        public static int notification_bg_low_pressed = 0x7f070166;
        public static int notification_bg_normal = 0x7f070167;
        public static int notification_bg_normal_pressed = 0x7f070168;
        public static int notification_icon_background = 0x7f070169;
        public static int notification_template_icon_bg = 0x7f07016a;
        public static int notification_template_icon_low_bg = 0x7f07016b;
        public static int notification_tile_bg = 0x7f07016c;
        public static int notify_panel_notification_icon_bg = 0x7f070175;

        private drawable() {}
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 0x7f09001c;
        public static int accessibility_custom_action_0 = 0x7f09001d;
        public static int accessibility_custom_action_1 = 0x7f09001e;
        public static int accessibility_custom_action_10 = 0x7f09001f;
        public static int accessibility_custom_action_11 = 0x7f090020;
        public static int accessibility_custom_action_12 = 0x7f090021;
        public static int accessibility_custom_action_13 = 0x7f090022;
        public static int accessibility_custom_action_14 = 0x7f090023;
        public static int accessibility_custom_action_15 = 0x7f090024;
        public static int accessibility_custom_action_16 = 0x7f090025;
        public static int accessibility_custom_action_17 = 0x7f090026;
        public static int accessibility_custom_action_18 = 0x7f090027;
        public static int accessibility_custom_action_19 = 0x7f090028;
        public static int accessibility_custom_action_2 = 0x7f090029;
        public static int accessibility_custom_action_20 = 0x7f09002a;
        public static int accessibility_custom_action_21 = 0x7f09002b;
        public static int accessibility_custom_action_22 = 0x7f09002c;
        public static int accessibility_custom_action_23 = 0x7f09002d;
        public static int accessibility_custom_action_24 = 0x7f09002e;
        public static int accessibility_custom_action_25 = 0x7f09002f;
        public static int accessibility_custom_action_26 = 0x7f090030;
        public static int accessibility_custom_action_27 = 0x7f090031;
        public static int accessibility_custom_action_28 = 0x7f090032;
        public static int accessibility_custom_action_29 = 0x7f090033;
        public static int accessibility_custom_action_3 = 0x7f090034;
        public static int accessibility_custom_action_30 = 0x7f090035;
        public static int accessibility_custom_action_31 = 0x7f090036;
        public static int accessibility_custom_action_4 = 0x7f090037;
        public static int accessibility_custom_action_5 = 0x7f090038;
        public static int accessibility_custom_action_6 = 0x7f090039;
        public static int accessibility_custom_action_7 = 0x7f09003a;
        public static int accessibility_custom_action_8 = 0x7f09003b;
        public static int accessibility_custom_action_9 = 0x7f09003c;
        public static int action_container = 0x7f090047;
        public static int action_divider = 0x7f090049;
        public static int action_image = 0x7f09004a;
        public static int action_text = 0x7f090050;
        public static int actions = 0x7f090051;
        public static int async = 0x7f090064;
        public static int blocking = 0x7f090070;
        public static int chronometer = 0x7f090098;
        public static int dialog_button = 0x7f0900c3;
        public static int forever = 0x7f0900f5;
        public static int fragment_container_view_tag = 0x7f0900f6;
        public static int icon = 0x7f090112;
        public static int icon_group = 0x7f090114;
        public static int info = 0x7f090120;
        public static int italic = 0x7f090125;
        public static int line1 = 0x7f090135;
        public static int line3 = 0x7f090136;
        public static int normal = 0x7f09019b;
        public static int notification_background = 0x7f09019d;
        public static int notification_main_column = 0x7f09019e;
        public static int notification_main_column_container = 0x7f09019f;
        public static int right_icon = 0x7f0901d9;
        public static int right_side = 0x7f0901da;
        public static int tag_accessibility_actions = 0x7f090240;
        public static int tag_accessibility_clickable_spans = 0x7f090241;
        public static int tag_accessibility_heading = 0x7f090242;
        public static int tag_accessibility_pane_title = 0x7f090243;
        public static int tag_screen_reader_focusable = 0x7f090247;
        public static int tag_transition_group = 0x7f090249;
        public static int tag_unhandled_key_event_manager = 0x7f09024a;
        public static int tag_unhandled_key_listeners = 0x7f09024b;
        public static int text = 0x7f09024e;
        public static int text2 = 0x7f09024f;
        public static int time = 0x7f090260;
        public static int title = 0x7f090261;
        public static int visible_removing_fragment_view_tag = 0x7f090282;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 0x7f0a0043;

        private integer() {}
    }

    public static final class layout {
        public static int custom_dialog = 0x7f0c001e;
        public static int notification_action = 0x7f0c006f;
        public static int notification_action_tombstone = 0x7f0c0070;
        public static int notification_template_custom_big = 0x7f0c0071;
        public static int notification_template_icon_group = 0x7f0c0072;
        public static int notification_template_part_chronometer = 0x7f0c0073;
        public static int notification_template_part_time = 0x7f0c0074;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 0x7f10013c;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 0x7f1101de;
        public static int TextAppearance_Compat_Notification_Info = 0x7f1101df;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f1101e0;
        public static int TextAppearance_Compat_Notification_Time = 0x7f1101e1;
        public static int TextAppearance_Compat_Notification_Title = 0x7f1101e2;
        public static int Widget_Compat_NotificationActionContainer = 0x7f11034a;
        public static int Widget_Compat_NotificationActionText = 0x7f11034b;

        private style() {}
    }

    public static final class styleable {
        public static int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130903093, 2130903701 };
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = new int[] {
                2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593,
        };
        public static int[] FontFamilyFont = new int[] {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130903585, 2130903594, 2130903595, 2130903596,
                2130904424,
        };
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int[] Fragment = { 16842755, 16842960, 16842961 };
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int[] FragmentContainerView = { 16842755, 16842961 };
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
                16844050, 16844051,
        };
        public static int GradientColorItem_android_color = 0;
        public static int[] GradientColorItem = new int[] { 16843173, 16844052 };
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {}
    }
}
