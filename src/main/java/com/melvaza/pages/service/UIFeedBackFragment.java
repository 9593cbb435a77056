/*
 * Loads the feedback web page and receives its form through the JS bridge handler "submitToApp".
 * The JSON payload becomes a FeedBackContent, and the description and then the mobile number are
 * checked. The content is then sent with ApiClient. On success, a dialog is shown and its button
 * closes the whole activity.
 */
package com.melvaza.pages.service;

import android.text.TextUtils;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.melvaza.app.APPConfig;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.jsbean.FeedBackContent;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import rx.functions.Action1;

import yi.logic.GsonManager;
import yi.web.BaseWebJsFragment;

@Layout(R.layout.web_activity)
public class UIFeedBackFragment extends BaseWebJsFragment {
  /**
   * Route id; UIHelpCenterFragment opens this screen with Director.directTo(JT).
   */
  public static final int  JT = 112;
  @Override
  protected void onFinishedCreate() {
    // Runs the base setup before this method uses webview.
    super.onFinishedCreate();
    webview.loadUrl(APPConfig.URL_FEEDBACK);
    // The page must call this exact handler name for its submission to reach the app.
    webview.registerHandler("submitToApp", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        FeedBackContent content = GsonManager.fromJson(data, FeedBackContent.class);

        // Description is checked before mobile, so if both are empty only the description message
        // appears; TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(content.description)) {
          MyToast.show("信息为空~");
        } else if (TextUtils.isEmpty(content.mobile)) {
          MyToast.show("联系号码为空~");
        } else {
          // Only a success callback is passed to subscribe; dialog and message handling goes
          // through ComposeHelper with statusViewHelp.
          ApiClient.getApi().feedback(content).compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true)).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean baseBean) {
              SimpleDialog d = new SimpleDialog(context);
              d.setTitle("意见反馈成功！");
              d.setBtns_text(new String[]{"确定"});
              d.setDialogClickAdapter(new DialogClickAdapter() {
                @Override
                public void onClick1(View v) {
                  // Finishes the hosting activity, not just this fragment.
                  getActivity().finish();

                }
              });
              d.show();
            }
          });
        }
      }
    });
  }
}
