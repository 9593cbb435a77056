/*
 * Login screen that checks that the account and password fields are not empty, then posts them to
 * the login API. On a response it stores the session cookie (if non-empty), the user and any
 * default address. It then reads a LoginDispatcher from the launching intent: with one, it posts
 * an EventForLogin carrying its id and routes to its jt when that is non-zero; without one, it
 * posts the aim string instead. The activity then finishes. The screen also closes when
 * registration succeeds, because UIRegister posts RegisterSuccessEvent.
 */
package com.melvaza.pages.users;

import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPTest;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.event.RegisterSuccessEvent;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.user.UserInfoResp;
import com.melvaza.views.adapter.MessageViewAdapter;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear_Eye;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.device.SoftInput;
import fine.event.FineEvent;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.validate.MyValidate;
import fine.validate.filter.NotNullFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.DefaultAdapter;

@FineEventAble
@Layout(R.layout.user_login)
public class UILogin extends FineFragment {
    @Bind(R.id.btn_ok) ButtonOK_2 btn_ok;
    @Bind(R.id.btn_register) TextView btn_register;
    @Bind(R.id.btn_forget_pwd) TextView btn_forget_pwd;
    @BindAdapter(R.id.username_pane) Info_Edit_Clear username_pane;
    @BindAdapter(R.id.password_pane) Info_Edit_Clear_Eye password_pane;
    /**
     * Shows login messages on the page; doLogin clears it before each request so text from the
     * previous attempt is gone.
     */
    @BindAdapter(R.id.msg_info) MessageViewAdapter messageViewAdapter;
    private MyValidate myValidate;
    /**
     * Route code for this screen, the target other pages pass to Director to ask for login.
     */
    public static final int JT =181;




    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("登录");
        baseTitleBar.makeBackBtn();
        username_pane.setName("账号");
        username_pane.setHint("用户名/邮箱/手机号");

        password_pane.setName("密码");
        password_pane.setHint("请输入登录密码");

        btn_ok.setText("登录");
        btn_ok.setMaterialRipple(true,false);

        String phoneNumber = MyPhone.getLine1Number();
        username_pane.setValue(phoneNumber);

        myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        // The first filter has no custom message, while the password filter gives one; validateAll
        // in doLogin runs both.
        myValidate.add(new NotNullFilter(username_pane.info2));
        myValidate.add(new NotNullFilter(password_pane.info2,"密码不能为空"));

        // The two field adapters are handed to APPTest after prefill, so anything it sets there
        // replaces the phone-number prefill.
        APPTest.testLogin(username_pane,password_pane);


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(UIRegister.JT);


            }
        });
        btn_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(UIFindPwd.JT);
            }
        });

        //loadview-text
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setLoadText("正在登录..");
        statusViewHelp.setAdapter(adapter);
    }

    //用户操作
    public void doLogin() {
        //提交验证
        boolean validateResult = myValidate.validateAll();
        // If either field is empty, nothing below runs: the keyboard stays open and no request is
        // sent.
        if (validateResult) {
            SoftInput.hideCurrentFocus(context);
            String phone = username_pane.getValue();
            String pwd_1 = password_pane.getValue();
            messageViewAdapter.clear();
            ApiClient.getUserApi().login(phone, pwd_1)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<UserInfoResp>() {
                        @Override
                        public void call(UserInfoResp userInfoResp) {
                            //保存Cookie
                            if (!userInfoResp.data.sessionId.isEmpty()) {
                                CookieHelper.setCookie(userInfoResp.data.sessionId);
                            }
                            //保存用户
                            MyUser.setUser(userInfoResp.data);
                            //保存收货地址
                            if (userInfoResp.data.defaultAddress != null) {
                                MyAddress.setSelectAddress(userInfoResp.data.defaultAddress);
                            }

                            //消息事件
                            LoginDispatcher loginLoginDispatcher = (LoginDispatcher) context.getIntent().getSerializableExtra(LoginDispatcher.tag);
                            if (loginLoginDispatcher != null ) {
                                FineEvent.post(new EventForLogin(loginLoginDispatcher.id));
                                // jt 0 means no follow-up route: a dispatcher built with (0, "7")
                                // only posts EventForLogin("7"), while (41, "7") also calls
                                // Director.directTo(41, "7").
                                if (loginLoginDispatcher.jt!=0) {
                                        Director.directTo(loginLoginDispatcher.jt,loginLoginDispatcher.id);
                                }
                            } else {
                                // Director.directTo(181, aim) hands the pending action on as aim.
                                FineEvent.post(new EventForLogin(getAimString()));
                            }
                            // Every successful callback ends here, whichever event branch ran.
                            getActivity().finish();
                        }
                    });
        }
    }

    //注册成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(RegisterSuccessEvent event) {
        // Registration also logs the user in, so the login screen underneath is closed as well.
        getActivity().finish();
    }

    /**
     * Builds the extra that a caller puts under LoginDispatcher.tag before opening login; jt 0
     * asks for no follow-up route.
     */
    public static LoginDispatcher createLoginDispatchAdapter(int jt,String id){
        LoginDispatcher loginLoginDispatcher=new LoginDispatcher();
        loginLoginDispatcher.jt=jt;
        loginLoginDispatcher.id=id;
        return loginLoginDispatcher;
    }
}
