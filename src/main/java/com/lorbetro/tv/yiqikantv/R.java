package com.lorbetro.tv.yiqikantv;

public final class R {
    private R() {}

    public static final class layout {
        public static final int activity_about = 0x7f0d001c;
        public static final int activity_base_layout_empty = 0x7f0d001d;
        public static final int activity_base_layout_loading_all = 0x7f0d001e;
        public static final int activity_base_layout_need_login = 0x7f0d001f;
        public static final int activity_cards_example = 0x7f0d0020;
        public static final int activity_custom_live_source = 0x7f0d0021;
        public static final int activity_custom_on_demand_source = 0x7f0d0022;
        public static final int activity_detail_example = 0x7f0d0023;
        public static final int activity_details = 0x7f0d0024;
        public static final int activity_development_mode = 0x7f0d0025;
        public static final int activity_edit_config = 0x7f0d0026;
        public static final int activity_grid_example = 0x7f0d0027;
        public static final int activity_history_and_collection = 0x7f0d0028;
        public static final int activity_livedata_rows = 0x7f0d0029;
        public static final int activity_login = 0x7f0d002a;
        public static final int activity_main = 0x7f0d002b;
        public static final int activity_main2 = 0x7f0d002c;
        public static final int activity_movie_about_us = 0x7f0d002d;
        public static final int activity_movie_base_head = 0x7f0d002e;
        public static final int activity_movie_detail = 0x7f0d002f;
        public static final int activity_movie_filter = 0x7f0d0030;
        public static final int activity_movie_index = 0x7f0d0031;
        public static final int activity_movie_main = 0x7f0d0032;
        public static final int activity_movie_my = 0x7f0d0033;
        public static final int activity_movie_search = 0x7f0d0034;
        public static final int activity_movie_setting = 0x7f0d0035;
        public static final int activity_movie_web_view = 0x7f0d0036;
        public static final int activity_music_example = 0x7f0d0037;
        public static final int activity_my_message = 0x7f0d0038;
        public static final int activity_parsing_address = 0x7f0d0039;
        public static final int activity_rows_main = 0x7f0d003a;
        public static final int activity_search_area_code = 0x7f0d003b;
        public static final int activity_settings_example = 0x7f0d003c;
        public static final int activity_splash = 0x7f0d003d;
        public static final int activity_sport_2_detail = 0x7f0d003e;
        public static final int activity_sport_detail = 0x7f0d003f;
        public static final int activity_sport_detail_player_view_item = 0x7f0d0040;
        public static final int activity_test3 = 0x7f0d0041;
        public static final int activity_tvmain = 0x7f0d0042;
        public static final int activity_user_center = 0x7f0d0043;
        public static final int activity_user_checked = 0x7f0d0044;
        public static final int activity_video_example = 0x7f0d0045;
        public static final int activity_video_grid_example = 0x7f0d0046;
        public static final int activity_video_play = 0x7f0d0047;
        public static final int activity_web_view = 0x7f0d0048;
        public static final int activity_xl_play_video2 = 0x7f0d0049;
        public static final int adapter_layout_setting_item = 0x7f0d004a;
        public static final int adapter_layout_setting_option_item = 0x7f0d004b;
        public static final int add_custom = 0x7f0d004c;
        public static final int all_channel_leve1_menu_item = 0x7f0d004e;
        public static final int anthology_item = 0x7f0d004f;
        public static final int base_view_title = 0x7f0d0050;
        public static final int base_view_title_back = 0x7f0d0051;
        public static final int button_dialog_base = 0x7f0d0053;
        public static final int button_dialog_base_item = 0x7f0d0054;
        public static final int channel_list_item = 0x7f0d0055;
        public static final int channel_record_list_item = 0x7f0d0056;
        public static final int clean_cach_dialog_view = 0x7f0d0057;
        public static final int detail_fragment_with_video_background = 0x7f0d0068;
        public static final int dialog_interstitial_ad = 0x7f0d0069;
        public static final int dialog_ios_style = 0x7f0d006a;
        public static final int dialog_layout_close = 0x7f0d006b;
        public static final int dialog_movie_watch_limit = 0x7f0d006c;
        public static final int dialog_public_notice = 0x7f0d006d;
        public static final int dialog_tv_sync_error_tips = 0x7f0d006e;
        public static final int dialog_verification = 0x7f0d006f;
        public static final int dialog_version_update = 0x7f0d0070;
        public static final int dialog_version_update_two = 0x7f0d0071;
        public static final int empty_control_video = 0x7f0d0072;
        public static final int empty_view = 0x7f0d0073;
        public static final int fragment_movie_category = 0x7f0d007f;
        public static final int fragment_movie_collection = 0x7f0d0080;
        public static final int fragment_movie_history = 0x7f0d0081;
        public static final int fragment_movie_main = 0x7f0d0082;
        public static final int fragment_movie_my = 0x7f0d0083;
        public static final int fragment_movie_recommend = 0x7f0d0084;
        public static final int fragment_movie_world_cup = 0x7f0d0085;
        public static final int gsy_movie_video_land = 0x7f0d0086;
        public static final int gsy_movie_video_normal = 0x7f0d0087;
        public static final int gsy_movie_video_view_play_complete = 0x7f0d0088;
        public static final int gsy_movie_video_view_play_error = 0x7f0d0089;
        public static final int gsy_movie_video_view_play_error_land = 0x7f0d008a;
        public static final int gsy_play_loading_view = 0x7f0d008b;
        public static final int gsy_play_loading_view_full_screen = 0x7f0d008c;
        public static final int gsy_sport_2_video_land = 0x7f0d008d;
        public static final int gsy_sport_2_video_normal = 0x7f0d008e;
        public static final int gsy_sport_video_land = 0x7f0d008f;
        public static final int gsy_sport_video_normal = 0x7f0d0090;
        public static final int home_category_2_list_adapter_item = 0x7f0d0091;
        public static final int home_category_list_adapter_item = 0x7f0d0092;
        public static final int home_detail_list_adapter_item = 0x7f0d0093;
        public static final int home_move_tab_layout_item = 0x7f0d0094;
        public static final int home_my_collection_list_adapter_item = 0x7f0d0095;
        public static final int home_my_more_list_adapter_item = 0x7f0d0096;
        public static final int home_my_play_history_list_adapter_item = 0x7f0d0097;
        public static final int home_recommend_bottom = 0x7f0d0098;
        public static final int home_recommend_bottom_to_search = 0x7f0d0099;
        public static final int home_recommend_bottom_to_tips = 0x7f0d009a;
        public static final int home_recommend_bottom_to_top = 0x7f0d009b;
        public static final int home_recommend_collection_title = 0x7f0d009c;
        public static final int home_recommend_four_list_adapter_item = 0x7f0d009d;
        public static final int home_recommend_item_title = 0x7f0d009e;
        public static final int home_recommend_list_adapter_item = 0x7f0d009f;
        public static final int home_recommend_six_list_adapter_item = 0x7f0d00a0;
        public static final int home_recommend_three_list_adapter_item = 0x7f0d00a1;
        public static final int home_recommend_two_list_adapter_item = 0x7f0d00a2;
        public static final int keyboard = 0x7f0d00a3;
        public static final int left_playback_date_list_item = 0x7f0d00a4;
        public static final int loading_dialog_view = 0x7f0d00a5;
        public static final int login_area_code_result_list_adapter_item = 0x7f0d00a6;
        public static final int login_out_dialog_view = 0x7f0d00a7;
        public static final int look_tv_standar_control_video = 0x7f0d00a8;
        public static final int move_candidate_word_result_list_adapter_item = 0x7f0d00ba;
        public static final int move_collection_list_adapter_item = 0x7f0d00bb;
        public static final int move_history_list_adapter_item = 0x7f0d00bc;
        public static final int move_hot_search_result_list_adapter_item = 0x7f0d00bd;
        public static final int move_hot_search_result_list_adapter_item_clear_all = 0x7f0d00be;
        public static final int move_hot_search_result_list_adapter_item_empty = 0x7f0d00bf;
        public static final int move_hot_search_result_list_adapter_item_title = 0x7f0d00c0;
        public static final int move_search_result_list_adapter_item = 0x7f0d00c1;
        public static final int move_what_you_like_list_adapter_item = 0x7f0d00c2;
        public static final int movie_detail_selection_list_adapter_item = 0x7f0d00c3;
        public static final int movie_filter_adapter_item = 0x7f0d00c4;
        public static final int movie_filter_child_adapter_item = 0x7f0d00c5;
        public static final int movie_history_title_adapter_item = 0x7f0d00c6;
        public static final int movie_index_head_view_item = 0x7f0d00c7;
        public static final int movie_index_title_adapter_item = 0x7f0d00c8;
        public static final int movie_operation_menu_adapter_item = 0x7f0d00c9;
        public static final int movie_operation_more_adapter_item = 0x7f0d00ca;
        public static final int movie_operation_playlist_adapter_item = 0x7f0d00cb;
        public static final int movie_operation_playlist_group_adapter_item = 0x7f0d00cc;
        public static final int movie_operation_selection_group_adapter_item = 0x7f0d00cd;
        public static final int movie_operation_speed_adapter_item = 0x7f0d00ce;
        public static final int movie_player_operation_all_view = 0x7f0d00cf;
        public static final int movie_player_seekbar_all_view = 0x7f0d00d0;
        public static final int movie_search_keyboard_list_adapter_item = 0x7f0d00d1;
        public static final int movie_selection_adapter_item = 0x7f0d00d2;
        public static final int movie_selection_group_adapter_item = 0x7f0d00d3;
        public static final int movie_selection_type_adapter_item = 0x7f0d00d4;
        public static final int movie_world_cup_list_adapter_match = 0x7f0d00d5;
        public static final int movie_world_cup_list_adapter_match_date = 0x7f0d00d6;
        public static final int movie_world_cup_list_adapter_top_banner = 0x7f0d00d7;
        public static final int movie_world_cup_match_date_adapter_item = 0x7f0d00d8;
        public static final int movies_head = 0x7f0d00d9;
        public static final int movies_head_label = 0x7f0d00da;
        public static final int movies_list_item = 0x7f0d00db;
        public static final int movies_source_head_children_label = 0x7f0d00dc;
        public static final int no_resource_error_fragment = 0x7f0d00fa;
        public static final int page_fragment = 0x7f0d010a;
        public static final int page_list_row = 0x7f0d010b;
        public static final int playback_rows_control = 0x7f0d010c;
        public static final int popup_window_movie_detail = 0x7f0d010d;
        public static final int private_cineme_list_item = 0x7f0d010e;
        public static final int right_leve1_menu_item = 0x7f0d010f;
        public static final int right_leve2_menu_item = 0x7f0d0110;
        public static final int search = 0x7f0d0111;
        public static final int sign_out_dialog_view = 0x7f0d0115;
        public static final int source_classifcation_head = 0x7f0d0116;
        public static final int source_search_result_head = 0x7f0d0117;
        public static final int sport_2_detail_list_adapter_item = 0x7f0d0118;
        public static final int sport_player_event_match_data_view = 0x7f0d0119;
        public static final int sport_player_event_match_data_view_normal = 0x7f0d011a;
        public static final int sport_selection_adapter_item = 0x7f0d011b;
        public static final int sport_selection_group_adapter_item = 0x7f0d011c;
        public static final int sport_selection_type_adapter_item = 0x7f0d011d;
        public static final int stickers_view_page_title_list_adapter_item = 0x7f0d011e;
        public static final int tab_label = 0x7f0d0120;
        public static final int toast_layout2 = 0x7f0d0132;
        public static final int tv_channel_control_video = 0x7f0d0133;
        public static final int tv_control_video = 0x7f0d0134;
        public static final int tv_dialog_all_view = 0x7f0d0135;
        public static final int update_dialog_view = 0x7f0d0136;
        public static final int video_brightness_two = 0x7f0d0138;
        public static final int view_image_progress_dialog = 0x7f0d0140;
        public static final int view_wa_progress_dialog = 0x7f0d0141;
        public static final int view_xl_play_list_item = 0x7f0d0142;
        public static final int widget_expand_textview = 0x7f0d0143;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher_debug = 0x7f0e0000;

