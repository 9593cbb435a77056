package fine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gfeng.sanjiang.R;

import fine.event.FineEvent;
import fine.event.FineEventAble;
import fine.fragment.anno.ILoadData;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import java.io.Serializable;

import org.norrivan.InjectViews;

import quick.statusview.StatusViewHelper;

import yi.DefaultAdapter;
import yi.titlebar.BaseTitleBar;

/**
 * A page: onCreateView inflates the layout named by the class's @Layout, binds the @Bind and
 * @BindAdapter fields, sets up the title bar (view R.id.titlebar) and the status views (when the
 * root is a RelativeLayout, around its R.id.contentView), registers a @FineEventAble page with
 * FineEvent, and then calls onFinishedCreate. It all happens in onCreateView, so a page that is not
 * attached can be built by setting context and calling onCreateView.
 * The page's arguments come from FineFragActivity: "aim" (String) and "aimObj" (Serializable).
 */
public class FineFragment extends Fragment implements ILoadData {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public Activity context;
    protected View mainView;
    protected BaseTitleBar baseTitleBar;
    protected StatusViewHelper statusViewHelp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        mainView = inflater.inflate(getLayoutId(), container, false);
        InjectViews.bind(this, mainView);
        bindViews();
        View titlebar = mainView.findViewById(R.id.titlebar);
        if (titlebar != null) {
            baseTitleBar = new BaseTitleBar(titlebar);
        }
        if (mainView instanceof RelativeLayout) {
            statusViewHelp = new StatusViewHelper(mainView);
            statusViewHelp.setAdapter(new DefaultAdapter(mainView));
        }
        if (getClass().isAnnotationPresent(FineEventAble.class)) {
            FineEvent.register(this);
        }
        onFinishedCreate();
        return mainView;
    }

    private int getLayoutId() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Layout layout = c.getAnnotation(Layout.class);
            if (layout != null) {
                return layout.value();
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no @Layout");
    }

    /**
     * Binds further views after the @Bind fields and before the title bar is set up.
     */
    protected void bindViews() {
    }

    /**
     * The page's own set-up, once the views are bound.
     */
    protected void onFinishedCreate() {
    }

    @Override
    public void onDestroyView() {
        FineEvent.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadData() {
    }

    /**
     * Back key: true when the page has handled it, false lets the activity go back.
     */
    public boolean onBackPressed() {
        return false;
    }

    public View findViewById(int id) {
        return mainView.findViewById(id);
    }

    public String getAimString() {
        Bundle extras = getExtras();
        return extras == null ? null : extras.getString("aim");
    }

    public Serializable getAimSerializable() {
        Bundle extras = getExtras();
        return extras == null ? null : extras.getSerializable("aimObj");
    }

    public MyEvent getMyEvent() {
        return (MyEvent) getAimSerializable();
    }

    /**
     * The arguments, or else the extras of the activity's intent.
     */
    private Bundle getExtras() {
        Bundle extras = getArguments();
        if (extras == null && context != null) {
            extras = context.getIntent().getExtras();
        }
        return extras;
    }

    public StatusViewHelper getRootViewHelp() {
        return statusViewHelp;
    }

    public void finish() {
        context.finish();
    }

    /**
     * Runs the runnable on the main thread after the current work, unless the page's activity is
     * finishing by then.
     */
    public void postRunnableOnWeak(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing()) {
                    runnable.run();
                }
            }
        });
    }
}
