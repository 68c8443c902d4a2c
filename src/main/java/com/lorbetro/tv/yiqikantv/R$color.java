/*
 * Integer ids for the app's color resources, which become actual colors only when passed to
 * Android calls such as Resources.getColor or ContextCompat.getColor. Each constant is an opaque
 * key: it shares the 0x7f package byte and the 0x06 type byte with the others, and only its low 16
 * bits tell it apart from the other color ids.
 */
package com.lorbetro.tv.yiqikantv;

public final class R$color {
    /**
     * Each value is a resource id, not ARGB color data: passing Grey_300's 0x7f060000 straight to
     * a method that expects a color would draw that number as a color, so resolve it first with
     * getColor.
     */
    public static final int Grey_300 = 0x7f060000;
    /**
     * The entry part jumps from 0x0000 to 0x001a between these two names, and similar gaps recur
     * throughout, so no id may be derived by adding an offset to another.
     */
    public static final int about_us_tip_text_color = 0x7f06001a;
    public static final int accent = 0x7f06001b;
    public static final int app_guidedstep_actions_background = 0x7f060020;
    public static final int app_guidedstep_dialog_actions_background = 0x7f060021;
    public static final int app_guidedstep_subactions_background = 0x7f060022;
    public static final int background_end_color = 0x7f060023;
    public static final int background_gradient_end = 0x7f060026;
    public static final int background_gradient_start = 0x7f060027;
    public static final int background_start_color = 0x7f06002a;
    public static final int base_indicator_color = 0x7f06002b;
    public static final int bg_gray = 0x7f06002c;
    public static final int black = 0x7f06002d;
    public static final int black_aa = 0x7f06002e;
    /**
     * Every constant is a plain int, the same type as string, layout or attr ids, so passing a
     * color id where another kind is expected still compiles and fails only at lookup, for example
     * with Resources.NotFoundException.
     */
    public static final int button_save_qrcode_enable = 0x7f060038;
    public static final int button_save_qrcode_press = 0x7f060039;
    public static final int button_warning_enable = 0x7f06003a;
    public static final int c1 = 0x7f06003b;
    public static final int card_examples_background = 0x7f06003c;
    public static final int card_primary_text = 0x7f06003d;
    public static final int card_secondary_text = 0x7f06003e;
    public static final int colorAccent = 0x7f060044;
    public static final int colorPrimary = 0x7f060045;
    public static final int colorPrimaryDark = 0x7f060046;
    public static final int default_background = 0x7f060047;
    public static final int default_card_background_color = 0x7f060048;
    public static final int default_card_footer_background_color = 0x7f060049;
    public static final int detail_view_actionbar_background = 0x7f060070;
    public static final int detail_view_background = 0x7f060071;
    public static final int detail_view_related_background = 0x7f060072;
    public static final int divider_white_background = 0x7f060077;
    public static final int error_tips_red = 0x7f06007a;
    public static final int fastlane_background = 0x7f060083;
    public static final int fastlane_teal_background = 0x7f060084;
    public static final int gary_20 = 0x7f060087;
    public static final int gary_50 = 0x7f060088;
    public static final int gary_80 = 0x7f060089;
    public static final int gary_aa = 0x7f06008a;
    public static final int gary_dd = 0x7f06008b;
    public static final int gray = 0x7f06008c;
    public static final int history_background = 0x7f06008f;
    public static final int item_activated_color = 0x7f060090;
    public static final int item_border_color = 0x7f060091;
    public static final int item_default_color = 0x7f060092;
    public static final int item_pressed_color = 0x7f060093;
    public static final int lb_default_brand_color = 0x7f060094;
    public static final int light_blue = 0x7f060095;
    public static final int list_select = 0x7f060096;
    public static final int loading_error_card_background = 0x7f060097;
    public static final int login_bg = 0x7f060098;
    public static final int login_bt_01 = 0x7f060099;
    public static final int login_bt_02 = 0x7f06009a;
    public static final int login_bt_03 = 0x7f06009b;
    public static final int login_bt_nomor = 0x7f06009c;
    public static final int login_out_bt_nomor = 0x7f06009d;
    public static final int login_out_dialog_bg_color = 0x7f06009e;
    /**
     * These match ids follow 0x009e with 0x01da, the widest jump so far; code should treat each id
     * only as an opaque key and never compare or subtract ids to pick a color.
     */
    public static final int match_ongoing_color = 0x7f0601da;
    public static final int match_status_color_disable = 0x7f0601db;
    public static final int match_status_color_enable = 0x7f0601dc;
    /**
     * As compile-time constants, these ints are copied into each class that reads them, so if an
     * id here changes, callers keep the old value until they are recompiled as well.
     */
    public static final int movie_base_background = 0x7f060241;
    public static final int movie_index_title_color_end = 0x7f060242;
    public static final int movie_index_title_color_start = 0x7f060243;
    public static final int movie_index_title_select_color = 0x7f060244;
    public static final int movie_index_title_text_slelect_color = 0x7f060245;
    public static final int movie_layout_episode_text_color = 0x7f060246;
    public static final int movie_recommend_name_background_color = 0x7f060247;
    public static final int movie_recommend_select_background_color = 0x7f060248;
    public static final int movie_recommend_select_text_color = 0x7f060249;
    public static final int movie_selection_focus_select_text_color = 0x7f06024a;
    public static final int movie_text_color_level_1 = 0x7f06024b;
    public static final int movie_text_color_level_2 = 0x7f06024c;
    public static final int movie_text_color_level_3 = 0x7f06024d;
    public static final int movie_text_color_level_4 = 0x7f06024e;
    public static final int movie_tv_mode_text_select_color = 0x7f06024f;
    public static final int movie_tv_mode_text_unselect_color = 0x7f060250;
    public static final int new_action_bar_title = 0x7f060284;
    public static final int new_background = 0x7f060285;
    public static final int new_background_black = 0x7f060286;
    public static final int new_black = 0x7f060287;
    public static final int new_disable = 0x7f060288;
    public static final int new_enable = 0x7f060289;
    public static final int new_gary = 0x7f06028a;
    public static final int open_vip_bg = 0x7f06028e;
    public static final int ornament_color = 0x7f06028f;
    public static final int ornament_color_80 = 0x7f060290;
    public static final int player_background_color = 0x7f060291;
    public static final int player_progress_color = 0x7f060292;
    public static final int purple_200 = 0x7f06029b;
    public static final int purple_500 = 0x7f06029c;
    public static final int purple_700 = 0x7f06029d;
    public static final int rc_bg1 = 0x7f06029f;
    public static final int rc_bg2 = 0x7f0602a0;
    /**
     * Paired ids such as these disable and enable entries differ by one in value; swapping the two
     * constants compiles cleanly and silently changes which color is shown.
     */
    public static final int rectangle_round_gray_disable = 0x7f0602a1;
    public static final int rectangle_round_gray_enable = 0x7f0602a2;
    public static final int rectangle_round_new_success_disable = 0x7f0602a3;
    public static final int rectangle_round_new_success_enable = 0x7f0602a4;
    public static final int rectangle_round_new_success_ripple = 0x7f0602a5;
    public static final int red = 0x7f0602a6;
    public static final int search_bright_color = 0x7f0602a9;
    public static final int search_color = 0x7f0602aa;
    public static final int search_icon_color = 0x7f0602ab;
    public static final int search_opaque = 0x7f0602ac;
    public static final int search_view_background_end = 0x7f0602ad;
    public static final int search_view_background_start = 0x7f0602ae;
    public static final int second_color = 0x7f0602af;
    public static final int selecte_text_color = 0x7f0602b5;
    public static final int selecte_text_en_color = 0x7f0602b6;
    public static final int selected_background = 0x7f0602b7;
    public static final int selected_card_footer_background_color = 0x7f0602b8;
    public static final int settings_background = 0x7f0602b9;
    public static final int settings_card_background = 0x7f0602ba;
    public static final int settings_card_background_focussed = 0x7f0602bb;
    public static final int song_row_favorite_color = 0x7f0602bc;
    public static final int style_color = 0x7f0602bd;
    public static final int teal_200 = 0x7f0602c4;
    public static final int teal_700 = 0x7f0602c5;
    public static final int text_content_level_1 = 0x7f0602c9;
    public static final int text_content_level_1_1 = 0x7f0602ca;
    public static final int text_content_level_1_2 = 0x7f0602cb;
    public static final int text_content_level_2 = 0x7f0602cc;
    public static final int text_content_level_3 = 0x7f0602cd;
    public static final int text_content_level_4 = 0x7f0602ce;
    public static final int text_title_operation = 0x7f0602cf;
    public static final int transparent = 0x7f0602d2;
    public static final int transparent_50 = 0x7f0602d3;
    public static final int transparent_80 = 0x7f0602d4;
    public static final int transparent_background_01 = 0x7f0602d5;
    public static final int transparent_background_99 = 0x7f0602d6;
    /**
     * The id stays fixed, but the color returned for it can vary with theme or device
     * configuration when the resource defines variants, so resolve it with the current Context
     * rather than caching the result across configuration changes.
     */
    public static final int white = 0x7f0602d7;
    public static final int whiteGray = 0x7f0602d8;
    public static final int white_10 = 0x7f0602d9;
    public static final int white_20 = 0x7f0602da;
    public static final int white_60 = 0x7f0602db;
    public static final int white_90 = 0x7f0602dc;
    public static final int white_bb = 0x7f0602dd;
    public static final int world_cup_date_select = 0x7f0602de;
    public static final int world_cup_date_unselect = 0x7f0602df;
    public static final int world_cup_match_item_background = 0x7f0602e0;
    public static final int world_cup_match_time_text_unselect_color = 0x7f0602e1;
    public static final int world_cup_time_and_name_background = 0x7f0602e2;

    /**
     * A private, empty constructor keeps the class uninstantiable, so it acts only as a namespace
     * for the static ids above.
     */
    private R$color() {
    }
}
