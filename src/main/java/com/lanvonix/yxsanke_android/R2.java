/*
 * Defines integer resource identifiers for the app, grouped by resource kind into nested final
 * classes for strings, integers, view ids, drawables, dimensions, colours, booleans, attributes
 * and arrays. Each member is a public static final int set from a hexadecimal literal and tagged
 * with the support annotation for its kind, so Android lint can tell a string id from a colour id
 * even though both are plain ints. There are no methods and no mutable state; callers only read
 * the constants. Because every initialiser is a compile-time constant, javac copies the value into
 * each class that uses it, so a changed value only takes effect in callers that are recompiled.
 * All constants in one nested class share the same upper sixteen bits, and no two nested classes
 * share them, so the same number never appears in two classes.
 */
package com.lanvonix.yxsanke_android;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Acts only as a namespace. It is final, so it cannot be subclassed, and since it declares no
 * constructor Java supplies an implicit public no-argument one; an instance would hold no state of
 * its own. Members are reached as R2.kind.name, for example R2.string.app_name. The kind segment
 * is what separates entries with the same simple name, such as comment, which exists both as a
 * string and as a view id with unrelated values.
 */
public final class R2 {

    public static final class string {
        /**
         * Holds the lowest string value. The ten abc_ entries from here through abc_capital_on
         * take 0x7f070000 to 0x7f070009 in listed order.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f070000;
        @StringRes
        public static final int abc_action_bar_home_description_format = 0x7f070001;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
        @StringRes
        public static final int abc_action_bar_up_description = 0x7f070003;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f070004;
        @StringRes
        public static final int abc_action_mode_done = 0x7f070005;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f070006;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f070007;
        @StringRes
        public static final int abc_capital_off = 0x7f070008;
        @StringRes
        public static final int abc_capital_on = 0x7f070009;
        /**
         * The value jumps here from 0x7f070009 to 0x7f070015. The twelve abc_font_family_ entries
         * that start here take the consecutive low halves 0x15 through 0x20, ending with
         * abc_font_family_title_material at 0x7f070020. The abc_ entries listed after them drop
         * back to 0x0a.
         */
        @StringRes
        public static final int abc_font_family_body_1_material = 0x7f070015;
        @StringRes
        public static final int abc_font_family_body_2_material = 0x7f070016;
        @StringRes
        public static final int abc_font_family_button_material = 0x7f070017;
        @StringRes
        public static final int abc_font_family_caption_material = 0x7f070018;
        @StringRes
        public static final int abc_font_family_display_1_material = 0x7f070019;
        @StringRes
        public static final int abc_font_family_display_2_material = 0x7f07001a;
        @StringRes
        public static final int abc_font_family_display_3_material = 0x7f07001b;
        @StringRes
        public static final int abc_font_family_display_4_material = 0x7f07001c;
        @StringRes
        public static final int abc_font_family_headline_material = 0x7f07001d;
        @StringRes
        public static final int abc_font_family_menu_material = 0x7f07001e;
        @StringRes
        public static final int abc_font_family_subhead_material = 0x7f07001f;
        @StringRes
        public static final int abc_font_family_title_material = 0x7f070020;
        /**
         * Resumes the low block at 0x7f07000a, directly after abc_capital_on. The run from
         * abc_search_hint to abc_toolbar_collapse_description covers 0x0a to 0x12. The next two
         * numbers, 0x13 and 0x14, belong to search_menu_title and
         * status_bar_notification_info_overflow, which their names place much further down the
         * list.
         */
        @StringRes
        public static final int abc_search_hint = 0x7f07000a;
        @StringRes
        public static final int abc_searchview_description_clear = 0x7f07000b;
        @StringRes
        public static final int abc_searchview_description_query = 0x7f07000c;
        @StringRes
        public static final int abc_searchview_description_search = 0x7f07000d;
        @StringRes
        public static final int abc_searchview_description_submit = 0x7f07000e;
        @StringRes
        public static final int abc_searchview_description_voice = 0x7f07000f;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f070010;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f070012;
        /**
         * Opens the upper run. From 0x7f070021 here, the values rise by exactly one per listed
         * entry up to write_comment at 0x7f07006e, skipping only the two entries that hold 0x13
         * and 0x14. For example, about_us at 0x21 plus four listed steps gives app_name at 0x25,
         * which is 2131165184 + 37 = 2131165221 in decimal.
         */
        @StringRes
        public static final int about_us = 0x7f070021;
        @StringRes
        public static final int action_settings = 0x7f070022;
        @StringRes
        public static final int answer_num = 0x7f070023;
        @StringRes
        public static final int app_exit_tip = 0x7f070024;
        @StringRes
        public static final int app_name = 0x7f070025;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f070026;
        @StringRes
        public static final int book = 0x7f070027;
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f070028;
        @StringRes
        public static final int broswer_num = 0x7f070029;
        @StringRes
        public static final int cancel = 0x7f07002a;
        @StringRes
        public static final int catalog = 0x7f07002b;
        @StringRes
        public static final int character_counter_pattern = 0x7f07002c;
        @StringRes
        public static final int choose_from_photo_album = 0x7f07002d;
        @StringRes
        public static final int clear_mem_success = 0x7f07002e;
        @StringRes
        public static final int clear_memory = 0x7f07002f;
        @StringRes
        public static final int comment = 0x7f070030;
        @StringRes
        public static final int complete_personal_poformation = 0x7f070031;
        @StringRes
        public static final int content_is_null = 0x7f070032;
        @StringRes
        public static final int customer_services_number = 0x7f070033;
        @StringRes
        public static final int customer_services_phone = 0x7f070034;
        @StringRes
        public static final int del_your_video = 0x7f070035;
        @StringRes
        public static final int empty_view_hint = 0x7f070036;
        @StringRes
        public static final int error_view_hint = 0x7f070037;
        @StringRes
        public static final int exit = 0x7f070038;
        @StringRes
        public static final int forget_password = 0x7f070039;
        /**
         * A view id named get_verification_code also exists, at 0x7f0e00a6, while this string
         * member is 0x7f07003a. Code that uses both must keep the R2.string or R2.id qualifier to
         * pick the right one.
         */
        @StringRes
        public static final int get_verification_code = 0x7f07003a;
        @StringRes
        public static final int have_watched = 0x7f07003b;
        @StringRes
        public static final int hot_question = 0x7f07003c;
        @StringRes
        public static final int i_need_question = 0x7f07003d;
        @StringRes
        public static final int i_want_ask_question = 0x7f07003e;
        @StringRes
        public static final int i_want_comment = 0x7f07003f;
        @StringRes
        public static final int i_want_replay = 0x7f070040;
        @StringRes
        public static final int input_password = 0x7f070041;
        @StringRes
        public static final int jiaoyan_ncct_gov_cn = 0x7f070042;
        @StringRes
        public static final int look_around = 0x7f070043;
        @StringRes
        public static final int modify_password = 0x7f070044;
        @StringRes
        public static final int modify_password_success = 0x7f070045;
        @StringRes
        public static final int net_error = 0x7f070046;
        @StringRes
        public static final int net_error_retry_again = 0x7f070047;
        @StringRes
        public static final int new_question = 0x7f070048;
        @StringRes
        public static final int next = 0x7f070049;
        @StringRes
        public static final int no_more_data = 0x7f07004a;
        @StringRes
        public static final int no_network_view_hint = 0x7f07004b;
        @StringRes
        public static final int no_watch_record = 0x7f07004c;
        @StringRes
        public static final int pages_num = 0x7f07004d;
        @StringRes
        public static final int password_toggle_content_description = 0x7f07004e;
        @StringRes
        public static final int passwords_are_different = 0x7f07004f;
        @StringRes
        public static final int passwords_format_error = 0x7f070050;
        @StringRes
        public static final int path_password_eye = 0x7f070051;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 0x7f070052;
        @StringRes
        public static final int path_password_eye_mask_visible = 0x7f070053;
        @StringRes
        public static final int path_password_strike_through = 0x7f070054;
        @StringRes
        public static final int phone_number = 0x7f070055;
        @StringRes
        public static final int phone_verification_code = 0x7f070056;
        @StringRes
        public static final int photograph = 0x7f070057;
        @StringRes
        public static final int pic_save_fail = 0x7f070058;
        @StringRes
        public static final int pic_save_success = 0x7f070059;
        @StringRes
        public static final int please_login_in = 0x7f07005a;
        @StringRes
        public static final int privacy_policy = 0x7f07005b;
        @StringRes
        public static final int push = 0x7f07005c;
        @StringRes
        public static final int quick_register = 0x7f07005d;
        @StringRes
        public static final int register = 0x7f07005e;
        @StringRes
        public static final int reply_num = 0x7f07005f;
        @StringRes
        public static final int reset = 0x7f070060;
        @StringRes
        public static final int review_times = 0x7f070061;
        @StringRes
        public static final int save_pic = 0x7f070062;
        /**
         * Sorted among the s names but valued 0x7f070013, inside the low block between
         * abc_toolbar_collapse_description at 0x12 and status_bar_notification_info_overflow at
         * 0x14. The sequence around it therefore jumps from save_pic at 0x62 down to 0x13, then
         * back up to 0x63 for setting.
         */
        @StringRes
        public static final int search_menu_title = 0x7f070013;
        @StringRes
        public static final int setting = 0x7f070063;
        @StringRes
        public static final int share = 0x7f070064;
        /**
         * Holds 0x7f070014, the last value before the abc_font_family_ block begins at 0x15.
         * R2.integer.status_bar_notification_info_maxnum is a separate integer entry with value
         * 0x7f0b0008, not related by value to this one.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f070014;
        @StringRes
        public static final int sure = 0x7f070065;
        @StringRes
        public static final int update_time = 0x7f070066;
        @StringRes
        public static final int upgrade_now = 0x7f070067;
        /**
         * Has the same simple name as R2.id.user_name, which is 0x7f0e0133; this string member is
         * 0x7f070068.
         */
        @StringRes
        public static final int user_name = 0x7f070068;
        @StringRes
        public static final int version = 0x7f070069;
        @StringRes
        public static final int version_name = 0x7f07006a;
        @StringRes
        public static final int video_play_history = 0x7f07006b;
        @StringRes
        public static final int video_talk = 0x7f07006c;
        @StringRes
        public static final int wait_time = 0x7f07006d;
        /**
         * Holds the highest string value, 0x7f07006e, which is 2131165184 + 110 = 2131165294 in
         * decimal. With the lowest value at 0x7f070000, that gives 111 distinct string entries.
         */
        @StringRes
        public static final int write_comment = 0x7f07006e;
    }

