package com.artifex.mupdfdemo;

public final class R {
    public static final class animator {
        public static final int info = 2131034112;
    }
    public static final class color {
        public static final int busy_indicator = 2131361814;
        public static final int button_normal = 2131361817;
        public static final int button_pressed = 2131361818;
        public static final int canvas = 2131361819;
        public static final int page_indicator = 2131361896;
        public static final int seek_progress = 2131361912;
        public static final int seek_thumb = 2131361913;
        public static final int text_border_focused = 2131361930;
        public static final int text_border_normal = 2131361931;
        public static final int text_border_pressed = 2131361932;
        public static final int text_normal = 2131361933;
        public static final int text_pressed = 2131361934;
        public static final int toolbar = 2131361938;
    }
    public static final class drawable {
        public static final int busy;
        public static final int darkdenim3 = 2130837596;
        public static final int ic_launcher = 2130837615;
        public static final int tiled_background = 2130837717;

        static {
            busy = 2130837563;
        }
    }
    public static final class id {
        public static final int icon = 2131492927;
        public static final int title;
        public static final int name = 2131493184;
        public static final int page;

        static {
            page = 2131493183;
            title = 2131492928;
        }
    }
    public static final class layout {
        public static final int outline_entry;
        public static final int picker_entry = 2130903143;
        public static final int textentry;

        static {
            textentry = 2130903149;
            outline_entry = 2130903142;
        }
    }
    public static final class string {
        public static final int app_name1 = 2131623970;
        public static final int cancel = 2131624009;
        public static final int content_failure = 2131624070;
        public static final int copy = 2131624071;
        public static final int enter_password = 2131624102;
        public static final int link_control = 2131624141;
        public static final int no_further_occurences_found;
        public static final int no_media_hint = 2131624228;
        public static final int no_media_warning = 2131624229;
        public static final int open_failed = 2131624239;
        public static final int outline_title = 2131624241;
        public static final int picker_title = 2131624256;
        public static final int search = 2131624311;
        public static final int search_backwards = 2131624312;
        public static final int search_document = 2131624313;
        public static final int search_forwards = 2131624314;
        public static final int searching_;
        public static final int select = 2131624318;
        public static final int strike_out = 2131624347;
        public static final int text_not_found;
        public static final int version = 2131624389;

        static {
            no_further_occurences_found = 2131624227;
            searching_ = 2131624315;
            text_not_found = 2131624362;
        }
    }
}
