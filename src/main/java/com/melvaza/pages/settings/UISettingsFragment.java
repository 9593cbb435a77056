/*
 * Drives the settings page. onFinishedCreate names each row, shows the logout button only when
 * MyUser reports a login, fills the cache row with the current data size and wires each row's tap.
 * Account management and about route through Director to their pages, share hands off to
 * ShareUtils, and the update row runs a foreground CheckUpdateCase with statusViewHelp. A
 * background CheckUpdateCase also starts once on creation and is given the update row. Logout asks
 * for confirmation, then fires the logout request, posts an EventForLogout, finishes the activity
 * and directs to route 181.
 */
package com.melvaza.pages.settings;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.SJAPP;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.share.ShareUtils;
import com.melvaza.update.CheckUpdateCase;
import com.melvaza.views.adapter.button.ButtonOK;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.Info_Check_Update;
import com.z.rx.ComposeHelper;

import fine.device.DataClearManager;
import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

/**
 * 设置
 */
@Layout(R.layout.setting_ui)
public class UISettingsFragment extends FineFragment{
    /**
     * Route id for this page in Director.
     */
    public static final int JT = 141;
    @Bind(R.id.btn_ok)
    ButtonOK button_ok;

    @Bind(R.id.accountsManagement)
    InfoRightArrowSelect accountsManagement;

    @Bind(R.id.btn_clear)
    InfoRightArrowSelect btn_clear;

    @Bind(R.id.check_to_update)
    Info_Check_Update check_to_update;

    @Bind(R.id.share_to_others)
    InfoRightArrowSelect share_to_others;


    @Bind(R.id.about_us)
    InfoRightArrowSelect about_us;
    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("设置");
        baseTitleBar.makeBackBtn();
        accountsManagement.setName("账户管理");
        btn_clear.setName("清除缓存");
        check_to_update.setName("检查新版本");
        // The value starts empty. The background update check started at the end of
        // onFinishedCreate is given this row.
        check_to_update.setValue("");
        share_to_others.setName("推荐给好友");
        about_us.setName("关于我们");
        button_ok.setText("退出登录");
        // A guest sees no logout button, so the logout dialog below can only be reached when a
        // login exists at creation time.
        if(MyUser.isLogin()){
            button_ok.setVisibility(View.VISIBLE);
        }else{
            button_ok.setVisibility(View.GONE);
        }

        // The size is computed on create and recomputed only after a clear from this row.
        btn_clear.setValue(DataClearManager.getApplicationDataSize(SJAPP.getApp()));


        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.invalidate();
                TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
                twoBtnHorizonDialog.setTitle("确定退出该账号吗 ?");
                twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
                    @Override
                    public void onClick1(View v) {
                        // The logout request runs in the background with an empty subscriber. The
                        // local logout below goes ahead without waiting for it and whatever the
                        // server replies.
                        ApiClient.getUserApi().logout()
                                .compose(ComposeHelper.doInBackground())
                                .subscribe(new Action1<BaseBean>() {
                                    @Override
                                    public void call(BaseBean baseBean) {

                                    }
                                });
                        //发送事件
                        EventForLogout eventForLogout = new EventForLogout();
                        eventForLogout.onNext();
                        FineEvent.post(eventForLogout);
                        //清除活动
                        getActivity().finish();
                        Director.directTo(181);
                    }
                });
                twoBtnHorizonDialog.show();
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears, then measures again, so the row shows the size left after cleaning.
                DataClearManager.cleanApplicationData(SJAPP.getApp());
                btn_clear.setValue(DataClearManager.getApplicationDataSize(SJAPP.getApp()));
            }
        });
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(UIAboutUsFragment.JT);
            }
        });
        share_to_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareApp(context);
            }
        });
        check_to_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });

        accountsManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(UIAccountFragment.JT);
            }
        });

        CheckUpdateCase checkUpdateCase = new CheckUpdateCase();
        // Runs after every listener is set and gives the update row a result without a tap.
        // Tapping the row runs a new foreground check instead.
        checkUpdateCase.runInBackground(context, check_to_update);
    }
    private void checkUpdate(){
        CheckUpdateCase checkUpdateCase = new CheckUpdateCase();
        checkUpdateCase.runInForeground(context, statusViewHelp);
    }

}
