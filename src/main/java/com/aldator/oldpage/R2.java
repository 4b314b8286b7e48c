/*
 * Holds fixed integer identifiers, one per named item, sorted into ten nested classes whose names
 * group the items by kind (anim, attr, color, dimen, drawable, id, layout, string, style,
 * styleable). No method runs here and nothing changes at run time; other code only reads the
 * constants through qualified names such as R2.id.listView. Values count up by one from 1 to 1214
 * across the nested classes in the order they are declared, so no value repeats anywhere in R2.
 * The range a value falls in is therefore the only sign of which nested class it belongs to.
 */
package com.aldator.oldpage;

/**
 * Final, with no declared constructor, so the implicit public no-argument constructor exists, but
 * an instance carries no state: every member is a static nested class holding static constants.
 * Callers reach the values through the class name and never need an object. Because each field is
 * a public static final int with a literal initializer, it is a compile-time constant. Java copies
 * such constants into every class that uses them, so a class that is not recompiled after a value
 * here changes keeps using the old number.
 */
public final class R2 {
    /**
     * Smallest group, holding only values 1 and 2. Within this class and every other nested class,
     * fields appear in character-code order of their names, with uppercase letters sorting before
     * lowercase ones and digits before both.
     */
    public static final class anim {
        /**
         * Value 1 opens the count that runs without gaps through every nested class. Inserting a
         * field anywhere means choosing a number no other field in R2 already has, because switch
         * statements that mix constants from several nested classes rely on each value being
         * distinct and would fail to compile on a duplicate case label.
         */
        public static final int pop_time_picker_in = 1;
        public static final int pop_time_picker_out = 2;
    }

    /**
     * Holds values 3 through 18, sixteen fields in all. Several names here also appear as suffixes
     * of fields in R2.styleable, for example max and RoundProgressBar_max. The numbers in the two
     * classes are unrelated, so one can never be computed from the other.
     */
    public static final class attr {
        /**
         * Value 3 follows directly after anim's last value 2. The same step of exactly one links
         * the last field of each nested class to the first field of the next.
         */
        public static final int aspect = 3;
        public static final int border_inside_color = 4;
        public static final int border_outside_color = 5;
        public static final int border_thickness = 6;
        /**
         * Value 7. R2.styleable.SwipyRefreshLayout_direction carries the same suffix but holds
         * 1209, so code must pick the constant from the class it actually means.
         */
        public static final int direction = 7;
        /**
         * Value 8. It matches by name the suffix of R2.styleable.HorizontalListView_dividerWidth,
         * which holds 1199 instead.
         */
        public static final int dividerWidth = 8;
        public static final int max = 9;
        public static final int roundColor = 10;
        public static final int roundProgressColor = 11;
        public static final int roundWidth = 12;
        public static final int seekmax = 13;
        public static final int seekprogress = 14;
        /**
         * Inside R2.attr the simple name style means this int field, because Java lets a variable
         * name hide a type name of the same spelling. Code in this nested class that wants the
         * style group must therefore write R2.style. Elsewhere in R2, style resolves to the nested
         * class.
         */
        public static final int style = 15;
        public static final int textColor = 16;
        public static final int textIsDisplayable = 17;
        /**
         * Value 18 is the last in attr; the color group starts at 19.
         */
        public static final int textSize = 18;
    }

    /**
     * Holds values 19 through 90, seventy-two fields. Most names are color_ followed by a run of
     * hex digits. The suffix is text only: the constant's value is its place in the sequence, not
     * anything spelled in the name.
     */
    public static final class color {
        /**
         * Value 19. Sorting is by character code, so names whose suffix starts with a digit come
         * before names whose suffix starts with an uppercase letter, and both come before suffixes
         * in lowercase.
         */
        public static final int color_000000 = 19;
        public static final int color_007AFF = 20;
        public static final int color_0B0817 = 21;
        /**
         * The suffix here is eight characters long while most are six. The field still sorts as
         * plain text: "color_3C..." comes after "color_0B0817" and before "color_3D3D4F", because
         * C sorts before D at the first character that differs.
         */
        public static final int color_3CF3603F = 22;
        public static final int color_3D3D4F = 23;
        public static final int color_3E4872 = 24;
        public static final int color_3FC93211 = 25;
        public static final int color_417505 = 26;
        public static final int color_4a4a4a = 27;
        public static final int color_6192B3 = 28;
        public static final int color_7292B3 = 29;
        public static final int color_738DBA = 30;
        public static final int color_79c8e7 = 31;
        public static final int color_99A0AD = 32;
        public static final int color_9b9b9b = 33;
        public static final int color_A2BBE6 = 34;
        public static final int color_A8A8B7 = 35;
        public static final int color_B7B7C5 = 36;
        /**
         * Names differ only in letter case from R2.color.color_c34656, which holds 76 rather than
         * 37. Java names are case sensitive, so these are two separate constants. Any lookup that
         * folds case would merge them and return the wrong value for one of them.
         */
        public static final int color_C34656 = 37;
        public static final int color_C3C3C3 = 38;
        public static final int color_C7C7C7 = 39;
        public static final int color_C8C7CC = 40;
        public static final int color_C8C8C8 = 41;
        public static final int color_C93211 = 42;
        public static final int color_CA3111 = 43;
        public static final int color_CD9494 = 44;
        public static final int color_E46169 = 45;
        public static final int color_E5E5E5 = 46;
        public static final int color_E5E5EE = 47;
        public static final int color_EB9CA5 = 48;
        public static final int color_EBC44D = 49;
        public static final int color_EE9D47 = 50;
        public static final int color_EFEFEF = 51;
        public static final int color_F06F71 = 52;
        public static final int color_F3603F = 53;
        public static final int color_F3F2F2 = 54;
        public static final int color_F49656 = 55;
        public static final int color_F55B32 = 56;
        public static final int color_F5A623 = 57;
        public static final int color_F67E56 = 58;
        public static final int color_F6A526 = 59;
        public static final int color_F7884D = 60;
        public static final int color_F7E0E0 = 61;
        public static final int color_F7F7F7 = 62;
        public static final int color_F8F7F7 = 63;
        public static final int color_F8F8F8 = 64;
        public static final int color_F9BABA = 65;
        /**
         * Value 66. R2.color.color_fafafa is a different field holding 87, because the lowercase
         * spelling sorts after every uppercase suffix.
         */
        public static final int color_FAFAFA = 66;
        public static final int color_FBB580 = 67;
        public static final int color_FBD8C0 = 68;
        public static final int color_FDADB7 = 69;
        public static final int color_FDC4CB = 70;
        public static final int color_FF6A61 = 71;
        public static final int color_FF9665 = 72;
        public static final int color_FFAF17 = 73;
        public static final int color_FFF8F6 = 74;
        public static final int color_FFFAEB = 75;
        /**
         * First of the lowercase-suffix block, value 76. It sorts after color_FFFAEB (75) because
         * lowercase c has a higher character code than any uppercase letter or digit.
         */
        public static final int color_c34656 = 76;
        public static final int color_d1d0d0 = 77;
        public static final int color_d2d1d1 = 78;
        public static final int color_d2d2d2 = 79;
        public static final int color_d4d2d2 = 80;
        public static final int color_d8d5d5 = 81;
        /**
         * Value 82. A field with the same simple name exists in R2.drawable with value 187. An
         * import of one nested class's members can make the bare name refer to the wrong one, so
         * the nested class should be named at each use.
         */
        public static final int color_da5162 = 82;
        public static final int color_e26a79 = 83;
        public static final int color_ebebeb = 84;
        public static final int color_f65a54 = 85;
        public static final int color_f8941d = 86;
        public static final int color_fafafa = 87;
        /**
         * Last color_ name, value 88. The two fields that follow do not start with color_ and sort
         * after it only by text order.
         */
        public static final int color_ffffff = 88;
        /**
         * Value 89, one of two fields in this group whose name does not follow the color_ pattern.
         */
        public static final int popup_title_tv_background = 89;
        /**
         * Value 90 closes the color range; dimen begins at 91.
         */
        public static final int transparent = 90;
    }

