/*
 * Switches a RelativeLayout between its content view and the loading, empty, error and unlogin
 * pages. Those pages live as ViewStubs in a full-size StatusViewPane laid over the layout.
 * setAdapter fills stubMap with one stub per state from the adapter's layout ids and finds the
 * content view, so it must precede any showView call. showView inflates a page on first use, calls
 * the adapter's matching onBind hook and toggles visibility. The loading page is handled apart, so
 * it can stay visible over content or another page.
 */
package quick.statusview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

public class BaseStatusViewControl {

    /**
     * State keys double as stubMap keys, so each must stay distinct.
     */
    public static final int VIEW_STATE_CONTENT = 1;
    public static final int VIEW_STATE_ERROR = 2;
    public static final int VIEW_STATE_EMPTY = 3;
    public static final int VIEW_STATE_LOADING = 4;
    public static final int VIEW_STATE_UNLOGIN = 5;



    protected ViewGroup mainView;
    protected BaseStatusAdapter adapter;
    protected Context context;
    protected View contentView;
    protected StatusViewPane statusViewPane;

    //负责存储视图，其中内容视图除外
    SparseArray<View> stubMap = new SparseArray<>();

    /**
     * Updated only by showView, so direct visibility changes elsewhere leave it stale.
     */
    private int currentState = VIEW_STATE_CONTENT; // default state is content


    /**
     * The pane starts hidden and is added after the layout's existing children, so it draws above
     * them once shown.
     */
    public BaseStatusViewControl(RelativeLayout mainView) {
        this.mainView = mainView;
        this.context = mainView.getContext();
        statusViewPane = new StatusViewPane(context);
        statusViewPane.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainView.addView(statusViewPane, params);
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Loading, empty, error and unlogin get a stub each, so stubMap holds exactly these four keys
     * after this runs.
     */
    protected void setUpViewToMap() {
        setUpViewForState(adapter.getLoadingLayout(), VIEW_STATE_LOADING);
        setUpViewForState(adapter.getEmptyLayout(), VIEW_STATE_EMPTY);
        setUpViewForState(adapter.getErrorLayout(), VIEW_STATE_ERROR);
        setUpViewForState(adapter.getUnloginLayout(), VIEW_STATE_UNLOGIN);

        contentView = mainView.findViewById(adapter.getContentId());
    }

    public BaseStatusAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseStatusAdapter adapter) {
        this.adapter = adapter;
        setUpViewToMap();
    }

    //填充状态页面
    public View getInflatedView(int state) {
        // A ViewStub can be inflated only once, so the inflated root replaces the stub in the map.
        // Later calls return that same view, and an unknown state returns null.
        View view = stubMap.get(state);
        if (view instanceof ViewStub) {
            view = ((ViewStub) view).inflate();
            stubMap.put(state, view);
        }

        return view;
    }

    /**
     * Returns whatever is stored, stub or inflated view, without inflating.
     */
    public View getView(int state) {
        View view = stubMap.get(state);
        return view;
    }

    public void showView(int currentViewStatus) {
        //显示内容时隐藏除loading外的状态view
        if (currentViewStatus == VIEW_STATE_CONTENT) {
            contentView.setVisibility(View.VISIBLE);
            currentState = currentViewStatus;

            final int size = stubMap.size();
            for (int i = 0; i < size; i++) {
                int key = stubMap.keyAt(i);
                View view = stubMap.valueAt(i);

                if (key != VIEW_STATE_LOADING) {
                    view.setVisibility(View.GONE);
                }
            }

        } else {

            statusViewPane.setVisibility(View.VISIBLE);
            //loading无需隐藏contentView

            //不能让其它界面消失
            if (currentViewStatus == VIEW_STATE_LOADING) {

                View loadView = getInflatedView(currentViewStatus);
                getAdapter().onBindLoadingView(loadView);

                loadView.setVisibility(View.VISIBLE);
            } else {
                final int size = stubMap.size();
                for (int i = 0; i < size; i++) {

                    int keyViewStatus = stubMap.keyAt(i);
                    //显示存在了stubMap 中的状态view
                    if (keyViewStatus == currentViewStatus) {
                        View emptyView = getInflatedView(currentViewStatus);
                        if (currentViewStatus == VIEW_STATE_EMPTY) {
                            getAdapter().onBindEmptyView(emptyView);
                        } else if (currentViewStatus == VIEW_STATE_ERROR) {
                            getAdapter().onBindErrorView(emptyView);
                        } else if (currentViewStatus == VIEW_STATE_UNLOGIN) {
                            getAdapter().onBindUnloginView(emptyView);
                        }
                        getInflatedView(currentViewStatus).setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.GONE);
                    } else {
                        //loading保持不变，其它都得隐藏
                        if (keyViewStatus == VIEW_STATE_LOADING) {
                            Log.d("syb", keyViewStatus + "   " + 1);
                            continue;
                        } else {
                            Log.d("syb", keyViewStatus + "   " + 2);
                            View view = getView(keyViewStatus);
                            // Setting GONE on a stub that was never inflated just keeps it
                            // uninflated.
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
            currentState = currentViewStatus;
        }
    }


    /**
     * An existing stub only gets its layout resource changed. An already inflated page is removed
     * from the pane and replaced by a fresh stub, so the next show inflates the new layout. A
     * state with no entry gets a new stub.
     */
    public void setUpViewForState(@LayoutRes int layoutId, int statusType) {
        View view = stubMap.get(statusType);
        if (view != null) {
            if (view instanceof ViewStub) {
                ViewStub st = (ViewStub) view;
                st.setLayoutResource(layoutId);
            } else {
                statusViewPane.removeView(view);
                stubMap.remove(statusType);
                ViewStub viewStub = statusViewPane.addViewStub(layoutId);
                stubMap.put(statusType, viewStub);
            }
        } else {
            ViewStub viewStub = statusViewPane.addViewStub(layoutId);
            stubMap.put(statusType, viewStub);
        }
    }

}
