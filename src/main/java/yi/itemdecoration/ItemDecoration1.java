/*
 * Adds pixel spacing around RecyclerView items, so neighbouring items are separated by a single
 * vertical gap.
 */
package yi.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fine.device.DeviceInfo;

/**
 * 每项左右及底部留出间距，第一项额外留出顶部间距
 */
public class ItemDecoration1 extends RecyclerView.ItemDecoration {

    private int horizonSpace;
    private int verticleSpace;

    public ItemDecoration1( int horizonSpace, int verticleSpace ) {
        this.horizonSpace = horizonSpace;
        this.verticleSpace = verticleSpace;
    }

    /**
     * If isDP is false, neither field is assigned, so both stay 0 and no spacing is added.
     */
    public ItemDecoration1( int horizonSpaceDP, int verticleSpaceDP, boolean isDP ) {
        if ( isDP ) {
            this.horizonSpace = DeviceInfo.dp2px( horizonSpaceDP );
            this.verticleSpace = DeviceInfo.dp2px( verticleSpaceDP );
        }
    }

    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
        int childLayoutPosition = parent.getChildLayoutPosition( view );

        // With 16 horizontal and 8 vertical: item 0 gets (16,8,16,8) and item 1 gets (16,0,16,8).
        // Each gap between items is then 8, taken only from the upper item's bottom.
        if ( childLayoutPosition == 0 ) {
            outRect.set( horizonSpace, verticleSpace, horizonSpace, verticleSpace );
        }
        else {
            outRect.set( horizonSpace, 0, horizonSpace, verticleSpace );
        }
    }
}