    public static final class integer {
        /**
         * Starts at 0x7f0b0001, not 0x0000. From here the values climb by one per entry through
         * cancel_button_image_alpha at 0x05.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0b0001;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0b0002;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f0b0003;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0b0004;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0b0005;
        /**
         * Holds 0x7f0b0000, the lowest value in this class, even though it is listed between
         * cancel_button_image_alpha at 0x05 and hide_password_duration at 0x06.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0b0000;
        @IntegerRes
        public static final int hide_password_duration = 0x7f0b0006;
        @IntegerRes
        public static final int show_password_duration = 0x7f0b0007;
        /**
         * The highest integer value, 0x7f0b0008, which is 2131427328 + 8 = 2131427336 in decimal.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0b0008;
    }

    public static final class id {
        /**
         * Although it is listed first, this is far from the lowest id. action_container,
         * action_image, action_text and action0 take 0x165 to 0x168, and cancel_action, listed
         * much later, continues at 0x169.
         */
        @IdRes
        public static final int action0 = 0x7f0e0168;
        @IdRes
        public static final int action_bar = 0x7f0e0074;
        /**
         * Holds 0x7f0e0000, the base of the id range, which is 2131623936 in decimal.
         * action_bar_spinner, action_menu_divider and action_menu_presenter follow at 0x01 to
         * 0x03.
         */
        @IdRes
        public static final int action_bar_activity_content = 0x7f0e0000;
        @IdRes
        public static final int action_bar_container = 0x7f0e0073;
        @IdRes
        public static final int action_bar_root = 0x7f0e006f;
        @IdRes
        public static final int action_bar_spinner = 0x7f0e0001;
        @IdRes
        public static final int action_bar_subtitle = 0x7f0e0052;
        @IdRes
        public static final int action_bar_title = 0x7f0e0051;
        @IdRes
        public static final int action_container = 0x7f0e0165;
        @IdRes
        public static final int action_context_bar = 0x7f0e0075;
        @IdRes
        public static final int action_divider = 0x7f0e016c;
        @IdRes
        public static final int action_image = 0x7f0e0166;
        @IdRes
        public static final int action_menu_divider = 0x7f0e0002;
        @IdRes
        public static final int action_menu_presenter = 0x7f0e0003;
        @IdRes
        public static final int action_mode_bar = 0x7f0e0071;
        @IdRes
        public static final int action_mode_bar_stub = 0x7f0e0070;
        @IdRes
        public static final int action_mode_close_button = 0x7f0e0053;
        @IdRes
        public static final int action_text = 0x7f0e0167;
        @IdRes
        public static final int actions = 0x7f0e0174;
        /**
         * The activity_ ids are not consecutive. activity_about_us is 0x93 while activity_main is
         * 0xef, and activity_chooser_view_content at 0x54 sits among them only because of its
         * name.
         */
        @IdRes
        public static final int activity_about_us = 0x7f0e0093;
        @IdRes
        public static final int activity_choose_stage_subject = 0x7f0e0099;
        @IdRes
        public static final int activity_choose_stage_subject_for_register = 0x7f0e009d;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f0e0054;
        @IdRes
        public static final int activity_empty_base = 0x7f0e00a3;
        @IdRes
        public static final int activity_forget_password = 0x7f0e00a4;
        @IdRes
        public static final int activity_login = 0x7f0e00b6;
        @IdRes
        public static final int activity_main = 0x7f0e00ef;
        @IdRes
        public static final int activity_personal_information = 0x7f0e00c9;
        @IdRes
        public static final int activity_reset_password = 0x7f0e00ec;
        @IdRes
        public static final int activity_rule = 0x7f0e00ed;
        @IdRes
        public static final int activity_test = 0x7f0e00f4;
        @IdRes
        public static final int activity_test_empty = 0x7f0e00f8;
        @IdRes
        public static final int activity_user_profile = 0x7f0e00fa;
        @IdRes
        public static final int activity_with_recycler_view = 0x7f0e0103;
        @IdRes
        public static final int add = 0x7f0e002f;
        @IdRes
        public static final int alertTitle = 0x7f0e0068;
        @IdRes
        public static final int all = 0x7f0e001d;
        @IdRes
        public static final int always = 0x7f0e004a;
        @IdRes
        public static final int area = 0x7f0e00cb;
        @IdRes
        public static final int auto = 0x7f0e0036;
        @IdRes
        public static final int back_btn = 0x7f0e0086;
        @IdRes
        public static final int banner = 0x7f0e011d;
        @IdRes
        public static final int basic = 0x7f0e001e;
        @IdRes
        public static final int beginning = 0x7f0e0048;
        @IdRes
        public static final int bg_over = 0x7f0e011a;
        @IdRes
        public static final int bottom = 0x7f0e0037;
        @IdRes
        public static final int btn_complete = 0x7f0e00db;
        @IdRes
        public static final int btn_done = 0x7f0e011c;
        @IdRes
        public static final int btn_forget_password = 0x7f0e00b9;
        @IdRes
        public static final int btn_reset = 0x7f0e00da;
        @IdRes
        public static final int buttonPanel = 0x7f0e005b;
        @IdRes
        public static final int cancel_action = 0x7f0e0169;
        @IdRes
        public static final int center = 0x7f0e0038;
        @IdRes
        public static final int center_horizontal = 0x7f0e0039;
        @IdRes
        public static final int center_play_btn = 0x7f0e0089;
        @IdRes
        public static final int center_vertical = 0x7f0e003a;
        @IdRes
        public static final int chains = 0x7f0e001f;
        @IdRes
        public static final int checkbox = 0x7f0e006b;
        @IdRes
        public static final int chronometer = 0x7f0e0170;
        @IdRes
        public static final int city = 0x7f0e00f6;
        @IdRes
        public static final int clip_horizontal = 0x7f0e0043;
        @IdRes
        public static final int clip_vertical = 0x7f0e0044;
        @IdRes
        public static final int collapseActionView = 0x7f0e004b;
        @IdRes
        public static final int comment = 0x7f0e017c;
        @IdRes
        public static final int contentPanel = 0x7f0e005e;
        /**
         * Sits in the low range 0x0004 to 0x000d together with empty_retry_view, empty_view,
         * error_retry_view, error_view, home, item_touch_helper_previous_elevation, loading_view,
         * no_network_retry_view and no_network_view, in that value order. Ids with similar names,
         * such as empty_view_tv at 0x116 and error_view_tv at 0x117, are far from this block.
         */
        @IdRes
        public static final int content_view = 0x7f0e0004;
        @IdRes
        public static final int control_layout = 0x7f0e008a;
        @IdRes
        public static final int country = 0x7f0e00f5;
        @IdRes
        public static final int custom = 0x7f0e0065;
        @IdRes
        public static final int customPanel = 0x7f0e0064;
        @IdRes
        public static final int decor_content_parent = 0x7f0e0072;
        @IdRes
        public static final int default_activity_button = 0x7f0e0057;
        @IdRes
        public static final int design_bottom_sheet = 0x7f0e010b;
        @IdRes
        public static final int design_menu_item_action_area = 0x7f0e0112;
        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f0e0111;
        @IdRes
        public static final int design_menu_item_text = 0x7f0e0110;
        @IdRes
        public static final int design_navigation_view = 0x7f0e010f;
        @IdRes
        public static final int disableHome = 0x7f0e0024;
        @IdRes
        public static final int drawer_layout = 0x7f0e00f0;
        @IdRes
        public static final int duration = 0x7f0e008e;
        @IdRes
        public static final int edit_query = 0x7f0e0076;
        @IdRes
        public static final int edt_name = 0x7f0e0100;
        @IdRes
        public static final int empty_retry_view = 0x7f0e0005;
        @IdRes
        public static final int empty_view = 0x7f0e0006;
        @IdRes
        public static final int empty_view_tv = 0x7f0e0116;
        @IdRes
        public static final int end = 0x7f0e003b;
        @IdRes
        public static final int end_padder = 0x7f0e017a;
        @IdRes
        public static final int enterAlways = 0x7f0e002a;
        @IdRes
        public static final int enterAlwaysCollapsed = 0x7f0e002b;
        @IdRes
        public static final int error_layout = 0x7f0e0084;
        @IdRes
        public static final int error_retry_view = 0x7f0e0007;
        @IdRes
        public static final int error_text = 0x7f0e01a1;
        @IdRes
        public static final int error_view = 0x7f0e0008;
        @IdRes
        public static final int error_view_tv = 0x7f0e0117;
        @IdRes
        public static final int et_input_new_password = 0x7f0e00bc;
        @IdRes
        public static final int et_password = 0x7f0e00b8;
        /**
         * et_phone_number, get_verification_code, split and et_verification_code hold the
         * consecutive values 0xa5 to 0xa8 even though their names sort far apart. How close two
         * ids are in value has nothing to do with how close their names are.
         */
        @IdRes
        public static final int et_phone_number = 0x7f0e00a5;
        @IdRes
        public static final int et_sure_password = 0x7f0e00bd;
        @IdRes
        public static final int et_username = 0x7f0e00b7;
        @IdRes
        public static final int et_verification_code = 0x7f0e00a8;
        @IdRes
        public static final int exitUntilCollapsed = 0x7f0e002c;
        @IdRes
        public static final int expandListView = 0x7f0e0151;
        @IdRes
        public static final int expand_activities_button = 0x7f0e0055;
        @IdRes
        public static final int expand_listView = 0x7f0e009e;
        @IdRes
        public static final int expanded_menu = 0x7f0e006a;
        @IdRes
        public static final int fill = 0x7f0e0045;
        @IdRes
        public static final int fill_horizontal = 0x7f0e0046;
        @IdRes
        public static final int fill_vertical = 0x7f0e003c;
        @IdRes
        public static final int filter_box = 0x7f0e0192;
        @IdRes
        public static final int filter_fragment_container = 0x7f0e009c;
        @IdRes
        public static final int fixed = 0x7f0e004f;
        @IdRes
        public static final int fl_content = 0x7f0e00c2;
        @IdRes
        public static final int fl_load_layout = 0x7f0e018d;
        @IdRes
        public static final int fl_recycler = 0x7f0e00a2;
        @IdRes
        public static final int get_verification_code = 0x7f0e00a6;
        @IdRes
        public static final int go_area = 0x7f0e00cc;
        @IdRes
        public static final int go_identity = 0x7f0e00d0;
        @IdRes
        public static final int go_sex = 0x7f0e00d4;
        @IdRes
        public static final int go_talking_work_day = 0x7f0e00d8;
        @IdRes
        public static final int gridView = 0x7f0e015c;
        @IdRes
        public static final int has_played = 0x7f0e008d;
        @IdRes
        public static final int home = 0x7f0e0009;
        @IdRes
        public static final int homeAsUp = 0x7f0e0025;
        @IdRes
        public static final int ib_edit = 0x7f0e01a0;
        @IdRes
        public static final int ib_publish_close = 0x7f0e018c;
        /**
         * R2.attr.icon, with value 0x7f01003b, is a separate member; this view id is 0x7f0e0059.
         * The two kinds cannot be swapped even though both are ints.
         */
        @IdRes
        public static final int icon = 0x7f0e0059;
        @IdRes
        public static final int icon_group = 0x7f0e0175;
        @IdRes
        public static final int identity = 0x7f0e00cf;
        @IdRes
        public static final int ifRoom = 0x7f0e004c;
        @IdRes
        public static final int image = 0x7f0e0056;
        @IdRes
        public static final int imageView = 0x7f0e0157;
        @IdRes
        public static final int img = 0x7f0e013f;
        @IdRes
        public static final int img_album = 0x7f0e017d;
        @IdRes
        public static final int img_app_name = 0x7f0e0095;
        @IdRes
        public static final int img_arrow = 0x7f0e0105;
        @IdRes
        public static final int img_attachment = 0x7f0e00df;
        @IdRes
        public static final int img_back = 0x7f0e00dc;
        @IdRes
        public static final int img_camera = 0x7f0e017e;
        @IdRes
        public static final int img_catalog = 0x7f0e012c;
        @IdRes
        public static final int img_cross = 0x7f0e0114;
        @IdRes
        public static final int img_garbage_can = 0x7f0e00de;
        @IdRes
        public static final int img_head = 0x7f0e00e3;
        @IdRes
        public static final int img_left = 0x7f0e0198;
        @IdRes
        public static final int img_like = 0x7f0e00e6;
        @IdRes
        public static final int img_oc = 0x7f0e012e;
        @IdRes
        public static final int img_page = 0x7f0e0148;
        @IdRes
        public static final int img_put_away = 0x7f0e017b;
        @IdRes
        public static final int img_qq_share = 0x7f0e0186;
        @IdRes
        public static final int img_qq_space_share = 0x7f0e0187;
        @IdRes
        public static final int img_question = 0x7f0e00af;
        @IdRes
        public static final int img_screening = 0x7f0e0162;
        @IdRes
        public static final int img_select = 0x7f0e00aa;
        @IdRes
        public static final int img_video_head = 0x7f0e0144;
        @IdRes
        public static final int img_video_history = 0x7f0e0161;
        @IdRes
        public static final int img_video_preview = 0x7f0e0141;
        @IdRes
        public static final int img_wechat_share = 0x7f0e0184;
        @IdRes
        public static final int img_wechat_space_share = 0x7f0e0185;
        @IdRes
        public static final int info = 0x7f0e0171;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f0e000a;
        @IdRes
        public static final int iv_app_icon = 0x7f0e0094;
        @IdRes
        public static final int iv_bg_portrait = 0x7f0e00fc;
        @IdRes
        public static final int iv_ft_portrait = 0x7f0e00fd;
        @IdRes
        public static final int iv_icon = 0x7f0e019c;
        @IdRes
        public static final int iv_portrait = 0x7f0e019f;
        @IdRes
        public static final int iv_save = 0x7f0e01a5;
        @IdRes
        public static final int iv_sleep = 0x7f0e0092;
        @IdRes
        public static final int keyboard_above = 0x7f0e00b0;
        @IdRes
        public static final int label_list = 0x7f0e0159;
        @IdRes
        public static final int label_name = 0x7f0e0137;
        @IdRes
        public static final int largeLabel = 0x7f0e0109;
        @IdRes
        public static final int layout_content = 0x7f0e0153;
        @IdRes
        public static final int left = 0x7f0e003d;
        @IdRes
        public static final int left_drawer_layout = 0x7f0e00f2;
        @IdRes
        public static final int line = 0x7f0e009f;
        @IdRes
        public static final int line1 = 0x7f0e0176;
        @IdRes
        public static final int line3 = 0x7f0e0178;
        @IdRes
        public static final int line_bottom = 0x7f0e0191;
        @IdRes
        public static final int line_tab = 0x7f0e011f;
        @IdRes
        public static final int listMode = 0x7f0e0021;
        @IdRes
        public static final int list_item = 0x7f0e0058;
        @IdRes
        public static final int ll_all = 0x7f0e00ad;
        @IdRes
        public static final int ll_bottom = 0x7f0e00e2;
        @IdRes
        public static final int ll_content = 0x7f0e0118;
        @IdRes
        public static final int ll_filter_content = 0x7f0e011b;
        @IdRes
        public static final int ll_item = 0x7f0e014a;
        @IdRes
        public static final int ll_main = 0x7f0e00f1;
        @IdRes
        public static final int ll_main_list = 0x7f0e0163;
        @IdRes
        public static final int ll_modify_username = 0x7f0e00fe;
        @IdRes
        public static final int ll_open = 0x7f0e015b;
        @IdRes
        public static final int ll_over = 0x7f0e012d;
        @IdRes
        public static final int ll_rules = 0x7f0e00a9;
        @IdRes
        public static final int ll_wheel_container = 0x7f0e0183;
        @IdRes
        public static final int ll_wheel_group = 0x7f0e00f7;
        @IdRes
        public static final int loadView = 0x7f0e015e;
        /**
         * The name loading also appears as R2.drawable.loading, at 0x7f0200aa; this view id is
         * 0x7f0e00c8. loading_view, loading_layout and loading_text are three more ids, with
         * unrelated values 0x0b, 0x83 and 0x1a4.
         */
        @IdRes
        public static final int loading = 0x7f0e00c8;
        @IdRes
        public static final int loading_layout = 0x7f0e0083;
        @IdRes
        public static final int loading_text = 0x7f0e01a4;
        @IdRes
        public static final int loading_view = 0x7f0e000b;
        @IdRes
        public static final int main_activity_title = 0x7f0e015f;
        @IdRes
        public static final int main_multiple_status_view = 0x7f0e00b1;
        /**
         * The highest id value, 0x7f0e01af, which is 2131623936 + 431 = 2131624367 in decimal.
         * visible, just above it in the list, holds the next lower value, 0x1ae.
         */
        @IdRes
        public static final int masked = 0x7f0e01af;
        @IdRes
        public static final int media_actions = 0x7f0e016b;
        @IdRes
        public static final int media_controller = 0x7f0e00c1;
        @IdRes
        public static final int middle = 0x7f0e0049;
        @IdRes
        public static final int mini = 0x7f0e0047;
        @IdRes
        public static final int multipleStatusView = 0x7f0e011e;
        @IdRes
        public static final int multiply = 0x7f0e0030;
        @IdRes
        public static final int navi_left = 0x7f0e009a;
        @IdRes
        public static final int navi_right = 0x7f0e009b;
        @IdRes
        public static final int navigation_header_container = 0x7f0e010e;
        @IdRes
        public static final int never = 0x7f0e004d;
        @IdRes
        public static final int no_network_retry_view = 0x7f0e000c;
        @IdRes
        public static final int no_network_view = 0x7f0e000d;
        @IdRes
        public static final int no_network_view_tv = 0x7f0e0164;
        @IdRes
        public static final int none = 0x7f0e0020;
        @IdRes
        public static final int normal = 0x7f0e0022;
        @IdRes
        public static final int notification_background = 0x7f0e0173;
        @IdRes
        public static final int notification_main_column = 0x7f0e016e;
        @IdRes
        public static final int notification_main_column_container = 0x7f0e016d;
        @IdRes
        public static final int packed = 0x7f0e001b;
        @IdRes
        public static final int parallax = 0x7f0e0041;
        @IdRes
        public static final int parent = 0x7f0e0018;
        @IdRes
        public static final int parentPanel = 0x7f0e005d;
        @IdRes
        public static final int pdf = 0x7f0e00c7;
        @IdRes
        public static final int photo_view = 0x7f0e0149;
        @IdRes
        public static final int pic_title = 0x7f0e00e0;
        @IdRes
        public static final int pin = 0x7f0e0042;
        @IdRes
        public static final int pop_background = 0x7f0e0188;
        @IdRes
        public static final int pop_bg_view = 0x7f0e0181;
        @IdRes
        public static final int progress_circular = 0x7f0e000e;
        @IdRes
        public static final int progress_horizontal = 0x7f0e000f;
        @IdRes
        public static final int radio = 0x7f0e006d;
        @IdRes
        public static final int recyclerView = 0x7f0e00b2;
        @IdRes
        public static final int recyclerView_filter = 0x7f0e0122;
        @IdRes
        public static final int recyclerView_pages = 0x7f0e0194;
        @IdRes
        public static final int recyclerView_tab = 0x7f0e0193;
        @IdRes
        public static final int right = 0x7f0e003e;
        @IdRes
        public static final int right_drawer_layout = 0x7f0e00f3;
        @IdRes
        public static final int right_icon = 0x7f0e0172;
        @IdRes
        public static final int right_side = 0x7f0e016f;
        @IdRes
        public static final int rl_about_us = 0x7f0e0127;
        /**
         * rl_area, area, go_area and tv_area hold 0xca to 0xcd. The identity, sex and
         * talking_work_day ids repeat the same rl_, bare, go_ and tv_ pattern at 0xce–0xd1,
         * 0xd2–0xd5 and 0xd6–0xd9, so the four ids of each name are adjacent numbers. btn_reset
         * and btn_complete follow at 0xda and 0xdb.
         */
        @IdRes
        public static final int rl_area = 0x7f0e00ca;
        @IdRes
        public static final int rl_center = 0x7f0e0088;
        @IdRes
        public static final int rl_clear_memory = 0x7f0e0126;
        @IdRes
        public static final int rl_content = 0x7f0e0145;
        @IdRes
        public static final int rl_exit = 0x7f0e0129;
        @IdRes
        public static final int rl_identity = 0x7f0e00ce;
        @IdRes
        public static final int rl_modify_password = 0x7f0e0125;
        @IdRes
        public static final int rl_pop = 0x7f0e0180;
        @IdRes
        public static final int rl_record = 0x7f0e01a2;
        @IdRes
        public static final int rl_setting = 0x7f0e0128;
        @IdRes
        public static final int rl_sex = 0x7f0e00d2;
        @IdRes
        public static final int rl_talking_work_day = 0x7f0e00d6;
        @IdRes
        public static final int rl_title = 0x7f0e00fb;
        @IdRes
        public static final int rl_video_player = 0x7f0e0140;
        @IdRes
        public static final int rl_zhezhao = 0x7f0e0091;
        @IdRes
        public static final int rv_profiles = 0x7f0e0101;
        @IdRes
        public static final int rv_settings = 0x7f0e019d;
        @IdRes
        public static final int scale_button = 0x7f0e008f;
        @IdRes
        public static final int screen = 0x7f0e0031;
        @IdRes
        public static final int scroll = 0x7f0e002d;
        @IdRes
        public static final int scrollIndicatorDown = 0x7f0e0063;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f0e005f;
        @IdRes
        public static final int scrollView = 0x7f0e0060;
        @IdRes
        public static final int scrollable = 0x7f0e0050;
        @IdRes
        public static final int search_badge = 0x7f0e0078;
        @IdRes
        public static final int search_bar = 0x7f0e0077;
        @IdRes
        public static final int search_button = 0x7f0e0079;
        @IdRes
        public static final int search_close_btn = 0x7f0e007e;
        @IdRes
        public static final int search_edit_frame = 0x7f0e007a;
        @IdRes
        public static final int search_go_btn = 0x7f0e0080;
        @IdRes
        public static final int search_mag_icon = 0x7f0e007b;
        @IdRes
        public static final int search_plate = 0x7f0e007c;
        @IdRes
        public static final int search_src_text = 0x7f0e007d;
        @IdRes
        public static final int search_voice_btn = 0x7f0e0081;
        @IdRes
        public static final int seekbar = 0x7f0e008c;
        @IdRes
        public static final int seekbar_hide = 0x7f0e0090;
        @IdRes
        public static final int select_dialog_listview = 0x7f0e0082;
        @IdRes
        public static final int sex = 0x7f0e00d3;
        @IdRes
        public static final int shortcut = 0x7f0e006c;
        @IdRes
        public static final int showCustom = 0x7f0e0026;
        @IdRes
        public static final int showHome = 0x7f0e0027;
        /**
         * A different member, R2.attr.showTitle, holds 0x7f010058; this view id is 0x7f0e0028.
         */
        @IdRes
        public static final int showTitle = 0x7f0e0028;
        @IdRes
        public static final int show_filter_popup = 0x7f0e00a0;
        @IdRes
        public static final int smallLabel = 0x7f0e0108;
        @IdRes
        public static final int snackbar_action = 0x7f0e010d;
        @IdRes
        public static final int snackbar_text = 0x7f0e010c;
        @IdRes
        public static final int snap = 0x7f0e002e;
        @IdRes
        public static final int space = 0x7f0e0104;
        @IdRes
        public static final int space_44dp = 0x7f0e012b;
        @IdRes
        public static final int spacer = 0x7f0e005c;
        @IdRes
        public static final int split = 0x7f0e00a7;
        @IdRes
        public static final int split_action_bar = 0x7f0e0010;
        @IdRes
        public static final int spread = 0x7f0e0019;
        @IdRes
        public static final int spread_inside = 0x7f0e001c;
        @IdRes
        public static final int src_atop = 0x7f0e0032;
        @IdRes
        public static final int src_in = 0x7f0e0033;
        @IdRes
        public static final int src_over = 0x7f0e0034;
        @IdRes
        public static final int start = 0x7f0e003f;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0e016a;
        @IdRes
        public static final int submenuarrow = 0x7f0e006e;
        @IdRes
        public static final int submit_area = 0x7f0e007f;
        @IdRes
        public static final int swipeRefreshLayout = 0x7f0e00a1;
        /**
         * swipe_content, swipe_left and swipe_right take the consecutive values 0x1ab to 0x1ad,
         * just below visible and masked at the top of the id range.
         */
        @IdRes
        public static final int swipe_content = 0x7f0e01ab;
        @IdRes
        public static final int swipe_left = 0x7f0e01ac;
        @IdRes
        public static final int swipe_right = 0x7f0e01ad;
        /**
         * R2.attr.tabMode, at 0x7f010151, shares this name; the view id here is 0x7f0e0023.
         * tab_layout (0xb4), tab_layout_bottom (0xbb) and tab_name (0x195) are further ids with
         * unrelated values.
         */
        @IdRes
        public static final int tabMode = 0x7f0e0023;
        @IdRes
        public static final int tab_layout = 0x7f0e00b4;
        @IdRes
        public static final int tab_layout_bottom = 0x7f0e00bb;
        @IdRes
        public static final int tab_name = 0x7f0e0195;
        @IdRes
        public static final int talking_work_day = 0x7f0e00d7;
        @IdRes
        public static final int text = 0x7f0e0179;
        @IdRes
        public static final int text2 = 0x7f0e0177;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0e0062;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f0e0061;
        @IdRes
        public static final int textView = 0x7f0e0136;
        @IdRes
        public static final int text_input_password_toggle = 0x7f0e0113;
        @IdRes
        public static final int textinput_counter = 0x7f0e0011;
        @IdRes
        public static final int textinput_error = 0x7f0e0012;
        @IdRes
        public static final int time = 0x7f0e0155;
        /**
         * R2.attr.title is a different member with value 0x7f01002f; this view id is 0x7f0e005a.
         */
        @IdRes
        public static final int title = 0x7f0e005a;
        @IdRes
        public static final int titleDividerNoCustom = 0x7f0e0069;
        @IdRes
        public static final int title_divider = 0x7f0e012a;
        @IdRes
        public static final int title_layout = 0x7f0e0197;
        @IdRes
        public static final int title_part = 0x7f0e0085;
        @IdRes
        public static final int title_template = 0x7f0e0067;
        @IdRes
        public static final int top = 0x7f0e0040;
        @IdRes
        public static final int topPanel = 0x7f0e0066;
        @IdRes
        public static final int touch_outside = 0x7f0e010a;
        @IdRes
        public static final int transition_current_scene = 0x7f0e0013;
        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f0e0014;
        @IdRes
        public static final int triangleView = 0x7f0e017f;
        @IdRes
        public static final int turn_button = 0x7f0e008b;
        @IdRes
        public static final int tv_answer_content = 0x7f0e00e5;
        @IdRes
        public static final int tv_answer_name = 0x7f0e014f;
        @IdRes
        public static final int tv_app_version = 0x7f0e0096;
        @IdRes
        public static final int tv_area = 0x7f0e00cd;
        @IdRes
        public static final int tv_ask_content = 0x7f0e014d;
        @IdRes
        public static final int tv_ask_title = 0x7f0e014c;
        @IdRes
        public static final int tv_asker_name = 0x7f0e014b;
        @IdRes
        public static final int tv_attchment = 0x7f0e014e;
        @IdRes
        public static final int tv_book_name = 0x7f0e0138;
        @IdRes
        public static final int tv_browse_times = 0x7f0e013e;
        @IdRes
        public static final int tv_button = 0x7f0e01a3;
        @IdRes
        public static final int tv_cancel = 0x7f0e0119;
        @IdRes
        public static final int tv_child_item_name = 0x7f0e0106;
        @IdRes
        public static final int tv_click_retry = 0x7f0e0107;
        @IdRes
        public static final int tv_comment = 0x7f0e0134;
        @IdRes
        public static final int tv_course_name = 0x7f0e0142;
        @IdRes
        public static final int tv_customer_services_number = 0x7f0e0097;
        @IdRes
        public static final int tv_definition = 0x7f0e01a9;
        @IdRes
        public static final int tv_delete = 0x7f0e0158;
        @IdRes
        public static final int tv_download = 0x7f0e018f;
        @IdRes
        public static final int tv_edit_avatar = 0x7f0e0123;
        @IdRes
        public static final int tv_follow_teach = 0x7f0e00c3;
        @IdRes
        public static final int tv_group_item = 0x7f0e012f;
        @IdRes
        public static final int tv_have_choose = 0x7f0e0120;
        @IdRes
        public static final int tv_have_watch = 0x7f0e0156;
        @IdRes
        public static final int tv_hd = 0x7f0e01a8;
        @IdRes
        public static final int tv_head = 0x7f0e0130;
        @IdRes
        public static final int tv_i_like = 0x7f0e00ea;
        @IdRes
        public static final int tv_i_reply = 0x7f0e0190;
        @IdRes
        public static final int tv_i_want_ask = 0x7f0e00eb;
        @IdRes
        public static final int tv_i_want_comment = 0x7f0e00b3;
        @IdRes
        public static final int tv_i_want_reply = 0x7f0e00e9;
        @IdRes
        public static final int tv_identity = 0x7f0e00d1;
        @IdRes
        public static final int tv_img_name = 0x7f0e00dd;
        @IdRes
        public static final int tv_interactive_qa = 0x7f0e00c4;
        @IdRes
        public static final int tv_item = 0x7f0e0135;
        @IdRes
        public static final int tv_item_name = 0x7f0e00f9;
        @IdRes
        public static final int tv_key = 0x7f0e00ff;
        @IdRes
        public static final int tv_left = 0x7f0e019a;
        @IdRes
        public static final int tv_like = 0x7f0e00e7;
        @IdRes
        public static final int tv_name = 0x7f0e00e4;
        @IdRes
        public static final int tv_next = 0x7f0e00ac;
        @IdRes
        public static final int tv_ok = 0x7f0e0182;
        @IdRes
        public static final int tv_open = 0x7f0e0121;
        @IdRes
        public static final int tv_pages_num = 0x7f0e00e1;
        @IdRes
        public static final int tv_pdf = 0x7f0e013d;
        @IdRes
        public static final int tv_person_center = 0x7f0e00c6;
        @IdRes
        public static final int tv_photo_album = 0x7f0e018a;
        @IdRes
        public static final int tv_photograph = 0x7f0e0189;
        @IdRes
        public static final int tv_privacy_policy = 0x7f0e0098;
        @IdRes
        public static final int tv_publish_loading_progress = 0x7f0e018e;
        @IdRes
        public static final int tv_push_time = 0x7f0e013b;
        @IdRes
        public static final int tv_question_content = 0x7f0e00ae;
        @IdRes
        public static final int tv_question_title = 0x7f0e0139;
        @IdRes
        public static final int tv_reply_num = 0x7f0e0150;
        @IdRes
        public static final int tv_res_name = 0x7f0e013c;
        @IdRes
        public static final int tv_right = 0x7f0e0199;
        @IdRes
        public static final int tv_rule = 0x7f0e00ee;
        @IdRes
        public static final int tv_rules = 0x7f0e00ab;
        @IdRes
        public static final int tv_sex = 0x7f0e00d5;
        @IdRes
        public static final int tv_smooth = 0x7f0e01aa;
        @IdRes
        public static final int tv_subject = 0x7f0e0146;
        @IdRes
        public static final int tv_sure = 0x7f0e00be;
        @IdRes
        public static final int tv_synchronous_teaching = 0x7f0e00c5;
        @IdRes
        public static final int tv_tab_bottom = 0x7f0e0196;
        @IdRes
        public static final int tv_tab_name = 0x7f0e0152;
        @IdRes
        public static final int tv_talk_name = 0x7f0e0147;
        @IdRes
        public static final int tv_talking_work_day = 0x7f0e00d9;
        @IdRes
        public static final int tv_teach_source = 0x7f0e015a;
        @IdRes
        public static final int tv_time = 0x7f0e00e8;
        @IdRes
        public static final int tv_title = 0x7f0e0160;
        @IdRes
        public static final int tv_unit_name = 0x7f0e0143;
        @IdRes
        public static final int tv_update_time = 0x7f0e0131;
        @IdRes
        public static final int tv_upgrade = 0x7f0e0115;
        @IdRes
        public static final int tv_username = 0x7f0e0124;
        @IdRes
        public static final int tv_value = 0x7f0e019b;
        @IdRes
        public static final int tv_videostyle = 0x7f0e01a7;
        @IdRes
        public static final int tv_views = 0x7f0e013a;
        @IdRes
        public static final int up = 0x7f0e0015;
        @IdRes
        public static final int useLogo = 0x7f0e0029;
        @IdRes
        public static final int user_icon = 0x7f0e0132;
        @IdRes
        public static final int user_name = 0x7f0e0133;
        @IdRes
        public static final int user_profile_layout = 0x7f0e019e;
        @IdRes
        public static final int videoView = 0x7f0e00c0;
        @IdRes
        public static final int video_layout = 0x7f0e00bf;
        @IdRes
        public static final int video_name = 0x7f0e0154;
        @IdRes
        public static final int view = 0x7f0e0087;
        @IdRes
        public static final int viewPager = 0x7f0e00b5;
        @IdRes
        public static final int viewPager_main = 0x7f0e00ba;
        @IdRes
        public static final int view_loading = 0x7f0e018b;
        @IdRes
        public static final int view_offset_helper = 0x7f0e0016;
        @IdRes
        public static final int view_over = 0x7f0e015d;
        @IdRes
        public static final int visible = 0x7f0e01ae;
        @IdRes
        public static final int vv = 0x7f0e01a6;
        @IdRes
        public static final int webView = 0x7f0e0102;
        @IdRes
        public static final int withText = 0x7f0e004e;
        @IdRes
        public static final int wrap = 0x7f0e001a;
        @IdRes
        public static final int wrap_content = 0x7f0e0035;
        /**
         * Holds 0x7f0e0017, in the low block next to view_offset_helper at 0x16, not near the ids
         * it sorts beside at the end of the list.
         */
        @IdRes
        public static final int zhou_default_image_tag_id = 0x7f0e0017;
    }

