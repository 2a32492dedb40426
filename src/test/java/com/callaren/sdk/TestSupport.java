package com.callaren.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.utils.ResourceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
                "com.callaren.sdk.handler.PayOrderHandler", "com.callaren.sdk.windowmanager.FloatingWindowManager",
                "com.callaren.sdk.utils.SharedPreferenceUtil"}) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** MrSDK.init as the game runs it, then the JVM's own uncaught-exception handler put back. */
    public static void initSdk(android.content.Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Result<Void> result = new Result<>();
        new MrSDK().init(context, new com.callaren.sdk.entity.MrInitEntity(), result);
        await(() -> result.done);
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /**
     * Closes the dialogs a test left open. A send-code countdown goes on ticking on the main looper
     * for 30 seconds; on a closed dialog its ticks lay out no window, so none can run a layout while
     * a later test's application is being set up.
     */
    public static void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the account in through the login dialog, as a player does. */
    public static void loginThroughDialog(Activity activity, String username, String password) {
        Result<com.callaren.sdk.entity.response.ResponseLoginData> result = new Result<>();
        new MrSDK().loginWithUI(activity, result);
        Dialog dialog = latestDialog();
        type(dialog, "r2_login_user_et", username);
        type(dialog, "r2_login_pwd_et", password);
        click(dialog, "r2_login_button");
        await(() -> result.done);
    }

    /** The views added to the window manager, such as the floating windows. */
    public static java.util.List<View> windowViews(Activity activity) {
        org.robolectric.shadows.ShadowWindowManagerImpl shadow = org.robolectric.shadow.api.Shadow.extract(activity.getSystemService(android.content.Context.WINDOW_SERVICE));
        return shadow.getViews();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T windowView(Activity activity, Class<T> type) {
        for (View view : windowViews(activity)) {
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        return null;
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view of this id name inside the dialog or view. */
    public static <T extends View> T find(Object parent, String idName) {
        T view = findOrNull(parent, idName);
        if (view == null) {
            throw new AssertionError("no view " + idName);
        }
        return view;
    }

    /** The view of this id name, once the page that holds it is shown. */
    public static <T extends View> T awaitView(Object parent, String idName) {
        await(() -> findOrNull(parent, idName) != null);
        return find(parent, idName);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findOrNull(Object parent, String idName) {
        View root = parent instanceof Dialog ? ((Dialog) parent).getWindow().getDecorView() : (View) parent;
        return (T) root.findViewById(ResourceUtil.getIdIdentifier(root.getContext(), idName));
    }

    /** Types into the EditText of an input widget, or into the EditText itself. */
    public static void type(Object parent, String idName, String text) {
        View view = find(parent, idName);
        EditText editText = view instanceof EditText ? (EditText) view : find(view, "r2_et");
        editText.setText(text);
    }

    /** A finger's tap on the middle of the view, sent through its window as a player's touch is. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Object parent, String idName) {
        find(parent, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the warning line of an input widget shows. */
    public static String warning(Object parent, String idName) {
        return ((android.widget.TextView) find(find(parent, idName), "r2_et_warning_tv")).getText().toString();
    }

    public static String string(String name) {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        return context.getString(ResourceUtil.getStringIdentifier(context, name));
    }

    /** A callback that keeps what it receives. */
    public static class Result<T> implements MrCallback<T> {
        public volatile boolean done;
        public volatile T data;
        public volatile MrError error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFail(MrError failMsg) {
            this.error = failMsg;
            done = true;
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
