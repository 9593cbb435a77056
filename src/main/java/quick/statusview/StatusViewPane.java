/*
 * FrameLayout that stacks status pages on top of each other. addViewStub appends a full-size
 * ViewStub for the given layout and returns it for the caller to keep and inflate later.
 */
package quick.statusview;

import android.content.Context;
import android.view.ViewStub;
import android.widget.FrameLayout;

public class StatusViewPane extends FrameLayout {

    public StatusViewPane(Context context) {
        super(context);
    }

    public ViewStub addViewStub(int layoutId) {
          ViewStub viewStub = new ViewStub(getContext());
        viewStub.setLayoutResource(layoutId);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewStub, params);
        return viewStub;
    }


}
