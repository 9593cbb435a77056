/*
 * Holds app-wide constants: API and H5 hosts, help page addresses, payment method names, a service
 * phone number and numeric ids. BASE_URL and H5_BASE_URL are read from system properties once, at
 * class initialization, with built-in fallbacks, and every help page address is derived from
 * H5_BASE_URL.
 */
package com.melvaza.app;

public class APPConfig {

    /**
     * API and H5 hosts; the system properties sj.base_url and sj.h5_base_url override them.
     */
    public static final String BASE_URL = System.getProperty("sj.base_url", "http://app.store.example");
    public static final String H5_BASE_URL = System.getProperty("sj.h5_base_url", "http://h5.store.example");
    /**
     * Each page address below is H5_BASE_URL plus a fixed path, computed once at class load, so
     * setting the system property after this class has loaded changes none of them.
     */
    public static final String SHARE_DOWNLOAD_APP_PAGE = H5_BASE_URL + "/help/download-app.html";
    //服务条款-协议
    public static final String Agreement = H5_BASE_URL + "/help/Agreement.html";
    //会员卡说明
    public static final String member_card = H5_BASE_URL + "/help/member-card.html";
    //优惠券使用说明
    public static final String coupon_use = H5_BASE_URL + "/help/coupon-use.html";
    //如何注册
    public static final String register_ok = H5_BASE_URL + "/help/register-ok.html";
    //履约保证
    public static final String guarantee = H5_BASE_URL + "/help/guarantee.html";
    //帮助中心
    public static final String URL_HELPER = H5_BASE_URL + "/help/help.html";
    //意见反馈
    public static final String URL_FEEDBACK = H5_BASE_URL + "/help/feedback.html";

    public static final int QRCODE_LIGHTNESS = 180; //二维码中间亮度 180/255

    /**
     * These tags, the image directory name and the phone number are not final, so any code can
     * reassign them for the whole app.
     */
    public static String TAG_FROM_ORDER_LIST = "from_order_list";
    public static String TAG_FROM_ORDER_DETAIL = "from_order_detail";

    public static String SJES_IMG_DIR_NAME = "sjes_img_dir";

    public final static String SHARE_APP_IMG = "http://img.store.example/image/20167/27/image1469611516843.png";

    public static String SJ_SERVER_PHONE = "400-000-0000";

    public static boolean isRelease() {
        return true;
    }

    public static final int ONLINE_ID = 2;
    public static final int OFFLINE_ID = 1;
    public static final String TERMINAL = "10";

    //支付方式 (支付宝支付和 微信支付)
    public static final String PAYMENT_ZHIFUBAO = "zhifubao";
    /**
     * These strings name the two payment methods, Alipay and WeChat Pay.
     */
    public static final String PAYMENT_WEIXINPAY = "weixinpay";


    public static final String debugToken="";
}
