/*
 * Keeps at most one small and one big floating window over the game, held in static views with
 * static layout params, and opens the user-center and gifts dialogs that bring the small window
 * back when dismissed. Each show call adds its view through the given activity's WindowManager
 * only when no view is held. Each hide removes the view and nulls it but keeps its params, so a
 * later show reuses the stored values. The big window copies the small window's params position,
 * so it opens where the small one sits. finish removes both windows and drops the params, and each
 * OnUiThread variant posts the same call to the activity's main thread.
 */
package com.callaren.sdk.windowmanager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.callaren.sdk.dialog.MrGameGiftsDialog;
import com.callaren.sdk.dialog.MrUserCenterDialog;
import com.callaren.sdk.entity.request.RequestUserDetailData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.model.f.PayInfoViewModel;
import com.callaren.sdk.plugin.MrQiyuSdk;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.floatingwindow.FloatingWindowBigView;
import com.callaren.sdk.view.floatingwindow.FloatingWindowSmallView;

/**
 * 小窗口逻辑管理类
 */
public class FloatingWindowManager {

    /**
     * Static, so every caller shares one small view, which keeps the activity it was built with
     * until hide or finish nulls it.
     */
    private static FloatingWindowSmallView smallView;
    private static FloatingWindowBigView bigView;
    /**
     * These outlive hideSmallWindow and hideBigWindow, so a reopened window gets the same params
     * object back; only finish clears them.
     */
    private static LayoutParams smallParams;
    private static LayoutParams bigParams;

