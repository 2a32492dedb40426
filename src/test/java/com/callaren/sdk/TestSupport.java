package com.callaren.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

/** Starts the SDK server stand-in once per JVM, and waits for the SDK's background work. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() throws Exception {
        SdkServer.start();
        SdkServer.resetConfig();
    }

    /**
     * Clears the SDK's process-wide static state. A game's process starts with it empty, while
     * here each test gets a new application in one JVM.
     */
    public static void resetSdkState() throws Exception {
        for (String name : new String[]{"com.callaren.sdk.handler.DataCacheHandler",
                "com.callaren.sdk.handler.PayOrderHandler", "com.callaren.sdk.windowmanager.FloatingWindowManager"}) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
