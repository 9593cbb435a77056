/*
 * Web page fragment that loads the URL from its navigation target, adds a share button after each
 * page finishes loading, and handles coupon claims coming from the page. The custom WebViewClient
 * forwards coupon actions to receiveCoupon, which sends them to the order API only for logged-in
 * users. Back presses walk the WebView history before leaving the screen.
 */
package com.melvaza.ui.activity_web;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;
import com.teltenia.ui.toastresult.JdToastResult;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.jsbean.RecieveCouponAction;
import com.melvaza.share.ShareUtils;
import com.z.rx.BaseSubscriber;
import com.z.rx.ComposeHelper;

import fine.fragment.Layout;

import yi.web.BaseWebJsFragment;
import yi.web.MyWebViewClient;

@Layout(R.layout.web_activity)
public class UIActivityFragment extends BaseWebJsFragment {
    /**
     * Navigates to this fragment through its JT route code, passing the string along as the target
     * that getAimString later returns.
     */
    public static void start(Context context, String agreement) {
        Director.directTo(JT,agreement);
    }
    public static final int JT = 191;

    @Override
    protected void onFinishedCreate() {
        super.onFinishedCreate();
        String url = getAimString();
        LogUtils.d("web load url="+url);
        webview.loadUrl(url);

        webview.setWebViewClient(new MyWebViewClient(webview) {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // make right icon
                if (!TextUtils.isEmpty(url)) {
                    // The listener captures the url of the page whose load just finished, so the
                    // share button shares that page under the fragment's current web title.
                    UIActivityFragment.this.titleBarAdapter.setRightIcon(R.mipmap.ic_share_gray, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.share2(UIActivityFragment.this.context,UIActivityFragment.this.webTitle,"三江购物现在促销很给力，来看看吧！",url);
                        }
                    });
                }
            }

            @Override
            protected void receiveCoupon(RecieveCouponAction recieveCouponAction) {
               // Delegates to the fragment's own receiveCoupon, which needs the fragment's
               // statusViewHelp for the request.
               UIActivityFragment.this.receiveCoupon(recieveCouponAction);
            }
        });
    }
    // 领取优惠劵
    private void  receiveCoupon(final RecieveCouponAction recieveCouponAction){
        // Logged-out users are sent to another route instead, and no coupon request is made.
        if (MyUser.isLogin()) {
            OrderClient.getApi().coupons_recieve(recieveCouponAction)
                    .compose(ComposeHelper.doInBackground())
                    .subscribe(new BaseSubscriber(statusViewHelp) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.isSuccess()) {
                                JdToastResult.makeSuccess("领取成功");
                            } else {
                                // Shows the server's codeMessage when present, otherwise a generic
                                // failure text.
                                JdToastResult.makeFail(TextUtils.isEmpty(baseBean.codeMessage)?"领取失败":baseBean.codeMessage);
                            }
                        }
                    });
        }else {
            Director.directTo(181);
        }
    }


    @Override
    public boolean onBackPressed() {
        // Returns true when the WebView consumed the back press; otherwise lets the parent handle
        // it and returns false.
        if (webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        super.onBackPressed();
        return false;
    }
}
