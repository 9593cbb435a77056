/*
 * Builds the personal-center tab from three bound adapters: the member header, the options pane
 * and the order pane. Each resume refreshes user info from the server, but only when a cookie is
 * stored; otherwise it just re-renders the header. A successful refresh stores the user, fills in
 * the selected address if none is set, and then re-renders the header and options pane. Login and
 * logout events re-render the header, so it follows session changes made on other screens.
 */
package com.melvaza.pages.tab5_pcenter;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.service.ApiClient;
import com.z.rx.ComposeHelper;
import com.z.rx.RxViewHelp;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.BindAdapter;

@FineEventAble
@Layout(R.layout.page5_member)
public class TabPage5 extends FineFragment {
    @BindAdapter(R.id.memberHead) HeadViewAdapter headViewAdapter;
    @BindAdapter(R.id.optionsPane) OptionsPaneAdapter optionsPaneAdapter;
    @BindAdapter(R.id.order_pane) OrderPaneAdapter orderPaneAdapter;
    /**
     * Holds no state of its own; its callback uses this fragment's adapters, so it must only run
     * after binding has filled them.
     */
    Module module=new Module();

    @Override
    protected void onFinishedCreate() {
        // Both panes render once at creation; the header renders again on resume and on each event
        // below.
        orderPaneAdapter.render();
        headViewAdapter.render();
        // Header shortcuts hand fixed route codes to Director, the same way the login screens
        // navigate by their JT constants.
        RxViewHelp.clicks(findViewById(R.id.jt_orders)).subscribe(f -> Director.directTo(41));
        RxViewHelp.clicks(findViewById(R.id.ic_setting)).subscribe(f -> Director.directTo(141));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Without a stored cookie no request is sent, so a logged-out user triggers only a header
        // re-render.
        if (CookieHelper.hasCookie()) {
            module.getUserInfo();
        } else {
            headViewAdapter.render();
        }
    }

    /**
     * MAIN thread mode lets render touch views directly; UILogin and UIRegister post EventForLogin
     * before closing their activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLoginEvent(EventForLogin event) {
        headViewAdapter.render();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        headViewAdapter.render();
    }

    class Module {
        //获取用户信息
        public void getUserInfo() {
            ApiClient.getUserApi().getUserInfo()
                    .compose(ComposeHelper.doInBackground())
                    .subscribe(userInfoResp -> {
                        // A failed response changes nothing; the user, address and views keep
                        // their previous state.
                        if (userInfoResp.isSuccess()) {
                            MyUser.setUser(userInfoResp.data);
                            // An existing choice is kept: the server default fills the selected
                            // address only while none is set. UILogin, by contrast, overwrites it
                            // with any non-null default.
                            if (MyAddress.getSelectAddress() == null) {
                                MyAddress.setSelectAddress(userInfoResp.data.defaultAddress);
                            }
                            headViewAdapter.render();
                            optionsPaneAdapter.render();
                        }
                    });
        }

    }

}
