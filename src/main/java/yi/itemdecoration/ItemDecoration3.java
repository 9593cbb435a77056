/*
 * Supplies uniform item offsets to a RecyclerView; the gap between neighbours comes only from each
 * item's bottom offset.
 */
package yi.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fine.device.DeviceInfo;

/**
 * 每项左右及底部留出间距，不留顶部间距
 */
public class ItemDecoration3 extends RecyclerView.ItemDecoration {

    private int horizonSpace;
    private int verticleSpace;

    public ItemDecoration3( int horizonSpace, int verticleSpace ) {
        this.horizonSpace = horizonSpace;
        this.verticleSpace = verticleSpace;
    }

    /**
     * If isDP is false, both spacings stay 0.
     */
    public ItemDecoration3( int horizonSpaceDP, int verticleSpaceDP, boolean isDP ) {
        if ( isDP ) {
            this.horizonSpace = DeviceInfo.dp2px( horizonSpaceDP );
            this.verticleSpace = DeviceInfo.dp2px( verticleSpaceDP );
        }
    }

    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
        int childLayoutPosition = parent.getChildLayoutPosition( view );

        // Both branches set the same offsets, so position 0 is not treated differently. With 10
        // and 5, every item gets (10,0,10,5) and the first sits flush with the top.
        if ( childLayoutPosition == 0 ) {
            outRect.set( horizonSpace, 0, horizonSpace, verticleSpace );
        }
        else {
            outRect.set( horizonSpace, 0, horizonSpace, verticleSpace );
        }
    }
}
