package com.valrino.live;

import com.valrino.live.server.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the server stand-in: one server for the whole test JVM, started before any
 * sandbox loads AppConfig (which reads valrino.apiUrl), and shared with the sandbox's tests by
 * loading this class, its package (and Gson, which its fixtures return) from the runner's class
 * loader.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * Started when the runner class loads, before any sandbox or AppConfig exists.
     */
    public static final StubServer SERVER = StubServer.start();

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes left out of instrumentation come from the runner's loader. Tests therefore see
        // this one SERVER, not a fresh copy in each sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class.getName())
                .doNotAcquirePackage("com.valrino.live.server")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
