package com.teltenia.ui.toastresult;

public final class R {

    public static final class id {
        public static final int img = 2131755026;
        public static final int info = 2131755313;
        public static final int toast_pane = 2131755633;
    }

    public static final class layout {
        public static final int toast_result = 2130968858;
    }

    public static final class color {
        public static final int alpha_black_50 = 2131623954;
    }

    public static final class dimen {
        public static final int JDToastCornerRadius = 2131361821;
    }

    public static final class mipmap {
        public static final int action_fail = 2130903040;
        public static final int action_success = 2130903041;
    }
}