        private mipmap() {}
    }

    public static final class raw {
        public static final int cards_example = 0x7f100000;
        public static final int detail_example = 0x7f100001;
        public static final int grid_example = 0x7f100002;
        public static final int ic_dl_folder = 0x7f100003;
        public static final int ic_dl_other = 0x7f100004;
        public static final int ic_dl_video = 0x7f100005;
        public static final int icon_example = 0x7f100006;
        public static final int ime_core = 0x7f100007;
        public static final int index = 0x7f100008;
        public static final int jquery_min = 0x7f100009;
        public static final int keys = 0x7f10000a;
        public static final int launcher_cards = 0x7f10000b;
        public static final int live_movie_debug = 0x7f10000c;
        public static final int movie = 0x7f10000d;
        public static final int movies = 0x7f10000e;
        public static final int music_consumption_example = 0x7f10000f;
        public static final int page_row_example = 0x7f100010;
        public static final int settings_row = 0x7f100011;
        public static final int style = 0x7f100012;
        public static final int tv = 0x7f100013;
        public static final int wizard_example = 0x7f100014;

        private raw() {}
    }

    public static final class style {
        public static final int AppTheme3 = 0x7f120008;
        public static final int AppTheme3_NoActionBar = 0x7f120009;
        public static final int BottomDialog2 = 0x7f120113;
        public static final int BottomDialog2_Animation = 0x7f120114;
        public static final int DialogTransparent = 0x7f120118;
        public static final int MovieCaverScore = 0x7f12014d;
        public static final int MovieUpdateTagLabelView = 0x7f12014e;
        public static final int MyButtonVipAndShare = 0x7f12014f;
        public static final int MyPopupMenu = 0x7f120150;
        public static final int MyProgressBar = 0x7f120151;
        public static final int MySeekBar = 0x7f120152;
        public static final int NumInputButton = 0x7f120153;
        public static final int PlayerTheme = 0x7f120162;
        public static final int RadioButton = 0x7f120163;
        public static final int SelectionSwitch = 0x7f120175;
        public static final int Theme_Yiqilook = 0x7f120271;
        public static final int Transparent = 0x7f1202d4;
        public static final int WaProgressDialog = 0x7f1202d5;
        public static final int app_play_btn_style = 0x7f120433;
        public static final int btn_input_style = 0x7f120434;
        public static final int ios_action_sheet_item = 0x7f120435;
        public static final int player_ad_image = 0x7f120436;
        public static final int titlestyle = 0x7f120437;
        public static final int toolBar = 0x7f120438;

