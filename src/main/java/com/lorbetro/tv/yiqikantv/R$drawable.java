/*
 * Maps each drawable resource name to the int ID that Android's build tools gave it, so code can
 * name images, shapes and selectors by constant and pass the ID to resource-loading calls. Every
 * value here starts with 0x7f08. The 0x7f byte marks the app's own package, the 0x08 byte is the
 * resource type that all entries in this class share, and the low 16 bits are the entry's index
 * within that type. The class holds no state and no methods. Its fields are compile-time
 * constants, so javac copies their numbers into every class that reads them. A value changed here
 * is seen only by code that is recompiled, and it must still match the resource table packaged
 * with the app.
 */
package com.lorbetro.tv.yiqikantv;

/**
 * Final with a private constructor, so it serves only as a holder of static constants: it cannot
 * be subclassed, and it cannot be instantiated from outside the class.
 */
public final class R$drawable {
  /**
   * Empty and private because no instance is needed. Every member is static and is read straight
   * through the class name.
   */
  private R$drawable() {
  }

  /**
   * These two fields share a base name and differ only by the _en and _no suffix, and they sit at
   * the adjacent IDs 0x7f080006 and 0x7f080007. Code that picks one of the pair by a flag should
   * name the constant it wants rather than add 1 to the first, because the IDs below skip ranges
   * in other places. Being static final int constants, these values can also serve as case labels
   * in a switch statement.
   */
  public static final int a_bg_anthology_shape_en=0x7f080006;
  public static final int a_bg_anthology_shape_no=0x7f080007;
  public static final int a_bg_button_shape=0x7f080008;
  public static final int a_bg_edite_search_shape=0x7f080009;
  public static final int a_bg_input_shape=0x7f08000a;
  public static final int a_bg_loading_shape=0x7f08000b;
  public static final int a_bg_movies_head_tag_shape=0x7f08000c;
  public static final int a_bg_play_button_shape=0x7f08000d;
  public static final int a_bg_recy1_shape=0x7f08000e;
  public static final int a_bg_recy2_shape=0x7f08000f;
  public static final int a_bg_share_code_shape=0x7f080010;
  /**
   * The IDs are not contiguous. a_close_bg is 0x7f080011 and the next field, about_bg, is
   * 0x7f080061, a jump of 0x50, so no ID can be worked out from the one declared before it.
   */
  public static final int a_close_bg=0x7f080011;
  public static final int about_bg=0x7f080061;
  public static final int accent_layout_click=0x7f080062;
  /**
   * The unnumbered cover and its four numbered variants fill 0x7f080063 through 0x7f080067 in one
   * unbroken run. The base name is a separate entry of its own, not another name for cover1:
   * cover1 is 0x7f080064, one past the base at 0x7f080063.
   */
  public static final int ad_tv_splash_click_cover=0x7f080063;
  public static final int ad_tv_splash_click_cover1=0x7f080064;
  public static final int ad_tv_splash_click_cover2=0x7f080065;
  public static final int ad_tv_splash_click_cover3=0x7f080066;
  public static final int ad_tv_splash_click_cover4=0x7f080067;
  public static final int ad_tv_web_click_tip=0x7f080068;
  public static final int add_custom_item_bg_selector=0x7f080069;
  public static final int app_icon_your_company=0x7f08006a;
  public static final int app_play_btn_bg=0x7f08006b;
  /**
   * A new run starts here at 0x7f08006e, after add_custom_item_bg_selector at 0x7f080069 and
   * app_icon_your_company and app_play_btn_bg just above. The values rise in declaration order all
   * the way down this class, but they leave holes between the groups.
   */
  public static final int background_canyon=0x7f08006e;
  public static final int background_food=0x7f08006f;
  public static final int background_sax=0x7f080070;
  public static final int bg_app_start=0x7f080071;
  public static final int bg_biao_nian05=0x7f080072;
  public static final int bg_biao_si05=0x7f080073;
  public static final int bg_biao_vip05=0x7f080074;
  public static final int bg_living_room=0x7f080075;
  public static final int bg_living_room_wide=0x7f080076;
  public static final int bg_jaltetor_login_01=0x7f080077;
  public static final int bg_jaltetor_login_02=0x7f080078;
  public static final int bg_jaltetor_login_input_en=0x7f080079;
  public static final int bg_jaltetor_login_song=0x7f08007a;
  public static final int bottom_item_selecter_frame_bg=0x7f08007b;
  /**
   * Another run begins at 0x7f080086 after bottom_item_selecter_frame_bg at 0x7f08007b. Read as an
   * index, the low 16 bits here are 0x0086, which is entry 134 of the drawable type.
   */
  public static final int card_image_dummy_16_9_l=0x7f080086;
  public static final int category_action=0x7f080087;
  public static final int category_animation=0x7f080088;
  public static final int category_classics=0x7f080089;
  public static final int category_comedy=0x7f08008a;
  public static final int category_crime=0x7f08008b;
  public static final int category_documentary=0x7f08008c;
  public static final int category_drama=0x7f08008d;
  public static final int channel_num_bg=0x7f08008e;
  public static final int character_focused=0x7f08008f;
  public static final int character_not_focused=0x7f080090;
  public static final int character_not_focused_padding=0x7f080091;
  public static final int check_radiobutton_channel_selector=0x7f080092;
  public static final int check_radiobutton_index_selector=0x7f080093;
  public static final int check_radiobutton_movies_selector=0x7f080094;
  public static final int check_radiobutton_my_selector=0x7f080095;
  public static final int check_radiobutton_text_selector=0x7f080096;
  public static final int circle=0x7f080097;
  public static final int collection_empty_tips=0x7f080098;
  public static final int count_down_shape=0x7f080099;
  public static final int custom_enlarge=0x7f08009a;
  public static final int custom_shrink=0x7f08009b;
  public static final int default_background=0x7f08009c;
  public static final int delete_icon=0x7f08009d;
  /**
   * The three dialog_click variants and the two loading entries sit at 0x7f0800a4 through
   * 0x7f0800a8, after delete_icon at 0x7f08009d. enter_icon then skips one value, to 0x7f0800aa.
   */
  public static final int dialog_click_left=0x7f0800a4;
  public static final int dialog_click_left_right=0x7f0800a5;
  public static final int dialog_click_right=0x7f0800a6;
  public static final int dialog_loading=0x7f0800a7;
  public static final int dialog_loading_img=0x7f0800a8;
  public static final int enter_icon=0x7f0800aa;
  /**
   * The eight face entries run from 0x7f0800fa to 0x7f080101. face_06 is 0x7f0800ff and face_07 is
   * 0x7f080100, so the entry index carries past the low byte into a full 16-bit count. It does not
   * wrap within one byte.
   */
  public static final int face_01=0x7f0800fa;
  public static final int face_02=0x7f0800fb;
  public static final int face_03=0x7f0800fc;
  public static final int face_04=0x7f0800fd;
  public static final int face_05=0x7f0800fe;
  public static final int face_06=0x7f0800ff;
  public static final int face_07=0x7f080100;
  public static final int face_08=0x7f080101;
  public static final int gary_layout_click=0x7f080102;
  public static final int gif_loading=0x7f080103;
  public static final int hangguo=0x7f080104;
  public static final int head_default=0x7f080105;
  public static final int home_category_dianshiju=0x7f080106;
  public static final int home_category_dianying=0x7f080107;
  public static final int home_category_dongman=0x7f080108;
  public static final int home_category_jilupian=0x7f080109;
  public static final int home_category_zongyi=0x7f08010a;
  /**
   * The six numbered vip icons take the consecutive IDs 0x7f08010b through 0x7f080110. A table
   * built in this order is indexed 0 to 5; for example, index 3 gives ic_3_vip, 0x7f08010e.
   * ic_t_vip is not part of this run and sits far below, at 0x7f0801a9.
   */
  public static final int ic_0_vip=0x7f08010b;
  public static final int ic_1_vip=0x7f08010c;
  public static final int ic_2_vip=0x7f08010d;
  public static final int ic_3_vip=0x7f08010e;
  public static final int ic_4_vip=0x7f08010f;
  public static final int ic_5_vip=0x7f080110;
  public static final int ic_about=0x7f080111;
  public static final int ic_add_custom=0x7f080112;
  public static final int ic_add_row_circle_black_24dp=0x7f080113;
  public static final int ic_arcode_black=0x7f080114;
  public static final int ic_arrow_right=0x7f080115;
  public static final int ic_arrow_right_bold=0x7f080116;
  public static final int ic_av_back=0x7f080117;
  public static final int ic_av_next=0x7f080118;
  public static final int ic_av_pause=0x7f080119;
  public static final int ic_av_play=0x7f08011a;
  public static final int ic_av_replay=0x7f08011b;
  public static final int ic_av_scale=0x7f08011c;
  public static final int ic_back=0x7f08011d;
  public static final int ic_back_white=0x7f08011e;
  public static final int ic_cc=0x7f08011f;
  public static final int ic_channel_en=0x7f080120;
  public static final int ic_channel_item=0x7f080121;
  public static final int ic_channel_no=0x7f080122;
  public static final int ic_clear=0x7f080123;
  /**
   * Even inside one name group the IDs can skip a value: ic_clear is 0x7f080123 and
   * ic_close_dialog is 0x7f080125. This is another reason to select icons by constant name rather
   * than by offset.
   */
  public static final int ic_close_dialog=0x7f080125;
  public static final int ic_collection_en=0x7f080126;
  public static final int ic_collection_no=0x7f080127;
  public static final int ic_d4=0x7f080128;
  public static final int ic_delete=0x7f080129;
  public static final int ic_delete_black=0x7f08012a;
  public static final int ic_diamond=0x7f08012b;
  public static final int ic_empty=0x7f08012c;
  public static final int ic_empty_data=0x7f08012d;
  public static final int ic_er=0x7f08012e;
  public static final int ic_es=0x7f08012f;
  /**
   * The ic_f group takes 0x7f080130 through 0x7f080135 in one step-by-one run. These names are
   * used as they stand, and nothing here assigns them any meaning beyond their IDs.
   */
  public static final int ic_f=0x7f080130;
  public static final int ic_f0=0x7f080131;
  public static final int ic_f1=0x7f080132;
  public static final int ic_f2=0x7f080133;
  public static final int ic_f3=0x7f080134;
  public static final int ic_f4=0x7f080135;
  public static final int ic_fast_back=0x7f080136;
  public static final int ic_fast_forward=0x7f080137;
  public static final int ic_favorite_border_white_24dp=0x7f080138;
  public static final int ic_favorite_filled_24dp=0x7f080139;
  public static final int ic_fb=0x7f08013a;
  public static final int ic_fc=0x7f08013b;
  public static final int ic_fh=0x7f08013c;
  public static final int ic_fk=0x7f08013d;
  public static final int ic_fullscreen=0x7f08013e;
  public static final int ic_headerimg=0x7f08013f;
  public static final int ic_history=0x7f080140;
  public static final int ic_index_en=0x7f080141;
  public static final int ic_index_no=0x7f080142;
  public static final int ic_installed=0x7f080143;
  public static final int ic_jindou=0x7f080144;
  /**
   * ic_launcher is 0x7f080146, one value past ic_jindou at 0x7f080144. As with every entry here,
   * only this number is compiled into code that reads the field.
   */
  public static final int ic_launcher=0x7f080146;
  public static final int ic_load_icon_erro=0x7f080147;
  public static final int ic_loading=0x7f080148;
  public static final int ic_loading_error=0x7f080149;
  public static final int ic_loading_image_placeholder_four=0x7f08014a;
  public static final int ic_loading_image_placeholder_six=0x7f08014b;
  public static final int ic_loading_image_placeholder_three=0x7f08014c;
  public static final int ic_loading_image_placeholder_two=0x7f08014d;
  public static final int ic_login=0x7f08014e;
  public static final int ic_login_error=0x7f08014f;
  public static final int ic_login_success=0x7f080150;
  public static final int ic_logo_in_view=0x7f080151;
  /**
   * ic_message is 0x7f080155, a jump of four from ic_logo_in_view at 0x7f080151. It opens the long
   * ic_movie_ run, which climbs in single steps up to ic_movies_tab_label at 0x7f08017a.
   */
  public static final int ic_message=0x7f080155;
  public static final int ic_movie_about_us=0x7f080156;
  public static final int ic_movie_clear=0x7f080157;
  public static final int ic_movie_collect=0x7f080158;
  /**
   * The collect and collected icons each come in a plain and a _focus form, at four adjacent IDs
   * from 0x7f080158 to 0x7f08015b. Choosing among them by state should name each of the four
   * constants directly.
   */
  public static final int ic_movie_collect_focus=0x7f080159;
  public static final int ic_movie_collected=0x7f08015a;
  public static final int ic_movie_collected_focus=0x7f08015b;
  public static final int ic_movie_collection_select=0x7f08015c;
  public static final int ic_movie_delete=0x7f08015d;
  public static final int ic_movie_history=0x7f08015e;
  public static final int ic_movie_history_select=0x7f08015f;
  public static final int ic_movie_recommend_hot=0x7f080160;
  public static final int ic_movie_recommend_laskweek=0x7f080161;
  public static final int ic_movie_recommend_like=0x7f080162;
  public static final int ic_movie_recommend_netflix=0x7f080163;
  public static final int ic_movie_recommend_new=0x7f080164;
  public static final int ic_movie_setting=0x7f080165;
  public static final int ic_movie_title_aiqing=0x7f080166;
  public static final int ic_movie_title_dianshijimoshi=0x7f080167;
  public static final int ic_movie_title_dianshiju=0x7f080168;
  public static final int ic_movie_title_dianyin=0x7f080169;
  public static final int ic_movie_title_dongman=0x7f08016a;
  public static final int ic_movie_title_dushi=0x7f08016b;
  public static final int ic_movie_title_gaoxiao=0x7f08016c;
  public static final int ic_movie_title_hangguo=0x7f08016d;
  public static final int ic_movie_title_jilupian=0x7f08016e;
  public static final int ic_movie_title_logo=0x7f08016f;
  public static final int ic_movie_title_meiju=0x7f080170;
  public static final int ic_movie_title_meishi=0x7f080171;
  public static final int ic_movie_title_qiche=0x7f080172;
  public static final int ic_movie_title_qinzi=0x7f080173;
  public static final int ic_movie_title_tiyu=0x7f080174;
  public static final int ic_movie_title_tuijian=0x7f080175;
  public static final int ic_movie_title_zhongyi=0x7f080176;
  public static final int ic_movie_watch_limit=0x7f080177;
  public static final int ic_movies_en=0x7f080178;
  public static final int ic_movies_no=0x7f080179;
  public static final int ic_movies_tab_label=0x7f08017a;
  /**
   * ic_my_en and ic_my_no resume at 0x7f08017f, five values past ic_movies_tab_label at
   * 0x7f08017a. They pair with the _en and _no forms of the channel, index and movies icons
   * declared earlier.
   */
  public static final int ic_my_en=0x7f08017f;
  public static final int ic_my_no=0x7f080180;
  public static final int ic_navbar_added=0x7f080181;
  public static final int ic_navbar_back_black=0x7f080182;
  public static final int ic_navbar_close_black=0x7f080183;
  public static final int ic_navbar_more_black=0x7f080184;
  public static final int ic_navbar_release_white=0x7f080185;
  public static final int ic_play_error_error=0x7f080186;
  public static final int ic_play_error_refresh=0x7f080187;
  public static final int ic_player_complete=0x7f080188;
  public static final int ic_player_restart=0x7f080189;
  public static final int ic_player_retry=0x7f08018a;
  public static final int ic_playing_state=0x7f08018b;
  public static final int ic_playlist_add_filled_24dp=0x7f08018c;
  public static final int ic_playlist_add_white_24dp=0x7f08018d;
  public static final int ic_projection=0x7f08018e;
  public static final int ic_qrcode_bg=0x7f08018f;
  public static final int ic_remove_row_circle_black_24dp=0x7f080190;
  public static final int ic_search=0x7f080191;
  public static final int ic_search_ed_left=0x7f080192;
  public static final int ic_search_empty=0x7f080193;
  public static final int ic_select=0x7f080194;
  public static final int ic_select_focus=0x7f080195;
  public static final int ic_select_white=0x7f080196;
  public static final int ic_settings=0x7f080197;
  public static final int ic_settings_apps=0x7f080198;
  public static final int ic_settings_more=0x7f080199;
  public static final int ic_settings_parental_control=0x7f08019a;
  public static final int ic_settings_settings=0x7f08019b;
  public static final int ic_settings_time=0x7f08019c;
  public static final int ic_settings_wifi_3_bar=0x7f08019d;
  public static final int ic_settings_wifi_4_bar=0x7f08019e;
  public static final int ic_share=0x7f08019f;
  /**
   * The ic_sport_ entries occupy 0x7f0801a0 through 0x7f0801a4. Their collect and history icons
   * each have a second form with a suffix, laid out the same way as the ic_movie_collection and
   * history pairs above.
   */
  public static final int ic_sport_background=0x7f0801a0;
  public static final int ic_sport_collect=0x7f0801a1;
  public static final int ic_sport_collect_sellect=0x7f0801a2;
  public static final int ic_sport_history=0x7f0801a3;
  public static final int ic_sport_history_select=0x7f0801a4;
  public static final int ic_star_off=0x7f0801a5;
  public static final int ic_star_on_yellow=0x7f0801a6;
  public static final int ic_sw_set_close=0x7f0801a7;
  public static final int ic_sw_set_open=0x7f0801a8;
  public static final int ic_t_vip=0x7f0801a9;
  public static final int ic_to_top=0x7f0801aa;
  public static final int ic_toast_login_tips=0x7f0801ab;
  public static final int ic_toast_success=0x7f0801ac;
  public static final int ic_tv_mode=0x7f0801ad;
  public static final int ic_tv_setting_aspectratio=0x7f0801ae;
  public static final int ic_tv_setting_channel=0x7f0801af;
  public static final int ic_tv_setting_login=0x7f0801b0;
  public static final int ic_tv_setting_movie=0x7f0801b1;
  public static final int ic_tv_setting_setting=0x7f0801b2;
  public static final int ic_tv_setting_setting_select=0x7f0801b3;
  public static final int ic_tv_setting_update=0x7f0801b4;
  public static final int ic_tvmode_small_select=0x7f0801b5;
  public static final int ic_tvmode_small_unselect=0x7f0801b6;
  public static final int ic_world_cup_background=0x7f0801b7;
  public static final int ic_world_cup_banner=0x7f0801b8;
  public static final int ic_world_cup_team_unknow=0x7f0801b9;
  /**
   * The eight numbered icon entries run from 0x7f0801ba to 0x7f0801c1 without a gap. They mirror
   * the face series in shape, but they are a separate range of IDs.
   */
  public static final int icon_01=0x7f0801ba;
  public static final int icon_02=0x7f0801bb;
  public static final int icon_03=0x7f0801bc;
  public static final int icon_04=0x7f0801bd;
  public static final int icon_05=0x7f0801be;
  public static final int icon_06=0x7f0801bf;
  public static final int icon_07=0x7f0801c0;
  public static final int icon_08=0x7f0801c1;
  public static final int icon_app_log=0x7f0801c2;
  public static final int icon_collapse=0x7f0801c3;
  public static final int icon_enlarge=0x7f0801c4;
  public static final int icon_enlarge2=0x7f0801c5;
  public static final int icon_expand=0x7f0801c6;
  public static final int icon_focused=0x7f0801c7;
  public static final int icon_narrow=0x7f0801c8;
  public static final int icon_sport_play_back_image=0x7f0801c9;
  public static final int icon_unfocused=0x7f0801ca;
  public static final int input_code_shape=0x7f0801cb;
  public static final int item_selecter_frame_bg=0x7f0801cc;
  public static final int item_selecter_frame_bg_selector=0x7f0801cd;
  /**
   * These twelve key entries fill 0x7f0801ce through 0x7f0801d9. They cover the plain, focused,
   * normal and pressed names, each with plain, _off and _on forms where they are declared. 0x1d9
   * minus 0x1ce plus 1 gives 12, so the group has no holes.
   */
  public static final int key=0x7f0801ce;
  public static final int key_focused=0x7f0801cf;
  public static final int key_focused_off=0x7f0801d0;
  public static final int key_focused_on=0x7f0801d1;
  public static final int key_normal=0x7f0801d2;
  public static final int key_normal_off=0x7f0801d3;
  public static final int key_normal_on=0x7f0801d4;
  public static final int key_off=0x7f0801d5;
  public static final int key_on=0x7f0801d6;
  public static final int key_pressed=0x7f0801d7;
  public static final int key_pressed_off=0x7f0801d8;
  public static final int key_pressed_on=0x7f0801d9;
  public static final int layout_category_shape=0x7f0801da;
  public static final int layout_channel_shape=0x7f0801db;
  public static final int left_date_anthology_shape=0x7f0801dc;
  public static final int left_date_recy_shape=0x7f0801dd;
  /**
   * The login_ run starts at 0x7f0801df, skipping one value after left_date_recy_shape at
   * 0x7f0801dd. It continues in single steps to login_tag1_shape at 0x7f0801f0.
   */
  public static final int login_button_bg_def_bottom_left=0x7f0801df;
  public static final int login_button_bg_def_bottom_right=0x7f0801e0;
  public static final int login_button_bg_en=0x7f0801e1;
  public static final int login_button_bg_foc=0x7f0801e2;
  public static final int login_button_bg_selector=0x7f0801e3;
  public static final int login_button_botton_left_bg_selector=0x7f0801e4;
  public static final int login_button_botton_right_bg_selector=0x7f0801e5;
  public static final int login_input_bg_no=0x7f0801e6;
  public static final int login_input_selector=0x7f0801e7;
  public static final int login_menu_phone_bg_selector=0x7f0801e8;
  public static final int login_menu_wechat_bg_selector=0x7f0801e9;
  public static final int login_out_bt_nomor=0x7f0801ea;
  public static final int login_out_button_bg_en=0x7f0801eb;
  public static final int login_out_button_bg_foc=0x7f0801ec;
  public static final int login_out_button_bg_selector=0x7f0801ed;
  public static final int login_out_button_bg_selector_form_movie=0x7f0801ee;
  public static final int login_out_text_selector=0x7f0801ef;
  public static final int login_tag1_shape=0x7f0801f0;
  /**
   * movie is 0x7f080203, a jump of 0x13 from login_tag1_shape at 0x7f0801f0. The movie_
   * backgrounds that follow climb to 0x7f080209 before the next hole.
   */
  public static final int movie=0x7f080203;
  public static final int movie_base_background=0x7f080204;
  public static final int movie_index_title_background=0x7f080205;
  public static final int movie_index_title_bottom_line=0x7f080206;
  public static final int movie_new_background=0x7f080207;
  public static final int movie_search_background_circle=0x7f080208;
  public static final int movie_search_background_rectangle=0x7f080209;
  public static final int my_head_bg=0x7f080214;
  public static final int net_icon=0x7f080216;
  public static final int no_cache_no_internet=0x7f080217;
  public static final int only_text_selector=0x7f080224;
  public static final int open_vip_btn_bg=0x7f080225;
  public static final int overlay_black=0x7f080226;
  public static final int phone_login_bg_foc=0x7f080227;
  public static final int play_btn_bg_en=0x7f080228;
  public static final int play_btn_bg_selecter=0x7f080229;
  public static final int play_btn_foc=0x7f08022a;
  public static final int play_erro_bg=0x7f08022b;
  /**
   * The fields from here through rectangle_world_cup_title_item_selector number 57, and their IDs
   * run from 0x7f08022c to 0x7f080264. 0x264 minus 0x22c plus 1 is 0x39, which is 57, so this
   * stretch is fully contiguous.
   */
  public static final int rectangle_chat_message_loading_background=0x7f08022c;
  public static final int rectangle_countdown=0x7f08022d;
  public static final int rectangle_dialog_button_selector=0x7f08022e;
  public static final int rectangle_dialog_movie_limit_button_selector=0x7f08022f;
  public static final int rectangle_gradient_movie_operation_background=0x7f080230;
  public static final int rectangle_hot_search_word_point=0x7f080231;
  public static final int rectangle_layout_loading_layout_error_retry=0x7f080232;
  public static final int rectangle_login_button_selector=0x7f080233;
  public static final int rectangle_movie_base_item_selector=0x7f080234;
  public static final int rectangle_movie_category_item_selector=0x7f080235;
  public static final int rectangle_movie_cover_score_background=0x7f080236;
  public static final int rectangle_movie_detail_item_selector=0x7f080237;
  public static final int rectangle_movie_detail_item_selector_vertial=0x7f080238;
  public static final int rectangle_movie_filter_item_selector=0x7f080239;
  public static final int rectangle_movie_filter_select_background=0x7f08023a;
  public static final int rectangle_movie_index_item_selector=0x7f08023b;
  public static final int rectangle_movie_keyboard_item_selector=0x7f08023c;
  public static final int rectangle_movie_my_item_selector=0x7f08023d;
  public static final int rectangle_movie_player_operation_item_selector=0x7f08023e;
  public static final int rectangle_movie_recommend_episode_background=0x7f08023f;
  public static final int rectangle_movie_recommend_episode_background_select=0x7f080240;
  public static final int rectangle_movie_recommend_episode_vertical_background=0x7f080241;
  public static final int rectangle_movie_recommend_episode_vertical_background_select=0x7f080242;
  public static final int rectangle_movie_recommend_item_selector=0x7f080243;
  public static final int rectangle_movie_recommend_movie_name_background=0x7f080244;
  public static final int rectangle_movie_recommend_movie_name_background_select=0x7f080245;
  public static final int rectangle_movie_recommend_name_background=0x7f080246;
  public static final int rectangle_movie_recommend_name_background_select=0x7f080247;
  public static final int rectangle_movie_search_history_clear_all_selector=0x7f080248;
  public static final int rectangle_movie_selection_group_item_selector=0x7f080249;
  public static final int rectangle_movie_selection_type_item_selector=0x7f08024a;
  public static final int rectangle_movie_tab_round_disable=0x7f08024b;
  public static final int rectangle_movie_tab_round_enable=0x7f08024c;
  public static final int rectangle_movie_tab_round_selector=0x7f08024d;
  public static final int rectangle_movie_title_only_tv_round_selector=0x7f08024e;
  public static final int rectangle_movie_title_round_disable=0x7f08024f;
  public static final int rectangle_movie_title_round_enable=0x7f080250;
  public static final int rectangle_movie_title_round_selector=0x7f080251;
  public static final int rectangle_movie_transparent_item_selector=0x7f080252;
  public static final int rectangle_new_background=0x7f080253;
  public static final int rectangle_not_wifi_tips=0x7f080254;
  public static final int rectangle_progress_background=0x7f080255;
  public static final int rectangle_round_big_success_selector=0x7f080256;
  public static final int rectangle_round_new_success_disable=0x7f080257;
  public static final int rectangle_round_new_success_enable=0x7f080258;
  public static final int rectangle_round_new_success_selector=0x7f080259;
  public static final int rectangle_round_pubilc_notice=0x7f08025a;
  public static final int rectangle_round_tv_category_selector=0x7f08025b;
  public static final int rectangle_round_withe=0x7f08025c;
  public static final int rectangle_search_movie_detail_item_selector=0x7f08025d;
  public static final int rectangle_sport_detail_team_name_background=0x7f08025e;
  public static final int rectangle_sport_match_status_normal_selector=0x7f08025f;
  public static final int rectangle_sport_match_status_selector=0x7f080260;
  public static final int rectangle_success_selector=0x7f080261;
  public static final int rectangle_toast=0x7f080262;
  public static final int rectangle_world_cup_match_item_selector=0x7f080263;
  public static final int rectangle_world_cup_title_item_selector=0x7f080264;
  /**
   * right_arrow at 0x7f080265 carries straight on from the rectangle_ run. The values continue
   * without a break up to switch_channel_dialog_bg at 0x7f080277.
   */
  public static final int right_arrow=0x7f080265;
  public static final int row_app_banner=0x7f080266;
  public static final int row_app_icon=0x7f080267;
  public static final int row_darker_gray_ripple=0x7f080268;
  public static final int selector_item_background=0x7f080269;
  public static final int selector_tab_font_color=0x7f08026a;
  public static final int shift_icon=0x7f08026b;
  public static final int sign_out_bt_nomor=0x7f08026c;
  public static final int sign_out_bt_selector_bg=0x7f08026d;
  public static final int sign_out_button_bg_en=0x7f08026e;
  public static final int sign_out_button_bg_foc=0x7f08026f;
  public static final int sign_out_dialog_bg=0x7f080270;
  public static final int song_row_background=0x7f080271;
  public static final int song_row_background_focused=0x7f080272;
  public static final int space_icon=0x7f080273;
  public static final int stars_red=0x7f080274;
  public static final int stars_white=0x7f080275;
  public static final int sw_bg_selector=0x7f080276;
  public static final int switch_channel_dialog_bg=0x7f080277;
  /**
   * The thumbnail_example_ group starts at 0x7f08027a, leaving a gap after 0x7f080277. It then
   * runs ten entries without a hole, ending with title_android_tv at 0x7f080284.
   */
  public static final int thumbnail_example_browse=0x7f08027a;
  public static final int thumbnail_example_cards=0x7f08027b;
  public static final int thumbnail_example_custom_01=0x7f08027c;
  public static final int thumbnail_example_detail=0x7f08027d;
  public static final int thumbnail_example_dialog=0x7f08027e;
  public static final int thumbnail_example_grid=0x7f08027f;
  public static final int thumbnail_example_music_consumption=0x7f080280;
  public static final int thumbnail_example_settings=0x7f080281;
  public static final int thumbnail_example_video_consumption=0x7f080282;
  public static final int thumbnail_example_wizard=0x7f080283;
  public static final int title_android_tv=0x7f080284;
  /**
   * version_update_dialog_bg is 0x7f080288, and the weichat entries that follow jump to
   * 0x7f0802a6. This is the widest gap near the end of the class.
   */
  public static final int version_update_dialog_bg=0x7f080288;
  public static final int weichat_login_bg_foc=0x7f0802a6;
  public static final int weichat_login_bg_nor=0x7f0802a7;
  public static final int weichat_login_bg_pre=0x7f0802a8;
  public static final int white_layout_click=0x7f0802a9;
  public static final int wizard_background_blackned=0x7f0802aa;
  public static final int wizard_important_action_item_background=0x7f0802ab;
  public static final int wizard_important_action_item_background_focused=0x7f0802ac;
  /**
   * This is the highest ID in the class, 0x7f0802ad, which is entry index 685 of the drawable
   * type. Any table sized from these indices must hold at least 686 slots.
   */
  public static final int wizard_important_action_item_background_not_focused=0x7f0802ad;
}