    /**
     * Holds values 91 through 163, seventy-three fields. Many names end in a number, such as dp_10
     * or height_100. That number is part of the name only: dp_10 holds 97 and height_100 holds
     * 137, so no caller can read a size from the constant itself.
     */
    public static final class dimen {
        public static final int activity_horizontal_margin = 91;
        public static final int activity_vertical_margin = 92;
        public static final int assessment_measure_item_width = 93;
        public static final int date_height = 94;
        public static final int dialog_width = 95;
        /**
         * Value 96. Order is by text, not by the number after the underscore. dp_1 comes first,
         * then dp_10 (97), dp_12 (98) and on through dp_18 (102). Only after those does dp_2
         * appear (103), because the character '1' sorts before '2' whatever follows it.
         */
        public static final int dp_1 = 96;
        public static final int dp_10 = 97;
        public static final int dp_12 = 98;
        public static final int dp_14 = 99;
        public static final int dp_15 = 100;
        public static final int dp_16 = 101;
        public static final int dp_18 = 102;
        /**
         * Value 103, placed after dp_18 (102) and before dp_20 (104) by text order. Looking a
         * constant up by its number suffix, rather than by its full name, would find the wrong
         * place in this list.
         */
        public static final int dp_2 = 103;
        public static final int dp_20 = 104;
        public static final int dp_22 = 105;
        public static final int dp_25 = 106;
        /**
         * Value 107, again placed by text: dp_3 comes after dp_25 and before dp_30.
         */
        public static final int dp_3 = 107;
        public static final int dp_30 = 108;
        public static final int dp_32 = 109;
        public static final int dp_35 = 110;
        public static final int dp_40 = 111;
        public static final int dp_5 = 112;
        public static final int dp_6 = 113;
        public static final int dp_60 = 114;
        public static final int dp_65 = 115;
        public static final int dp_7 = 116;
        public static final int dp_70 = 117;
        public static final int dp_75 = 118;
        public static final int dp_8 = 119;
        public static final int dp_90 = 120;
        /**
         * Sixteen fund_text_size_ fields take values 121 through 136 in one unbroken run, since no
         * other name sorts between them.
         */
        public static final int fund_text_size_10 = 121;
        public static final int fund_text_size_11 = 122;
        public static final int fund_text_size_12 = 123;
        public static final int fund_text_size_13 = 124;
        public static final int fund_text_size_14 = 125;
        public static final int fund_text_size_15 = 126;
        public static final int fund_text_size_16 = 127;
        public static final int fund_text_size_17 = 128;
        public static final int fund_text_size_18 = 129;
        public static final int fund_text_size_20 = 130;
        public static final int fund_text_size_22 = 131;
        public static final int fund_text_size_25 = 132;
        public static final int fund_text_size_30 = 133;
        public static final int fund_text_size_36 = 134;
        public static final int fund_text_size_40 = 135;
        public static final int fund_text_size_50 = 136;
        /**
         * Value 137. height_100 sorts before height_25 (138) because '1' is less than '2' at the
         * first character after the prefix.
         */
        public static final int height_100 = 137;
        public static final int height_25 = 138;
        public static final int height_30 = 139;
        public static final int height_32 = 140;
        public static final int height_35 = 141;
        public static final int height_40 = 142;
        public static final int height_45 = 143;
        public static final int height_50 = 144;
        public static final int height_60 = 145;
        public static final int height_65 = 146;
        public static final int height_70 = 147;
        public static final int height_80 = 148;
        /**
         * Value 149. It is the only height_ name without a number, and it sorts after height_80
         * because lowercase f follows every digit.
         */
        public static final int height_fof_detail = 149;
        public static final int home_item_margin = 150;
        public static final int home_margin_30 = 151;
        /**
         * margin_200, margin_250 and margin_300 take 152 through 154. Their numeric order matches
         * their text order only because all three suffixes have the same length.
         */
        public static final int margin_200 = 152;
        public static final int margin_250 = 153;
        public static final int margin_300 = 154;
        public static final int margin_left_right = 155;
        public static final int margin_top = 156;
        public static final int mine_asset_width = 157;
        public static final int pup_height = 158;
        public static final int pup_width = 159;
        public static final int statrisk_width_194 = 160;
        public static final int statrisk_width_204 = 161;
        public static final int title_height = 162;
        /**
         * Value 163 closes dimen; drawable starts at 164.
         */
        public static final int width_70 = 163;
    }

    /**
     * Holds values 164 through 299, one hundred thirty-six fields. Several simple names repeat
     * names from other nested classes with different values: color_da5162 (color 82, drawable 187)
     * and ticket_src (drawable 274, id 623).
     */
    public static final class drawable {
        /**
         * Value 164, first drawable constant, one above dimen's last value 163.
         */
        public static final int abonus_bt_option = 164;
        public static final int abonus_edit = 165;
        public static final int abonus_icon_abonus = 166;
        public static final int abonus_icon_ex = 167;
        public static final int abonus_icon_split = 168;
        public static final int accounting_header_indicator_bg = 169;
        /**
         * Value 170. Names here group by shared prefixes such as cash_exchange_, icon_, share_ and
         * vcode_. The sort keeps each prefix group together, so its values form a consecutive
         * block.
         */
        public static final int back_arrow_dark = 170;
        public static final int bg = 171;
        public static final int bg_popup_position = 172;
        public static final int border_btn = 173;
        public static final int border_btn_click = 174;
        public static final int border_button_background = 175;
        public static final int btn_code_lock_default_wrong_holo = 176;
        public static final int btn_code_lock_touched_holo = 177;
        public static final int cash_exchange_invalid = 178;
        public static final int cash_exchange_left_bg1 = 179;
        public static final int cash_exchange_left_bg2 = 180;
        public static final int cash_exchange_right_bg1 = 181;
        public static final int cash_exchange_right_bg2 = 182;
        public static final int cash_exchange_success = 183;
        public static final int chart_during_normal = 184;
        public static final int chart_during_press = 185;
        public static final int checkbox_normal = 186;
        /**
         * Value 187, distinct from R2.color.color_da5162 (82) even though the simple names match.
         * Code that switches between the two groups on the simple name alone would pick the wrong
         * number.
         */
        public static final int color_da5162 = 187;
        public static final int count_button_background = 188;
        public static final int custom_progress_bar = 189;
        public static final int date_calendar = 190;
        public static final int date_inputbox = 191;
        public static final int details_button_background = 192;
        public static final int details_button_bg_normal = 193;
        public static final int details_button_bg_press = 194;
        public static final int dialog_layout_bg = 195;
        public static final int divider_expand = 196;
        public static final int empty_accounting = 197;
        public static final int empty_icon_bt_record = 198;
        public static final int empty_icon_bt_smile = 199;
        public static final int empty_icon_bt_trade = 200;
        public static final int empty_icon_message = 201;
        public static final int empty_icon_position = 202;
        public static final int empty_icon_welfare = 203;
        public static final int fund_dividend_dividend_bg = 204;
        public static final int fund_dividend_dividend_thumb = 205;
        public static final int fund_dividend_split_bg = 206;
        public static final int fund_dividend_split_thumb = 207;
        public static final int fund_tv_bg = 208;
        public static final int home_act_bg = 209;
        public static final int home_add_background = 210;
        public static final int home_circle = 211;
        public static final int home_circle_press = 212;
        public static final int home_listview_item_background = 213;
        public static final int home_listview_purchase_background = 214;
        public static final int home_plus_icon = 215;
        /**
         * Value 216. icon sorts before icon_count_normal (217) because the shorter name is a
         * prefix of the longer one, and a prefix always sorts first.
         */
        public static final int icon = 216;
        public static final int icon_count_normal = 217;
        public static final int icon_default = 218;
        public static final int icon_dialog_fingerprint = 219;
        public static final int icon_flag_minus = 220;
        public static final int icon_flag_more = 221;
        public static final int icon_flag_more_dark = 222;
        public static final int icon_flag_plus = 223;
        public static final int icon_fund_archives_entry = 224;
        public static final int icon_fund_position_aip = 225;
        public static final int icon_lock_fingerprint = 226;
        public static final int icon_notice = 227;
        public static final int icon_point_statincome = 228;
        public static final int icon_point_statincome_empty = 229;
        public static final int icon_qq_normal = 230;
        public static final int icon_qq_press = 231;
        public static final int icon_statrank_circle = 232;
        public static final int icon_statrank_header_circle = 233;
        public static final int icon_statrisk_thumb_h = 234;
        public static final int icon_statrisk_thumb_l = 235;
        public static final int icon_statrisk_thumb_m = 236;
        public static final int icon_user_more = 237;
        public static final int icon_window_close = 238;
        public static final int icon_window_default = 239;
        public static final int icon_wx_circle_normal = 240;
        public static final int icon_wx_circle_press = 241;
        public static final int icon_wx_normal = 242;
        public static final int icon_wx_press = 243;
        public static final int indicator_code_lock_drag_direction_green_up = 244;
        public static final int indicator_code_lock_point_area_default_holo = 245;
        public static final int indicator_code_lock_point_area_green_holo = 246;
        public static final int indicator_code_lock_point_area_red_holo = 247;
        public static final int input_box_background = 248;
        public static final int line = 249;
        public static final int listview_item_background = 250;
        public static final int listview_item_press = 251;
        /**
         * loading_1 through loading_4 take 252 through 255 in order, and loading_circle follows at
         * 256. Code that walks these frames by adding one to loading_1 depends on this order
         * holding; any field inserted between them would shift the later values.
         */
        public static final int loading_1 = 252;
        public static final int loading_2 = 253;
        public static final int loading_3 = 254;
        public static final int loading_4 = 255;
        public static final int loading_circle = 256;
        public static final int main_menu_shadow = 257;
        public static final int normal_btn = 258;
        public static final int normal_btn_click = 259;
        public static final int normal_button_background = 260;
        public static final int seekbar_style_h = 261;
        public static final int seekbar_style_l = 262;
        public static final int seekbar_style_m = 263;
        public static final int seekbar_style_rank_negative = 264;
        public static final int seekbar_style_rank_positive = 265;
        public static final int share_close_background = 266;
        public static final int share_close_normal = 267;
        public static final int share_close_press = 268;
        public static final int share_ibt_qq_background = 269;
        public static final int share_ibt_wx_background = 270;
        public static final int share_ibt_wx_circle_background = 271;
        public static final int share_icon = 272;
        public static final int statincome_tv_background = 273;
        /**
         * Value 274. R2.id.ticket_src is a different constant holding 623.
         */
        public static final int ticket_src = 274;
        public static final int ticket_src_gray = 275;
        public static final int top_left_noption = 276;
        public static final int top_left_option = 277;
        public static final int top_middle_nooption = 278;
        public static final int top_middle_option = 279;
        public static final int top_right_nooption = 280;
        public static final int top_right_option = 281;
        /**
         * Value 299 closes drawable; id starts at 300.
         */
        public static final int trade_fund_details_button_background = 282;
        public static final int trade_fund_details_button_h = 283;
        public static final int trade_fund_details_button_n = 284;
        public static final int trade_is_icon_trade = 285;
        public static final int transparent_bg = 286;
        public static final int vcode_left_background = 287;
        public static final int vcode_left_click = 288;
        public static final int vcode_left_normal = 289;
        public static final int vcode_right_background = 290;
        public static final int vcode_right_click = 291;
        public static final int vcode_right_normal = 292;
        public static final int vcode_window_bg = 293;
        public static final int view_marker = 294;
        public static final int welfare_bg_expire = 295;
        public static final int welfare_bg_normal = 296;
        public static final int welfare_bg_used = 297;
        public static final int wheel_val = 298;
        public static final int window_bg = 299;
    }

