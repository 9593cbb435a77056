package com.zallavex.lesscode.core;

public final class R {
    public static final class attr {

        public static final int layoutManager = 2130772383;

        public static final int reverseLayout = 2130772385;

        public static final int spaceBottom = 2130772421;

        public static final int spaceColor = 2130772422;

        public static final int spaceLeft = 2130772418;

        public static final int spaceRight = 2130772420;

        public static final int spaceTop = 2130772419;

        public static final int spanCount = 2130772384;

        public static final int stackFromEnd = 2130772386;
    }

    public static final class bool {
        public static final int less_hdpi = 2131427328;

        public static final int less_ldpi = 2131427329;

        public static final int less_mdpi = 2131427330;

        public static final int less_tvdpi = 2131427331;

        public static final int less_xhdpi = 2131427332;

        public static final int less_xxhdpi = 2131427333;
    }

    public static final class dimen {

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361924;
    }

    public static final class drawable {

        public static final int less_app_update_icon = 2130837612;
    }

    public static final class id {

        public static final int item_touch_helper_previous_elevation = 2131755033;

        public static final int less_app_update_progress_icon = 2131755474;

        public static final int less_app_update_progress_text = 2131755476;

        public static final int less_app_update_progress_title = 2131755475;

        public static final int less_app_update_progressbar = 2131755477;
    }

    public static final class layout {

        public static final int less_app_update_notification = 2130968746;
    }

    public static final class string {

        public static final int less_app_download_dialog_title = 2131296320;

        public static final int less_app_download_error_sdcard = 2131296321;

        public static final int less_app_download_error_url = 2131296322;

        public static final int less_app_download_failure = 2131296323;

        public static final int less_app_download_install = 2131296324;

        public static final int less_app_download_notification_start = 2131296325;

        public static final int less_app_download_notification_success = 2131296326;

        public static final int less_app_download_start = 2131296327;

        public static final int less_app_download_success = 2131296328;

        public static final int less_app_name = 2131296329;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                16842948, 16842993, com.zallavex.lesscode.core.R.attr.layoutManager, com.zallavex.lesscode.core.R.attr.spanCount, com.zallavex.lesscode.core.R.attr.reverseLayout,
                com.zallavex.lesscode.core.R.attr.stackFromEnd};

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_layoutManager = 2;

        public static final int RecyclerView_reverseLayout = 4;

        public static final int RecyclerView_spanCount = 3;

        public static final int RecyclerView_stackFromEnd = 5;

        public static final int[] SpaceDividerView = {
                com.zallavex.lesscode.core.R.attr.spaceLeft, com.zallavex.lesscode.core.R.attr.spaceTop, com.zallavex.lesscode.core.R.attr.spaceRight, com.zallavex.lesscode.core.R.attr.spaceBottom, com.zallavex.lesscode.core.R.attr.spaceColor};

        public static final int SpaceDividerView_spaceBottom = 3;

        public static final int SpaceDividerView_spaceColor = 4;

        public static final int SpaceDividerView_spaceLeft = 0;

        public static final int SpaceDividerView_spaceRight = 2;

        public static final int SpaceDividerView_spaceTop = 1;
    }
}
