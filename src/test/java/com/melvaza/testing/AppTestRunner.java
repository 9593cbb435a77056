package com.melvaza.testing;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import server.Server;

/**
 * Runs a test under Robolectric against the stand-in server: the server is started once for the
 * JVM, outside the sandbox, and the app's hosts are pointed at it before the app is loaded.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static final Server SERVER;

    static {
        try {
            SERVER = Server.start();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("sj.base_url", SERVER.baseUrl());
        System.setProperty("sj.h5_base_url", SERVER.baseUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Robolectric creates a new application for each test but keeps the classes it loaded, so
     * after each test the statics the app caches for its process's life are set back as a new
     * process has them.
     */
    private static final String[] PROCESS_STATICS = {
        "fine.app.MyConfig.config", "fine.app.MyLayoutInflater.mLayoutInflater", "fine.cache.MyCache.mCache",
        "fine.context.ContextWrap.context", "fine.toast.MyToast.toast",
        "com.melvaza.http.service.ApiClient.api", "com.melvaza.http.service.ApiClient.userService",
        "com.melvaza.http.service.ApiClient.cartService", "com.melvaza.http.service.CartClient.cartService",
        "com.melvaza.http.service.OrderClient.api", "com.melvaza.app.Director.context",
        "com.melvaza.pages.main.MainActivity.backPressed", "com.melvaza.pages.tab4_carts.CartStore.isEditState",
        "com.alipay.sdk.app.PayTask.paid", "com.tencent.mm.sdk.openapi.WXAPIFactory.paid",
        "cn.sharesdk.onekeyshare.OnekeyShare.lastShown", "org.greenrobot.eventbus.EventBus.defaultInstance",
        // Last, so that a request still in flight from the test fails instead of caching the
        // finished test's preferences (its session) in MyConfig for the next one.
        "fine.app.BaseApplication.app",
    };

    /**
     * Counts the app's RxJava work from its first use on, and drops the delayed posts a finished
     * test left on the main looper.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        loader.loadClass("com.melvaza.testing.Work").getMethod("watch").invoke(null);
        loader.loadClass("com.melvaza.testing.App").getMethod("clearMainQueue").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
            loader.loadClass("com.melvaza.testing.App").getMethod("drain").invoke(null);
            resetProcessStatics(loader);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    private static void resetProcessStatics(ClassLoader loader) throws ReflectiveOperationException {
        for (String name : PROCESS_STATICS) {
            int dot = name.lastIndexOf('.');
            Field field = loader.loadClass(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
            field.setAccessible(true);
            Class<?> type = field.getType();
            field.set(null, type == boolean.class ? Boolean.FALSE : type == long.class ? Long.valueOf(0) : null);
        }
        Field tabIndex = loader.loadClass("com.melvaza.pages.main.MainActivity").getDeclaredField("tabIndex");
        tabIndex.setAccessible(true);
        tabIndex.set(null, -1);
    }

    /** The server's classes stay outside the sandbox, so tests see the one running server. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server")
                .build();
    }
}