    /**
     * Largest group, holding values 300 through 728, four hundred twenty-nine fields. Any value in
     * that range belongs here. For example 500 is record_details_fixed_tv_rate, found by counting
     * from FILL at 300.
     */
    public static final class id {
        /**
         * FILL (300) and STROKE (301) come before every lowercase name because uppercase letters
         * have lower character codes.
         */
        public static final int FILL = 300;
        public static final int STROKE = 301;
        public static final int activity_lock_pattern = 302;
        public static final int activity_lock_tv_forget_password = 303;
        public static final int activity_lock_tv_title = 304;
        public static final int activity_lock_tv_wrong = 305;
        public static final int activity_statistic_iv_contrast = 306;
        public static final int activity_statistic_iv_income = 307;
        public static final int activity_statistic_iv_risk = 308;
        public static final int activity_statistic_tv_contrast = 309;
        public static final int activity_statistic_tv_income = 310;
        public static final int activity_statistic_tv_risk = 311;
        public static final int activity_webview = 312;
        public static final int add_fragment = 313;
        public static final int alipay_tv_name = 314;
        public static final int alipay_tv_value = 315;
        public static final int alipay_view_line = 316;
        /**
         * Value 317. atv_mid sorts after alipay_view_line because 't' follows 'l' at the second
         * character.
         */
        public static final int atv_mid = 317;
        public static final int both = 318;
        public static final int bottom = 319;
        public static final int cancel = 320;
        public static final int cashback_tv_amount = 321;
        public static final int cashback_tv_bank_number = 322;
        public static final int cashback_tv_name = 323;
        public static final int cashback_tv_state = 324;
        public static final int cashback_tv_time = 325;
        public static final int chart1 = 326;
        public static final int dash_line = 327;
        public static final int desc = 328;
        public static final int desc_op_tv = 329;
        public static final int desc_tv = 330;
        public static final int dialog_media_ibt_close = 331;
        public static final int dialog_media_iv_content = 332;
        public static final int edit_fixed_bt_submit = 333;
        public static final int edit_fixed_et_account = 334;
        public static final int edit_fixed_et_redeem_rate = 335;
        public static final int edit_fixed_ll_debit_date = 336;
        public static final int edit_fixed_ll_first_date = 337;
        public static final int edit_fixed_ll_frequency = 338;
        public static final int edit_fixed_ll_last_date = 339;
        public static final int edit_fixed_tv_debit_date = 340;
        public static final int edit_fixed_tv_first_date = 341;
        public static final int edit_fixed_tv_frequency = 342;
        public static final int edit_fixed_tv_fund = 343;
        public static final int edit_fixed_tv_last_date = 344;
        public static final int empty_ll = 345;
        public static final int empty_ll_item = 346;
        public static final int empty_tv_message = 347;
        public static final int exchange_money = 348;
        public static final int exchange_name = 349;
        public static final int exchange_unit = 350;
        public static final int exchange_valid_time = 351;
        public static final int fingerprint_iv_back = 352;
        public static final int fingerprint_ll_click = 353;
        public static final int fingerprint_tv_relogin = 354;
        public static final int finish = 355;
        public static final int fixed_bt_submit = 356;
        public static final int fixed_et_account = 357;
        public static final int fixed_et_redeem_lot = 358;
        public static final int fixed_ll_debit_date = 359;
        public static final int fixed_ll_first_date = 360;
        public static final int fixed_ll_frequency = 361;
        public static final int fixed_ll_last_date = 362;
        public static final int fixed_tv_debit_date = 363;
        public static final int fixed_tv_first_date = 364;
        public static final int fixed_tv_frequency = 365;
        public static final int fixed_tv_fund_code = 366;
        public static final int fixed_tv_fund_name = 367;
        public static final int fixed_tv_fund_type = 368;
        public static final int fixed_tv_last_date = 369;
        public static final int fl_close = 370;
        public static final int fl_container = 371;
        public static final int fl_webview_container = 372;
        public static final int footer_fund_rank_tv = 373;
        public static final int fund_details_abonus_mode = 374;
        public static final int fund_details_abonus_mode_img = 375;
        public static final int fund_details_accumulated_earnings = 376;
        public static final int fund_details_dividend_line = 377;
        public static final int fund_details_dividend_listview = 378;
        public static final int fund_details_dividend_tv_empty = 379;
        public static final int fund_details_floating_income = 380;
        public static final int fund_details_holding_cost = 381;
        public static final int fund_details_holding_cost_item = 382;
        public static final int fund_details_holding_share = 383;
        public static final int fund_details_iv_fund_archives_entry = 384;
        public static final int fund_details_listview = 385;
        public static final int fund_details_ll_trade_item = 386;
        public static final int fund_details_ll_trade_item_both = 387;
        public static final int fund_details_manager_h_listview = 388;
        public static final int fund_details_manager_listview = 389;
        public static final int fund_details_market_value = 390;
        public static final int fund_details_nav_listview = 391;
        public static final int fund_details_rl_chart = 392;
        public static final int fund_details_rl_fund_archives_entry = 393;
        public static final int fund_details_stock_item_seekbar = 394;
        public static final int fund_details_stock_item_tv_name = 395;
        public static final int fund_details_stock_item_tv_rate = 396;
        /**
         * fund_dividend_tv_day_1 and _2 (397, 398) come before fund_dividend_tv_dividend_1 and _2
         * (399, 400): "day" sorts before "dividend" at the second letter of the word.
         */
        public static final int fund_dividend_tv_day_1 = 397;
        public static final int fund_dividend_tv_day_2 = 398;
        public static final int fund_dividend_tv_dividend_1 = 399;
        public static final int fund_dividend_tv_dividend_2 = 400;
        /**
         * The fund_graph_tv_ period fields run 401 to 405 as 1_month, 1_year, 3_month, 3_year,
         * 6_month. That is text order, not order of time span, so code should not assume the
         * values rise with the length of the period.
         */
        public static final int fund_graph_tv_1_month = 401;
        public static final int fund_graph_tv_1_year = 402;
        public static final int fund_graph_tv_3_month = 403;
        public static final int fund_graph_tv_3_year = 404;
        public static final int fund_graph_tv_6_month = 405;
        public static final int fund_history_item_date = 406;
        public static final int fund_history_item_icon = 407;
        public static final int fund_history_item_net = 408;
        public static final int fund_history_item_percent = 409;
        public static final int fund_layout_content = 410;
        public static final int fund_ll_info = 411;
        public static final int fund_ll_info_nocontent = 412;
        public static final int fund_manager_recyclerview = 413;
        public static final int fund_position_aip_iv = 414;
        public static final int fund_position_aip_rl = 415;
        public static final int fund_position_aip_tv_count = 416;
        public static final int fund_position_aip_tv_name = 417;
        public static final int fund_tv_add = 418;
        public static final int fund_tv_code = 419;
        public static final int fund_tv_fixed_investment = 420;
        public static final int fund_tv_name = 421;
        public static final int fund_tv_purchase = 422;
        public static final int fund_tv_type = 423;
        public static final int fundlinechartview = 424;
        public static final int gh_rl_lodaing = 425;
        public static final int header_manager_info = 426;
        public static final int header_manager_recyclerview = 427;
        public static final int home_act_rl_bg = 428;
        public static final int home_empty_add = 429;
        public static final int home_empty_count = 430;
        public static final int home_empty_msg = 431;
        public static final int home_header_ll = 432;
        /**
         * iv_state_0 and iv_state_1 (453, 454) are separated from tv_state_0 and tv_state_1 (703,
         * 704) by text order. Pairs that share a suffix do not hold neighbouring values.
         */
        public static final int home_item_fund_name = 433;
        public static final int home_item_position_income = 434;
        public static final int home_item_position_profit_loss = 435;
        public static final int home_item_profit_loss = 436;
        public static final int home_item_rose = 437;
        public static final int home_item_rose_profit = 438;
        public static final int home_listview_empty = 439;
        public static final int home_ll_add_circle = 440;
        public static final int home_tv_date = 441;
        public static final int home_tv_date_item = 442;
        public static final int home_tv_item = 443;
        public static final int home_tv_profit = 444;
        public static final int item_pie_iv_color = 445;
        public static final int item_pie_tv_name = 446;
        public static final int item_pie_tv_rate = 447;
        public static final int item_record_name = 448;
        public static final int item_record_time = 449;
        public static final int item_record_title = 450;
        public static final int item_record_type = 451;
        public static final int iv_loding = 452;
        /**
         * Value 453, the first of the iv_state_ pair.
         */
        public static final int iv_state_0 = 453;
        public static final int iv_state_1 = 454;
        /**
         * layout_details_bt_delete and layout_details_bt_edit take 455 and 456. They are unrelated
         * to the R2.layout class, which starts at 729.
         */
        public static final int layout_details_bt_delete = 455;
        public static final int layout_details_bt_edit = 456;
        public static final int left_container = 457;
        public static final int line_card = 458;
        public static final int line_fee = 459;
        public static final int listView = 460;
        public static final int list_empty_ll_item = 461;
        public static final int list_empty_tv_message = 462;
        public static final int manager_rl_label = 463;
        public static final int manager_tv_label = 464;
        public static final int manager_view_line = 465;
        public static final int money_fund_income_item_date = 466;
        public static final int money_fund_income_item_income = 467;
        public static final int money_fund_income_item_percent = 468;
        /**
         * Seven record_details_abonus_ fields run 489 through 495 in one block, because no other
         * name sorts inside that prefix.
         */
        public static final int myMesPager = 469;
        public static final int nav_background = 470;
        public static final int piechart = 471;
        public static final int pop_tv_emtry = 472;
        public static final int popup_bt_cancel = 473;
        public static final int popup_et_code = 474;
        public static final int popup_listview = 475;
        public static final int popup_tv_cancel = 476;
        public static final int popup_tv_deal = 477;
        public static final int popup_tv_details = 478;
        public static final int popup_tv_finish = 479;
        public static final int popup_wheelview = 480;
        public static final int popup_wheelview_day = 481;
        public static final int popup_wheelview_frequency = 482;
        public static final int racord_redeem_iv_trade = 483;
        public static final int rank_rl_item = 484;
        public static final int rank_tv_rank = 485;
        /**
         * Value 506. The uppercase NAV sorts before record_details_tv_cost (507) because 'N' has a
         * lower character code than 'c'.
         */
        public static final int rank_tv_section = 486;
        public static final int rank_tv_yield_data = 487;
        public static final int recomm_fund_tv = 488;
        public static final int record_details_abonus_bt_cash = 489;
        public static final int record_details_abonus_bt_reinvest = 490;
        public static final int record_details_abonus_iv_dividend = 491;
        public static final int record_details_abonus_tv_amount = 492;
        public static final int record_details_abonus_tv_amount_title = 493;
        public static final int record_details_abonus_tv_date = 494;
        public static final int record_details_abonus_tv_unit = 495;
        public static final int record_details_fixed_tv_amount = 496;
        public static final int record_details_fixed_tv_debit_cycle = 497;
        public static final int record_details_fixed_tv_end_time = 498;
        public static final int record_details_fixed_tv_end_time_name = 499;
        public static final int record_details_fixed_tv_rate = 500;
        public static final int record_details_fixed_tv_start_time = 501;
        public static final int record_details_ll_delete = 502;
        public static final int record_details_ll_modify_mode = 503;
        public static final int record_details_ll_no_edit = 504;
        public static final int record_details_ll_no_edit_mode = 505;
        public static final int record_details_tv_NAV = 506;
        public static final int record_details_tv_cost = 507;
        public static final int record_details_tv_date = 508;
        public static final int record_details_tv_deal = 509;
        public static final int record_details_tv_fund_code = 510;
        public static final int record_details_tv_fund_name = 511;
        public static final int record_details_tv_fund_type = 512;
        public static final int record_details_tv_money = 513;
        public static final int record_details_tv_rate = 514;
        public static final int record_details_tv_shares = 515;
        public static final int record_details_tv_shares_name = 516;
        public static final int record_details_tv_sum = 517;
        public static final int record_layout_content = 518;
        public static final int record_p_item_tv_money = 519;
        public static final int record_p_item_tv_money_title = 520;
        /**
         * Value 541. share_ibt_QQ comes before share_ibt_weixin (542) because uppercase Q sorts
         * before lowercase w.
         */
        public static final int record_p_item_tv_nav = 521;
        public static final int record_p_item_tv_nav_title = 522;
        public static final int record_p_item_tv_shares = 523;
        public static final int record_p_item_tv_shares_title = 524;
        public static final int record_redeem_listview = 525;
        public static final int record_simple_tv_date = 526;
        public static final int record_simple_tv_loss = 527;
        public static final int record_simple_tv_money = 528;
        public static final int record_simple_tv_shares = 529;
        public static final int record_tv_abonus = 530;
        public static final int record_tv_fixd_investment = 531;
        public static final int record_tv_purchase = 532;
        public static final int record_tv_redeem = 533;
        public static final int recyclerView = 534;
        public static final int redeem_et_cost = 535;
        public static final int reset_btn = 536;
        public static final int right_container = 537;
        public static final int rl_title = 538;
        public static final int scrollview = 539;
        public static final int selected_view = 540;
        public static final int share_ibt_QQ = 541;
        public static final int share_ibt_weixin = 542;
        public static final int share_ibt_weixin_circle = 543;
        public static final int share_iv_img = 544;
        public static final int share_tv_cancel = 545;
        public static final int simple_abonus_bt_cash = 546;
        public static final int simple_abonus_bt_reinvest = 547;
        public static final int simple_bt_submit = 548;
        public static final int simple_et_account = 549;
        public static final int simple_et_deal = 550;
        public static final int simple_et_loss = 551;
        public static final int simple_et_redeem_lot = 552;
        public static final int simple_et_shares = 553;
        public static final int simple_ll_date = 554;
        public static final int simple_tv_date = 555;
        public static final int simple_tv_fund_code = 556;
        public static final int simple_tv_fund_name = 557;
        public static final int simple_tv_fund_purchase = 558;
        public static final int simple_tv_fund_type = 559;
        public static final int simple_tv_money = 560;
        public static final int simple_tv_plus_minus = 561;
        public static final int single_bt_cancel = 562;
        public static final int single_bt_message = 563;
        public static final int single_tv_message = 564;
        public static final int single_tv_title = 565;
        public static final int special_day = 566;
        public static final int stat_header_ll_empty = 567;
        public static final int stat_header_seekcircle = 568;
        public static final int stat_header_tv_profit = 569;
        public static final int stat_income_listview = 570;
        public static final int stat_rank_listview = 571;
        public static final int stat_risk_expandlistview = 572;
        public static final int stat_risk_item_iv_type = 573;
        public static final int stat_risk_item_tv_percent = 574;
        public static final int stat_risk_item_tv_type = 575;
        public static final int stat_risk_item_tv_value = 576;
        public static final int statincome_header_ll = 577;
        public static final int statincome_header_ll_empty = 578;
        public static final int statincome_tv_money = 579;
        public static final int statincome_tv_money_1 = 580;
        public static final int statincome_tv_rate = 581;
        public static final int statincome_tv_rate_1 = 582;
        public static final int statincome_tv_time = 583;
        public static final int statincome_tv_time_1 = 584;
        public static final int statistic_contrast_tv_month = 585;
        public static final int statistic_contrast_tv_quarter = 586;
        public static final int statistic_contrast_tv_week = 587;
        public static final int statistic_contrast_tv_year = 588;
        public static final int statistic_income_tv_month = 589;
        public static final int statistic_income_tv_quarter = 590;
        public static final int statistic_income_tv_week = 591;
        public static final int statistic_income_tv_year = 592;
        public static final int statrank_header_ibt_record = 593;
        public static final int statrank_header_ibt_trade = 594;
        public static final int statrank_header_iv_circle = 595;
        public static final int statrank_header_ll = 596;
        public static final int statrank_header_tv_growth_rate = 597;
        public static final int statrank_header_tv_yield = 598;
        public static final int statrank_item_seekbar = 599;
        public static final int statrank_item_seekbar_1 = 600;
        public static final int statrank_tv_name = 601;
        public static final int statrank_tv_name_1 = 602;
        public static final int statrank_tv_rate = 603;
        public static final int statrank_tv_rate_1 = 604;
        public static final int statrisk_header_roundview = 605;
        public static final int statrisk_header_seekbar = 606;
        public static final int statrisk_header_tv_index = 607;
        public static final int statrisk_header_tv_market_value = 608;
        /**
         * title_item_ibt_right (629) and title_item_right_ibt (632) use the same words in a
         * different order and are separate constants three apart.
         */
        public static final int status_invalid = 609;
        public static final int status_processing = 610;
        public static final int status_success = 611;
        public static final int status_unprocessed = 612;
        public static final int statusbarutil_fake_status_bar_view = 613;
        public static final int statusbarutil_translucent_view = 614;
        public static final int stock_title_line = 615;
        public static final int stock_title_tv_name = 616;
        public static final int stock_title_tv_ratio = 617;
        public static final int support_bank_listview = 618;
        public static final int swipyrefreshlayout = 619;
        public static final int tfd_tv_click_fixed = 620;
        public static final int tfd_tv_click_purchase = 621;
        public static final int ticket_container = 622;
        public static final int ticket_src = 623;
        public static final int time_day = 624;
        public static final int time_month = 625;
        public static final int time_year = 626;
        public static final int title_item_back = 627;
        public static final int title_item_close = 628;
        public static final int title_item_ibt_right = 629;
        public static final int title_item_message = 630;
        public static final int title_item_right = 631;
        public static final int title_item_right_ibt = 632;
        public static final int title_item_rl = 633;
        public static final int title_item_subtitle = 634;
        public static final int top = 635;
        /**
         * trade_fund_details_ is the largest prefix group, running from 636 to 673 with nothing
         * between its members.
         */
        public static final int trade_fund_details_chart = 636;
        public static final int trade_fund_details_daily_limit = 637;
        public static final int trade_fund_details_graph_iv_half_year = 638;
        public static final int trade_fund_details_graph_iv_month = 639;
        public static final int trade_fund_details_graph_iv_quarter = 640;
        public static final int trade_fund_details_graph_iv_year = 641;
        public static final int trade_fund_details_graph_tv_half_year = 642;
        public static final int trade_fund_details_graph_tv_month = 643;
        public static final int trade_fund_details_graph_tv_quarter = 644;
        public static final int trade_fund_details_graph_tv_year = 645;
        public static final int trade_fund_details_iv_manager_item = 646;
        public static final int trade_fund_details_ll_nav = 647;
        public static final int trade_fund_details_ll_nav_list = 648;
        public static final int trade_fund_details_rl_chart = 649;
        public static final int trade_fund_details_rl_dividend_and_split = 650;
        public static final int trade_fund_details_rl_fee = 651;
        public static final int trade_fund_details_rl_info = 652;
        public static final int trade_fund_details_rl_manager = 653;
        public static final int trade_fund_details_rl_nav = 654;
        public static final int trade_fund_details_rl_position = 655;
        public static final int trade_fund_details_tv_click_purchase = 656;
        public static final int trade_fund_details_tv_count = 657;
        public static final int trade_fund_details_tv_fund_name = 658;
        public static final int trade_fund_details_tv_manager = 659;
        public static final int trade_fund_details_tv_manager_item = 660;
        public static final int trade_fund_details_tv_name = 661;
        public static final int trade_fund_details_tv_nav = 662;
        public static final int trade_fund_details_tv_nav_date = 663;
        public static final int trade_fund_details_tv_nav_item = 664;
        public static final int trade_fund_details_tv_profit_quarter = 665;
        public static final int trade_fund_details_tv_profit_year = 666;
        public static final int trade_fund_details_tv_rank_1_week = 667;
        public static final int trade_fund_details_tv_rank_1_year = 668;
        public static final int trade_fund_details_tv_rank_quarter = 669;
        public static final int trade_fund_details_tv_ranking = 670;
        public static final int trade_fund_details_tv_risk = 671;
        public static final int trade_fund_details_tv_type = 672;
        public static final int trade_fund_details_yield_1_week = 673;
        /**
         * Value 694. tvContent (695) follows tv and comes before tv_bottom (696) because 'C' has a
         * lower character code than '_'.
         */
        public static final int trade_fund_info_tv_company = 674;
        public static final int trade_fund_info_tv_create_date = 675;
        public static final int trade_fund_info_tv_custodian_fee = 676;
        public static final int trade_fund_info_tv_invest_object = 677;
        public static final int trade_fund_info_tv_management_fee = 678;
        public static final int trade_fund_info_tv_name = 679;
        public static final int trade_fund_info_tv_risk = 680;
        public static final int trade_fund_info_tv_scale = 681;
        public static final int trade_fund_info_tv_type = 682;
        public static final int trade_fund_manager_line = 683;
        public static final int trade_fund_manager_line_vertical = 684;
        public static final int trade_fund_manager_tv_emtry = 685;
        public static final int trade_fund_no_edit = 686;
        public static final int trade_record_details_ll_income = 687;
        public static final int trade_record_details_ll_rank = 688;
        public static final int trade_record_details_ll_shares = 689;
        public static final int trade_record_details_tv_confirm_nav = 690;
        public static final int trade_record_details_tv_item = 691;
        public static final int trade_record_tabs = 692;
        public static final int trade_record_viewpager = 693;
        public static final int tv = 694;
        public static final int tvContent = 695;
        public static final int tv_bottom = 696;
        public static final int tv_card = 697;
        public static final int tv_fee = 698;
        public static final int tv_fund_date = 699;
        public static final int tv_fund_name = 700;
        public static final int tv_hs300 = 701;
        public static final int tv_loding_content = 702;
        public static final int tv_state_0 = 703;
        public static final int tv_state_1 = 704;
        public static final int tv_title = 705;
        public static final int tv_top = 706;
        public static final int tv_yield_on_job = 707;
        /**
         * Value 728 closes id; layout begins at 729.
         */
        public static final int two_bt_cancel = 708;
        public static final int two_bt_sure = 709;
        public static final int two_tv_message = 710;
        public static final int two_tv_message_subtitle = 711;
        public static final int two_tv_risk = 712;
        public static final int two_tv_title = 713;
        public static final int vcode_gpv_code = 714;
        public static final int vcode_ibt_back = 715;
        public static final int view = 716;
        public static final int view_cancel = 717;
        public static final int view_confirm = 718;
        public static final int view_indicator_1 = 719;
        public static final int view_indicator_2 = 720;
        public static final int view_indicator_3 = 721;
        public static final int wallet_base_line = 722;
        public static final int wallet_tv_name = 723;
        public static final int wallet_tv_value = 724;
        public static final int welfare_ll_bg = 725;
        public static final int welfare_tv_date = 726;
        public static final int welfare_tv_message = 727;
        public static final int welfare_tv_title = 728;
    }

