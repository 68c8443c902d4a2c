/*
 * Holds integer identifiers for dimension resources as named constants of one Android app package,
 * so other code can refer to a size, margin, radius or text size by name rather than by a raw
 * number. Each field is a public static final int that is set once, and the class offers no
 * behaviour beyond exposing these values. The private constructor and the final modifier together
 * keep this a holder of constants only. Each value follows the Android resource identifier layout:
 * the top byte is the package, the next byte the resource type, and the low two bytes the entry.
 */
package com.lorbetro.tv.yiqikantv;

/**
 * Final, so no subclass can add or hide entries. Every member is static, so callers read fields as
 * R$dimen.name and never need an instance. The class name keeps its dollar sign as written, so any
 * reflective or textual lookup must use that exact spelling.
 */
public final class R$dimen
{

    /**
     * The value is an identifier, not a size in pixels or density units. Worked example:
     * 0x7f070000 splits into package byte 0x7f, type byte 0x07 and entry 0x0000. Every field in
     * this class shares the 0x7f07 prefix, so only the low 16 bits tell entries apart. Because
     * each initializer is a compile-time constant, Java copies the number into any class that
     * reads it. Changing a value here without recompiling those classes leaves them holding the
     * old number.
     */
    public static final int BasicPaddingSize = 0x7f070000;
    public static final int BigAvater = 0x7f070001;
    public static final int BigTextSize = 0x7f070002;
    /**
     * Declaration order tracks character-code order of the names, so the capitalized names come
     * first. Across the whole class each value is strictly larger than the one declared before it,
     * which means no two fields share an identifier.
     */
    public static final int HintTextSize = 0x7f070003;
    public static final int LargestTextSize = 0x7f070004;
    public static final int MiddleNormalTextSize = 0x7f070005;
    public static final int NormalPadding = 0x7f070006;
    public static final int NormalTextSize = 0x7f070007;
    public static final int SmallerTextSize = 0x7f070008;
    public static final int SmallestTextSize = 0x7f070009;
    /**
     * After the capitalized block the names switch to lower case with underscores and the values
     * jump from entry 0x0009 to 0x005b. Worked example: 0x7f07005b has entry 0x005b, which is 91
     * in decimal, while SmallestTextSize above ends at entry 9. Values are not contiguous, so no
     * code should derive one identifier from another by adding or subtracting.
     */
    public static final int about_us_size = 0x7f07005b;
    public static final int action_bar_height = 0x7f07005c;
    public static final int action_text_size = 0x7f07005e;
    public static final int activity_horizontal_margin = 0x7f07005f;
    public static final int activity_vertical_margin = 0x7f070060;
    public static final int add_remove_margin = 0x7f070061;
    public static final int add_something_size = 0x7f070062;
    public static final int all_button_size = 0x7f070064;
    public static final int app_bar_height = 0x7f070065;
    public static final int article_post_delete = 0x7f070067;
    public static final int audio_duration_margin_end = 0x7f070068;
    public static final int av_middle_iv_fast_size = 0x7f070069;
    public static final int big_square_image_card_height = 0x7f07006a;
    public static final int big_square_image_card_width = 0x7f07006b;
    public static final int bussic_comment_size = 0x7f07006d;
    public static final int bussic_content_size = 0x7f07006e;
    public static final int bussic_nick_name_size = 0x7f07006f;
    public static final int bussic_praise_size = 0x7f070070;
    public static final int bussic_time_size = 0x7f070071;
    public static final int candidate_font_height = 0x7f070072;
    public static final int candidates_view_height = 0x7f070073;
    public static final int card_height = 0x7f070074;
    public static final int card_insets = 0x7f070075;
    public static final int card_width = 0x7f070076;
    public static final int change_password_size = 0x7f07007a;
    /**
     * These four names differ only in their trailing digit, and their entries run 0x7b, 0x7c, 0x7d
     * and 0x7e in that order. A maintainer should still reference each by name, because nothing in
     * this class promises that such runs stay consecutive.
     */
    public static final int channel_leve1 = 0x7f07007b;
    public static final int channel_leve2 = 0x7f07007c;
    public static final int channel_leve3 = 0x7f07007d;
    public static final int channel_leve4 = 0x7f07007e;
    public static final int character_image_card_height = 0x7f07007f;
    public static final int character_image_card_width = 0x7f070080;
    public static final int chat_bottom_bar_tool_padding = 0x7f070081;
    public static final int chat_bottom_layout_min_height = 0x7f070082;
    public static final int chat_call_button_width = 0x7f070083;
    public static final int chat_call_button_width_haft = 0x7f070084;
    public static final int chat_form_info_width = 0x7f070085;
    /**
     * The chat_ entries from here to chat_tool_size sit in one unbroken ascending run from entry
     * 0x86 to 0xa3, and their relative order follows the names.
     */
    public static final int chat_head_background_left = 0x7f070086;
    public static final int chat_head_background_radius = 0x7f070087;
    public static final int chat_head_background_top = 0x7f070088;
    public static final int chat_head_background_width = 0x7f070089;
    public static final int chat_head_left = 0x7f07008a;
    public static final int chat_head_margin_right = 0x7f07008b;
    public static final int chat_head_right = 0x7f07008c;
    public static final int chat_head_size = 0x7f07008d;
    public static final int chat_head_top = 0x7f07008e;
    public static final int chat_item_image_round = 0x7f07008f;
    public static final int chat_item_margin_bottom = 0x7f070090;
    public static final int chat_item_margin_top = 0x7f070091;
    public static final int chat_item_padding = 0x7f070092;
    public static final int chat_item_padding_bottom = 0x7f070093;
    public static final int chat_item_padding_left = 0x7f070094;
    public static final int chat_item_padding_right = 0x7f070095;
    public static final int chat_item_padding_top = 0x7f070096;
    public static final int chat_message_audio_min_width = 0x7f070097;
    public static final int chat_message_text_padding = 0x7f070098;
    public static final int chat_message_top = 0x7f070099;
    public static final int chat_message_voice_height = 0x7f07009a;
    public static final int chat_more_margin_top = 0x7f07009b;
    public static final int chat_nickname_max_width = 0x7f07009c;
    public static final int chat_state_top = 0x7f07009d;
    public static final int chat_text_head_margin = 0x7f07009e;
    public static final int chat_text_left_pd = 0x7f07009f;
    public static final int chat_text_right_pd = 0x7f0700a0;
    public static final int chat_text_size = 0x7f0700a1;
    public static final int chat_to_info_width = 0x7f0700a2;
    public static final int chat_tool_size = 0x7f0700a3;
    public static final int circle_new_message_count_radius = 0x7f0700a4;
    public static final int circle_new_message_count_text_size = 0x7f0700a5;
    public static final int circle_new_message_count_width = 0x7f0700a6;
    public static final int circle_new_message_radius = 0x7f0700a7;
    public static final int circle_new_message_width = 0x7f0700a8;
    public static final int click_nor = 0x7f0700a9;
    public static final int collection_item_small_size = 0x7f0700ab;
    public static final int collection_item_value_size = 0x7f0700ac;
    /**
     * The entry number leaps from 0xac to 0xb4 here, another case where neighbouring names do not
     * have neighbouring values.
     */
    public static final int contacts_checkbox_width = 0x7f0700b4;
    public static final int contacts_content_margin_end2 = 0x7f0700b5;
    public static final int contacts_current_content_margin_end = 0x7f0700b6;
    public static final int contacts_head_image_size = 0x7f0700b7;
    public static final int contacts_head_image_size_new_message = 0x7f0700b8;
    public static final int contacts_head_margin_start = 0x7f0700b9;
    public static final int contacts_head_size = 0x7f0700ba;
    public static final int contacts_head_width = 0x7f0700bb;
    public static final int contacts_name_magin_right = 0x7f0700bc;
    public static final int contacts_top_item_width = 0x7f0700bd;
    public static final int content_leve1 = 0x7f0700be;
    public static final int content_leve2 = 0x7f0700bf;
    public static final int content_leve3 = 0x7f0700c0;
    public static final int create_group_head_width = 0x7f0700c1;
    public static final int create_group_head_width_haft = 0x7f0700c2;
    public static final int defaule_image_loading_radius = 0x7f0700c5;
    public static final int default_image_card_height = 0x7f0700c8;
    public static final int default_image_card_width = 0x7f0700c9;
    public static final int detail_world_cup_team_logo_width = 0x7f0700fa;
    public static final int dialog_base_title_margin_top = 0x7f0700fb;
    public static final int dialog_base_title_margin_top_not_message = 0x7f0700fc;
    public static final int dialog_bottom_cancel_margin = 0x7f0700fd;
    public static final int dialog_public_notice_width = 0x7f0700fe;
    public static final int dialog_public_radius = 0x7f0700ff;
    public static final int dialog_radius = 0x7f070100;
    public static final int divider_width = 0x7f070103;
    public static final int download_full_siez_image_height = 0x7f070104;
    public static final int download_full_siez_image_margin_end = 0x7f070105;
    /**
     * The digits in dp120, dp68, dp_1 and dp_70 belong to the names only. Worked example: dp120
     * holds 0x7f070106, entry 262 in decimal, not the number 120. Reading the field as a
     * measurement would give a meaningless size; the real dimension has to be looked up through
     * the identifier. The order dp120, dp68, dp_1 follows character codes, because '1' sorts
     * before '6' and '6' before '_'.
     */
    public static final int dp120 = 0x7f070106;
    public static final int dp68 = 0x7f070107;
    public static final int dp_1 = 0x7f070108;
    public static final int dp_70 = 0x7f07010c;
    public static final int elipse_radius = 0x7f07010d;
    public static final int emotion_height = 0x7f07010e;
    public static final int enter_money = 0x7f07010f;
    public static final int event_score_text_size = 0x7f070110;
    /**
     * The entry jumps from 0x110 to 0x134 at this field. This is another point where code must
     * rely on names, not on arithmetic between values.
     */
    public static final int fab_margin = 0x7f070134;
    public static final int face_dot_size = 0x7f070135;
    public static final int folder_cover_size = 0x7f070139;
    public static final int folder_padding = 0x7f07013a;
    public static final int friend_sort_size = 0x7f07013b;
    public static final int gaogaogao = 0x7f07013c;
    public static final int gift_size = 0x7f07013d;
    public static final int grid_card_height = 0x7f07013e;
    public static final int grid_card_width = 0x7f07013f;
    public static final int group_admin_head_back = 0x7f070140;
    public static final int group_admin_head_back_radius = 0x7f070141;
    public static final int group_content_size = 0x7f070142;
    public static final int group_nick_size = 0x7f070143;
    public static final int group_time_size = 0x7f070144;
    public static final int group_title_size = 0x7f070145;
    public static final int history_and_collection_start_width = 0x7f07014d;
    public static final int icon_image_card_height = 0x7f07014e;
    public static final int icon_image_card_width = 0x7f07014f;
    public static final int image_audio_height = 0x7f070150;
    public static final int image_audio_margin_end = 0x7f070151;
    public static final int image_audio_width = 0x7f070152;
    public static final int image_size = 0x7f070153;
    public static final int indicator_margin = 0x7f070154;
    public static final int indicator_size = 0x7f070155;
    public static final int info_collection_padding = 0x7f070156;
    public static final int info_collection_padding2 = 0x7f070157;
    public static final int input_key_size = 0x7f070158;
    public static final int item_head_size = 0x7f070159;
    public static final int item_margin_start = 0x7f07015a;
    public static final int item_title_size = 0x7f07015b;
    public static final int jc_start_button_w_h_normal = 0x7f07015f;
    public static final int kb_key_height = 0x7f070160;
    public static final int kb_key_margin_top = 0x7f070161;
    public static final int key_height = 0x7f070162;
    public static final int key_height_bottom_row = 0x7f070163;
    public static final int key_height_popup = 0x7f070164;
    public static final int key_height_zhuyin = 0x7f070165;
    public static final int layout_candidate_word_all_width = 0x7f070166;
    public static final int layout_episode_content_width = 0x7f070167;
    public static final int layout_group_info2_head_width = 0x7f070168;
    public static final int layout_keyboard_margin_start = 0x7f070169;
    public static final int layout_keyboard_width = 0x7f07016a;
    public static final int layout_loading_layout_error_retry_height = 0x7f07016b;
    public static final int layout_loading_layout_error_retry_height_radius = 0x7f07016c;
    public static final int layout_operation_scrollView_width = 0x7f07016d;
    public static final int layout_play_error_refresh_height = 0x7f07016e;
    public static final int layout_play_error_refresh_width = 0x7f07016f;
    public static final int layout_search_result_margin_start = 0x7f070170;
    public static final int layout_select_speed_content_width = 0x7f070171;
    public static final int list_item_padding = 0x7f070172;
    public static final int list_item_right_button_width = 0x7f070173;
    public static final int list_item_right_button_width_x2 = 0x7f070174;
    public static final int list_item_title_height = 0x7f070175;
    public static final int list_padding = 0x7f070176;
    public static final int live_name_size = 0x7f070177;
    public static final int live_notice_size = 0x7f070178;
    public static final int live_skin_size = 0x7f070179;
    public static final int live_title_size = 0x7f07017a;
    public static final int login_margin_start = 0x7f07017b;
    /**
     * The values move from entry 0x17b to 0x218 at this line, the widest break so far in the
     * lower-case names. Any code that reads these constants in a loop over a numeric range would
     * cover values that belong to none of the fields here.
     */
    public static final int main_bottom_icon_width = 0x7f070218;
    public static final int main_bottom_text_size = 0x7f070219;
    public static final int main_bottom_view_height = 0x7f07021a;
    public static final int main_chat_list_head_space = 0x7f07021b;
    public static final int main_chat_list_head_width = 0x7f07021c;
    public static final int max_tag_list_max_height = 0x7f070242;
    public static final int me_title_size = 0x7f070243;
    public static final int menu_item_size = 0x7f070244;
    public static final int message_check_box_margin_start = 0x7f070245;
    public static final int message_content_margin_end = 0x7f070246;
    public static final int message_content_margin_top = 0x7f070247;
    public static final int message_content_max_width = 0x7f070248;
    public static final int message_content_size = 0x7f070249;
    public static final int message_fire_padding = 0x7f07024a;
    public static final int message_list_item_height = 0x7f07024b;
    public static final int message_name_margin_top = 0x7f07024c;
    public static final int message_nick_size = 0x7f07024d;
    public static final int message_search_size = 0x7f07024e;
    public static final int message_status_image_height = 0x7f07024f;
    public static final int message_status_image_width = 0x7f070250;
    public static final int message_status_margin_end = 0x7f070251;
    public static final int message_time_size = 0x7f070252;
    /**
     * The moment_ and moments_ names are kept apart by character order, since the character 's'
     * sorts after '_'. As a result, every moment_ field is declared, and numbered, ahead of every
     * moments_ field.
     */
    public static final int moment_content_text_size = 0x7f070253;
    public static final int moment_content_value_margin_end = 0x7f070254;
    public static final int moment_name_margin_start = 0x7f070255;
    public static final int moment_notification_name_margin_end = 0x7f070256;
    public static final int moment_notification_preview_height = 0x7f070257;
    public static final int moments_body_image_devices = 0x7f070258;
    public static final int moments_common_size = 0x7f070259;
    public static final int moments_head_background_margin_start = 0x7f07025a;
    public static final int moments_head_background_radius = 0x7f07025b;
    public static final int moments_head_background_width = 0x7f07025c;
    public static final int moments_head_width = 0x7f07025d;
    public static final int moments_single_image_height = 0x7f07025e;
    public static final int moments_single_image_magin = 0x7f07025f;
    public static final int moments_single_image_width = 0x7f070260;
    public static final int money_size = 0x7f070261;
    public static final int movie_about_us_item_height = 0x7f070262;
    public static final int movie_about_us_item_width = 0x7f070263;
    /**
     * The movie_ group runs without a break from entry 0x264 to 0x29e. Its text-size names sort
     * lexically, so level_1_2 and level_1_3 come between level_1 and level_2 and carry the values
     * between them.
     */
    public static final int movie_action_bar_height = 0x7f070264;
    public static final int movie_all_view_padding_start = 0x7f070265;
    public static final int movie_base_title_background_radius = 0x7f070266;
    public static final int movie_cover_image_radius = 0x7f070267;
    public static final int movie_cover_radius = 0x7f070268;
    public static final int movie_default_cover_height = 0x7f070269;
    public static final int movie_default_cover_width = 0x7f07026a;
    public static final int movie_detial_image_width = 0x7f07026b;
    public static final int movie_dialog_button_size = 0x7f07026c;
    public static final int movie_dialog_content_size = 0x7f07026d;
    public static final int movie_dialog_title_size = 0x7f07026e;
    public static final int movie_filter_item_height = 0x7f07026f;
    public static final int movie_filter_item_radius = 0x7f070270;
    public static final int movie_four_image_card_height = 0x7f070271;
    public static final int movie_image_card_height = 0x7f070272;
    public static final int movie_image_card_width = 0x7f070273;
    public static final int movie_index_item_background_height = 0x7f070274;
    public static final int movie_index_item_height = 0x7f070275;
    public static final int movie_index_item_radius = 0x7f070276;
    public static final int movie_index_item_with_action_bar_height = 0x7f070277;
    public static final int movie_item_operation_min_width = 0x7f070278;
    public static final int movie_item_operation_text_size = 0x7f070279;
    public static final int movie_layout_episode_height = 0x7f07027a;
    public static final int movie_layout_episode_height_vertical = 0x7f07027b;
    public static final int movie_layout_episode_text_margin_end = 0x7f07027c;
    public static final int movie_layout_episode_text_size = 0x7f07027d;
    public static final int movie_layout_name_text_padding = 0x7f07027e;
    public static final int movie_layout_name_text_padding_vertical = 0x7f07027f;
    public static final int movie_login_button_height = 0x7f070280;
    public static final int movie_login_button_radius = 0x7f070281;
    public static final int movie_recommend_all_view_padding_start = 0x7f070282;
    public static final int movie_recommend_history_item_margin = 0x7f070283;
    public static final int movie_recommend_item_frame_width = 0x7f070284;
    public static final int movie_recommend_item_margin = 0x7f070285;
    public static final int movie_recommend_item_radius = 0x7f070286;
    public static final int movie_score_text_margin_top = 0x7f070287;
    public static final int movie_score_text_size = 0x7f070288;
    public static final int movie_search_result_item_margin = 0x7f070289;
    public static final int movie_search_result_margin = 0x7f07028a;
    public static final int movie_selection_group_item_height = 0x7f07028b;
    public static final int movie_selection_group_item_radius = 0x7f07028c;
    public static final int movie_selection_item_max_width = 0x7f07028d;
    public static final int movie_selection_type_item_height = 0x7f07028e;
    public static final int movie_selection_type_item_padding_start = 0x7f07028f;
    public static final int movie_selection_type_item_radius = 0x7f070290;
    public static final int movie_selection_type_item_view_padding_start = 0x7f070291;
    public static final int movie_setting_item_height = 0x7f070292;
    public static final int movie_tab_height = 0x7f070293;
    /**
     * Worked example of that ordering: level_0 is 0x294, level_1 is 0x295, level_1_2 is 0x296,
     * level_1_3 is 0x297 and level_2 is 0x298. The level numbers in the names are therefore not
     * the entry numbers.
     */
    public static final int movie_text_size_level_0 = 0x7f070294;
    public static final int movie_text_size_level_1 = 0x7f070295;
    public static final int movie_text_size_level_1_2 = 0x7f070296;
    public static final int movie_text_size_level_1_3 = 0x7f070297;
    public static final int movie_text_size_level_2 = 0x7f070298;
    public static final int movie_text_size_level_3 = 0x7f070299;
    public static final int movie_text_size_level_4 = 0x7f07029a;
    public static final int movie_text_size_level_5 = 0x7f07029b;
    public static final int movie_three_image_card_height = 0x7f07029c;
    public static final int movie_two_image_card_height = 0x7f07029d;
    public static final int movies_title_margin_start = 0x7f07029e;
    /**
     * Entry numbering resumes at 0x362 after movies_title_margin_start at 0x29e.
     */
    public static final int my_file_size = 0x7f070362;
    public static final int near_moment_width = 0x7f070363;
    public static final int near_person_birthday_phone = 0x7f070364;
    public static final int near_person_instance = 0x7f070365;
    public static final int near_person_name = 0x7f070366;
    public static final int new_action_bar_height = 0x7f070367;
    public static final int new_action_bar_success_button_height = 0x7f070368;
    public static final int new_action_bar_success_button_radius = 0x7f070369;
    /**
     * new_big25_text_size comes before new_big2_text_size because the character '5' has a lower
     * code than '_'. Their values, 0x36a and 0x36b, follow that same order.
     */
    public static final int new_big25_text_size = 0x7f07036a;
    public static final int new_big2_text_size = 0x7f07036b;
    public static final int new_big3_text_size = 0x7f07036c;
    public static final int new_big_text_size = 0x7f07036d;
    public static final int new_friend_content_size = 0x7f07036e;
    public static final int new_friend_nick_size = 0x7f07036f;
    public static final int new_list_item_height = 0x7f070370;
    public static final int new_list_item_margin_top = 0x7f070371;
    public static final int new_small_00_text_size = 0x7f070372;
    public static final int new_small_0_text_size = 0x7f070373;
    public static final int new_small_1_text_size = 0x7f070374;
    public static final int new_small_2_text_size = 0x7f070375;
    public static final int new_small_3_text_size = 0x7f070376;
    public static final int new_small_text_size = 0x7f070377;
    public static final int new_task_item_minHeight = 0x7f070378;
    /**
     * The entries jump from 0x378 to 0x388 at this field.
     */
    public static final int one_level_title = 0x7f070388;
    public static final int padding = 0x7f070389;
    public static final int pic_and_video_title_margin_start = 0x7f07038a;
    public static final int play_error_image_width = 0x7f07038b;
    public static final int playback_now_playing_card_height = 0x7f07038c;
    public static final int playback_now_playing_card_width = 0x7f07038d;
    public static final int player_bottom_item_height = 0x7f07038e;
    public static final int pmsg_media_view_height = 0x7f07038f;
    public static final int pop_window = 0x7f070390;
    public static final int post_media_height = 0x7f070391;
    /**
     * This name is used exactly as it stands, and its value is an identifier like every other
     * field here.
     */
    public static final int qrWH = 0x7f070392;
    public static final int rectangle_chat_message_background_radius = 0x7f070393;
    public static final int rectangle_message_all_radius_withe = 0x7f070394;
    public static final int rectangle_message_white_others_radius = 0x7f070395;
    public static final int rectangle_please_update_next_now_height = 0x7f070396;
    public static final int rectangle_please_update_next_now_height_radius = 0x7f070397;
    public static final int redpacket_text_size_button = 0x7f070398;
    public static final int redpacket_text_size_label = 0x7f070399;
    public static final int redpacket_text_size_tab = 0x7f07039a;
    public static final int register_sex_background_height = 0x7f07039b;
    public static final int register_sex_background_radius = 0x7f07039c;
    public static final int say_something_size = 0x7f07039d;
    public static final int scanner_view_corner_thick = 0x7f07039e;
    public static final int scanner_view_corner_width = 0x7f07039f;
    public static final int scanner_view_focus_line_thick = 0x7f0703a0;
    public static final int scanner_view_tip_size = 0x7f0703a1;
    public static final int scanner_view_tip_top = 0x7f0703a2;
    public static final int search_bar_height = 0x7f0703a3;
    public static final int search_bar_radius = 0x7f0703a4;
    public static final int seek_bar_image = 0x7f0703a5;
    public static final int select_anything_size = 0x7f0703a6;
    public static final int select_resend_dialog_head_margin = 0x7f0703a7;
    public static final int select_resend_dialog_head_width = 0x7f0703a8;
    public static final int selection_group_margin = 0x7f0703a9;
    public static final int selection_margin = 0x7f0703aa;
    public static final int selection_type_margin = 0x7f0703ab;
    public static final int setting_info_test_size_tips = 0x7f0703ac;
    public static final int setting_item_arrow_right_height = 0x7f0703ad;
    public static final int setting_item_arrow_right_margin_right = 0x7f0703ae;
    public static final int setting_item_arrow_right_width = 0x7f0703af;
    public static final int setting_item_clear_margin_right = 0x7f0703b0;
    public static final int setting_item_describe_margin_right = 0x7f0703b1;
    public static final int setting_item_first_margin = 0x7f0703b2;
    public static final int setting_item_height = 0x7f0703b3;
    public static final int setting_item_mane_size = 0x7f0703b4;
    public static final int setting_item_margin = 0x7f0703b5;
    public static final int setting_item_margin_left = 0x7f0703b6;
    public static final int setting_item_margin_top = 0x7f0703b7;
    public static final int setting_qrcode_arrow_margin_right = 0x7f0703b8;
    public static final int setting_right_arrow_height = 0x7f0703b9;
    public static final int setting_right_arrow_margin_right = 0x7f0703ba;
    public static final int setting_right_arrow_width = 0x7f0703bb;
    public static final int sex_image_width = 0x7f0703bc;
    public static final int share_invite_code_height = 0x7f0703bd;
    public static final int share_view_bottom_height = 0x7f0703be;
    public static final int share_view_margin_top = 0x7f0703bf;
    public static final int sidetext_image_card_height = 0x7f0703c0;
    public static final int sidetext_image_card_width = 0x7f0703c1;
    public static final int small_square_image_card_height = 0x7f0703c2;
    public static final int small_square_image_card_width = 0x7f0703c3;
    /**
     * The sp_ numbers in these names do not match their values either. Worked example:
     * sp_13_text_size is 0x3c5 and sp_14_text_size is 0x3c7, so the step between adjacent names
     * here is two, not one, while sp_12 to sp_13 steps by one.
     */
    public static final int sp_12_text_size = 0x7f0703c4;
    public static final int sp_13_text_size = 0x7f0703c5;
    public static final int sp_14_text_size = 0x7f0703c7;
    public static final int sp_15_text_size = 0x7f0703c8;
    public static final int sp_16_text_size = 0x7f0703c9;
    public static final int sp_17_text_size = 0x7f0703ca;
    public static final int sp_18_text_size = 0x7f0703cb;
    public static final int sp_30_text_size = 0x7f0703cc;
    public static final int space_size = 0x7f0703cd;
    public static final int square_image_card_height = 0x7f0703ce;
    public static final int square_image_card_width = 0x7f0703cf;
    public static final int status_unread_width = 0x7f0703d0;
    public static final int sticker_list_title_height = 0x7f0703d1;
    public static final int sticker_preview_margin_bottom = 0x7f0703d2;
    public static final int sticker_preview_width = 0x7f0703d3;
    public static final int sticker_system_custom_padding_start = 0x7f0703d4;
    public static final int sticker_system_padding_bottom = 0x7f0703d5;
    public static final int sticker_system_preview_width = 0x7f0703d6;
    public static final int sticker_title_height = 0x7f0703d7;
    public static final int sticker_title_image_round = 0x7f0703d8;
    public static final int sticker_title_item_margin = 0x7f0703d9;
    public static final int sticker_title_item_margin_top = 0x7f0703da;
    public static final int sticker_title_margin_start = 0x7f0703db;
    public static final int tab_layout_height = 0x7f0703dc;
    public static final int tab_layout_indicator_height = 0x7f0703dd;
    public static final int tab_text_size = 0x7f0703de;
    /**
     * The entries skip from 0x3dd to 0x3e2 here, and again from 0x3e2 to 0x3f0 at the next field.
     */
    public static final int team_logo_width = 0x7f0703e2;
    public static final int text_invite_code_size = 0x7f0703f0;
    public static final int text_margin = 0x7f0703f1;
    public static final int text_temptation_tips_height = 0x7f0703f2;
    public static final int three_level_content = 0x7f0703f3;
    public static final int title_center_text_size = 0x7f0703f4;
    public static final int title_left_text_size = 0x7f0703f5;
    public static final int title_leve1 = 0x7f0703f6;
    public static final int title_leve2 = 0x7f0703f7;
    public static final int title_leve3 = 0x7f0703f8;
    public static final int title_leve4 = 0x7f0703f9;
    public static final int title_right_text_size = 0x7f0703fa;
    /**
     * toolbar_height and toolbar_height_landscape are separate identifiers, 0x3fb and 0x3fc. Code
     * that wants the landscape value has to ask for it by this second name.
     */
    public static final int toolbar_height = 0x7f0703fb;
    public static final int toolbar_height_landscape = 0x7f0703fc;
    /**
     * The entries jump from 0x3fc to 0x405, and later from 0x40c to 0x40f at web_view_max_height.
     */
    public static final int tv_dialog_bottom_height = 0x7f070405;
    public static final int tv_dialog_bottom_radius = 0x7f070406;
    public static final int two_level_content = 0x7f070407;
    public static final int upload_progress_width = 0x7f070408;
    public static final int user_agreement_margin_start = 0x7f070409;
    public static final int user_info_item_name = 0x7f07040a;
    public static final int verification_image_height = 0x7f07040b;
    public static final int verification_image_width = 0x7f07040c;
    public static final int web_view_max_height = 0x7f07040f;
    public static final int wide_short_image_card_height = 0x7f070410;
    public static final int wide_short_image_card_width = 0x7f070411;
    /**
     * This is the last and largest identifier in the class, at entry 0x412.
     */
    public static final int world_cup_team_logo_width = 0x7f070412;

    /**
     * The constructor is private and empty, so no code outside this class can create an instance.
     * Combined with the final class, the class exists only to hold its static constants.
     */
    private R$dimen()
    {
    }
}
