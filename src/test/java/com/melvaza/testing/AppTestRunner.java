package com.melvaza.testing;

import java.io.IOException;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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

    /** The server's classes stay outside the sandbox, so tests see the one running server. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server")
                .build();
    }
}
