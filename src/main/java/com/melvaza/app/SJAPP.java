/*
 * Application subclass that sets up networking and third-party libraries at startup. It also holds
 * the signed-in user and the chosen delivery address, which the MyUser and MyAddress facades read
 * and write. onCreate configures logging and builds the OkHttp and Retrofit stack first. It then
 * fires a background user-info request and moves slower library setup onto a worker thread.
 * getSjapp casts the base class's app field, so the facades work only after this application has
 * been created.
 */
package com.melvaza.app;

import cn.sharesdk.framework.ShareSDK;

import com.apkfuns.logutils.LogUtils;
import com.teltenia.ui.toastresult.JdToastResult;
import com.zallavex.lesscode.core.$;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.http.interceptor.AddCookiesInterceptor;
import com.melvaza.http.interceptor.DeviceInfoInterceptor;
import com.melvaza.http.interceptor.ReceivedCookiesInterceptor;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.user.User;
import com.melvaza.model.bean.user.UserInfoResp;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import fine.app.BaseApplication;
import fine.bitmap.FineBitmap;
import fine.device.DataClearManager;
import fine.event.FineEvent;
import fine.toast.MyToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.xutils.x;

import quick.adapter.helper.ImageHandler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SJAPP extends BaseApplication {
    /**
     * Current user, null until the startup user-info request succeeds; read and written through
     * MyUser.
     */
    public User curentUser;
    /**
     * Delivery address picked by the user or taken from the user's default address; MyAddress
     * reads it and posts a change event whenever it is set.
     */
    public Address selectAddress;
    /**
     * Built once in initHttp during onCreate and null before that.
     */
    private Retrofit retrofit;

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Casts the base class's shared app reference, so it throws ClassCastException if that object
     * is not an SJAPP.
     */
    public static SJAPP getSjapp() {
        return (SJAPP) app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.configTagPrefix = "LogUtils";
        // Release builds silence LogUtils; other builds log and also show a toast naming the test
        // server.
        if (APPConfig.isRelease()) {
            LogUtils.configAllowLog = false;
        } else {
            LogUtils.configAllowLog = true;
            MyToast.show("测试版本：http://app.mall.example");
        }
        // HTTP clients are configured here, before login fires the first request.
        initHttp();
        login();
        // 初始化异步加载图片的库
        FineBitmap fineBitmap = new FineBitmap();
        ImageHandler.setImageHandle(fineBitmap);

        /*耗时的操作可以放到子线程去执行*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                File externalCacheDir = getExternalCacheDir();
                // getExternalCacheDir returns null when external storage is unavailable, so the
                // cache path is registered only when it exists.
                if (externalCacheDir != null) {
                    DataClearManager.setExternalCache(externalCacheDir.getAbsolutePath());
                }
                if (APPConfig.isRelease()) {
                    // Crash reporting is switched on only in release builds.
                    CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false);
                }
                // 初始化$
                $.getInstance()
                        .context(app)
                        .update(APPConfig.SJES_IMG_DIR_NAME,//本地创建的文件夹名  如"image"
                                5, //你要显示的列表数,一般情况和imageloader一样
                                com.gfeng.sanjiang.R.mipmap.app_icon //加载中显示的图片
                        )
                        .build();

                // xUtils has to be initialised before SearchHistoryTable opens its database
                // through x.getDb.
                x.Ext.init(app);
                JdToastResult.init(app);
                //分享相关
                ShareSDK.initSDK(getSjapp());
            }
        }).start();
    }

    /**
     * Restores the session at launch: fetches user info on the IO scheduler, drops unsuccessful
     * responses, then stores the user and its default address and posts EventForLogin, all on a
     * new thread.
     */
    private void login() {
        ApiClient.getUserApi().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .filter(new Func1<UserInfoResp, Boolean>() {  // 必要性判断 是否继续执行 subscribe
                    @Override
                    public Boolean call(UserInfoResp passResp) {
                        if (passResp.isSuccess()) {    //成功
                            return true;
                        } else {    //失败 其他错误
                            return false;  // 由于 call方法判断结果为false 所以subscribe()里的call 方法不会执行
                        }
                    }
                })
                .subscribe(new Action1<UserInfoResp>() {
                    @Override
                    public void call(UserInfoResp userInfoResp) {
                        // Only responses whose isSuccess returned true reach this point.
                        MyUser.setUser(userInfoResp.data);
                        //默认选择了地址
                        if (userInfoResp.data.defaultAddress != null) {
                            MyAddress.setSelectAddress(userInfoResp.data.defaultAddress);
                        }
                        FineEvent.post(new EventForLogin());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Builds one OkHttp client shared by OkHttpUtils and Retrofit, then a second one from the same
     * builder for OkGo, so all three carry the same interceptors and timeouts.
     */
    private void initHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //log打印级别，决定了log显示的详细程度；正式版不打印，避免 cookie 等敏感信息进入日志
        loggingInterceptor.setLevel(APPConfig.isRelease() ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        // Interceptors run in the order added; because logging comes first, logged requests do not
        // show headers that the later interceptors add.
        builder.addInterceptor(new ReceivedCookiesInterceptor());
        builder.addInterceptor(new AddCookiesInterceptor());
        builder.addInterceptor(new DeviceInfoInterceptor());
        final OkHttpClient okHttpClient = builder
                .connectTimeout(10000, TimeUnit.MILLISECONDS)      //全局的连接超时时间
                .readTimeout(10000, TimeUnit.MILLISECONDS)         //全局的读取超时时间
                .build();

        //配置okHttpUtils
        OkHttpUtils.initClient(okHttpClient);
        retrofit = new Retrofit.Builder()
                .baseUrl(APPConfig.BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //配置okGo
        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.DEFAULT)
                .setCacheTime(1000L * 3600)
                .setRetryCount(3);
    }
}
