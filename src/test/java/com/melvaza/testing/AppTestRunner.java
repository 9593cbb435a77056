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
     * The app keeps state in statics that outlive Robolectric's per-test application: the config
     * preferences it cached (session cookie, first run) and the event bus holding the last test's
     * pages. They are dropped before each test's application is created, as on a fresh install.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        for (String[] s : new String[][]{{"fine.app.MyConfig", "config"}, {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            Field field = Class.forName(s[0], false, sandbox.getRobolectricClassLoader()).getDeclaredField(s[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** The server's classes stay outside the sandbox, so tests see the one running server. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server")
                .build();
    }
}
