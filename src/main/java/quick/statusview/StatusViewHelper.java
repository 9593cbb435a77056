/*
 * Exposes each status page as a named method that forwards the matching state to showView. The
 * constructor casts the view to RelativeLayout, so any other type fails at construction.
 */
package quick.statusview;

import android.view.View;
import android.widget.RelativeLayout;

public class StatusViewHelper extends BaseStatusViewControl implements IShowProgress, IShowStatesView {

    public StatusViewHelper(View mainView) {
        super((RelativeLayout) mainView);
    }

    public void showContentView() {
        showView(VIEW_STATE_CONTENT);
    }

    /**
     * Hides content without touching currentState or any status page.
     */
    public void hideContentView() {
        contentView.setVisibility(View.GONE);
    }

    public void showErrorView() {
        showView(VIEW_STATE_ERROR);
    }

    public void showEmptyView() {
        showView(VIEW_STATE_EMPTY);
    }

    public void showUnloginView() {
        showView(VIEW_STATE_UNLOGIN);
    }

    public void showLoadingView() {
        showView(VIEW_STATE_LOADING);
    }

    /**
     * Inflates the loading stub first if it was never shown, then hides it; currentState is left
     * as it was.
     */
    public void cancelLoadingView() {
        getInflatedView(BaseStatusViewControl.VIEW_STATE_LOADING).setVisibility(View.GONE);
    }
}
