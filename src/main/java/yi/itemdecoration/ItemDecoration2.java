/*
 * Spaces RecyclerView items like ItemDecoration1, but gives position 0 zero offsets and starts the
 * spacing from position 1.
 */
package yi.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fine.device.DeviceInfo;

/**
 * 第一项不留间距；第二项起左右及底部留出间距，第二项额外留出顶部间距
 */
public class ItemDecoration2 extends RecyclerView.ItemDecoration {

    private int horizonSpace;
    private int verticleSpace;

    public ItemDecoration2( int horizonSpace, int verticleSpace ) {
        this.horizonSpace = horizonSpace;
        this.verticleSpace = verticleSpace;
    }

    /**
     * If isDP is false, both spacings remain 0.
     */
    public ItemDecoration2( int horizonSpaceDP, int verticleSpaceDP, boolean isDP ) {
        if ( isDP ) {
            this.horizonSpace = DeviceInfo.dp2px( horizonSpaceDP );
            this.verticleSpace = DeviceInfo.dp2px( verticleSpaceDP );
        }
    }

    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
        parent.getChildCount();
        int childLayoutPosition = parent.getChildLayoutPosition( view );

        if ( childLayoutPosition == 0 ) {
            outRect.set( 0, 0, 0, 0 );
        }
        else if ( childLayoutPosition == 1 ) {
            // Position 1 takes the top gap because item 0 above it adds none. With 12 and 6: item
            // 0 gets (0,0,0,0), item 1 gets (12,6,12,6) and item 2 gets (12,0,12,6).
            outRect.set( horizonSpace, verticleSpace, horizonSpace, verticleSpace );
        }
        else {
            outRect.set( horizonSpace, 0, horizonSpace, verticleSpace );
        }
    }
}