    /**
     * 获取WindowManager
     */
    private static WindowManager getWindowManager(Context context) {
        // Taken from the context of each call, so a window is added through the activity that
        // shows it and not through one that is gone.
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 设置大窗口的VIP图标和中间内容是否可见
     */
    public static void setBigViewContentVisible(boolean isVisible) {

        // Null while the big window isn't shown, in which case the call does nothing.
        if (bigView != null) {
            bigView.setVipIconVisible(isVisible);
            bigView.setCenterVisible(isVisible);
        }
    }

    /**
     * 创建小窗口
     */

    public static void showSmallWindow(final Activity activity) {

        WindowManager windowManager = getWindowManager(activity);

        // This is the height of the decor view's visible frame, not the full display: for a frame
        // with top 72 and bottom 1920 it is 1848.
        int screenHeight;
        Rect rect = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        int screenRealHeight = rect.bottom - rect.top;
        screenHeight = screenRealHeight;


        // If the small window is already shown nothing is added, so repeated calls never add a
        // second window.
        if (smallView == null) {
            smallView = new FloatingWindowSmallView(activity);

            // Built once. After hideSmallWindow the existing params and the values in them are
            // reused.
            if (smallParams == null) {
                smallParams = new LayoutParams();
                smallParams.type = LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                smallParams.format = PixelFormat.RGBA_8888;

                // FLAG_LAYOUT_NO_LIMITS lets the window reach past the screen edge, which the
                // negative start x relies on; other icons get only the touch and focus flags.
                if (DataCacheHandler.getFloatingIcon().equals("mr_vip_icon")) {
                    smallParams.flags = LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | LayoutParams.FLAG_NOT_FOCUSABLE;
                } else {
                    // NOT_TOUCH_MODAL passes touches outside the window to the game behind it, and
                    // NOT_FOCUSABLE leaves key input with the game.
                    smallParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | LayoutParams.FLAG_NOT_FOCUSABLE;
                }

                smallParams.gravity = Gravity.TOP | Gravity.LEFT;
                smallParams.width = FloatingWindowSmallView.viewWidth;
                smallParams.height = FloatingWindowSmallView.viewHeight;

                // 初始位置: 部分隐藏在屏幕左边缘
                smallParams.x = -FloatingWindowSmallView.viewWidth / 3;
                // Example: a viewWidth of 150 gives x = -50, a third off the left edge, and a
                // 1848-pixel frame gives y = 616; integer division truncates toward zero.
                smallParams.y = screenHeight / 3;
            }

            // The view gets the same params instance that addView uses below.
            smallView.setParams(smallParams);

            windowManager.addView(smallView, smallParams);
            smallView.setAttachedToWindow(true);
        }
    }

    /**
     * runOnUiThread runs showSmallWindow at once when already on the main thread, and otherwise
     * queues it there.
     */
    public static void showSmallWindowOnUiThread(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FloatingWindowManager.showSmallWindow(activity);
            }
        });
    }

    /**
     * 将小悬浮窗从屏幕上移除
     */
    public static void hideSmallWindow(Context context) {
        // Does nothing when no small view is held, so a second call is harmless.
        if (smallView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(smallView);
            smallView.setAttachedToWindow(false);
            // smallParams is kept, so the next showSmallWindow skips building params and reuses
            // this object.
            smallView = null;
        }
    }

    public static void showBigWindow(final Activity activity) {
        WindowManager windowManager = getWindowManager(activity);

        int screenHeight;
        Rect rect = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        int screenRealHeight = rect.bottom - rect.top;
        screenHeight = screenRealHeight;

        // As with the small window, an existing big view means nothing is added.
        if (bigView == null) {
            bigView = new FloatingWindowBigView(activity);

            if (bigParams == null) {
                bigParams = new LayoutParams();
                bigParams.type = LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                bigParams.format = PixelFormat.RGBA_8888;

                // Unlike the small window there is no NO_LIMITS flag; OVERSCAN lets the window lay
                // out into the display's overscan area.
                bigParams.flags = LayoutParams.FLAG_LAYOUT_IN_OVERSCAN
                        | LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | LayoutParams.FLAG_NOT_FOCUSABLE;
                bigParams.gravity = Gravity.TOP | Gravity.LEFT;
                bigParams.width = FloatingWindowBigView.viewWidth;
                bigParams.height = FloatingWindowBigView.viewHeight;

                // Runs only when bigParams is first built, taking the small window's current
                // position, which its params keep while it is hidden.
                LayoutParams sParams = smallParams;

                // 大窗口显示在小窗口所在的位置
                if (sParams != null) {
                    bigParams.x = sParams.x;
                    bigParams.y = sParams.y;
                } else {
                    // No small window params exist, so the big window falls back to the left edge
                    // at a third of the visible height.
                    bigParams.x = 0;
                    bigParams.y = screenHeight / 3;
                }
            } else {
                // On later openings the position is copied from smallParams each time, so the big
                // window follows the small one; without smallParams it keeps its last position.
                if (smallParams != null) {
                    bigParams.x = smallParams.x;
                    bigParams.y = smallParams.y;
                }
            }

            windowManager.addView(bigView, bigParams);
        }
    }

    public static void showBigWindowOnUiThread(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FloatingWindowManager.showBigWindow(activity);
            }
        });
    }

    /**
     * 将大悬浮窗从屏幕上移除
     */
    public static void hideBigWindow(Context context) {
        if (bigView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(bigView);
            // bigParams stays, so the next showBigWindow takes the branch that copies the small
            // window's position.
            bigView = null;
        }
    }

    public static void showUserCenterDialog(final Activity activity) {

        // The style is looked up by resource name at run time, and the gifts dialog uses the same
        // style.
        int styleId = ResourceUtil.getStyleIdentifier(activity, "userCenterDialogStyle");
        MrUserCenterDialog dialog = new MrUserCenterDialog(activity, styleId);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The small window comes back only while a non-empty login token is stored; with
                // no token it stays hidden.
                if (!TextUtils.isEmpty(MrLoginTokenUtil.getToken(activity))) {
                    FloatingWindowManager.showSmallWindow(activity);
                }
            }
        });

        dialog.show();
    }

    public static void showUserCenterDialogOnUiThread(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FloatingWindowManager.showUserCenterDialog(activity);
            }
        });
    }

    public static void showGameGiftsDialog(final Activity activity) {
        int styleId = ResourceUtil.getStyleIdentifier(activity, "userCenterDialogStyle");
        MrGameGiftsDialog dialog = new MrGameGiftsDialog(activity, styleId);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // There is no token check here, so the small window always returns;
                // showSmallWindow ignores the call if it is already shown.
                FloatingWindowManager.showSmallWindow(activity);
            }
        });

        dialog.show();
    }

    public static void showGameGiftsDialogOnUiThread(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FloatingWindowManager.showGameGiftsDialog(activity);
            }
        });
    }

    public static void openCustomerService(Activity activity, String payTotal) {
        // Passes the activity and payTotal straight to the shared plugin instance's
        // customer-service window.
        MrQiyuSdk.getInstance().showCustomerServiceWindow(activity, payTotal);
    }

    public static void fetchUserInfo(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stored user id is read and the request is built and executed on the main
                // thread.
                String userId = SharedPreferenceUtil.getUserId(activity);
                RequestUserDetailData requestData = new RequestUserDetailData(activity, userId);
                final PayInfoViewModel infoViewModel = new PayInfoViewModel(activity, null, requestData);
                infoViewModel.executeTask();
            }
        });

    }

    /**
     * Tears down both windows through one WindowManager and nulls their params, so the next show
     * rebuilds them with default positions and reads the floating icon again.
     */
    public static void finish(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (smallView != null) {
            windowManager.removeView(smallView);
            smallView.setAttachedToWindow(false);
            smallView = null;
            smallParams = null;
        }
        if (bigView != null) {
            // removeViewImmediate removes the big view before returning, while the small view
            // above goes through removeView.
            windowManager.removeViewImmediate(bigView);
            bigView = null;
            bigParams = null;
        }
    }
}
