/*
 * Loads a web page in this fragment's WebView, first adding the selected shop id to the URL when
 * the URL has no "shopId" and ends with "env=2". A custom WebView client sends coupon actions from
 * the page to receiveCoupon. That method calls the coupon API when the user is logged in and
 * otherwise navigates to destination 181. Each finished page load puts a share icon for that URL
 * on the title bar. Back presses step through WebView history before falling back to the parent
 * handler, and start opens this page through Director with code JT.
 */
package com.melvaza.pages.activity_web;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;
import com.teltenia.ui.toastresult.JdToastResult;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.jsbean.RecieveCouponAction;
import com.melvaza.share.ShareUtils;
import com.z.rx.BaseSubscriber;
import com.z.rx.ComposeHelper;

import fine.fragment.anno.Layout;

import yi.web.BaseWebJsFragment;
import yi.web.MyWebViewClient;

@Layout(R.layout.web_activity)
public class UIActivityFragment extends BaseWebJsFragment
{
    @Override
    protected void onFinishedCreate()
    {
        super.onFinishedCreate();

        String url = getAimString();
        LogUtils.d("web load url=" + url);
        // Trimming happens after the first log, so the log shows the raw string and the checks
        // below see the trimmed one.
        url = url.trim();

        // Example: "…/promo?env=2" becomes "…/promo?env=2&shopId=<selected id>".
        // "…/promo?env=2&x=1" does not end with "env=2" and is loaded unchanged.
        if (! url.contains("shopId"))
        {
            if (url.endsWith("env=2"))
            {
                url += "&shopId=" + MyAddress.getSelectShopId();
            }
        }

        LogUtils.d("web load url with shopid=" + url);

        webview.setWebViewClient(new MyWebViewClient(webview)
        {
            @Override
            protected void receiveCoupon(RecieveCouponAction action)
            {
                UIActivityFragment.this.receiveCoupon(action);
            }

            @Override
            public void onPageFinished(WebView view, final String url)
            {
                super.onPageFinished(view, url);
                // Each non-empty finished page replaces the right icon's listener, so sharing
                // always uses the URL of the most recently loaded page.
                if (! TextUtils.isEmpty(url))
                    titleBarAdapter.setRightIcon(R.mipmap.ic_share_gray, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            ShareUtils.share2(context, webTitle, "好运商城现在促销很给力，来看看吧！", url);
                        }
                    });
            }

        });

        webview.loadUrl(url);
    }

    private void receiveCoupon(RecieveCouponAction action)
    {
        if (MyUser.isLogin())
        {
            // The request runs through doInBackground and reports through statusViewHelp. On
            // failure the server's codeMessage is shown, or a generic failure text when it is
            // empty.
            OrderClient.getApi().coupons_recieve(action).compose(ComposeHelper.doInBackground())
                    .subscribe(new BaseSubscriber<BaseBean>(statusViewHelp)
                    {
                        @Override
                        public void onNext(BaseBean baseBean)
                        {
                            if (baseBean.isSuccess())
                                JdToastResult.makeSuccess("领取成功");
                            else
                                JdToastResult.makeFail(TextUtils.isEmpty(baseBean.codeMessage) ? "领取失败" : baseBean.codeMessage);
                        }
                    });
        }
        else
        {
            Director.directTo(181);
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Returns true only when the WebView handled the press by going back. Otherwise it
        // delegates to the parent and returns false, whatever the parent did.
        boolean b = false;
        if (webview.canGoBack())
        {
            b = true;
            webview.goBack();
        }
        else
        {
            super.onBackPressed();
        }
        return b;
    }

    /**
     * Route code that start passes to Director to open this page.
     */
    public final static int JT = 191;

    public static void start(Context context, String url)
    {
        Director.directTo(JT, url);
    }
}
