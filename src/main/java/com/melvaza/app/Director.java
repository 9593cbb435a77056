/*
 * Turns integer jump codes, plus an optional string and serializable argument, into screen
 * launches. directTo first handles code 21 on its own, then looks the code up in fragments, which
 * open directly, then in loginFragments, which open only for a signed-in user and otherwise
 * redirect to the login screen, and finally falls back to a switch for special cases. Both tables
 * are static and filled once at class load. Every exception inside directTo is caught and printed,
 * so a bad code or argument makes a call do nothing rather than fail.
 */
package com.melvaza.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.wxapi.WXPayEntryActivity;
import com.melvaza.app.facade.MyUser;
import com.melvaza.dialog.wx.WxPublicQrcodeDialog;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.pages.act_presell.PresellFragment;
import com.melvaza.pages.activity_web.UIActivityFragment;
import com.melvaza.pages.address_list.UIAddressListFragment;
import com.melvaza.pages.address_select.UIChoiceAddressFragment;
import com.melvaza.pages.address_update.Delivery_Add;
import com.melvaza.pages.address_update.Delivery_Update;
import com.melvaza.pages.address_update.Use_Add_Address;
import com.melvaza.pages.address_update.Use_Update_Address;
import com.melvaza.pages.card.CardRegisterFragment;
import com.melvaza.pages.card_bind.UIBindCardFragment;
import com.melvaza.pages.card_code.CardCodeFragment;
import com.melvaza.pages.card_order.CardOrderPayFragment;
import com.melvaza.pages.coupon_exchange.UIExchangeCouponFragment;
import com.melvaza.pages.coupon_list.CouponsListFragment;
import com.melvaza.pages.coupon_list.UICouponDetailFragment;
import com.melvaza.pages.favorites.FavoritesFragment;
import com.melvaza.pages.guide_welcome.GuideActivity;
import com.melvaza.pages.iccard.ICCardFragment;
import com.melvaza.pages.item_detail.UIItemDetailFragment;
import com.melvaza.pages.item_list.ItemListFragment;
import com.melvaza.pages.item_search.UIItemSearchFragment;
import com.melvaza.pages.main.MainActivity;
import com.melvaza.pages.order_confirm.OrderConfirmFragment;
import com.melvaza.pages.order_detail.OrderDetailFragment;
import com.melvaza.pages.order_list.OrderListFragment;
import com.melvaza.pages.order_logistics.OrderLogisticsFragment;
import com.melvaza.pages.order_pay.OrderPayFragment;
import com.melvaza.pages.order_result.OrderResultFragment;
import com.melvaza.pages.score.ScoreMarketFragment;
import com.melvaza.pages.service.UIFeedBackFragment;
import com.melvaza.pages.service.UIHelpCenterFragment;
import com.melvaza.pages.settings.UIAboutUsFragment;
import com.melvaza.pages.settings.UIAccountFragment;
import com.melvaza.pages.settings.UIBindPhoneFragment;
import com.melvaza.pages.settings.UIChangePasswordFragment;
import com.melvaza.pages.settings.UISettingsFragment;
import com.melvaza.pages.tab4_carts.TabPage4;
import com.melvaza.pages.users.LoginDispatcher;
import com.melvaza.pages.users.UIFindPwd;
import com.melvaza.pages.users.UILogin;
import com.melvaza.pages.users.UIRegister;

import fine.jump.MyEvent;
import fine.jump.MyIntent;

import java.io.Serializable;

import yi.logic.GsonManager;

/**
 * 点击 直接跳到别的界面
 */
public class Director {
    /**
     * A code of 0 matches no table entry and no switch case, so directTo(0) only logs and starts
     * nothing.
     */
    public static final int DIRECT_NONE = 0;
    /**
     * AIM and AIMObj are the extra keys under which the payment cases hand aim and aimSeria to
     * WXPayEntryActivity.
     */
    public static final String AIM = "aim";
    public static final String AIMObj = "aimObj";
    private static Context context;
    /**
     * Codes whose screens need a signed-in user; this table is consulted only when fragments has
     * no entry for the code.
     */
    static SparseArray<Class> loginFragments = new SparseArray<>();
    /**
     * Codes whose screens open without any login check.
     */
    static SparseArray<Class> fragments = new SparseArray<>();

