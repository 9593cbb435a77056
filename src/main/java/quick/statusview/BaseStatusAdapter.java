/*
 * Holds the layout resource ids for the loading, empty, error and unlogin pages, plus the id of
 * the content view inside the main view. BaseStatusViewControl reads these ids only in setAdapter,
 * so the setters must run before the adapter is attached. The onBind hooks are empty by default
 * and are called each time the matching page is shown, after it is inflated.
 */
package quick.statusview;

import android.content.Context;
import android.view.View;

public abstract class BaseStatusAdapter {

    public final Context context;

    public final View mainView;

    /**
     * Looked up with findViewById on the control's RelativeLayout, so it must be the id of a
     * descendant of that layout.
     */
    protected int contentViewId;

    /**
     * Layout ids stay 0 until their setter is called.
     */
    protected int errLayout;
    protected int unloginLayout;

    protected int loadLayout;
    protected int emptyLayout;


    public BaseStatusAdapter(View view) {
        this.mainView = view;
        context = view.getContext();
    }

    public int getErrorLayout() {
        return errLayout;
    }

    public int getContentId() {
        return contentViewId;
    }

    public int getUnloginLayout() {
        return unloginLayout;
    }

    public int getLoadingLayout() {
        return loadLayout;
    }

    public int getEmptyLayout() {
        return emptyLayout;
    }

    public void setErrLayout(int errLayout) {
        this.errLayout = errLayout;
    }

    public void setUnloginLayout(int unloginLayout) {
        this.unloginLayout = unloginLayout;
    }

    public void setContentViewId(int contentViewId) {
        this.contentViewId = contentViewId;
    }

    public void setLoadLayout(int loadLayout) {
        this.loadLayout = loadLayout;
    }

    public void setEmptyLayout(int emptyLayout) {
        this.emptyLayout = emptyLayout;
    }

    //各状态页面填充后的绑定回调
    public void onBindEmptyView(View view) {

    }

    public void onBindLoadingView(View view) {

    }

    public void onBindErrorView(View errView) {

    }

    public void onBindUnloginView(View view) {

    }
}
