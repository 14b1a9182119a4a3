package com.solvimex.android;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int metaButtonBarButtonStyle = 2130903827;
        public static int metaButtonBarStyle = 2130903828;

        private attr() {
        }
    }

    public static final class color {
        public static int DarkGreen1 = 2131034112;
        public static int DarkViolet1 = 2131034113;
        public static int FAB_Button_Deep_Green_Transparent = 2131034114;
        public static int LightGreen1 = 2131034115;
        public static int LightPurpleBackground1 = 2131034116;
        public static int SharpGreen1 = 2131034117;
        public static int SharpGreen2 = 2131034118;
        public static int SharpHuedRed = 2131034119;
        public static int SharpViolet1 = 2131034120;
        public static int black_overlay = 2131034154;
        public static int colorAccent = 2131034167;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int app_bar_height = 2131099731;
        public static int appbar_padding_top = 2131099732;
        public static int fab_margin = 2131099796;
        public static int nav_header_height = 2131100426;
        public static int nav_header_vertical_spacing = 2131100427;
        public static int text_margin = 2131100447;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_action_name = 2131165340;
        public static int ic_bulb_black = 2131165342;
        public static int ic_bulb_white = 2131165343;
        public static int ic_cancel = 2131165344;
        public static int ic_done = 2131165347;
        public static int ic_done_all = 2131165348;
        public static int ic_info_black_24dp = 2131165349;
        public static int ic_launcher_background = 2131165351;
        public static int ic_launcher_foreground = 2131165352;
        public static int ic_launcher_sb_lady = 2131165353;
        public static int ic_launcher_smarty_background = 2131165354;
        public static int ic_many_kids = 2131165358;
        public static int ic_menu_bulb = 2131165359;
        public static int ic_menu_camera = 2131165360;
        public static int ic_menu_clock = 2131165361;
        public static int ic_menu_gallery = 2131165362;
        public static int ic_menu_manage = 2131165363;
        public static int ic_menu_send = 2131165364;
        public static int ic_menu_settings = 2131165365;
        public static int ic_menu_share = 2131165366;
        public static int ic_menu_slideshow = 2131165367;
        public static int ic_menu_talar = 2131165368;
        public static int ic_menu_teacher = 2131165369;
        public static int ic_menu_week = 2131165370;
        public static int ic_notifications_black_24dp = 2131165375;

        private drawable() {
        }
    }

    public static final class id {
        public static int fullscreen_content = 2131230923;
        public static int fullscreen_content_controls = 2131230924;
        public static int imageViewLogo = 2131230947;
        public static int progressBar = 2131231083;
        public static int webView = 2131231219;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_web_view = 2131427356;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher_smarty = 2131558400;
        public static int ic_launcher_smarty_foreground = 2131558401;
        public static int ic_launcher_smarty_round = 2131558402;
        public static int ic_launcher_wizz = 2131558403;
        public static int ic_launcher_wizz_round = 2131558404;
        public static int ic_launcher_wizzard = 2131558405;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_sign_in_short = 2131755035;
        public static int app_name = 2131755037;
        public static int app_update_suggestion = 2131755038;
        public static int back_button_disabled = 2131755040;
        public static int dummy_content = 2131755069;
        public static int error_field_required = 2131755071;
        public static int error_incorrect_user_type_admin = 2131755073;
        public static int error_incorrect_user_type_child = 2131755074;
        public static int error_incorrect_user_type_teacher = 2131755075;
        public static int error_invalid_credentials = 2131755076;
        public static int error_invalid_email = 2131755077;
        public static int error_invalid_password = 2131755078;
        public static int error_network_unavailable = 2131755079;
        public static int error_no_groups = 2131755080;
        public static int error_no_kids_available = 2131755081;
        public static int error_obsolete_version = 2131755082;
        public static int error_server_unreachable = 2131755083;
        public static int error_unknown_sever_error = 2131755084;
        public static int error_wrong_password = 2131755085;
        public static int exception = 2131755086;
        public static int gcm_defaultSenderId = 2131755091;
        public static int google_api_key = 2131755093;
        public static int google_app_id = 2131755094;
        public static int google_crash_reporting_api_key = 2131755095;
        public static int google_storage_bucket = 2131755096;
        public static int install = 2131755099;
        public static int next = 2131755201;
        public static int ok = 2131755202;
        public static int project_id = 2131755208;
        public static int prompt_email_or_name = 2131755209;
        public static int prompt_password = 2131755210;
        public static int smart_books_preferences = 2131755217;
        public static int switch_login = 2131755219;
        public static int switch_logout = 2131755220;
        public static int switch_mark_five = 2131755221;
        public static int switch_mark_four = 2131755222;
        public static int switch_mark_one = 2131755223;
        public static int switch_mark_three = 2131755224;
        public static int switch_mark_two = 2131755225;
        public static int switch_new_hwk = 2131755226;
        public static int switch_new_hwk_completed = 2131755227;
        public static int switch_new_learn = 2131755228;
        public static int switch_new_repeat = 2131755229;
        public static int switch_new_test = 2131755230;
        public static int switch_new_test_completed = 2131755231;
        public static int test_message_to_users = 2131755232;
        public static int title_activity_web_view = 2131755233;
        public static int user_login = 2131755234;
        public static int user_pwd = 2131755235;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int AppTheme_AppBarOverlay = 2131820556;
        public static int AppTheme_NoActionBar = 2131820557;
        public static int AppTheme_PopupOverlay = 2131820558;
        public static int FullscreenActionBarStyle = 2131820838;
        public static int FullscreenTheme = 2131820839;

        private style() {
        }
    }

    public static final class styleable {
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int[] ButtonBarContainerTheme = new int[]{2130903827, 2130903828};

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131951617;

        private xml() {
        }
    }
}