    static {
        fragments.put(21, ItemListFragment.class); //熱銷榜
        fragments.put(31, UIItemDetailFragment.class);
        fragments.put(111, UIHelpCenterFragment.class);
        fragments.put(141, UISettingsFragment.class);
        fragments.put(142, UIAboutUsFragment.class);
        fragments.put(151, UIItemSearchFragment.class);

        fragments.put(182, UIRegister.class);
        fragments.put(183, UIFindPwd.class);
        fragments.put(191, UIActivityFragment.class); //优享特惠活动列表

        loginFragments.put(14, TabPage4.class);
        loginFragments.put(41, OrderListFragment.class); //全部订单
        loginFragments.put(45, OrderDetailFragment.class); //订单详情
        loginFragments.put(42, OrderResultFragment.class); //预约 结果 确认 接口模式
        loginFragments.put(44, OrderConfirmFragment.class); //订单确认

        loginFragments.put(55, UIChoiceAddressFragment.class); //选择
        loginFragments.put(51, UIAddressListFragment.class);  //地址列表
        loginFragments.put(52, Delivery_Add.class);
        loginFragments.put(53, Delivery_Update.class);
        loginFragments.put(56, Use_Add_Address.class);  //上门服务
        loginFragments.put(57, Use_Update_Address.class);    //上门服务（更新）

        loginFragments.put(61, CouponsListFragment.class); //优惠券列表
        loginFragments.put(66, UIExchangeCouponFragment.class); //优惠券兑换
        loginFragments.put(62, UICouponDetailFragment.class); //优惠券详情
        loginFragments.put(71, FavoritesFragment.class);  //收藏夹
        loginFragments.put(81, OrderLogisticsFragment.class); //物流显示
        loginFragments.put(66, UIExchangeCouponFragment.class); //优惠券兑换
        loginFragments.put(92, UIBindCardFragment.class); //会员卡绑定
        loginFragments.put(121, UIAccountFragment.class); //个人信息
        loginFragments.put(122, UIChangePasswordFragment.class);
        loginFragments.put(123, UIBindPhoneFragment.class); //手机验证
        loginFragments.put(112, UIFeedBackFragment.class); //意见反馈


        loginFragments.put(601, CardRegisterFragment.class); //办理会员卡 初始化
        loginFragments.put(192, PresellFragment.class);
    }

    public static void directTo(int jt, String aim, Serializable aim_seria) {
        // A flag of -1 means no intent flag is added beyond FLAG_ACTIVITY_NEW_TASK.
        directTo(jt, aim, aim_seria, -1);
    }

    public static void directTo(int jt) {
        directTo(jt, null, null, -1);
    }

