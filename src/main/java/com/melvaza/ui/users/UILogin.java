/*
 * Login screen. It checks that the account and password are not empty and sends them to login. On
 * a response it stores the user in MyUser, posts EventForLogin with the dispatcher's id, navigates
 * to the dispatcher's jt if that is non-zero, and finishes the activity. The LoginDispatcher is
 * read from the activity intent under LoginDispatcher.tag; createLoginDispatchAdapter builds one
 * for callers. The register and forgot-password buttons pass 182 and 183, the JT values of
 * UIRegister and UIFindPwd, and a RegisterSuccessEvent closes this activity.
 */
package com.melvaza.ui.users;

import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPTest;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.event.RegisterSuccessEvent;
import com.melvaza.http.service.ApiClient;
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
import fine.fragment.Layout;
import fine.validate.MyValidate;
import fine.validate.filter.NotNullFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import yi.DefaultAdapter;

/**
 * 登录
 */
@FineEventAble
@Layout(R.layout.user_login)
public class UILogin extends FineFragment {

    @BindAdapter(R.id.username_pane)
    Info_Edit_Clear username_pane;

    @BindAdapter(R.id.password_pane)
    Info_Edit_Clear_Eye password_pane;

    @BindAdapter(R.id.msg_info)
    MessageViewAdapter messageViewAdapter;

    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;

    @Bind(R.id.btn_register)
    TextView btn_register;

    @Bind(R.id.btn_forget_pwd)
    TextView btn_forget_pwd;

    public static final int JT = 181;

    @Override
    protected void onFinishedCreate() {

        baseTitleBar.setTitle("登录");
        baseTitleBar.makeBackBtn();

        //界面渲染，将数据填充到界面显示
        username_pane.setName("账号");
        username_pane.setHint("用户名/邮箱/手机号");

        password_pane.setName("密码");
        password_pane.setHint("请输入登录密码");
        btn_ok.setText("登录");
        btn_ok.setMaterialRipple(true, false);

        //让文本框获取手机号
        String line1Number = MyPhone.getLine1Number();
        // Prefills the account field with the device line number from MyPhone; the user can
        // overwrite it with a user name or email.
        username_pane.setValue(line1Number);

        myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        // The account filter uses its default message, while the password filter is given its own
        // text.
        myValidate.add(new NotNullFilter(username_pane.info2));
        myValidate.add(new NotNullFilter(password_pane.info2, "密码不能为空"));

        //开发时的测试入口
        APPTest.testLogin(username_pane, password_pane);

        //登录按钮点击事件
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });

        //注册按钮点击事件
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(182);
            }
        });

        //忘记密码按钮点击事件
        btn_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(183);
            }
        });

        // Gives statusViewHelp, which doWithDialogAndMsg receives in doLogin, an adapter whose
        // loading text is the login message.
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setLoadText("正在登录..");
        statusViewHelp.setAdapter(adapter);
    }


    private MyValidate myValidate;

    public void doLogin() {
        // No request is sent unless both non-null filters pass.
        boolean isValidateAll = myValidate.validateAll();
        if (isValidateAll) {

            //关闭输入框
            SoftInput.hideCurrentFocus(context);

            String username = username_pane.getValue();
            String password = password_pane.getValue();

            //清除信息
            messageViewAdapter.clear();

            ApiClient.getUserApi().login(username, password)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .subscribe(userInfoResp -> {
                        //标记已经登录
                        MyUser.setUser(userInfoResp.data);
                        MyUser.setAlreadyLogin(true);

                        //获取登录之前的分发器，取分发器内的信息去判定跳转
                        LoginDispatcher adapter = (LoginDispatcher) context.getIntent().getSerializableExtra(LoginDispatcher.tag);

                        //发送登录事件
                        FineEvent.post(new EventForLogin(adapter.id));

                        //登录成功跳转到登录之前想要去到的界面
                        if (adapter.jt != 0) {
                            Director.directTo(adapter.jt, adapter.id);
                        }

                        //关闭登录页面
                        getActivity().finish();
                    });
        }

    }

    /**
     * 订阅注册成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(RegisterSuccessEvent e) {
        // UIRegister posts this event after a successful registration, so this login activity
        // closes as well.
        getActivity().finish();
    }

    /**
     * 辅助方法，创建分发器并设置分发信息
     */
    public static LoginDispatcher createLoginDispatchAdapter(int jt, String id) {
        LoginDispatcher loginDispatchAdapter = new LoginDispatcher();
        loginDispatchAdapter.jt = jt;
        loginDispatchAdapter.id = id;
        return loginDispatchAdapter;
    }

}