    /**
     * Holds values 729 through 827, ninety-nine fields.
     */
    public static final class layout {
        /**
         * Value 729. Layout names sharing a prefix, such as activity_, dialog_, fragment_ and
         * layout_, each form a consecutive block.
         */
        public static final int activity_clearance = 729;
        public static final int activity_edit_fixed_investment = 730;
        public static final int activity_fingerprint = 731;
        public static final int activity_fund = 732;
        public static final int activity_fund_cashback = 733;
        public static final int activity_fund_details = 734;
        public static final int activity_fund_details_title = 735;
        public static final int activity_fund_purchase = 736;
        public static final int activity_fund_redeem = 737;
        public static final int activity_investnews_details = 738;
        public static final int activity_lock_setup = 739;
        public static final int activity_money_fund_details = 740;
        public static final int activity_money_fund_income = 741;
        public static final int activity_push_web_page = 742;
        public static final int activity_record = 743;
        public static final int activity_record_abonus_details = 744;
        public static final int activity_record_fixed_investment_details = 745;
        public static final int activity_record_purchase_details = 746;
        public static final int activity_record_redeem_details = 747;
        public static final int activity_record_simple_purchase_details = 748;
        public static final int activity_record_trade = 749;
        public static final int activity_simple_purchase = 750;
        public static final int activity_statistic = 751;
        public static final int activity_trade_fund_details = 752;
        public static final int activity_trade_fund_details_dividend = 753;
        public static final int activity_trade_fund_details_manager = 754;
        public static final int activity_trade_fund_details_nav = 755;
        public static final int activity_trade_fund_details_stock = 756;
        public static final int activity_trade_fund_info = 757;
        public static final int activity_welfare = 758;
        public static final int collapsible_textview = 759;
        public static final int custom_marker_view = 760;
        public static final int details_button_layout = 761;
        public static final int dialog_advertise_layout = 762;
        public static final int dialog_common = 763;
        public static final int dialog_layout_single = 764;
        public static final int dialog_layout_single_activity = 765;
        public static final int dialog_layout_single_title = 766;
        public static final int dialog_layout_smile_plan = 767;
        public static final int dialog_layout_two_activity = 768;
        public static final int dialog_layout_two_msg_activity = 769;
        public static final int dialog_layout_two_risk = 770;
        public static final int dialog_layout_two_title = 771;
        public static final int dialog_layout_vcode = 772;
        public static final int fragment_fund_details_chart_nav = 773;
        public static final int fragment_fund_fixed_investment = 774;
        public static final int fragment_fund_info = 775;
        public static final int fragment_fund_manager = 776;
        public static final int fragment_fund_purchase = 777;
        /**
         * Value 778. fragment_home1 sorts before fragment_home_header (779) because the digit '1'
         * has a lower character code than '_'.
         */
        public static final int fragment_home1 = 778;
        public static final int fragment_home_header = 779;
        public static final int fragment_record_redeem = 780;
        public static final int fragment_simple_purchase = 781;
        public static final int fragment_statistic_contrast = 782;
        public static final int fragment_statistic_income = 783;
        public static final int fragment_statistic_risk = 784;
        public static final int fragment_statrisk_header = 785;
        public static final int fund_details_history_item = 786;
        public static final int fund_details_stock_item = 787;
        public static final int fund_dividend_item = 788;
        public static final int fund_info_layout = 789;
        public static final int fund_welfare_item = 790;
        public static final int gh_fragment_loading_transparent = 791;
        public static final int header_fund_manager = 792;
        public static final int home_fund_listview_item = 793;
        public static final int item_accounting_header = 794;
        public static final int item_fund_cash_exchange = 795;
        public static final int layout_configure_piechart_item = 796;
        public static final int layout_date = 797;
        public static final int layout_fingerprint = 798;
        public static final int layout_footer_fund_rank = 799;
        public static final int layout_fund_details_grathview = 800;
        public static final int layout_fund_details_history = 801;
        public static final int layout_fund_details_title = 802;
        public static final int layout_fund_manager_item = 803;
        /**
         * Value 827 closes layout; string starts at 828.
         */
        public static final int layout_fund_rank_item = 804;
        public static final int layout_fund_stock_piechart = 805;
        public static final int layout_fund_stock_title = 806;
        public static final int layout_header_fund_manager_item = 807;
        public static final int layout_popup_fund_code = 808;
        public static final int layout_popup_position = 809;
        public static final int layout_recommend_fund_item = 810;
        public static final int layout_title_item = 811;
        public static final int layout_title_item_web = 812;
        public static final int money_fund_income_item = 813;
        public static final int pop_layout_share = 814;
        public static final int pop_layout_share_image = 815;
        public static final int popup_win_aip = 816;
        public static final int popup_win_fixed_investment = 817;
        public static final int popup_win_time_pick = 818;
        public static final int record_fixed_item = 819;
        public static final int record_purchase_item = 820;
        public static final int record_redeem_item = 821;
        public static final int record_redeem_item_title = 822;
        public static final int statincome_header_layout = 823;
        public static final int statincome_list_item = 824;
        public static final int statrank_header_layout = 825;
        public static final int statrank_list_item = 826;
        public static final int statrisk_list_item = 827;
    }