    public static final class drawable {
        /**
         * The lowest drawable value, 0x7f020000, which is 2130837504 in decimal. It comes before
         * every abc_ entry both by name and by value.
         */
        @DrawableRes
        public static final int aa_dialog_bg = 0x7f020000;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020001;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f020002;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020003;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f020004;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020005;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020006;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f020007;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f020008;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f020009;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000a;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000b;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000c;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000d;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f02000e;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f02000f;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020010;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f020011;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f020012;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f020013;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f020014;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020015;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f020016;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020017;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f020018;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020019;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001a;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f02001b;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001c;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001d;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001e;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f02001f;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f020020;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f020021;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f020022;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f020023;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f020024;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f020025;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f020026;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f020027;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f020028;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f020029;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f02002a;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f02002b;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f02002c;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f02002d;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002e;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f02002f;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020030;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f020031;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f020032;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f020033;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020034;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f020035;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f020036;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f020037;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f020038;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020039;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003a;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003b;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003c;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003d;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f02003e;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f02003f;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f020040;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f020041;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f020042;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f020043;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f020044;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f020045;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020046;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f020047;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f020048;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f020049;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f02004a;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f02004b;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f02004c;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f02004d;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f02004e;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f02004f;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020050;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020051;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f020052;
        @DrawableRes
        public static final int abc_vector_test = 0x7f020053;
        /**
         * avd_hide_password and avd_show_password keep the ordered sequence at 0x54 and 0x55. The
         * numbered entries listed with them, avd_hide_password_1 to _3 and avd_show_password_1 to
         * _3, hold 0x108 to 0x10d instead. The next listed entry, bg_btn_back_selector, therefore
         * continues at 0x56.
         */
        @DrawableRes
        public static final int avd_hide_password = 0x7f020054;
        @DrawableRes
        public static final int avd_hide_password_1 = 0x7f020108;
        @DrawableRes
        public static final int avd_hide_password_2 = 0x7f020109;
        @DrawableRes
        public static final int avd_hide_password_3 = 0x7f02010a;
        @DrawableRes
        public static final int avd_show_password = 0x7f020055;
        @DrawableRes
        public static final int avd_show_password_1 = 0x7f02010b;
        @DrawableRes
        public static final int avd_show_password_2 = 0x7f02010c;
        /**
         * The highest drawable value, 0x7f02010d, which is 2130837504 + 269 = 2130837773 in
         * decimal.
         */
        @DrawableRes
        public static final int avd_show_password_3 = 0x7f02010d;
        @DrawableRes
        public static final int bg_btn_back_selector = 0x7f020056;
        @DrawableRes
        public static final int bg_splash_activity = 0x7f020057;
        @DrawableRes
        public static final int bigger = 0x7f020058;
        @DrawableRes
        public static final int collection_false = 0x7f020059;
        @DrawableRes
        public static final int collection_true = 0x7f02005a;
        @DrawableRes
        public static final int default_scroll_handle_bottom = 0x7f02005b;
        @DrawableRes
        public static final int default_scroll_handle_left = 0x7f02005c;
        @DrawableRes
        public static final int default_scroll_handle_right = 0x7f02005d;
        @DrawableRes
        public static final int default_scroll_handle_top = 0x7f02005e;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f02005f;
        @DrawableRes
        public static final int design_fab_background = 0x7f020060;
        @DrawableRes
        public static final int design_ic_visibility = 0x7f020061;
        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f020062;
        @DrawableRes
        public static final int design_password_eye = 0x7f020063;
        @DrawableRes
        public static final int design_snackbar_background = 0x7f020064;
        @DrawableRes
        public static final int filter_button_selector = 0x7f020065;
        @DrawableRes
        public static final int garbage = 0x7f020066;
        @DrawableRes
        public static final int ic_agree = 0x7f020067;
        @DrawableRes
        public static final int ic_album = 0x7f020068;
        @DrawableRes
        public static final int ic_app_upgrade = 0x7f020069;
        @DrawableRes
        public static final int ic_app_version = 0x7f02006a;
        @DrawableRes
        public static final int ic_back = 0x7f02006b;
        @DrawableRes
        public static final int ic_back_white = 0x7f02006c;
        @DrawableRes
        public static final int ic_camera = 0x7f02006d;
        @DrawableRes
        public static final int ic_catalog = 0x7f02006e;
        @DrawableRes
        public static final int ic_chevron_left_white_24dp = 0x7f02006f;
        @DrawableRes
        public static final int ic_comment = 0x7f020070;
        @DrawableRes
        public static final int ic_cross = 0x7f020071;
        @DrawableRes
        public static final int ic_crying_face = 0x7f020072;
        @DrawableRes
        public static final int ic_delete_white_24dp = 0x7f020073;
        @DrawableRes
        public static final int ic_disagree = 0x7f020074;
        @DrawableRes
        public static final int ic_down = 0x7f020075;
        @DrawableRes
        public static final int ic_expand = 0x7f020076;
        @DrawableRes
        public static final int ic_follow_teach = 0x7f020077;
        @DrawableRes
        public static final int ic_follow_teach_pressed = 0x7f020078;
        @DrawableRes
        public static final int ic_garbage_can = 0x7f020079;
        @DrawableRes
        public static final int ic_head = 0x7f02007a;
        @DrawableRes
        public static final int ic_hexagon = 0x7f02007b;
        @DrawableRes
        public static final int ic_holder_view = 0x7f02007c;
        @DrawableRes
        public static final int ic_ijiaoyan = 0x7f02007d;
        @DrawableRes
        public static final int ic_interactive = 0x7f02007e;
        @DrawableRes
        public static final int ic_interactive_pressed = 0x7f02007f;
        @DrawableRes
        public static final int ic_label = 0x7f020080;
        @DrawableRes
        public static final int ic_label_list_accrow = 0x7f020081;
        @DrawableRes
        public static final int ic_left_arrow = 0x7f020082;
        @DrawableRes
        public static final int ic_like = 0x7f020083;
        @DrawableRes
        public static final int ic_like_big_normal = 0x7f020084;
        @DrawableRes
        public static final int ic_like_replay = 0x7f020085;
        @DrawableRes
        public static final int ic_liked = 0x7f020086;
        /**
         * ic_logo (0x87), logo (0xb0), logo_splash (0xb1) and splash_logo (0xf0) are four separate
         * drawable entries, so a call site must name the exact member. R2.attr.logo is yet another
         * member, with an unrelated attribute value.
         */
        @DrawableRes
        public static final int ic_logo = 0x7f020087;
        @DrawableRes
        public static final int ic_personal = 0x7f020088;
        @DrawableRes
        public static final int ic_personal_pressed = 0x7f020089;
        @DrawableRes
        public static final int ic_pic_error = 0x7f02008a;
        @DrawableRes
        public static final int ic_push = 0x7f02008b;
        @DrawableRes
        public static final int ic_put_away = 0x7f02008c;
        @DrawableRes
        public static final int ic_qq = 0x7f02008d;
        @DrawableRes
        public static final int ic_qq_space = 0x7f02008e;
        @DrawableRes
        public static final int ic_reading_amount = 0x7f02008f;
        @DrawableRes
        public static final int ic_recover = 0x7f020090;
        @DrawableRes
        public static final int ic_right_arrow = 0x7f020091;
        @DrawableRes
        public static final int ic_setting_about_us = 0x7f020092;
        @DrawableRes
        public static final int ic_synchronous_teach = 0x7f020093;
        @DrawableRes
        public static final int ic_synchronous_teach_pressed = 0x7f020094;
        @DrawableRes
        public static final int ic_up = 0x7f020095;
        @DrawableRes
        public static final int ic_user_head = 0x7f020096;
        @DrawableRes
        public static final int ic_video_play = 0x7f020097;
        @DrawableRes
        public static final int ic_video_play_big = 0x7f020098;
        @DrawableRes
        public static final int ic_video_thumb = 0x7f020099;
        @DrawableRes
        public static final int ic_want_answer = 0x7f02009a;
        @DrawableRes
        public static final int ic_want_answer_pressed = 0x7f02009b;
        @DrawableRes
        public static final int ic_want_ask_normal = 0x7f02009c;
        @DrawableRes
        public static final int ic_want_ask_pressed = 0x7f02009d;
        @DrawableRes
        public static final int ic_wechat = 0x7f02009e;
        @DrawableRes
        public static final int ic_wechat_space = 0x7f02009f;
        @DrawableRes
        public static final int icon_default = 0x7f0200a0;
        @DrawableRes
        public static final int icon_del_blue = 0x7f0200a1;
        @DrawableRes
        public static final int icon_del_gray = 0x7f0200a2;
        @DrawableRes
        public static final int icon_delete = 0x7f0200a3;
        @DrawableRes
        public static final int icon_filter_down_normal = 0x7f0200a4;
        @DrawableRes
        public static final int icon_filter_down_selected = 0x7f0200a5;
        @DrawableRes
        public static final int icon_go_login = 0x7f0200a6;
        @DrawableRes
        public static final int icon_screening = 0x7f0200a7;
        @DrawableRes
        public static final int icon_video_history = 0x7f0200a8;
        @DrawableRes
        public static final int litter = 0x7f0200a9;
        @DrawableRes
        public static final int loading = 0x7f0200aa;
        @DrawableRes
        public static final int login_button_bg_selector = 0x7f0200ab;
        @DrawableRes
        public static final int login_button_text_color_selector = 0x7f0200ac;
        @DrawableRes
        public static final int login_edittext_bg_normal = 0x7f0200ad;
        @DrawableRes
        public static final int login_edittext_bg_select = 0x7f0200ae;
        @DrawableRes
        public static final int login_edittext_bg_selector = 0x7f0200af;
        @DrawableRes
        public static final int logo = 0x7f0200b0;
        @DrawableRes
        public static final int logo_splash = 0x7f0200b1;
        @DrawableRes
        public static final int navigation1 = 0x7f0200b2;
        @DrawableRes
        public static final int navigation2 = 0x7f0200b3;
        @DrawableRes
        public static final int navigation3 = 0x7f0200b4;
        @DrawableRes
        public static final int navigation4 = 0x7f0200b5;
        @DrawableRes
        public static final int navigation_empty_icon = 0x7f0200b6;
        @DrawableRes
        public static final int notification_action_background = 0x7f0200b7;
        @DrawableRes
        public static final int notification_bg = 0x7f0200b8;
        @DrawableRes
        public static final int notification_bg_low = 0x7f0200b9;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f0200ba;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f0200bb;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f0200bc;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f0200bd;
        @DrawableRes
        public static final int notification_icon_background = 0x7f0200be;
        /**
         * notification_template_icon_bg and notification_template_icon_low_bg take 0x106 and
         * 0x107, above wheel_val at 0x105, the last entry in list order. The neighbouring
         * notification_tile_bg holds 0xbf, so these two break the listed order.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f020106;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f020107;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f0200bf;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f0200c0;
        @DrawableRes
        public static final int pic_download_error = 0x7f0200c1;
        @DrawableRes
        public static final int pic_downloading = 0x7f0200c2;
        @DrawableRes
        public static final int play_normal = 0x7f0200c3;
        @DrawableRes
        public static final int play_pressed = 0x7f0200c4;
        @DrawableRes
        public static final int portrait = 0x7f0200c5;
        @DrawableRes
        public static final int publish_close = 0x7f0200c6;
        @DrawableRes
        public static final int publish_loading = 0x7f0200c7;
        @DrawableRes
        public static final int publish_loading_rotate = 0x7f0200c8;
        @DrawableRes
        public static final int seekbar_selector = 0x7f0200c9;
        @DrawableRes
        public static final int selector_agree = 0x7f0200ca;
        @DrawableRes
        public static final int selector_bg_color_i_want_comment = 0x7f0200cb;
        @DrawableRes
        public static final int selector_customer_services_number = 0x7f0200cc;
        @DrawableRes
        public static final int selector_del_gray = 0x7f0200cd;
        @DrawableRes
        public static final int selector_filter_box = 0x7f0200ce;
        @DrawableRes
        public static final int selector_filter_button_bg = 0x7f0200cf;
        @DrawableRes
        public static final int selector_follow_teach = 0x7f0200d0;
        @DrawableRes
        public static final int selector_interactive = 0x7f0200d1;
        @DrawableRes
        public static final int selector_like_big = 0x7f0200d2;
        @DrawableRes
        public static final int selector_personal = 0x7f0200d3;
        @DrawableRes
        public static final int selector_synchronous_teach = 0x7f0200d4;
        @DrawableRes
        public static final int selector_want_answer = 0x7f0200d5;
        @DrawableRes
        public static final int selector_want_ask = 0x7f0200d6;
        @DrawableRes
        public static final int selector_word_color = 0x7f0200d7;
        @DrawableRes
        public static final int selector_word_color_i_want_comment = 0x7f0200d8;
        @DrawableRes
        public static final int setting_clear_mem_icon = 0x7f0200d9;
        @DrawableRes
        public static final int setting_exit_icon = 0x7f0200da;
        @DrawableRes
        public static final int setting_item_selector = 0x7f0200db;
        @DrawableRes
        public static final int setting_right_arrow = 0x7f0200dc;
        @DrawableRes
        public static final int setting_score_icon = 0x7f0200dd;
        @DrawableRes
        public static final int shap_2dp_round_white_bg = 0x7f0200de;
        @DrawableRes
        public static final int shap_white_cricle = 0x7f0200df;
        @DrawableRes
        public static final int shape_1dp_round_4691a6_bg = 0x7f0200e0;
        @DrawableRes
        public static final int shape_1dp_round_4691a6_bg_storke = 0x7f0200e1;
        @DrawableRes
        public static final int shape_2dp_round_4691a6_bg = 0x7f0200e2;
        @DrawableRes
        public static final int shape_2dp_round_white_bg = 0x7f0200e3;
        @DrawableRes
        public static final int shape_avatar_bg = 0x7f0200e4;
        @DrawableRes
        public static final int shape_banner_indicator = 0x7f0200e5;
        @DrawableRes
        public static final int shape_banner_indicator_select = 0x7f0200e6;
        @DrawableRes
        public static final int shape_bg_1dp_stroke = 0x7f0200e7;
        @DrawableRes
        public static final int shape_bottom_2dp_round_white_bg = 0x7f0200e8;
        @DrawableRes
        public static final int shape_f3f3f3_round_bg = 0x7f0200e9;
        @DrawableRes
        public static final int shape_filter_button_normal = 0x7f0200ea;
        @DrawableRes
        public static final int shape_filter_button_pressed = 0x7f0200eb;
        @DrawableRes
        public static final int shape_left_2dp_round_white_bg = 0x7f0200ec;
        @DrawableRes
        public static final int shape_right_2dp_round_white_bg = 0x7f0200ed;
        @DrawableRes
        public static final int shape_top_2dp_round_white_bg = 0x7f0200ee;
        @DrawableRes
        public static final int sleep = 0x7f0200ef;
        @DrawableRes
        public static final int splash_logo = 0x7f0200f0;
        @DrawableRes
        public static final int user_profile_edit_icon = 0x7f0200f1;
        @DrawableRes
        public static final int uvv_back_btn = 0x7f0200f2;
        @DrawableRes
        public static final int uvv_back_btn_norma = 0x7f0200f3;
        @DrawableRes
        public static final int uvv_back_btn_pressed = 0x7f0200f4;
        @DrawableRes
        public static final int uvv_common_ic_loading_icon = 0x7f0200f5;
        @DrawableRes
        public static final int uvv_itv_player_play = 0x7f0200f6;
        @DrawableRes
        public static final int uvv_on_error = 0x7f0200f7;
        @DrawableRes
        public static final int uvv_play_vb_bg = 0x7f0200f8;
        @DrawableRes
        public static final int uvv_play_vb_bg_progress = 0x7f0200f9;
        @DrawableRes
        public static final int uvv_player_player_btn = 0x7f0200fa;
        @DrawableRes
        public static final int uvv_player_scale_btn = 0x7f0200fb;
        @DrawableRes
        public static final int uvv_progress_rotate = 0x7f0200fc;
        @DrawableRes
        public static final int uvv_seek_dot = 0x7f0200fd;
        @DrawableRes
        public static final int uvv_star_play_progress_seek = 0x7f0200fe;
        @DrawableRes
        public static final int uvv_star_zoom_in = 0x7f0200ff;
        @DrawableRes
        public static final int uvv_stop_btn = 0x7f020100;
        @DrawableRes
        public static final int uvv_volume_btn = 0x7f020101;
        @DrawableRes
        public static final int video_error_selector = 0x7f020102;
        @DrawableRes
        public static final int video_play_selector = 0x7f020103;
        @DrawableRes
        public static final int wheel_bg = 0x7f020104;
        @DrawableRes
        public static final int wheel_val = 0x7f020105;
    }

    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f08000c;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f08000d;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f080001;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f08000e;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f08000f;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f08001e;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f08001f;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f080020;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f080021;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f080002;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f080022;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f080023;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080024;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080025;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f080026;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f080027;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f080028;
        /**
         * Holds 0x7f080000, the lowest dimension value, even though the abc_action_bar_ entries
         * sort ahead of it. abc_action_bar_default_height_material is 0x01 and
         * abc_action_bar_progress_bar_size is 0x02.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f080029;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f08002a;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f08002b;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f08002c;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f08002d;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f080005;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f08002e;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f08002f;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f080030;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f080006;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f080007;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f080008;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f080009;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080031;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f080032;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f08000a;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f08000b;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f080033;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f080034;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f080035;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f080036;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f080037;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f080038;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f080039;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f08003a;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f08003b;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f08003c;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f08003d;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f08003e;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f08003f;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f080040;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f080041;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f080042;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f080043;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f080044;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f080045;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f080046;
        @DimenRes
        public static final int abc_switch_padding = 0x7f080019;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f080047;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f080048;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f080049;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f08004a;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f08004b;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f08004c;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f08004d;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f08004e;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f08004f;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f080050;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f080051;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f080052;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f080053;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f080054;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f080055;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f080056;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f080004;
        /**
         * activity_horizontal_margin (0x1d) and activity_vertical_margin (0x57) are listed side by
         * side but are far apart in value, so neither can be worked out from the other.
         */
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f08001d;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f080057;
        @DimenRes
        public static final int banner_bottomMargin = 0x7f080058;
        @DimenRes
        public static final int design_appbar_elevation = 0x7f080059;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f08005a;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f08005b;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f08005c;
        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f08005d;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f08005e;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f08005f;
        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f080060;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f080061;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f080062;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f080063;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f080064;
        @DimenRes
        public static final int design_fab_border_width = 0x7f080065;
        @DimenRes
        public static final int design_fab_elevation = 0x7f080066;
        @DimenRes
        public static final int design_fab_image_size = 0x7f080067;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f080068;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f080069;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f08006a;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f08006b;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f08006c;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f08006d;
        @DimenRes
        public static final int design_navigation_max_width = 0x7f080010;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f08006e;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f08006f;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f080011;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f080012;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f080070;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f080013;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f080014;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f080015;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f080071;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f080072;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f080016;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f080073;
        @DimenRes
        public static final int design_tab_max_width = 0x7f080074;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f080017;
        @DimenRes
        public static final int design_tab_text_size = 0x7f080075;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f080076;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f080077;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f080078;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f080079;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f08007a;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f08007b;
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f08007c;
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f08007d;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f08007e;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f08007f;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080080;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080081;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f080082;
        @DimenRes
        public static final int margin_large = 0x7f080083;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f080084;
        @DimenRes
        public static final int notification_action_text_size = 0x7f080085;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f080086;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f08001a;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f080087;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f080088;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f08001b;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f08001c;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f080089;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f080018;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f08008a;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f08008b;
        @DimenRes
        public static final int notification_subtext_size = 0x7f08008c;
        @DimenRes
        public static final int notification_top_pad = 0x7f08008d;
        /**
         * The highest dimension value, 0x7f08008e, which is 2131230720 + 142 = 2131230862 in
         * decimal.
         */
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f08008e;
    }

    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c005f;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0c0060;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f0c0061;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f0c0062;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0c0063;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f0c0064;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f0c0065;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f0c0001;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0c0066;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f0c0067;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f0c0068;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f0c0069;
        @ColorRes
        public static final int abc_search_url_text = 0x7f0c006a;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f0c0002;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f0c0003;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f0c0004;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f0c006b;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f0c006c;
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f0c006d;
        @ColorRes
        public static final int abc_tint_default = 0x7f0c006e;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f0c006f;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f0c0070;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f0c0071;
        @ColorRes
        public static final int abc_tint_switch_thumb = 0x7f0c0072;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f0c0073;
        @ColorRes
        public static final int accent_material_dark = 0x7f0c0005;
        @ColorRes
        public static final int accent_material_light = 0x7f0c0006;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f0c0007;
        @ColorRes
        public static final int background_floating_material_light = 0x7f0c0008;
        @ColorRes
        public static final int background_material_dark = 0x7f0c0009;
        @ColorRes
        public static final int background_material_light = 0x7f0c000a;
        @ColorRes
        public static final int bg_windows = 0x7f0c000b;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f0c000c;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f0c000d;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f0c000e;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f0c000f;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f0c0010;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f0c0011;
        @ColorRes
        public static final int button_material_dark = 0x7f0c0012;
        @ColorRes
        public static final int button_material_light = 0x7f0c0013;
        /**
         * R2.attr.colorAccent (0x7f0100b6), R2.attr.colorPrimary (0x7f0100b4) and
         * R2.attr.colorPrimaryDark (0x7f0100b5) share these three names. The colour entries here
         * are 0x14, 0x15 and 0x16 in the 0x7f0c block, and an attribute id passed where one of
         * these is expected is flagged only by the annotations, not by the compiler.
         */
        @ColorRes
        public static final int colorAccent = 0x7f0c0014;
        @ColorRes
        public static final int colorPrimary = 0x7f0c0015;
        @ColorRes
        public static final int colorPrimaryDark = 0x7f0c0016;
        @ColorRes
        public static final int color_1d878b = 0x7f0c0017;
        @ColorRes
        public static final int color_333333 = 0x7f0c0018;
        @ColorRes
        public static final int color_333333_20 = 0x7f0c0019;
        @ColorRes
        public static final int color_4691a6 = 0x7f0c001a;
        @ColorRes
        public static final int color_5f000000 = 0x7f0c001b;
        @ColorRes
        public static final int color_8f000000 = 0x7f0c001c;
        @ColorRes
        public static final int color_999999 = 0x7f0c001d;
        @ColorRes
        public static final int color_d65b4b = 0x7f0c001e;
        @ColorRes
        public static final int color_d65b4b_20 = 0x7f0c001f;
        @ColorRes
        public static final int color_dfe2e6 = 0x7f0c0020;
        @ColorRes
        public static final int color_e6e6e6 = 0x7f0c0021;
        @ColorRes
        public static final int color_f1f1f1 = 0x7f0c0022;
        @ColorRes
        public static final int color_f2f2f2 = 0x7f0c0023;
        @ColorRes
        public static final int color_f8f8f8 = 0x7f0c0024;
        @ColorRes
        public static final int color_fda89d = 0x7f0c0025;
        @ColorRes
        public static final int color_white = 0x7f0c0026;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f0c0027;
        @ColorRes
        public static final int design_error = 0x7f0c0074;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0c0028;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0c0029;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0c002a;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0c002b;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0c002c;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0c002d;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0c002e;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0c002f;
        @ColorRes
        public static final int design_textinput_error_color_dark = 0x7f0c0030;
        @ColorRes
        public static final int design_textinput_error_color_light = 0x7f0c0031;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f0c0075;
        @ColorRes
        public static final int dialog_bg = 0x7f0c0032;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0c0033;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0c0034;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0c0035;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0c0036;
        @ColorRes
        public static final int foreground_material_dark = 0x7f0c0037;
        @ColorRes
        public static final int foreground_material_light = 0x7f0c0038;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f0c0039;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f0c003a;
        @ColorRes
        public static final int left_drawer_fragment_word_color = 0x7f0c0076;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f0c003b;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f0c003c;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f0c003d;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f0c003e;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f0c003f;
        @ColorRes
        public static final int material_grey_100 = 0x7f0c0040;
        @ColorRes
        public static final int material_grey_300 = 0x7f0c0041;
        @ColorRes
        public static final int material_grey_50 = 0x7f0c0042;
        @ColorRes
        public static final int material_grey_600 = 0x7f0c0043;
        @ColorRes
        public static final int material_grey_800 = 0x7f0c0044;
        @ColorRes
        public static final int material_grey_850 = 0x7f0c0045;
        @ColorRes
        public static final int material_grey_900 = 0x7f0c0046;
        /**
         * Holds 0x7f0c0000, the lowest colour value.
         */
        @ColorRes
        public static final int notification_action_color_filter = 0x7f0c0000;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f0c0047;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f0c0048;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f0c0049;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f0c004a;
        @ColorRes
        public static final int primary_material_dark = 0x7f0c004b;
        @ColorRes
        public static final int primary_material_light = 0x7f0c004c;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0c004d;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0c004e;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0c004f;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0c0050;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0c0051;
        @ColorRes
        public static final int ripple_material_light = 0x7f0c0052;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0c0053;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0c0054;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0c0055;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0c0056;
        /**
         * design_error, design_tint_password_toggle, left_drawer_fragment_word_color,
         * selector_filter_text_color and the two switch_thumb_material_ entries hold 0x74 to 0x79,
         * the six highest values in this class. In the list, switch_thumb_material_dark (0x78)
         * sits between switch_thumb_disabled_material_light (0x58) and
         * switch_thumb_normal_material_dark (0x59).
         */
        @ColorRes
        public static final int selector_filter_text_color = 0x7f0c0077;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0c0057;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0c0058;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0c0078;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0c0079;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0c0059;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0c005a;
        @ColorRes
        public static final int uvv_black = 0x7f0c005b;
        @ColorRes
        public static final int uvv_gray = 0x7f0c005c;
        @ColorRes
        public static final int uvv_light_gray = 0x7f0c005d;
        @ColorRes
        public static final int uvv_titlebar_bg = 0x7f0c005e;
    }

    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f0a0000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f0a0001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f0a0002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0a0003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0a0004;
    }

    public static final class attr {
        /**
         * Every actionBar, actionMenu, actionMode and actionOverflow attribute falls within 0x6d
         * to 0x88, but not in listed order. For example, actionBarDivider, listed first, is 0x78,
         * while actionBarTabStyle is 0x6d. actionButtonStyle (0x93) and actionLayout (0x113) lie
         * outside that block.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f010078;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f010079;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f010072;
        @AttrRes
        public static final int actionBarSize = 0x7f010077;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f010074;
        @AttrRes
        public static final int actionBarStyle = 0x7f010073;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f01006e;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f01006d;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f01006f;
        @AttrRes
        public static final int actionBarTheme = 0x7f010075;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f010076;
        @AttrRes
        public static final int actionButtonStyle = 0x7f010093;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f01008f;
        @AttrRes
        public static final int actionLayout = 0x7f010113;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f01007a;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f01007b;
        @AttrRes
        public static final int actionModeBackground = 0x7f01007e;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f01007d;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010080;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f010082;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010081;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f010086;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f010083;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f010088;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f010084;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f010085;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f01007f;
        @AttrRes
        public static final int actionModeStyle = 0x7f01007c;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f010087;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010070;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010071;
        @AttrRes
        public static final int actionProviderClass = 0x7f010115;
        @AttrRes
        public static final int actionViewClass = 0x7f010114;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f01009b;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f0100bf;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f0100c0;
        @AttrRes
        public static final int alertDialogStyle = 0x7f0100be;
        @AttrRes
        public static final int alertDialogTheme = 0x7f0100c1;
        @AttrRes
        public static final int allowStacking = 0x7f0100d9;
        @AttrRes
        public static final int alpha = 0x7f0100ef;
        @AttrRes
        public static final int arrowHeadLength = 0x7f010101;
        @AttrRes
        public static final int arrowShaftLength = 0x7f010102;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f0100c6;
        /**
         * The av_, civ_, sb_ and uvv_ families each fill a block of consecutive values: av_
         * 0xd4–0xd5, civ_ 0xda–0xdd, sb_ 0x12c–0x12f and uvv_ 0x17e–0x180. Inside a block the
         * listed order need not match value order; for instance civ_border_width is 0xda but is
         * listed after civ_border_color at 0xdb.
         */
        @AttrRes
        public static final int av_shape_layer = 0x7f0100d4;
        @AttrRes
        public static final int av_show_layer = 0x7f0100d5;
        @AttrRes
        public static final int background = 0x7f01003e;
        @AttrRes
        public static final int backgroundSplit = 0x7f010040;
        @AttrRes
        public static final int backgroundStacked = 0x7f01003f;
        /**
         * paddingStart, paddingEnd, theme, backgroundTint and backgroundTintMode hold the five
         * highest attribute values, 0x181 to 0x185. backgroundTintMode, at 0x7f010185, is
         * 2130771968 + 389 = 2130772357 in decimal.
         */
        @AttrRes
        public static final int backgroundTint = 0x7f010184;
        @AttrRes
        public static final int backgroundTintMode = 0x7f010185;
        @AttrRes
        public static final int barLength = 0x7f010103;
        @AttrRes
        public static final int behavior_autoHide = 0x7f01010a;
        @AttrRes
        public static final int behavior_hideable = 0x7f0100d7;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f010130;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f0100d6;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f0100d8;
        @AttrRes
        public static final int borderWidth = 0x7f010108;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f010098;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f0100fa;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f0100fb;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f010095;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f0100c4;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f0100c5;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f0100c3;
        @AttrRes
        public static final int buttonBarStyle = 0x7f010094;
        @AttrRes
        public static final int buttonGravity = 0x7f010174;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f010053;
        @AttrRes
        public static final int buttonStyle = 0x7f0100c7;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f0100c8;
        @AttrRes
        public static final int buttonTint = 0x7f0100f0;
        @AttrRes
        public static final int buttonTintMode = 0x7f0100f1;
        @AttrRes
        public static final int checkboxStyle = 0x7f0100c9;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f0100ca;
        @AttrRes
        public static final int civ_border_color = 0x7f0100db;
        @AttrRes
        public static final int civ_border_overlay = 0x7f0100dc;
        @AttrRes
        public static final int civ_border_width = 0x7f0100da;
        @AttrRes
        public static final int civ_fill_color = 0x7f0100dd;
        @AttrRes
        public static final int closeIcon = 0x7f010135;
        @AttrRes
        public static final int closeItemLayout = 0x7f010050;
        @AttrRes
        public static final int collapseContentDescription = 0x7f010176;
        @AttrRes
        public static final int collapseIcon = 0x7f010175;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f0100ea;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f0100e4;
        /**
         * This class has a field named color, so inside attr the simple name color means this int
         * field rather than the nested class R2.color. That follows Java's rule that a variable
         * obscures a type of the same name. Code outside attr that writes R2.color is not
         * affected.
         */
        @AttrRes
        public static final int color = 0x7f0100fd;
        @AttrRes
        public static final int colorAccent = 0x7f0100b6;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f0100bd;
        @AttrRes
        public static final int colorButtonNormal = 0x7f0100ba;
        @AttrRes
        public static final int colorControlActivated = 0x7f0100b8;
        @AttrRes
        public static final int colorControlHighlight = 0x7f0100b9;
        @AttrRes
        public static final int colorControlNormal = 0x7f0100b7;
        @AttrRes
        public static final int colorPrimary = 0x7f0100b4;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f0100b5;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f0100bb;
        @AttrRes
        public static final int commitIcon = 0x7f01013a;
        /**
         * Holds the base attribute value, 0x7f010000, which is 2130771968 in decimal.
         * drawerArrowStyle, height and isLightTheme follow at 0x01 to 0x03, and the
         * layout_constraint entries start right after them at 0x04.
         */
        @AttrRes
        public static final int constraintSet = 0x7f010000;
        @AttrRes
        public static final int contentInsetEnd = 0x7f010049;
        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f01004d;
        @AttrRes
        public static final int contentInsetLeft = 0x7f01004a;
        @AttrRes
        public static final int contentInsetRight = 0x7f01004b;
        @AttrRes
        public static final int contentInsetStart = 0x7f010048;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f01004c;
        @AttrRes
        public static final int contentScrim = 0x7f0100e5;
        /**
         * contentView, emptyView, errorView, loadingView and noNetworkView are five separate
         * attributes with the consecutive values 0x118 to 0x11c, in the order loadingView,
         * errorView, emptyView, noNetworkView, contentView. contentViewId, listed next, is 0x141
         * and is unrelated to them.
         */
        @AttrRes
        public static final int contentView = 0x7f01011c;
        @AttrRes
        public static final int contentViewId = 0x7f010141;
        @AttrRes
        public static final int controlBackground = 0x7f0100bc;
        @AttrRes
        public static final int counterEnabled = 0x7f010161;
        @AttrRes
        public static final int counterMaxLength = 0x7f010162;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f010164;
        @AttrRes
        public static final int counterTextAppearance = 0x7f010163;
        @AttrRes
        public static final int customNavigationLayout = 0x7f010041;
        @AttrRes
        public static final int defaultQueryHint = 0x7f010134;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f01008d;
        @AttrRes
        public static final int dialogTheme = 0x7f01008c;
        @AttrRes
        public static final int displayOptions = 0x7f010037;
        @AttrRes
        public static final int divider = 0x7f01003d;
        @AttrRes
        public static final int dividerHorizontal = 0x7f01009a;
        @AttrRes
        public static final int dividerPadding = 0x7f010111;
        @AttrRes
        public static final int dividerVertical = 0x7f010099;
        @AttrRes
        public static final int drawableSize = 0x7f0100ff;
        @AttrRes
        public static final int drawerArrowStyle = 0x7f010001;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f0100ac;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f010090;
        @AttrRes
        public static final int editTextBackground = 0x7f0100a1;
        @AttrRes
        public static final int editTextColor = 0x7f0100a0;
        @AttrRes
        public static final int editTextStyle = 0x7f0100cb;
        @AttrRes
        public static final int elevation = 0x7f01004e;
        @AttrRes
        public static final int emptyView = 0x7f01011a;
        @AttrRes
        public static final int errorEnabled = 0x7f01015f;
        @AttrRes
        public static final int errorTextAppearance = 0x7f010160;
        @AttrRes
        public static final int errorView = 0x7f010119;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f010052;
        @AttrRes
        public static final int expanded = 0x7f010059;
        @AttrRes
        public static final int expandedTitleGravity = 0x7f0100eb;
        @AttrRes
        public static final int expandedTitleMargin = 0x7f0100de;
        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0100e2;
        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0100e1;
        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0100df;
        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0100e0;
        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0100e3;
        @AttrRes
        public static final int fabSize = 0x7f010106;
        @AttrRes
        public static final int foregroundInsidePadding = 0x7f01010b;
        @AttrRes
        public static final int freezesAnimation = 0x7f01010e;
        @AttrRes
        public static final int gapBetweenBars = 0x7f010100;
        /**
         * gifSource, isOpaque and freezesAnimation hold the consecutive values 0x10c to 0x10e,
         * although their names put them far apart in the list.
         */
        @AttrRes
        public static final int gifSource = 0x7f01010c;
        @AttrRes
        public static final int goIcon = 0x7f010136;
        @AttrRes
        public static final int headerLayout = 0x7f010122;
        @AttrRes
        public static final int height = 0x7f010002;
        @AttrRes
        public static final int hideOnContentScroll = 0x7f010047;
        @AttrRes
        public static final int hintAnimationEnabled = 0x7f010165;
        @AttrRes
        public static final int hintEnabled = 0x7f01015e;
        @AttrRes
        public static final int hintTextAppearance = 0x7f01015d;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f010092;
        @AttrRes
        public static final int homeLayout = 0x7f010042;
        @AttrRes
        public static final int icon = 0x7f01003b;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f010132;
        @AttrRes
        public static final int imageButtonStyle = 0x7f0100a2;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f010044;
        @AttrRes
        public static final int indicatorColor = 0x7f010035;
        @AttrRes
        public static final int indicatorName = 0x7f010034;
        @AttrRes
        public static final int initialActivityCount = 0x7f010051;
        @AttrRes
        public static final int insetForeground = 0x7f01012b;
        @AttrRes
        public static final int isLightTheme = 0x7f010003;
        @AttrRes
        public static final int isOpaque = 0x7f01010d;
        @AttrRes
        public static final int itemBackground = 0x7f010120;
        @AttrRes
        public static final int itemIconTint = 0x7f01011e;
        @AttrRes
        public static final int itemPadding = 0x7f010046;
        @AttrRes
        public static final int itemTextAppearance = 0x7f010121;
        @AttrRes
        public static final int itemTextColor = 0x7f01011f;
        @AttrRes
        public static final int keylines = 0x7f0100f2;
        @AttrRes
        public static final int layout = 0x7f010131;
        @AttrRes
        public static final int layoutManager = 0x7f010127;
        @AttrRes
        public static final int layout_anchor = 0x7f0100f5;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f0100f7;
        @AttrRes
        public static final int layout_behavior = 0x7f0100f4;
        @AttrRes
        public static final int layout_collapseMode = 0x7f0100ed;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0100ee;
        /**
         * The layout_constraint entries, together with layout_editor_absoluteX and Y, the
         * layout_goneMargin entries and layout_optimizationLevel, form one run of consecutive
         * values from 0x04 to 0x2e. In the list they are mixed with layout_dodgeInsetEdges (0xf9),
         * layout_insetEdge (0xf8) and layout_keyline (0xf6), which lie outside that run.
         */
        @AttrRes
        public static final int layout_constraintBaseline_creator = 0x7f010004;
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 0x7f010005;
        @AttrRes
        public static final int layout_constraintBottom_creator = 0x7f010006;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 0x7f010007;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f010008;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 0x7f010009;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 0x7f01000a;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 0x7f01000b;
        @AttrRes
        public static final int layout_constraintGuide_begin = 0x7f01000c;
        @AttrRes
        public static final int layout_constraintGuide_end = 0x7f01000d;
        @AttrRes
        public static final int layout_constraintGuide_percent = 0x7f01000e;
        @AttrRes
        public static final int layout_constraintHeight_default = 0x7f01000f;
        @AttrRes
        public static final int layout_constraintHeight_max = 0x7f010010;
        @AttrRes
        public static final int layout_constraintHeight_min = 0x7f010011;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f010012;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 0x7f010013;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 0x7f010014;
        @AttrRes
        public static final int layout_constraintLeft_creator = 0x7f010015;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f010016;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f010017;
        @AttrRes
        public static final int layout_constraintRight_creator = 0x7f010018;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f010019;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f01001a;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f01001b;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f01001c;
        @AttrRes
        public static final int layout_constraintTop_creator = 0x7f01001d;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f01001e;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f01001f;
        @AttrRes
        public static final int layout_constraintVertical_bias = 0x7f010020;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 0x7f010021;
        @AttrRes
        public static final int layout_constraintVertical_weight = 0x7f010022;
        @AttrRes
        public static final int layout_constraintWidth_default = 0x7f010023;
        @AttrRes
        public static final int layout_constraintWidth_max = 0x7f010024;
        @AttrRes
        public static final int layout_constraintWidth_min = 0x7f010025;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f0100f9;
        @AttrRes
        public static final int layout_editor_absoluteX = 0x7f010026;
        @AttrRes
        public static final int layout_editor_absoluteY = 0x7f010027;
        @AttrRes
        public static final int layout_goneMarginBottom = 0x7f010028;
        @AttrRes
        public static final int layout_goneMarginEnd = 0x7f010029;
        @AttrRes
        public static final int layout_goneMarginLeft = 0x7f01002a;
        @AttrRes
        public static final int layout_goneMarginRight = 0x7f01002b;
        @AttrRes
        public static final int layout_goneMarginStart = 0x7f01002c;
        @AttrRes
        public static final int layout_goneMarginTop = 0x7f01002d;
        @AttrRes
        public static final int layout_insetEdge = 0x7f0100f8;
        @AttrRes
        public static final int layout_keyline = 0x7f0100f6;
        @AttrRes
        public static final int layout_optimizationLevel = 0x7f01002e;
        @AttrRes
        public static final int layout_scrollFlags = 0x7f01005c;
        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f01005d;
        @AttrRes
        public static final int leftViewId = 0x7f01013f;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f0100b3;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f01008e;
        @AttrRes
        public static final int listItemLayout = 0x7f010057;
        @AttrRes
        public static final int listLayout = 0x7f010054;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f0100d3;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f0100ad;
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f0100a7;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f0100a9;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f0100a8;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f0100aa;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f0100ab;
        @AttrRes
        public static final int loadingView = 0x7f010118;
        @AttrRes
        public static final int logo = 0x7f01003c;
        @AttrRes
        public static final int logoDescription = 0x7f010179;
        @AttrRes
        public static final int maxActionInlineWidth = 0x7f01013e;
        @AttrRes
        public static final int maxButtonHeight = 0x7f010173;
        @AttrRes
        public static final int maxHeight = 0x7f010033;
        @AttrRes
        public static final int maxWidth = 0x7f010031;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f01010f;
        @AttrRes
        public static final int menu = 0x7f01011d;
        @AttrRes
        public static final int minHeight = 0x7f010032;
        @AttrRes
        public static final int minWidth = 0x7f010030;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f010055;
        @AttrRes
        public static final int navigationContentDescription = 0x7f010178;
        @AttrRes
        public static final int navigationIcon = 0x7f010177;
        @AttrRes
        public static final int navigationMode = 0x7f010036;
        @AttrRes
        public static final int noNetworkView = 0x7f01011b;
        @AttrRes
        public static final int overlapAnchor = 0x7f010123;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f010125;
        @AttrRes
        public static final int paddingEnd = 0x7f010182;
        @AttrRes
        public static final int paddingStart = 0x7f010181;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f010126;
        @AttrRes
        public static final int panelBackground = 0x7f0100b0;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f0100b2;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f0100b1;
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f010168;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f010167;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f010166;
        @AttrRes
        public static final int passwordToggleTint = 0x7f010169;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f01016a;
        @AttrRes
        public static final int popupMenuStyle = 0x7f01009e;
        @AttrRes
        public static final int popupTheme = 0x7f01004f;
        @AttrRes
        public static final int popupWindowStyle = 0x7f01009f;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f010116;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f010107;
        @AttrRes
        public static final int progressBarPadding = 0x7f010045;
        @AttrRes
        public static final int progressBarStyle = 0x7f010043;
        @AttrRes
        public static final int queryBackground = 0x7f01013c;
        @AttrRes
        public static final int queryHint = 0x7f010133;
        @AttrRes
        public static final int radioButtonStyle = 0x7f0100cc;
        @AttrRes
        public static final int ratingBarStyle = 0x7f0100cd;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f0100ce;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f0100cf;
        @AttrRes
        public static final int reverseLayout = 0x7f010129;
        @AttrRes
        public static final int rightViewId = 0x7f010140;
        @AttrRes
        public static final int rippleColor = 0x7f010105;
        @AttrRes
        public static final int sb_handlerColor = 0x7f01012c;
        @AttrRes
        public static final int sb_horizontal = 0x7f01012f;
        @AttrRes
        public static final int sb_indicatorColor = 0x7f01012d;
        @AttrRes
        public static final int sb_indicatorTextColor = 0x7f01012e;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f0100e9;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f0100e8;
        @AttrRes
        public static final int searchHintIcon = 0x7f010138;
        @AttrRes
        public static final int searchIcon = 0x7f010137;
        @AttrRes
        public static final int searchViewStyle = 0x7f0100a6;
        @AttrRes
        public static final int seekBarStyle = 0x7f0100d0;
        @AttrRes
        public static final int selectableItemBackground = 0x7f010096;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f010097;
        @AttrRes
        public static final int showAsAction = 0x7f010112;
        @AttrRes
        public static final int showDividers = 0x7f010110;
        @AttrRes
        public static final int showText = 0x7f01014c;
        @AttrRes
        public static final int showTitle = 0x7f010058;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f010056;
        @AttrRes
        public static final int spanCount = 0x7f010128;
        @AttrRes
        public static final int spinBars = 0x7f0100fe;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f010091;
        @AttrRes
        public static final int spinnerStyle = 0x7f0100d1;
        @AttrRes
        public static final int splitTrack = 0x7f01014b;
        @AttrRes
        public static final int srcCompat = 0x7f01005e;
        @AttrRes
        public static final int stackFromEnd = 0x7f01012a;
        @AttrRes
        public static final int state_above_anchor = 0x7f010124;
        @AttrRes
        public static final int state_collapsed = 0x7f01005a;
        @AttrRes
        public static final int state_collapsible = 0x7f01005b;
        @AttrRes
        public static final int statusBarBackground = 0x7f0100f3;
        @AttrRes
        public static final int statusBarScrim = 0x7f0100e6;
        @AttrRes
        public static final int subMenuArrow = 0x7f010117;
        @AttrRes
        public static final int submitBackground = 0x7f01013d;
        @AttrRes
        public static final int subtitle = 0x7f010038;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f01016c;
        @AttrRes
        public static final int subtitleTextColor = 0x7f01017b;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f01003a;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f01013b;
        @AttrRes
        public static final int switchMinWidth = 0x7f010149;
        @AttrRes
        public static final int switchPadding = 0x7f01014a;
        @AttrRes
        public static final int switchStyle = 0x7f0100d2;
        @AttrRes
        public static final int switchTextAppearance = 0x7f010148;
        @AttrRes
        public static final int tabBackground = 0x7f010150;
        @AttrRes
        public static final int tabContentStart = 0x7f01014f;
        @AttrRes
        public static final int tabGravity = 0x7f010152;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f01014d;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f01014e;
        @AttrRes
        public static final int tabMaxWidth = 0x7f010154;
        @AttrRes
        public static final int tabMinWidth = 0x7f010153;
        @AttrRes
        public static final int tabMode = 0x7f010151;
        @AttrRes
        public static final int tabPadding = 0x7f01015c;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f01015b;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f01015a;
        @AttrRes
        public static final int tabPaddingStart = 0x7f010158;
        @AttrRes
        public static final int tabPaddingTop = 0x7f010159;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f010157;
        @AttrRes
        public static final int tabTextAppearance = 0x7f010155;
        @AttrRes
        public static final int tabTextColor = 0x7f010156;
        @AttrRes
        public static final int textAllCaps = 0x7f010062;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f010089;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f0100ae;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f0100af;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f01008b;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f0100a4;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f0100a3;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f01008a;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f0100c2;
        @AttrRes
        public static final int textColorError = 0x7f0100fc;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f0100a5;
        @AttrRes
        public static final int theme = 0x7f010183;
        @AttrRes
        public static final int thickness = 0x7f010104;
        @AttrRes
        public static final int thumbTextPadding = 0x7f010147;
        @AttrRes
        public static final int thumbTint = 0x7f010142;
        @AttrRes
        public static final int thumbTintMode = 0x7f010143;
        @AttrRes
        public static final int tickMark = 0x7f01005f;
        @AttrRes
        public static final int tickMarkTint = 0x7f010060;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f010061;
        /**
         * Holds 0x2f, right after layout_optimizationLevel at 0x2e. It is followed in value by
         * minWidth (0x30), maxWidth (0x31), minHeight (0x32) and maxHeight (0x33), none of which
         * sit near it in the list.
         */
        @AttrRes
        public static final int title = 0x7f01002f;
        @AttrRes
        public static final int titleEnabled = 0x7f0100ec;
        @AttrRes
        public static final int titleMargin = 0x7f01016d;
        @AttrRes
        public static final int titleMarginBottom = 0x7f010171;
        @AttrRes
        public static final int titleMarginEnd = 0x7f01016f;
        @AttrRes
        public static final int titleMarginStart = 0x7f01016e;
        @AttrRes
        public static final int titleMarginTop = 0x7f010170;
        @AttrRes
        public static final int titleMargins = 0x7f010172;
        @AttrRes
        public static final int titleTextAppearance = 0x7f01016b;
        @AttrRes
        public static final int titleTextColor = 0x7f01017a;
        @AttrRes
        public static final int titleTextStyle = 0x7f010039;
        @AttrRes
        public static final int toolbarId = 0x7f0100e7;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f01009d;
        @AttrRes
        public static final int toolbarStyle = 0x7f01009c;
        @AttrRes
        public static final int track = 0x7f010144;
        @AttrRes
        public static final int trackTint = 0x7f010145;
        @AttrRes
        public static final int trackTintMode = 0x7f010146;
        @AttrRes
        public static final int underlineColor = 0x7f01017c;
        @AttrRes
        public static final int underlineWidth = 0x7f01017d;
        @AttrRes
        public static final int useCompatPadding = 0x7f010109;
        /**
         * Listed before uvv_fitXY and uvv_scalable but holds the largest of the three values:
         * scalable is 0x17e, fitXY is 0x17f and autoRotation is 0x180.
         */
        @AttrRes
        public static final int uvv_autoRotation = 0x7f010180;
        @AttrRes
        public static final int uvv_fitXY = 0x7f01017f;
        @AttrRes
        public static final int uvv_scalable = 0x7f01017e;
        @AttrRes
        public static final int voiceIcon = 0x7f010139;
        /**
         * The window attributes take 0x63 to 0x6c in an order the alphabetical list does not show.
         * windowActionBar is 0x63, windowNoTitle 0x64, windowActionBarOverlay 0x65 and
         * windowActionModeOverlay 0x66, then the fixed and minimum size entries follow up to
         * windowMinWidthMinor at 0x6c.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f010063;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f010065;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f010066;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f01006a;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f010068;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f010067;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f010069;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f01006b;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f01006c;
        @AttrRes
        public static final int windowNoTitle = 0x7f010064;
    }

    public static final class array {
        @ArrayRes
        public static final int imgUrls = 0x7f0d0000;
    }

}
