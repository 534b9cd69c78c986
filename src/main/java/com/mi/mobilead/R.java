package com.mi.mobilead;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int tt_novel_icon = 2131165897;
        public static final int banner_border = 2131165529;
        public static final int float_border = 2131165548;
        public static final int close_btn = 2131165541;
        public static final int pg = 2131165789;
        public static final int age16 = 2131165264;
        public static final int age8 = 2131165265;

        private drawable() {}
    }

    public static final class xml {
        public static final int file_paths = 2131886081;
        public static final int gdt_file_path = 2131886082;
        public static final int network_security_config = 2131886085;
        public static final int mimo_file_paths = 2131886083;

        private xml() {}
    }

    public static final class style {
        public static final int AppAVTheme = 2131755015;
        public static final int AppTheme = 2131755018;
        public static final int Animation = 2131755011;
        public static final int AppSplashTheme = 2131755017;
        public static final int AppLandSplashTheme = 2131755016;

        private style() {}
    }

    public static final class id {
        public static final int linearLayout01 = 2131231620;
        public static final int game_webview = 2131231582;
        public static final int btn_close = 2131231501;
        public static final int progressBar;

        static {
            progressBar = 2131231971;

        }
        public static final int swipe_fresh;

        static {
            swipe_fresh = 2131232034;
        }
        public static final int slogan_view_group;

        static {
            slogan_view_group = 2131232017;
        }
        public static final int splash_container;

        static {
            splash_container = 2131232022;
        }

        public static final int icon = 2131231588;
        public static final int title = 2131232057;
        public static final int splash_ad_container = 2131232021;

        private id() {}
    }

    public static final class layout {
        public static final int activity_webview;

        static {
            activity_webview = 2131427361;
        }
        public static final int activity_splash_h;

        static {
            activity_splash_h = 2131427359;
        }

        public static final int activity_splash2 = 2131427358;
        public static final int splashad = 2131427698;

        private layout() {}
    }
}
