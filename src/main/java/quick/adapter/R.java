package quick.adapter;

public final class R {
    public static final class styleable {
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 0x7f01019f, 0x7f0101a0,
                0x7f0101a1, 0x7f0101a2
        };
        public static final int RecyclerView_android_descendantFocusability = 1; //0x00000001
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2; //0x00000002
        public static final int RecyclerView_reverseLayout = 4; //0x00000004
        public static final int RecyclerView_spanCount = 3; //0x00000003
        public static final int RecyclerView_stackFromEnd = 5; //0x00000005
    }


    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f100019;
    }


    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0084;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0085;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0086;
    }

    public static final class attr {
        public static final int layoutManager = 0x7f01019f;
        public static final int reverseLayout = 0x7f0101a1;
        public static final int spanCount = 0x7f0101a0;
        public static final int stackFromEnd = 0x7f0101a2;

    }

}
