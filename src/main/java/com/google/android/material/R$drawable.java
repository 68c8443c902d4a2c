/*
 * Holds a fixed table of int constants, one per drawable name, with no runtime logic at all.
 * Following the Android R-class convention, each constant is the resource ID that resource lookups
 * take in place of the drawable's name. Callers read a field and pass its value on; no method is
 * ever called. There is no mutable state and no required call order, because every field is a
 * compile-time constant and the class can be neither instantiated nor extended.
 */
package com.google.android.material;

/**
 * Every field is static final with a constant initializer, so javac copies each value into any
 * class that reads it. A changed value here therefore reaches callers only when they are
 * recompiled, not when this class alone is replaced.
 */
public final class R$drawable {
    /**
     * Each ID is a plain int. The compiler cannot tell one resource ID from another, or from an
     * ordinary number, so it gives no check that the right field was passed.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230738;
    public static final int abc_action_bar_item_background_material = 2131230739;
    public static final int abc_btn_borderless_material = 2131230740;
    public static final int abc_btn_check_material = 2131230741;
    public static final int abc_btn_check_material_anim = 2131230742;
    /**
     * Adjacent names get adjacent values, here 2131230743 and 2131230744. That adjacency comes
     * only from declaration order, so code should not use it to step from one frame-named entry to
     * the next.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230743;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230744;
    public static final int abc_btn_colored_material = 2131230745;
    public static final int abc_btn_default_mtrl_shape = 2131230746;
    public static final int abc_btn_radio_material = 2131230747;
    public static final int abc_btn_radio_material_anim = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230751;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230752;
    public static final int abc_cab_background_internal_bg = 2131230753;
    public static final int abc_cab_background_top_material = 2131230754;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230755;
    public static final int abc_control_background_material = 2131230756;
    public static final int abc_dialog_material_background = 2131230757;
    public static final int abc_edit_text_material = 2131230758;
    public static final int abc_ic_ab_back_material = 2131230759;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230760;
    public static final int abc_ic_clear_material = 2131230761;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230762;
    public static final int abc_ic_go_search_api_material = 2131230763;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230764;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;
    public static final int abc_ic_menu_overflow_material = 2131230766;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230767;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230768;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230769;
    public static final int abc_ic_search_api_material = 2131230770;
    public static final int abc_ic_voice_search_api_material = 2131230771;
    public static final int abc_item_background_holo_dark = 2131230772;
    public static final int abc_item_background_holo_light = 2131230773;
    public static final int abc_list_divider_material = 2131230774;
    public static final int abc_list_divider_mtrl_alpha = 2131230775;
    public static final int abc_list_focused_holo = 2131230776;
    public static final int abc_list_longpressed_holo = 2131230777;
    public static final int abc_list_pressed_holo_dark = 2131230778;
    public static final int abc_list_pressed_holo_light = 2131230779;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230780;
    public static final int abc_list_selector_background_transition_holo_light = 2131230781;
    public static final int abc_list_selector_disabled_holo_dark = 2131230782;
    public static final int abc_list_selector_disabled_holo_light = 2131230783;
    public static final int abc_list_selector_holo_dark = 2131230784;
    public static final int abc_list_selector_holo_light = 2131230785;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230786;
    public static final int abc_popup_background_mtrl_mult = 2131230787;
    public static final int abc_ratingbar_indicator_material = 2131230788;
    public static final int abc_ratingbar_material = 2131230789;
    public static final int abc_ratingbar_small_material = 2131230790;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230791;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230792;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230793;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230794;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230795;
    public static final int abc_seekbar_thumb_material = 2131230796;
    public static final int abc_seekbar_tick_mark_material = 2131230797;
    public static final int abc_seekbar_track_material = 2131230798;
    public static final int abc_spinner_mtrl_am_alpha = 2131230799;
    public static final int abc_spinner_textfield_background_material = 2131230800;
    /**
     * The sequence jumps here from 2131230800 to 2131230803, skipping two integers. Because of
     * such gaps, no ID may be derived from another by adding an offset or by looping over a
     * numeric range; each must be taken from its own field.
     */
    public static final int abc_switch_thumb_material = 2131230803;
    public static final int abc_switch_track_mtrl_alpha = 2131230804;
    public static final int abc_tab_indicator_material = 2131230805;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230806;
    public static final int abc_text_cursor_material = 2131230807;
    /**
     * A second jump, from 2131230807 to 2131230811, shows that the gaps are not a one-off and can
     * occur anywhere in the sequence.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230811;
    public static final int abc_textfield_default_mtrl_alpha = 2131230812;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230813;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230814;
    public static final int abc_textfield_search_material = 2131230815;
    public static final int abc_vector_test = 2131230816;
    /**
     * The name prefix changes here, yet the values keep rising. Across the whole class the names
     * are in alphabetical order and the values strictly ascend with them, so an entry's position
     * in the list matches its numeric rank.
     */
    public static final int avd_hide_password = 2131230828;
    public static final int avd_show_password = 2131230829;
    public static final int btn_checkbox_checked_mtrl = 2131230846;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230847;
    public static final int btn_checkbox_unchecked_mtrl = 2131230848;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230849;
    public static final int btn_radio_off_mtrl = 2131230850;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230851;
    public static final int btn_radio_on_mtrl = 2131230852;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230853;
    public static final int design_fab_background = 2131230878;
    public static final int design_ic_visibility = 2131230879;
    public static final int design_ic_visibility_off = 2131230880;
    public static final int design_password_eye = 2131230881;
    public static final int design_snackbar_background = 2131230882;
    /**
     * This is the widest gap between neighbouring fields: 2131231012 minus 2131230882 is 130. Two
     * names next to each other in this class can still be far apart in value.
     */
    public static final int ic_clock_black_24dp = 2131231012;
    public static final int ic_keyboard_black_24dp = 2131231045;
    public static final int ic_m3_chip_check = 2131231058;
    public static final int ic_m3_chip_checked_circle = 2131231059;
    public static final int ic_m3_chip_close = 2131231060;
    public static final int ic_mtrl_checked_circle = 2131231099;
    public static final int ic_mtrl_chip_checked_black = 2131231100;
    public static final int ic_mtrl_chip_checked_circle = 2131231101;
    public static final int ic_mtrl_chip_close_circle = 2131231102;
    /**
     * The m3 prefix sorts before material because the digit 3 orders before the letter a. For that
     * reason these fields sit above the material_ entries while keeping their ascending values.
     */
    public static final int m3_appbar_background = 2131231217;
    public static final int m3_popupmenu_background_overlay = 2131231218;
    public static final int m3_radiobutton_ripple = 2131231219;
    public static final int m3_selection_control_ripple = 2131231220;
    public static final int m3_tabs_background = 2131231221;
    public static final int m3_tabs_line_indicator = 2131231222;
    public static final int m3_tabs_rounded_line_indicator = 2131231223;
    public static final int m3_tabs_transparent_background = 2131231224;
    public static final int material_cursor_drawable = 2131231225;
    public static final int material_ic_calendar_black_24dp = 2131231226;
    public static final int material_ic_clear_black_24dp = 2131231227;
    public static final int material_ic_edit_black_24dp = 2131231228;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231229;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231230;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231231;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231232;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231233;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231234;
    /**
     * Since the values strictly ascend, every one is distinct. A reverse lookup from an int back
     * to a field name in this class finds at most one match, and finds none for the integers that
     * fall in the gaps.
     */
    public static final int mtrl_dialog_background = 2131231242;
    public static final int mtrl_dropdown_arrow = 2131231243;
    public static final int mtrl_ic_arrow_drop_down = 2131231244;
    public static final int mtrl_ic_arrow_drop_up = 2131231245;
    public static final int mtrl_ic_cancel = 2131231246;
    public static final int mtrl_ic_error = 2131231247;
    public static final int mtrl_navigation_bar_item_background = 2131231248;
    public static final int mtrl_popupmenu_background = 2131231249;
    public static final int mtrl_popupmenu_background_overlay = 2131231250;
    public static final int mtrl_tabs_default_indicator = 2131231251;
    /**
     * 2131231251 is followed by 2131231253, a one-step gap. Even a single skipped integer means a
     * value lying between two fields here names none of them.
     */
    public static final int navigation_empty_icon = 2131231253;
    public static final int notification_action_background = 2131231256;
    public static final int notification_bg = 2131231257;
    public static final int notification_bg_low = 2131231258;
    public static final int notification_bg_low_normal = 2131231259;
    public static final int notification_bg_low_pressed = 2131231260;
    public static final int notification_bg_normal = 2131231261;
    public static final int notification_bg_normal_pressed = 2131231262;
    public static final int notification_icon_background = 2131231263;
    public static final int notification_template_icon_bg = 2131231264;
    public static final int notification_template_icon_low_bg = 2131231265;
    public static final int notification_tile_bg = 2131231266;
    public static final int notify_panel_notification_icon_bg = 2131231267;
    public static final int test_custom_background = 2131231352;
    /**
     * The values run from 2131230738 to 2131231366, a span of 629 integers, but the class declares
     * only 142 fields. Most integers in that range belong to no field here.
     */
    public static final int tooltip_frame_dark = 2131231365;
    public static final int tooltip_frame_light = 2131231366;

    /**
     * The private constructor, together with final on the class, leaves the static fields as the
     * only usable members. Code reads them directly and never needs an instance.
     */
    private R$drawable() {
    }
}
