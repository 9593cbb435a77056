/*
 * Builds the settings screen: it labels each row, shows the logout button only for a logged-in
 * user, shows the current cache size and wires a click handler to every row. Logout asks for
 * confirmation, then posts a logout event, closes the activity and navigates to screen 181. An
 * update check starts in the background as soon as the screen is created. Tapping the update row
 * runs a separate foreground check through the status view.
 */
package com.melvaza.ui.settings;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.SJAPP;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogout;
import com.melvaza.share.ShareUtils;
import com.melvaza.update.CheckUpdateCase;
import com.melvaza.views.adapter.button.ButtonOK;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.Info_Check_Update;

import fine.device.DataClearManager;
import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.Layout;

import org.norrivan.view.annotation.Bind;

@Layout(R.layout.setting_ui)
public class UISettingsFragment extends FineFragment {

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


    @Bind(R.id.btn_ok)
    ButtonOK button_ok;

    public static final int JT = 141;

    @Override
    protected void onFinishedCreate() {

        baseTitleBar.setTitle("设置");
        baseTitleBar.makeBackBtn();
        /** 账号管理  **/
        accountsManagement.setName("账户管理");

        /** 清除缓存  **/
        btn_clear.setName("清除缓存");

        /** 检查版本 **/
        check_to_update.setName("检查新版本");
        // Starts with an empty value; the background check started at the end of this method is
        // handed this widget and can fill it in.
        check_to_update.setValue("");

        /** 推荐给好友 **/
        share_to_others.setName("推荐给好友");

        /** 关于我们 **/
        about_us.setName("关于我们");

        /** 退出登录   **/
        button_ok.setText("退出登录");

        // Login state is read once here, so this code does not change the button's visibility if
        // the user logs in or out while the screen stays open.
        if(MyUser.isLogin()){
            button_ok.setVisibility(View.VISIBLE);
        }else button_ok.setVisibility(View.GONE);

        btn_clear.setValue(DataClearManager.getApplicationDataSize(SJAPP.getApp()));

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TwoBtnHorizonDialog dialog = new TwoBtnHorizonDialog(context);
                dialog.setTitle("确定退出该账号吗 ?");

                // Only onClick1 is overridden, so only that dialog button triggers logout; the
                // other button is not handled here.
                dialog.setDialogClickAdapter(new DialogClickAdapter() {
                    @Override
                    public void onClick1(View v) {
                        // The event is posted before the activity is asked to finish and before
                        // navigation, so subscribers hear about logout while this screen still
                        // exists.
                        EventForLogout currEvent = new EventForLogout();
                        currEvent.onNext();
                        FineEvent.post(currEvent);
                        getActivity().finish();
                        Director.directTo(181);
                    }
                });

                dialog.show();
            }
        });


        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read again after clearing so the row shows what remains, not the
                // figure read at creation.
                DataClearManager.cleanApplicationData(SJAPP.getApp());
                btn_clear.setValue(DataClearManager.getApplicationDataSize(SJAPP.getApp()));
            }
        });

        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(142);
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
                Director.directTo(121);//账户管理
            }
        });

        CheckUpdateCase checkUpdateCase = new CheckUpdateCase();
        checkUpdateCase.runInBackground(context, check_to_update);

    }

    /**
     * Each tap builds a fresh CheckUpdateCase and reports through statusViewHelp instead of the
     * row widget used by the background check.
     */
    private void checkUpdate() {
        CheckUpdateCase checkUpdateCase = new CheckUpdateCase();
        checkUpdateCase.runInForeground(context, statusViewHelp);
    }
}
