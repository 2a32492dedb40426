/*
 * Robolectric tests run MrSDK.init against the local SdkServer and check what init leaves behind:
 * cached function switches, the device activation flag, a crash handler that uploads reports, and
 * a pass that resends stored pay results. Each test starts the server and resets SDK state in
 * setUp. tearDown puts back the default uncaught exception handler seen before the test and clears
 * the server's failure table, so neither carries over to the next test. The private init helper
 * blocks until one of the two callbacks fires and returns "ok" or "fail".
 */
package com.callaren.sdk;

import static com.callaren.sdk.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.handler.PayOrderDBHandler;
import com.callaren.sdk.utils.MrActivateFlagUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class InitJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can restore it, so a handler set during the test doesn't catch exceptions
     * thrown by later tests.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.resetSdkState();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        SdkServer.failures.clear();
    }

    /** Runs MrSDK.init and waits for its callback; returns "ok" or the failure. */
    private String init() {
        // The callback may run on another thread, so the answer goes through an AtomicReference.
        // Null means no callback has run yet, which is the condition the await polls.
        final AtomicReference<String> result = new AtomicReference<>();
        new MrSDK().init(context, new MrInitEntity(), new MrCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                result.set("ok");
            }

            @Override
            public void onFail(MrError failMsg) {
                result.set("fail");
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void initCachesTheFunctionSwitchesAndActivatesTheDevice() throws Exception {
        // The server config turns the float off and names its icon; the assertions below check
        // that init copies both values into DataCacheHandler.
        SdkServer.config.put("isFloatOpen", 0).put("floatName", "mr_vip_icon");

        assertEquals("ok", init());

        assertTrue(DataCacheHandler.hasLoginConfig());
        assertTrue(DataCacheHandler.isLoginOpen());
        assertFalse(DataCacheHandler.isFloatOpen());
        assertEquals("mr_vip_icon", DataCacheHandler.getFloatingIcon());
        assertNotNull(DataCacheHandler.getInitEntity());
        // The flag may be written after the success callback, so it is polled rather than asserted
        // at once.
        await(() -> MrConstants.ACTIVATE_FLAG.equals(MrActivateFlagUtil.getFlag(context)));
    }

    @Test
    public void initFailsWhenTheServerAnswersAnErrorCode() {
        // The init call gets this error code, so the callback fails and no login config may be
        // cached.
        SdkServer.failures.put("user/init", 508);

        assertEquals("fail", init());
        assertFalse(DataCacheHandler.hasLoginConfig());
    }

    @Test
    public void activationIsSentOnlyWhileTheFlagIsMissing() {
        // Counted relative to the value before, so the check holds whatever earlier tests sent to
        // the same server.
        int before = SdkServer.count("user", "activate");
        init();
        // Waiting for the flag first matters: if the second init ran while the flag was still
        // missing, it could activate again and the count would rise by 2.
        await(() -> MrConstants.ACTIVATE_FLAG.equals(MrActivateFlagUtil.getFlag(context)));
        init();

        assertEquals(before + 1, SdkServer.count("user", "activate"));
    }

    @Test
    public void anUncaughtExceptionAfterInitUploadsACrashReport() throws Exception {
        init();
        // Baseline of crash uploads, so only the upload caused here is counted.
        int before = SdkServer.count("crash", "");
        java.util.concurrent.atomic.AtomicBoolean exiting = new java.util.concurrent.atomic.AtomicBoolean();
        // Every other permission check is left empty so it passes. Only exit is changed: it
        // records that exit was reached and then parks that thread forever, so the crash handler's
        // exit call doesn't end the test JVM.
        SecurityManager parkOnExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exiting.set(true);
                while (true) {
                    LockSupport.park();
                }
            }
        };
        System.setSecurityManager(parkOnExit);
        try {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom", new IllegalArgumentException("root cause"));
            });
            // The thread dies from its own exception. As a daemon thread it can't keep the JVM
            // alive afterwards.
            crashing.setDaemon(true);
            crashing.start();
            // The upload thread ends the process after the upload: it is parked there for good.
            await(() -> SdkServer.count("crash", "") > before && exiting.get());
        } finally {
            // Removed in finally so the exit-parking manager is gone even when the await fails.
            System.setSecurityManager(null);
        }

        // The report must carry the package name, the version line and both the thrown exception
        // and its cause, so the whole cause chain is uploaded.
        String report = SdkServer.lastRequest("crash", "").params.getString("message");
        assertTrue(report.contains("com.callaren.sdk"));
        assertTrue(report.contains("版本名 = 1.0.7"));
        assertTrue(report.contains("java.lang.IllegalStateException: boom"));
        assertTrue(report.contains("java.lang.IllegalArgumentException: root cause"));
    }

    @Test
    public void storedPayResultsAreSentAndDeletedOnceAcknowledged() throws Exception {
        // Two orders are stored before init. The server knows only NO-ACKED, so only that one is
        // acknowledged and deleted. NO-UNKNOWN stays in the database with its receipt until the
        // server learns the order and a later pass sends it.
        PayOrderDBHandler db = new PayOrderDBHandler(context);
        SdkServer.orders.put("NO-ACKED", new org.json.JSONObject());
        db.saveOrder(new PayOrderDBHandler.R2PayOrder("receipt-1", "NO-ACKED", "10001", "alipay"));
        db.saveOrder(new PayOrderDBHandler.R2PayOrder("receipt-2", "NO-UNKNOWN", "10001", "alipay"));

        init();

        await(() -> SdkServer.receipts.contains("NO-ACKED") && db.loadAllOrders().size() == 1);
        assertEquals("NO-UNKNOWN", db.loadAllOrders().get(0).getCno());
        assertEquals("receipt-2", db.loadAllOrders().get(0).getReceiptdata());

        // Once the server knows the order, the next pass delivers it too.
        SdkServer.orders.put("NO-UNKNOWN", new org.json.JSONObject());
        await(() -> db.loadAllOrders().isEmpty());
        assertTrue(SdkServer.receipts.contains("NO-UNKNOWN"));
    }
}
