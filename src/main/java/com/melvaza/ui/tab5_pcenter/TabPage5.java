/*
 * Personal-center tab. When created, it renders the member header and the order pane and wires two
 * clicks to Director navigation. On every resume it refreshes the user profile from the server if
 * MyUser reports that a cookie login is possible. A successful fetch stores the user in MyUser,
 * marks it as logged in, and re-renders the header and the options pane. Login and logout events
 * re-render only the header.
 */
package com.melvaza.ui.tab5_pcenter;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.ApiClient;
import com.z.rx.ComposeHelper;
import com.z.rx.RxViewHelp;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

/**
 * Tab-我
 */
@FineEventAble
@Layout(R.layout.page5_member)
public class TabPage5 extends FineFragment {

    @BindAdapter(R.id.memberHead)
    HeadViewAdapter headViewAdapter;

    @BindAdapter(R.id.order_pane)
    OrderPaneAdapter orderPaneAdapter;

    @BindAdapter(R.id.optionsPane)
    OptionsPaneAdapter optionsPaneAdapter;

    @Override
    protected void onFinishedCreate() {
        // In this class the options pane is rendered only after a successful profile fetch in
        // Module, not at creation.
        orderPaneAdapter.render();
        headViewAdapter.render();

        //点击查看全部
        RxViewHelp.clicks(findViewById(R.id.jt_orders)).subscribe(v -> Director.directTo(41));
        //点击设置
        RxViewHelp.clicks(findViewById(R.id.ic_setting)).subscribe(v -> Director.directTo(141));
    }

    /**
     * Module is created when the field is initialized, so onResume can call getUserInfo on the
     * first resume and on every later one.
     */
    Module module = new Module();
    class Module {

        //当可以根据Cookie登录时拉取个人信息
        public void getUserInfo(){
            //获取数据
            ApiClient.getUserApi().getUserInfo()
                    .compose(ComposeHelper.doInBackground())
                    .subscribe(userInfoResp -> {
                        // A response that is not a success leaves MyUser and the views unchanged,
                        // and so does an error, because the error handler does nothing.
                        if (userInfoResp.isSuccess()) {
                            // MyUser is updated before the two render calls below, so they run
                            // after the new user and login flag are set.
                            MyUser.setUser(userInfoResp.data);
                            MyUser.setAlreadyLogin(true);
                            headViewAdapter.render();
                            optionsPaneAdapter.render();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to this tab fetches the profile again each time
        // the cookie check passes.
        if(MyUser.isCanLoadByCookie()){
            module.getUserInfo();
        }
    }

    /**
     * 订阅登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLoginEvent(EventForLogin e) {
        // Both the login and logout events refresh only the header; the options pane is left as it
        // was last rendered.
        headViewAdapter.render();
    }

    /**
     * 订阅退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout e) {
        headViewAdapter.render();
    }

}
