package com.rallalio.stamp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stamp.bean.PhoneLoginResponse;
import com.rallalio.stamp.dao.StampDatabase;
import com.rallalio.stamp.net.HttpEngine;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stubs/ backend and seal renderer for this JVM, and a wait that lets the app's background
 * requests finish while the main looper runs.
 */
public final class Backend {

    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start();
        }
        // Set on every call: a test class in another Robolectric sandbox (another graphics mode)
        // has its own copy of this class and its own server.
        System.setProperty("api.host", server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * Forgets the process-wide singletons that outlive a test: the seal database (a new test has
     * a new data folder) and EventBus subscribers of earlier tests' screens.
     */
    public static void reset() throws ReflectiveOperationException {
        Field database = StampDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * A precondition for jobs after login: the stand-in's phone login for that number, stored as
     * the app stores it (token, uid, login flag).
     */
    public static void login(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        HttpEngine.getCode(phone, new MyObserver<List<Object>>(app) {
            @Override
            public void onSuccess(List<Object> d) {
                HttpEngine.phoneLogin(phone, server().lastCode(phone), new MyObserver<PhoneLoginResponse>(app) {
                    @Override
                    public void onSuccess(PhoneLoginResponse r) {
                        SPUtils.setAccessToken(app, r.getAccess_token());
                        SPUtils.setUid(app, r.getClient().getId());
                        SPUtils.setHasLogin(app, true);
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }

            @Override
            public void onFail(String msg) {
            }
        });
        await(() -> SPUtils.isLogin(app));
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
