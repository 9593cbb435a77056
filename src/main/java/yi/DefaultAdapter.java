/*
 * Gives BaseStatusAdapter this app's layouts for the empty, loading, error and not-logged-in
 * states, plus the content view id, then wires each state view as it is bound. Empty and
 * not-logged-in views get Director navigation on whichever buttons they contain. The loading view
 * reads loadText and hideText only at bind time, so set them before it is bound. The error view's
 * retry button reloads through the context when that context implements ILoadData.
 */
package yi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.pages.main.MainActivity;

import fine.device.DeviceInfo;
import fine.fragment.anno.ILoadData;
import fine.jump.MyEvent;

import quick.statusview.BaseStatusAdapter;

public class DefaultAdapter extends BaseStatusAdapter {

    private String  loadText;   // 加载提示文本，为空时使用布局中的默认文本
    private boolean hideText;   // 为 true 时隐藏加载提示文本

    public DefaultAdapter( View mainView ) {
        super( mainView );

        emptyLayout = R.layout.status_empty_view;
        loadLayout = R.layout.status_loading_view;
        errLayout = R.layout.status_error_view;
        unloginLayout = R.layout.cart_unlogin_view;

        contentViewId = R.id.contentView;
    }

    @Override
    public void onBindEmptyView( View emptyView ) {
        View go_home        = emptyView.findViewById( R.id.go_home );
        View go_add_address = emptyView.findViewById( R.id.go_add_address );
        View go_login       = emptyView.findViewById( R.id.go_login );

        // Each button is optional: when the layout lacks it, the lookup returns null and no
        // listener is attached, so the same binding works either way.
        if ( go_home != null )
            go_home.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // The main tab index is set to 0 before navigating, so it is already in place
                    // when the route is handled.
                    MainActivity.setTabIndex( 0 );
                    Director.directTo( 10 );
                }
            } );
        if ( go_add_address != null )
            go_add_address.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    Director.directTo( 52, new MyEvent( Boolean.FALSE ) );
                }
            } );
        if ( go_login != null )
            go_login.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    Director.directTo( 181 );
                }
            } );
    }

    @Override
    public void onBindLoadingView( View loadView ) {
        // A clickable view consumes taps, so touches on the loading view do not reach views
        // beneath it.
        loadView.setClickable( true );
        TextView load_info  = (TextView) loadView.findViewById( R.id.load_info );
        ViewGroup load_pane = (ViewGroup) loadView.findViewById( R.id.load_pane );

        // A null loadText leaves the text defined in the layout.
        if ( loadText != null )
            load_info.setText( loadText );

        // With the text hidden, the pane gets equal 20dp padding on every side; with it visible,
        // the bottom padding shrinks to 14dp.
        if ( hideText ) {
            int dp20 = DeviceInfo.dp2px( 20 );
            load_pane.setPadding( dp20, dp20, dp20, dp20 );
            load_info.setVisibility( View.GONE );
        }
        else {
            int dp20 = DeviceInfo.dp2px( 20 );
            int dp14 = DeviceInfo.dp2px( 14 );
            load_pane.setPadding( dp20, dp20, dp20, dp14 );
            load_info.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void onBindErrorView( View errorView ) {
        // If the context does not implement ILoadData, the retry button gets no listener.
        if ( context instanceof ILoadData ) {
            // This local shadows the field and is captured by the click listener below.
            ILoadData context = (ILoadData) this.context;
            errorView.findViewById( R.id.btn_error_retry ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    context.onLoadData();
                }
            } );
        }
    }

    public void setLoadText( String loadText ) {
        this.loadText = loadText;
    }

    @Override
    public void onBindUnloginView(View unloginView) {
        View go_login = unloginView.findViewById( R.id.go_login );
        if ( go_login != null )
            go_login.setOnClickListener( v -> Director.directTo( 181 ) );
    }
}
