/*
 * Intercepts URLs a BridgeWebView is about to load and turns known patterns into native actions. A
 * tel: link opens the dialer, product links on several shop hosts yield an item id for Director,
 * and the feedback URL goes to another Director target. A coupon link is parsed into a
 * RecieveCouponAction for the receiveCoupon hook. The checks run in order and the first match
 * wins. Any other URL goes to BridgeWebViewClient, so bridge messages still work.
 */
package yi.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.model.jsbean.RecieveCouponAction;

public class MyWebViewClient extends BridgeWebViewClient {
    private final BridgeWebView webView;

    public MyWebViewClient(BridgeWebView webView) {
        super(webView);
        this.webView = webView;
    }

    /**
     * Returning true stops the WebView from loading the URL itself; each matched branch returns
     * true.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("MyWebViewClient load url =" + url);
        boolean result;
        if (url.startsWith("tel:")) {
            // For "tel:12345" the number "12345" is rebuilt into a dial intent, so the dialer
            // opens with it prefilled rather than placing a call.
            String tel = url.substring(4);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            webView.getContext().startActivity(intent);
            result = true;
        } else if (url.startsWith("http://item/") || url.startsWith("https://item/")) {
            int index = url.indexOf("/item/");
            String itemId = url.substring(index + 6, url.length());
            Director.directTo(31,itemId);//跳转到h5的商品
            result = true;
        } else if (url.contains("//item.shop.example/detail/")) {
            int index = url.indexOf("/detail/");
            int endIndex = url.indexOf(".html"); // 如果没有，indexof返回为-1
            if (endIndex == -1) {
                String itemId = url.substring(index + 8, url.length());
                Director.directTo(31,itemId);//跳转到h5的商品
            } else {
                String itemId = url.substring(index + 8, endIndex);
                Director.directTo(31,itemId);//跳转到h5的商品
            }
            result = true;
        } else if (url.contains("www.shop.example/item/")) {
            int index = url.indexOf("/item/");
            // The id runs up to ".html" if present: ".../item/42.html" and ".../item/42" give "42".
            int endIndex = url.indexOf(".html");
            String itemId = url.substring(index + 6, endIndex == -1 ? url.length() : endIndex); // 去除.html字符串
            Director.directTo(31,itemId);//跳转到h5的商品
            result = true;
        } else if (url.contains("item.shopinfo.example/detail")) {
            int index = url.indexOf("/detail");
            // Whatever follows "/detail" (without a leading slash) up to ".html", if present,
            // becomes the id.
            int endIndex = url.indexOf(".html");
            String itemId = url.substring(index + 7, endIndex == -1 ? url.length() : endIndex); // 去除.html字符串
            // For ".../detail/42.html" the substring after "/detail" is "/42", so the leading
            // slash is dropped to give "42".
            if (itemId.startsWith("/")) {
                itemId = itemId.substring(1);
            }
            Director.directTo(31,itemId);//跳转到h5的商品
            result = true;
        } else if (url.contains("item.dev.shopinfo.example/detail/") && url.endsWith(".html")) {
            int index = url.indexOf("/detail/");
            // Cutting the last five characters removes the ".html" suffix this branch requires:
            // ".../detail/42.html" gives "42".
            String itemId = url.substring(index + 8, url.length()-5); // 去除.html字符串
            Director.directTo(31,itemId);//跳转到h5的商品
            result = true;
        } else if (url.contains("item.dev.shopinfo.example/detail/") && !url.endsWith(".html")) {
            int index = url.indexOf("/detail/");
            String itemId = url.substring(index + 8, url.length());
            Director.directTo(31,itemId);//跳转到h5的商品
            result = true;
        } else if (url.contains("http://m.shop.example/#/product/")) {
            int index = url.indexOf("/product/");
            // Everything after "/product/" is taken as the id, including any query string.
            String itemId = url.substring(index + 9, url.length());
            Director.directTo(31,itemId);//跳转到h5的商品
            result = true;
        } else if (APPConfig.URL_FEEDBACK.equals(url)) {
            Director.directTo(112);
            result = true;
        } else if(url.contains("m.shop.example/#/getCoupon")){
            // The last two path segments carry the coupon data: ".../getCoupon/S1/3" gives saleId
            // "S1" and volumeLevel "3".
            String[] split = url.split("/");
            int len = split.length;
            String saleId = split[len - 2];
            String volumeLevel = split[len-1];
            RecieveCouponAction recieveCouponAction = new RecieveCouponAction();
            recieveCouponAction.saleId  =saleId;
            recieveCouponAction.volumeLevel = volumeLevel;
            receiveCoupon(recieveCouponAction);
            result = true;
        } else {
            result = super.shouldOverrideUrlLoading(view,url);
        }
        return result;
    }

    /**
     * 领取优惠券，由子类实现
     *
     * @param recieveCouponAction 从链接中解析出的领券参数
     */
    protected void receiveCoupon(RecieveCouponAction recieveCouponAction) {

    }
}
