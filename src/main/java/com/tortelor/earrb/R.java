package com.tortelor.earrb;

public final class R {
    private R() {}

    public static final class anim {
        public static final int touch_anim = 2130772000;

        private anim() {}
    }
    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;

        private array() {}
    }
    public static final class color {
        public static final int black = 2131099681;
        public static final int gradient_start = 2131099741;
        public static final int header = 2131099742;
        public static final int purple_200 = 2131100221;
        public static final int purple_500 = 2131100222;
        public static final int purple_700 = 2131100223;
        public static final int teal_200 = 2131100239;
        public static final int teal_700 = 2131100240;
        public static final int white = 2131100246;

        private color() {}
    }
    public static final class drawable {
        public static final int cal = 2131230815;
        public static final int card = 2131230816;
        public static final int ic_arrow = 2131230822;
        public static final int ic_launcher_background = 2131230825;
        public static final int main_card_background = 2131230842;
        public static final int newls = 2131230864;
        public static final int oinside = 2131230877;
        public static final int pla = 2131230878;
        public static final int rbbbs = 2131230879;
        public static final int rbxn = 2131230880;
        public static final int redem = 2131230881;

        private drawable() {}
    }
    public static final class font {
        public static final int fira_sans_medium = 2131296256;
        public static final int fredoka_one = 2131296257;
        public static final int roboto = 2131296258;
        public static final int roboto_medium = 2131296259;

        private font() {}
    }
    public static final class id {
        public static final int cardView = 2131361894;
        public static final int card_amount_text = 2131361895;
        public static final int constraintLayout = 2131361921;
        public static final int daily_login = 2131361934;
        public static final int daily_login_text = 2131361935;
        public static final int imageView = 2131362011;
        public static final int imageView2 = 2131362012;
        public static final int information = 2131362016;
        public static final int main_amount_text = 2131362037;
        public static final int rate = 2131362135;
        public static final int redeem = 2131362138;
        public static final int scratch_card = 2131362150;
        public static final int scratch_card_claim_btn = 2131362151;
        public static final int textView = 2131362234;
        public static final int video_status = 2131362266;
        public static final int watch_video = 2131362274;

        private id() {}
    }
    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int activity_main2 = 2131558429;
        public static final int activity_main3 = 2131558430;
        public static final int activity_main4 = 2131558431;
        public static final int activity_main5 = 2131558432;

        private layout() {}
    }
    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {}
    }
    public static final class string {
        public static final int _1000_00 = 2131820544;
        public static final int app_name = 2131820573;
        public static final int claim = 2131820581;
        public static final int us_dollar = 2131820681;
        public static final int you_won = 2131820682;

        private string() {}
    }
    public static final class style {
        public static final int Theme_Project2 = 2131886653;

        private style() {}
    }
}
