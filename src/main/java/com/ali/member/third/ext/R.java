package com.ali.member.third.ext;

public final class R {

    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131689479;
        public static final int AppTheme = 2131689481;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131624033;
    }
}