    /**
     * Holds values 828 through 1137, three hundred ten fields. Names starting with uppercase
     * letters (AIP_Fixed_, Fixed_) come first, then all lowercase names.
     */
    public static final class string {
        /**
         * Value 828. The three AIP_Fixed_ fields (828 to 830) and the three Fixed_ fields (831 to
         * 833) use the same suffixes but hold different numbers, so one set cannot be reached from
         * the other by a fixed offset unless both keep their current order.
         */
        public static final int AIP_Fixed_BIWEEKLY = 828;
        public static final int AIP_Fixed_ONCE_A_MONTH = 829;
        public static final int AIP_Fixed_ONCE_A_WEEK = 830;
        public static final int Fixed_BIWEEKLY = 831;
        public static final int Fixed_ONCE_A_MONTH = 832;
        public static final int Fixed_ONCE_A_WEEK = 833;
        /**
         * Value 834. about_message comes before about_message_INC (835), because a name always
         * sorts before any longer name that begins with it.
         */
        public static final int about_message = 834;
        public static final int about_message_INC = 835;
        public static final int about_message_QQ = 836;
        public static final int about_message_version = 837;
        public static final int account_info_path = 838;
        public static final int add_message_purchase = 839;
        public static final int add_message_redeem = 840;
        public static final int app_name = 841;
        public static final int arrival_amount = 842;
        public static final int arrive_notification_message = 843;
        public static final int button_submit_message = 844;
        public static final int click_notification_message = 845;
        public static final int day_profit_and_loss = 846;
        public static final int dialog_login_message = 847;
        public static final int empty_tv_message = 848;
        public static final int error_message_fixed_loss_exists = 849;
        public static final int error_message_fixed_money_format = 850;
        public static final int error_message_password_number = 851;
        public static final int error_message_password_number_login = 852;
        public static final int error_message_purchase_lot_format = 853;
        public static final int error_message_purchase_money_format = 854;
        public static final int error_message_redeem_shares_format = 855;
        public static final int error_message_register_phone = 856;
        public static final int error_message_simple_loss_exists = 857;
        public static final int error_message_simple_loss_format = 858;
        public static final int error_message_simple_shares_format = 859;
        public static final int error_message_trade_password = 860;
        public static final int error_number_trade_password = 861;
        /**
         * fixed_debit_week_1 through _5 take 862 through 866. Code that finds the nth entry as
         * fixed_debit_week_1 plus n minus 1 depends on these five staying consecutive: n = 3 gives
         * 864, which is fixed_debit_week_3.
         */
        public static final int fixed_debit_week_1 = 862;
        public static final int fixed_debit_week_2 = 863;
        public static final int fixed_debit_week_3 = 864;
        public static final int fixed_debit_week_4 = 865;
        public static final int fixed_debit_week_5 = 866;
        public static final int forget_message_button = 867;
        public static final int forget_message_title = 868;
        public static final int fund_code_message = 869;
        public static final int fund_details_meassage = 870;
        public static final int fund_info_message = 871;
        public static final int fund_percent = 872;
        public static final int fund_purchase_message = 873;
        public static final int fund_redeem_message = 874;
        public static final int fund_yuan = 875;
        public static final int hint_message_phone = 876;
        public static final int hint_message_vcode = 877;
        public static final int hint_text = 878;
        public static final int holding_share = 879;
        public static final int home_real_time_amount = 880;
        public static final int market_value = 881;
        public static final int meassage_details_purchase = 882;
        public static final int meassage_details_redeem = 883;
        public static final int meassage_details_simple = 884;
        public static final int message_abonus_amount = 885;
        public static final int message_abonus_cash = 886;
        public static final int message_abonus_cash_edit = 887;
        public static final int message_abonus_lssue_date = 888;
        public static final int message_abonus_mode = 889;
        public static final int message_abonus_reinvest = 890;
        public static final int message_abonus_reinvest_edit = 891;
        public static final int message_abonus_share = 892;
        public static final int message_about_contact = 893;
        public static final int message_about_praise = 894;
        public static final int message_about_protocol = 895;
        public static final int message_about_update = 896;
        public static final int message_account = 897;
        public static final int message_account_info = 898;
        public static final int message_add_purchase = 899;
        public static final int message_address = 900;
        public static final int message_aip_success = 901;
        public static final int message_assessment_company_extend = 902;
        public static final int message_assessment_manager_extend = 903;
        public static final int message_bank_name = 904;
        public static final int message_bank_number = 905;
        public static final int message_bankcard_management = 906;
        public static final int message_birth_date = 907;
        public static final int message_bt_fixed_edit = 908;
        public static final int message_button_next = 909;
        public static final int message_button_submit = 910;
        public static final int message_choice_bank = 911;
        public static final int message_closing_date = 912;
        public static final int message_cmb_agreement = 913;
        public static final int message_company_introduction = 914;
        public static final int message_contact_number = 915;
        public static final int message_current_date = 916;
        public static final int message_current_date_market_value = 917;
        public static final int message_details_abonus = 918;
        public static final int message_details_fixed = 919;
        public static final int message_details_position = 920;
        public static final int message_details_record = 921;
        public static final int message_each_abonus = 922;
        public static final int message_education = 923;
        public static final int message_email = 924;
        public static final int message_end_confirmation_date = 925;
        public static final int message_expected_revenue = 926;
        public static final int message_fingerprint_password = 927;
        public static final int message_first_date_title = 928;
        public static final int message_fixed_amount = 929;
        public static final int message_fixed_debit_date = 930;
        public static final int message_fixed_first_date = 931;
        public static final int message_fixed_frequency = 932;
        public static final int message_fixed_last_date = 933;
        public static final int message_fixed_money = 934;
        public static final int message_fof_investment_funds = 935;
        public static final int message_fof_policy_details = 936;
        public static final int message_fof_rate_description = 937;
        public static final int message_follow_desc = 938;
        public static final int message_fund_accumulated_earnings = 939;
        public static final int message_fund_code = 940;
        public static final int message_fund_transaction_account = 941;
        public static final int message_fund_wallet = 942;
        public static final int message_gender = 943;
        public static final int message_gesture_password = 944;
        public static final int message_head_portrait = 945;
        public static final int message_hint_address = 946;
        public static final int message_hint_bank_bcm = 947;
        public static final int message_hint_bank_number = 948;
        public static final int message_hint_email = 949;
        public static final int message_hint_fixed_end_time = 950;
        public static final int message_hint_id_card = 951;
        public static final int message_hint_phone_number = 952;
        public static final int message_hint_real_name = 953;
        public static final int message_id_card = 954;
        public static final int message_input_fixed_investment = 955;
        public static final int message_investment_varieties = 956;
        public static final int message_invitation_investment = 957;
        public static final int message_invitation_open = 958;
        public static final int message_invitation_register = 959;
        public static final int message_lock_closed = 960;
        public static final int message_lock_enabled = 961;
        public static final int message_lock_modified = 962;
        public static final int message_lock_reset = 963;
        public static final int message_login = 964;
        public static final int message_login_password = 965;
        public static final int message_marriage = 966;
        public static final int message_million_copies_of_income = 967;
        public static final int message_modify_confirm = 968;
        public static final int message_modify_confirm_hint = 969;
        public static final int message_modify_gesture_password = 970;
        public static final int message_modify_login_password = 971;
        public static final int message_modify_mobile = 972;
        public static final int message_modify_new = 973;
        public static final int message_modify_new_hint = 974;
        public static final int message_modify_nickname = 975;
        public static final int message_modify_original_hint = 976;
        public static final int message_modify_original_tv = 977;
        public static final int message_modify_trade_password = 978;
        public static final int message_network_error = 979;
        public static final int message_next_confirmation_date = 980;
        public static final int message_nick_name = 981;
        public static final int message_notice_smile_auto_invest_setting = 982;
        public static final int message_occupation = 983;
        public static final int message_phone_number = 984;
        public static final int message_plan_type = 985;
        public static final int message_program_des = 986;
        public static final int message_program_test = 987;
        public static final int message_purchase_cost = 988;
        public static final int message_purchase_shares = 989;
        public static final int message_real_name = 990;
        public static final int message_real_time_market_value = 991;
        public static final int message_record_title = 992;
        public static final int message_redeem_confirmation_date = 993;
        public static final int message_redeem_cost = 994;
        public static final int message_redeem_net_worth = 995;
        public static final int message_register = 996;
        public static final int message_reset_trade_password = 997;
        public static final int message_risk_assessment = 998;
        public static final int message_safe_logout = 999;
        public static final int message_setting_success = 1000;
        public static final int message_seven_days_of_the_year = 1001;
        public static final int message_share_calculate_date = 1002;
        public static final int message_share_content = 1003;
        public static final int message_share_title = 1004;
        public static final int message_share_url = 1005;
        public static final int message_stat_empty = 1006;
        public static final int message_statistic_contrast = 1007;
        public static final int message_statistic_contrast_month = 1008;
        public static final int message_statistic_contrast_quarter = 1009;
        public static final int message_statistic_contrast_week = 1010;
        public static final int message_statistic_contrast_year = 1011;
        public static final int message_statistic_income = 1012;
        public static final int message_statistic_income_month = 1013;
        public static final int message_statistic_income_quarter = 1014;
        public static final int message_statistic_income_week = 1015;
        public static final int message_statistic_income_year = 1016;
        public static final int message_statistic_risk = 1017;
        public static final int message_statistic_title = 1018;
        public static final int message_term = 1019;
        public static final int message_trade_fund_no_edit = 1020;
        public static final int message_trade_password = 1021;
        public static final int message_trade_password_empty = 1022;
        public static final int message_trade_password_modify_success = 1023;
        public static final int message_trade_password_reset_success = 1024;
        public static final int message_trader_password = 1025;
        public static final int message_unit_abonus = 1026;
        public static final int message_user_share = 1027;
        public static final int message_vcode = 1028;
        public static final int message_wallet_buy = 1029;
        public static final int message_wallet_deposit = 1030;
        public static final int message_wallet_history_yield = 1031;
        public static final int message_wallet_sell = 1032;
        /**
         * Value 1033. The name sorts after message_wallet_sell (1032) because 'g' follows 'a' at
         * the fifth character.
         */
        public static final int messge_home_empty = 1033;
        public static final int net_error_message = 1034;
        public static final int net_purchase = 1035;
        public static final int new_home_footer_desc = 1036;
        public static final int notice_sub_bankcard = 1037;
        public static final int popup_cancel = 1038;
        public static final int popup_finish = 1039;
        public static final int popup_recurrent_time = 1040;
        public static final int position_profit_loss = 1041;
        public static final int progress_dialog_value = 1042;
        public static final int pull_to_refresh_footer_label = 1043;
        public static final int pull_to_refresh_footer_refreshing_label = 1044;
        public static final int pull_to_refresh_footer_release_label = 1045;
        /**
         * The pull_to_refresh_ fields run 1043 through 1046; the three footer_ entries come before
         * header_label because 'f' sorts before 'h'.
         */
        public static final int pull_to_refresh_header_label = 1046;
        public static final int purchase_amount = 1047;
        public static final int purchase_confirmation_date = 1048;
        public static final int purchase_rate = 1049;
        public static final int record_details_message_date = 1050;
        public static final int record_details_message_deal = 1051;
        public static final int record_details_message_fund_code = 1052;
        public static final int record_details_message_fund_info = 1053;
        public static final int record_details_message_sum = 1054;
        public static final int recv_passthrough_message = 1055;
        public static final int redeem_shares_error = 1056;
        public static final int register_fail = 1057;
        public static final int register_success = 1058;
        public static final int risk_path = 1059;
        public static final int set_accept_time_fail = 1060;
        public static final int set_accept_time_success = 1061;
        public static final int set_account_fail = 1062;
        public static final int set_account_success = 1063;
        public static final int set_alias_fail = 1064;
        public static final int set_alias_success = 1065;
        public static final int share_type_smileplan = 1066;
        public static final int simple_input_message = 1067;
        public static final int simple_input_message_hint = 1068;
        public static final int simple_message_loss = 1069;
        public static final int simple_message_money = 1070;
        public static final int simple_message_shares = 1071;
        public static final int smile_pc_notice = 1072;
        /**
         * Value 1073. Names beginning smlie_ sort after smile_pc_notice (1072) because 'l' follows
         * 'i' at the third character.
         */
        public static final int smlie_exit_plan_dialog_bt_cancel = 1073;
        public static final int smlie_exit_plan_dialog_confirm = 1074;
        public static final int smlie_exit_plan_dialog_des_1 = 1075;
        public static final int smlie_exit_plan_dialog_des_2 = 1076;
        public static final int smlie_exit_plan_dialog_title = 1077;
        public static final int subscribe_topic_fail = 1078;
        public static final int subscribe_topic_success = 1079;
        public static final int success_message_login = 1080;
        public static final int success_message_register = 1081;
        public static final int text_back = 1082;
        public static final int text_desc_target_service = 1083;
        public static final int title_account_setting = 1084;
        public static final int title_add_card = 1085;
        public static final int title_aip_edit = 1086;
        public static final int title_bank_manage = 1087;
        public static final int title_bind_card = 1088;
        public static final int title_cashback = 1089;
        public static final int title_displace_bankcard = 1090;
        public static final int title_exit_plan = 1091;
        public static final int title_fund_aip_record = 1092;
        public static final int title_fund_archives = 1093;
        public static final int title_fund_trade_aip = 1094;
        public static final int title_fund_trade_aip_confirm = 1095;
        public static final int title_fund_trade_aip_list = 1096;
        public static final int title_fund_trade_aip_management = 1097;
        public static final int title_fund_trade_bank = 1098;
        public static final int title_fund_trade_edit_aip = 1099;
        public static final int title_fund_trade_edit_aip_confirm = 1100;
        public static final int title_fund_trade_purchase = 1101;
        public static final int title_fund_trade_purchase_confirm = 1102;
        public static final int title_fund_trade_record = 1103;
        public static final int title_fund_trade_record_abonus = 1104;
        public static final int title_fund_trade_redeem = 1105;
        public static final int title_fund_trade_redeem_confirm = 1106;
        public static final int title_invest_record = 1107;
        public static final int title_lock_confirm = 1108;
        public static final int title_lock_setup = 1109;
        public static final int title_message_center = 1110;
        /**
         * Value 1137 closes string; style begins at 1138.
         */
        public static final int title_message_edit = 1111;
        public static final int title_message_home = 1112;
        public static final int title_mine_aip = 1113;
        public static final int title_open_account = 1114;
        public static final int title_rank_aip = 1115;
        public static final int title_rank_aip_program = 1116;
        public static final int title_record_2 = 1117;
        public static final int title_report_service = 1118;
        public static final int title_smile_plan = 1119;
        public static final int title_suport_bank = 1120;
        public static final int trading_share = 1121;
        public static final int transaction_confirmation_date = 1122;
        public static final int unset_account_fail = 1123;
        public static final int unset_account_success = 1124;
        public static final int unset_alias_fail = 1125;
        public static final int unset_alias_success = 1126;
        public static final int unsubscribe_topic_fail = 1127;
        public static final int unsubscribe_topic_success = 1128;
        public static final int url_company_introduction = 1129;
        public static final int url_user_help = 1130;
        public static final int url_user_protocol = 1131;
        public static final int user_about_message = 1132;
        public static final int user_feedback_message = 1133;
        public static final int user_help_message = 1134;
        public static final int user_message_welfare = 1135;
        public static final int welfare_message = 1136;
        public static final int ym_desc = 1137;
    }