    /**
     * 跳转到本地界面
     */
    public static void directTo(int jt, String aim, Serializable aimSeria, int flag) {
        // Exceptions such as a NumberFormatException from a non-numeric tab index or a Gson parse
        // failure end here, so the caller never sees an error.
        try {
            // Code 21 is handled before the table lookup, so it always gets a ReqSearch argument
            // and the flag parameter is ignored. An aimSeria that is a ReqSearch wins over aim;
            // otherwise a non-empty aim is parsed as JSON; with neither, a null ReqSearch is
            // passed. aim itself is still passed along as the string argument.
            if (jt == 21) {
                ReqSearch reqSearch = null;
                if (aimSeria != null && aimSeria instanceof ReqSearch) {
                    reqSearch = (ReqSearch) aimSeria;
                } else if (!TextUtils.isEmpty(aim)) {
                    reqSearch = GsonManager.fromJson(aim, ReqSearch.class);
                }
                MyIntent.createFragment(ItemListFragment.class, aim, reqSearch).flag(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                return;
            }
            Class clazz = fragments.get(jt);
            if (clazz != null) {
                // The caller's flag is ORed in, so flag FLAG_ACTIVITY_CLEAR_TOP starts the screen
                // with NEW_TASK | CLEAR_TOP.
                if (flag == -1) {
                    MyIntent.createFragment(clazz, aim, aimSeria).flag(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                } else {
                    MyIntent.createFragment(clazz, aim, aimSeria).flag(Intent.FLAG_ACTIVITY_NEW_TASK | flag).start();
                }
                return;
            }
            // Login-gated screens ignore the flag parameter.
            clazz = loginFragments.get(jt);
            if (clazz != null) {
                createFragmentIfLogin(clazz, jt, aim, aimSeria);
                return;
            }
            // Only codes found in neither table reach the switch; a code with no case logs here
            // and does nothing.
            LogUtils.d("switch jt=" + jt);
            switch (jt) {
                case 2: {
                    MyIntent.createActivity(GuideActivity.class).start();
                }
                break;
                case 10: {
                    if (!TextUtils.isEmpty(aim)) {
                        // aim must be a decimal integer, e.g. "2" selects tab index 2; the index
                        // is set before the activity starts, and non-numeric text throws, so the
                        // main activity is not started at all.
                        int tabIndex = Integer.parseInt(aim);
                        MainActivity.setTabIndex(tabIndex);
                    }
                    // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity and removes the
                    // activities above it instead of stacking a new copy.
                    MyIntent.createActivity(MainActivity.class, aim, aimSeria).flag(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                            .start();
                }
                break;
                case 181: {
                    // Code 181 opens the login screen whether or not the user is already signed
                    // in.
                    goLogin(0, aim, aimSeria);
                }
                break;
                case 46: {
                    // Both payment codes open WXPayEntryActivity and pass the fragment to host
                    // under "FRAG_CLASS": 46 hosts the order payment page, 47 the card order
                    // payment page. Neither checks login here.
                    MyIntent.createActivity(WXPayEntryActivity.class)
                            .put("FRAG_CLASS", OrderPayFragment.class)
                            .put(AIM, aim).put(AIMObj, aimSeria)
                            .start();
                }
                break;
                case 47: {
                    MyIntent.createActivity(WXPayEntryActivity.class)
                            .put("FRAG_CLASS", CardOrderPayFragment.class)
                            .put(AIM, aim).put(AIMObj, aimSeria)
                            .start();
                }
                break;
                // Code 91 branches on user state: signed out goes to login, a member or expired
                // user gets the card code screen with aimSeria dropped, and a normal user is sent
                // to code 601, which is itself login-gated. If no status check holds, nothing
                // opens.
                case 91: {
                    if (!MyUser.isLogin()) {
                        createFragmentIfLogin(CardCodeFragment.class, jt, aim, aimSeria);
                    } else if (MyUser.isMember() || MyUser.isExpire()) {
                        MyIntent.createFragment(CardCodeFragment.class, aim, null).flag(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                    } else if (MyUser.isNormal()){ //购买会员卡
                        directTo(601);
                    }
                }
                break;

                case 16: {
                    // The dialog is built on the activity returned by
                    // MainActivity.getMainActivity() rather than on a context passed in.
                    WxPublicQrcodeDialog wxPublicQrcodeDialog = new WxPublicQrcodeDialog(MainActivity.getMainActivity());
                    wxPublicQrcodeDialog.show();
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jt is not used. userinfo goes under LoginDispatcher.tag only when it is a LoginDispatcher,
     * the type that UILogin reads there.
     */
    private static void goLogin(int jt, String aim, Serializable userinfo) {
        // The target screen's class is not given to the login screen; only aim and userinfo travel
        // with it.
        MyIntent.createFragment(UILogin.class, aim, userinfo).put(LoginDispatcher.tag, userinfo instanceof LoginDispatcher ? userinfo : null).flag(Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    /**
     * When signed out, the requested class is dropped and only aim and userinfo reach the login
     * screen.
     */
    private static void createFragmentIfLogin(Class<?> clszz, int jt, String aim, Serializable userinfo) {
        if (MyUser.isLogin()) {
            MyIntent.createFragment(clszz, aim, userinfo).flag(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        } else {
            goLogin(jt, aim, userinfo);
        }
    }

    /**
     * Same check as createFragmentIfLogin, but starts an activity and adds no
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void createActivtyIfLogin(Class<?> clszz, int jt, String aim, Serializable userinfo) {
        if (MyUser.isLogin()) {
            MyIntent.createActivity(clszz, aim, userinfo).start();
        } else {
            goLogin(jt, aim, userinfo);
        }
    }

    public static void directTo(int jt, String aim) {
        directTo(jt, aim, null);
    }

    public static void directTo(int jt, Serializable aim_seria) {
        directTo(jt, null, aim_seria);
    }

    /**
     * MyEvent is passed through as the serializable argument with the default -1 flag.
     */
    public static void directTo(int jt, MyEvent myEvent) {
        directTo(jt, null, myEvent, -1);
    }

    /**
     * These class overloads skip both tables and every login check, and add no intent flags.
     */
    public static void directTo(Class<?> clz) {
        MyIntent.createFragment(clz, null, null).start();
    }

    public static void directTo(Class<?> clz, String aim) {
        MyIntent.createFragment(clz, aim, null).start();
    }

    /**
     * 首页使用 跳转不同处理
     */
    public static void homeDirectTo(int jt, String aim) {
        // Codes 501 and 193 open screens that neither table holds. Code 192 opens PresellFragment
        // without the login check that directTo(192) applies. Codes 61 and 601 go through directTo
        // but drop aim, e.g. homeDirectTo(61, "x") opens the coupon list without "x". Any other
        // code keeps aim.
        if (jt == 501) {
            directTo(ICCardFragment.class);
        } else if (jt == 61) {
            directTo(61);
        } else if (jt == 601) {
            directTo(601);
        } else if (jt == 192) {
            directTo(PresellFragment.class);
        } else if (jt == 193) {
            directTo(ScoreMarketFragment.class);
        } else {
            directTo(jt, aim);
        }
    }

    /**
     * Unlike goLogin, this opens the login screen with no aim and no LoginDispatcher.
     */
    public static void gotoLogin() {
        directTo(UILogin.class);
    }
}