        private style() {}
    }

    public static final class styleable {
        public static final int BeveLabelView_label_bg_color = 0x00000000;
        public static final int BeveLabelView_label_corner = 0x00000001;
        public static final int BeveLabelView_label_length = 0x00000002;
        public static final int BeveLabelView_label_mode = 0x00000003;
        public static final int BeveLabelView_label_text = 0x00000004;
        public static final int BeveLabelView_label_text_color = 0x00000005;
        public static final int BeveLabelView_label_text_size = 0x00000006;
        public static final int ExpandableTextView_collapseDrawable = 0x00000000;
        public static final int ExpandableTextView_expandDrawable = 0x00000001;
        public static final int ExpandableTextView_isExpand = 0x00000002;
        public static final int ExpandableTextView_showLines = 0x00000003;
        public static final int ExpandableTextView_text = 0x00000004;
        public static final int ExpandableTextView_textColor = 0x00000005;
        public static final int ExpandableTextView_textSize = 0x00000006;
        public static final int MaxHeightView_mhv_HeightDimen = 0x00000000;
        public static final int MaxHeightView_mhv_HeightRatio = 0x00000001;
        public static final int SeparatedEditText_blockColor = 0x00000000;
        public static final int SeparatedEditText_blockSpacing = 0x00000001;
        public static final int SeparatedEditText_borderColor = 0x00000002;
        public static final int SeparatedEditText_borderWidth = 0x00000003;
        public static final int SeparatedEditText_corner = 0x00000004;
        public static final int SeparatedEditText_cursorColor = 0x00000005;
        public static final int SeparatedEditText_cursorDuration = 0x00000006;
        public static final int SeparatedEditText_cursorWidth = 0x00000007;
        public static final int SeparatedEditText_maxLength = 0x00000008;
        public static final int SeparatedEditText_password = 0x00000009;
        public static final int SeparatedEditText_separateType = 0x0000000a;
        public static final int SeparatedEditText_showCursor = 0x0000000b;
        public static final int SeparatedEditText_textColor2 = 0x0000000c;
        public static final int TaurusHeader_srlPrimaryColor = 0x00000000;
        public static final int TaurusHeader_thPrimaryColor = 0x00000001;
        public static final int WheelPicker_wheel_item_index = 0x00000000;
        public static final int WheelPicker_wheel_item_same_size = 0x00000001;
        public static final int WheelPicker_wheel_item_space = 0x00000002;
        public static final int WheelPicker_wheel_line_color = 0x00000003;
        public static final int WheelPicker_wheel_line_width = 0x00000004;
        public static final int WheelPicker_wheel_text_color = 0x00000005;
        public static final int WheelPicker_wheel_text_size = 0x00000006;
        public static final int WheelPicker_wheel_visible_item_count = 0x00000007;
        public static final int[] BeveLabelView = {0x7f040247,0x7f040248,0x7f040249,0x7f04024a,0x7f04024b,0x7f04024c,
            0x7f04024d};
        public static final int[] ExpandableTextView = {0x7f0400dc,0x7f04019a,0x7f04021e,0x7f0403bf,0x7f040436,
            0x7f040462,0x7f040475};
        public static final int[] MaxHeightView = {0x7f0402fc,0x7f0402fd};
        public static final int[] SeparatedEditText = {0x7f04006c,0x7f04006d,0x7f04006e,0x7f040071,0x7f04012d,
            0x7f040141,0x7f040142,0x7f040143,0x7f0402f4,0x7f040348,0x7f0403b2,0x7f0403bc,0x7f040463};
        public static final int[] TaurusHeader = {0x7f0403e2,0x7f04047b};
        public static final int[] WheelPicker = {0x7f0404eb,0x7f0404ec,0x7f0404ed,0x7f0404ee,0x7f0404ef,0x7f0404f0,
            0x7f0404f1,0x7f0404f2};

        private styleable() {}
    }

    public static final class xml {
        public static final int file_paths_public = 0x7f140000;
        public static final int methods = 0x7f140001;
        public static final int network_security_config = 0x7f140002;

        private xml() {}
    }

}