    /**
     * Holds values 1138 through 1195, fifty-eight fields. Names starting with uppercase letters
     * run from 1138 to 1175; names starting with lowercase letters begin at customProgressBar
     * (1176).
     */
    public static final class style {
        /**
         * Value 1138, one above the last string value.
         */
        public static final int AppTheme = 1138;
        public static final int CustomTabLayout = 1139;
        public static final int CustomTabTextAppearance = 1140;
        public static final int DialogStyle = 1141;
        public static final int Dot_Imageview_Style = 1142;
        public static final int Fund_EditText_item = 1143;
        public static final int Fund_LinearLayout_Item_Style = 1144;
        public static final int Fund_LinearLayout_Style = 1145;
        public static final int Fund_Name_TextView = 1146;
        public static final int Fund_Text_item = 1147;
        public static final int Fund_Type_TextView = 1148;
        public static final int Fund_details_textview = 1149;
        public static final int Fund_details_tv_item = 1150;
        public static final int Home_Fund_divider_vertical = 1151;
        public static final int Home_Fund_tv_item = 1152;
        public static final int Home_Fund_tv_item_small = 1153;
        public static final int Home_Fund_tv_item_small_new = 1154;
        public static final int Home_divider_vertical = 1155;
        public static final int JJD_Theme_NoActionBar = 1156;
        public static final int JJD_Theme_Translucent_FullScreen = 1157;
        public static final int Login_ll_item = 1158;
        public static final int Nomal_Button_Style = 1159;
        public static final int Password_EditText = 1160;
        public static final int Record_Text_item = 1161;
        public static final int Record_details_divider = 1162;
        public static final int Record_details_divider_vertical = 1163;
        public static final int Record_details_ll_item = 1164;
        public static final int Record_details_tv = 1165;
        public static final int Record_details_tv_item = 1166;
        public static final int Style_AutoResizeTextView = 1167;
        public static final int Style_Splash_ImageButton = 1168;
        public static final int Style_Splash_divider_vertical = 1169;
        public static final int Style_TextView_4a = 1170;
        public static final int Style_TextView_9b = 1171;
        public static final int Theme_CustomDialog = 1172;
        public static final int Theme_Transparent = 1173;
        public static final int Transparent = 1174;
        public static final int Viewpage_Text_item = 1175;
        /**
         * Value 1176, the first name in this group that begins with a lowercase letter. Every name
         * sorting below it starts with an uppercase letter.
         */
        public static final int customProgressBar = 1176;
        public static final int divider_line_e5e5ee = 1177;
        public static final int divider_style_generally = 1178;
        public static final int divider_style_login = 1179;
        public static final int h_divider = 1180;
        public static final int head_popwin_anim_style = 1181;
        public static final int login_rl_item = 1182;
        public static final int noAnimation = 1183;
        public static final int open_account_linearlayout = 1184;
        public static final int popup_title_style = 1185;
        public static final int popwin_anim_style = 1186;
        public static final int popwin_anim_style_gift = 1187;
        public static final int style_divider_vertical = 1188;
        public static final int topbar_tv_style = 1189;
        public static final int trade_dividend_details_divider_vertical = 1190;
        public static final int trade_dividend_details_tv_item = 1191;
        public static final int trade_record_details_tv_item = 1192;
        public static final int user_iv_style = 1193;
        public static final int user_ll_style = 1194;
        public static final int user_tv_style = 1195;
    }

