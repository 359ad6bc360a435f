package com.example.electronic_employee_bookstore;

public final class R {

    public static final class drawable {
        public static int ic_launcher = 2131230816;
        public static int ic_launcher2 = 2131230817;
        public static int launch_background = 2131230818;
        public static int splash_icon = 2131230836;
        public static int splash_icon_resizable = 2131230837;
        public static int splass = 2131230838;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher2 = 2131623937;
        public static int splass = 2131623938;

        private mipmap() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131755172;
        public static int NormalTheme = 2131755173;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
