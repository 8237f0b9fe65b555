package net.zenbezo.jiggling;

/**
 * Class defining resources
 */
public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f0502d7;
        public static final int purple_500 = 0x7f0502d8;
        public static final int purple_700 = 0x7f0502d9;
        public static final int teal_200 = 0x7f0502e6;
        public static final int teal_700 = 0x7f0502e7;
        public static final int white = 0x7f0502ea;

        private color() {
        }
    }

    public static final class drawable {
        public static final int button_activate = 0x7f070082;
        public static final int button_nonactive = 0x7f070083;
        public static final int button_other = 0x7f070084;
        public static final int ic_launcher_background = 0x7f07008e;
        public static final int ic_launcher_foreground = 0x7f07008f;
        public static final int intent_button = 0x7f070098;
        public static final int jiggling = 0x7f070099;
        public static final int list_button = 0x7f07009a;
        public static final int reset_button = 0x7f0700e2;
        public static final int start_button = 0x7f0700e3;
        public static final int stop_button = 0x7f0700e4;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Jigling = 0x7f080005;
        public static final int add = 0x7f080047;
        public static final int add_time = 0x7f080048;
        public static final int back = 0x7f080059;
        public static final int back_button = 0x7f08005a;
        public static final int cm = 0x7f08007c;
        public static final int constraintLayout = 0x7f080081;
        public static final int content = 0x7f080083;
        public static final int coordinatorLayout2 = 0x7f080088;
        public static final int delete_button = 0x7f080095;
        public static final int imageView = 0x7f0800e2;
        public static final int intent_button = 0x7f0800e7;
        public static final int label_body = 0x7f0800ee;
        public static final int label_title = 0x7f0800ef;
        public static final int listView = 0x7f0800f9;
        public static final int now_date = 0x7f080149;
        public static final int reset_button = 0x7f080164;
        public static final int save_button = 0x7f08016c;
        public static final int start_button = 0x7f0801b1;
        public static final int stop_button = 0x7f0801b5;
        public static final int textView = 0x7f0801cf;
        public static final int textView2 = 0x7f0801d0;
        public static final int textViewid = 0x7f0801d1;
        public static final int text_content = 0x7f0801d2;
        public static final int text_id = 0x7f0801d3;
        public static final int text_title = 0x7f0801d7;
        public static final int tv1 = 0x7f0801ee;

        private id() {
        }
    }

    public static final class layout{
        public static final int activity_main = 0x7f0b001c;
        public static final int activity_main2 = 0x7f0b001d;
        public static final int activity_memo = 0x7f0b001e;
        public static final int list_item = 0x7f0b002f;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_foreground = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int jig = 0x7f0f0000;

        private raw() {
        }
    }

    public static final class string {
        public static final int add_time = 0x7f10001b;
        public static final int app_name = 0x7f10001d;
        public static final int back = 0x7f10001f;
        public static final int date = 0x7f10002a;
        public static final int edit = 0x7f10002b;
        public static final int hint_key = 0x7f100032;
        public static final int hint_value = 0x7f100033;
        public static final int id = 0x7f100035;
        public static final int insert = 0x7f100036;
        public static final int intent = 0x7f100037;
        public static final int jiggling = 0x7f100039;
        public static final int jiggling2 = 0x7f10003a;
        public static final int preference_file_key = 0x7f1000a3;
        public static final int preference_file_key2 = 0x7f1000a4;
        public static final int preference_file_key3 = 0x7f1000a5;
        public static final int read = 0x7f1000a6;
        public static final int reset = 0x7f1000a7;
        public static final int save = 0x7f1000a8;
        public static final int show = 0x7f1000ad;
        public static final int start = 0x7f1000b0;
        public static final int stop = 0x7f1000b2;
        public static final int time = 0x7f1000b3;
        public static final int today_date = 0x7f1000b4;
        public static final int todo = 0x7f1000b5;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Jiggling = 0x7f11021e;


        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;

        private xml() {
        }
    }
}