    /**
     * Holds values 1196 through 1214, nineteen fields. Each name joins a prefix to an attribute
     * name, but the values are plain sequence numbers. RoundProgressBar_max holds 1201 while
     * R2.attr.max holds 9, so neither value can be derived from the other.
     */
    public static final class styleable {
        /**
         * Value 1196. The three HorizontalListView_android_ fields have no field of the same
         * suffix in R2.attr, which holds only dividerWidth among these names.
         */
        public static final int HorizontalListView_android_divider = 1196;
        public static final int HorizontalListView_android_fadingEdgeLength = 1197;
        public static final int HorizontalListView_android_requiresFadingEdge = 1198;
        /**
         * Value 1199. It pairs by name with R2.attr.dividerWidth (8). It sorts after the _android_
         * fields because lowercase 'd' follows lowercase 'a'.
         */
        public static final int HorizontalListView_dividerWidth = 1199;
        public static final int LockPatternView_aspect = 1200;
        /**
         * RoundProgressBar_ names take 1201 through 1208 in text order: max, roundColor,
         * roundProgressColor, roundWidth, style, textColor, textIsDisplayable, textSize. That is
         * the same relative order as the matching fields in R2.attr (9, 10, 11, 12, 15, 16, 17,
         * 18), because both lists are sorted the same way.
         */
        public static final int RoundProgressBar_max = 1201;
        public static final int RoundProgressBar_roundColor = 1202;
        public static final int RoundProgressBar_roundProgressColor = 1203;
        public static final int RoundProgressBar_roundWidth = 1204;
        public static final int RoundProgressBar_style = 1205;
        public static final int RoundProgressBar_textColor = 1206;
        public static final int RoundProgressBar_textIsDisplayable = 1207;
        public static final int RoundProgressBar_textSize = 1208;
        /**
         * Value 1209, with R2.attr.direction (7) as its name counterpart.
         */
        public static final int SwipyRefreshLayout_direction = 1209;
        /**
         * Value 1210. Prefixes starting with lowercase letters (roundedimageview_, seekcircle_)
         * come after all prefixes starting with uppercase letters.
         */
        public static final int roundedimageview_border_inside_color = 1210;
        public static final int roundedimageview_border_outside_color = 1211;
        public static final int roundedimageview_border_thickness = 1212;
        public static final int seekcircle_seekmax = 1213;
        /**
         * Value 1214, the largest in R2. A field added after it would take 1215 to keep every
         * value distinct.
         */
        public static final int seekcircle_seekprogress = 1214;
    }
}
