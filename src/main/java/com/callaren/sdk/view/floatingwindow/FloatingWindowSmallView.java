/*
 * A draggable floating icon shown in its own window. The constructor inflates the layout and shows
 * the default icon. When payment is open, it also asks VerifyCodePresent for gift data, and the
 * success callback switches between the default icon and the new-gift icon. Dragging rewrites the
 * shared mParams and calls updateViewLayout. A release without movement opens the big window
 * through FloatingWindowManager, and any other release animates the icon to the nearest side edge.
 * setParams must be called before dragging or showing the new-gift icon, because those paths write
 * mParams without a null check. When the configured icon is the VIP icon, a Timer dims the view to
 * half opacity 1.5 seconds after it is shown or snapped, and a touch restores full opacity.
 */
package com.callaren.sdk.view.floatingwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.GiftResponse;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.present.account.VerifyCodePresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.MrBaseView;
import com.callaren.sdk.windowmanager.FloatingWindowManager;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements MrBaseView so the gift presenter can report its results back through
 * onPresentSuccess.
 */
public class FloatingWindowSmallView extends LinearLayout implements MrBaseView {


    // ============================ static =================================
    /**
     * 记录小悬浮窗的宽度
     */
    public static int viewWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int viewHeight;

    /**
     * 记录系统状态栏的高度
     */
    private static int statusBarHeight;

    // ============================= var ==================================

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float yInView;

    /**
     * 小悬浮窗贴边的动画
     */
    private ValueAnimator mMoveAnimator;

    /**
     * 要显示该悬浮窗的Activity对象
     */
    private Activity mAct;

    /**
     * 用于显示该小悬浮窗中没有礼包的icon
     */
    private ImageView noNewGiftsIv;

    /**
     * 用于显示该小悬浮窗中有新礼包的icon
     */
    private ImageView hasNewGiftsIv;

    /**
     * 定时器 用于 vip闪烁半透明变正常
     */
    private Timer timer;

    /**
     * 标记小悬浮窗是否已经attach到了window
     */
    private boolean isAttachedToWindow;


    // 标记小悬浮窗是否已经attach到了window
    public void setAttachedToWindow(boolean isAttachedToWindow) {
        // Whoever adds this view to the window must set this to true; onPresentSuccess drops gift
        // results while it is false.
        this.isAttachedToWindow = isAttachedToWindow;
    }

    /**
     * mParams is still null here, so the window-update branch in showNoNewGiftsIcon is skipped
     * during construction.
     */
    public FloatingWindowSmallView(Activity act) {
        super(act);
        mAct = act;

        // Every later updateViewLayout call, for moves, snaps and icon switches, goes through this
        // manager.
        windowManager = (WindowManager) mAct.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int viewId = ResourceUtil.getLayoutIdentifier(mAct, "mr_floating_window_small_view");
        // The icon views are looked up after inflation, so showNoNewGiftsIcon has to come after
        // this line.
        LayoutInflater.from(mAct).inflate(viewId, this);
        showNoNewGiftsIcon();

        // 查看支付功能开启情况, 如果未开启则不请求礼包数据
        if (DataCacheHandler.isPayOpen()) {
            // The gift result comes back through onPresentSuccess, because this view is attached
            // to the presenter as its view.
            requestGameGifts();
        }
    }

    /**
     * 请求礼包数据
     */
    @SuppressWarnings("static-access")
    private void requestGameGifts() {
        MrLogger.d("请求游戏礼包");
        String uid = SharedPreferenceUtil.getUserId(mAct);
        VerifyCodePresent gameGiftsPresent = new VerifyCodePresent(mAct);
        gameGiftsPresent.attachView(this);
        gameGiftsPresent.requestGameGifts(uid);
    }

    /**
     * 显示没有新礼包时的页面效果
     * 即vip icon或者是用户中心icon
     */
    private void showNoNewGiftsIcon() {
        // Both icon views are looked up lazily, so this method and showNewGiftsIcon work in either
        // order; they toggle visibility so that one icon is visible and the other is gone.
        final int vipIconId = ResourceUtil.getIdIdentifier(mAct, "floating_small_vip");
        final int newGiftId = ResourceUtil.getIdIdentifier(mAct, "floating_new_gift");
        if (noNewGiftsIv == null) {
            noNewGiftsIv = (ImageView) findViewById(vipIconId);
        }
        if (hasNewGiftsIv == null) {
            hasNewGiftsIv = (ImageView) findViewById(newGiftId);
        }
        noNewGiftsIv.setVisibility(VISIBLE);
        hasNewGiftsIv.setVisibility(GONE);

        String configIcon = DataCacheHandler.getFloatingIcon();

        if (configIcon.equals("")) {
            // 配置文件获取失败, 取用户中心icon
            configIcon = "mr_user_center";
        }
        // The drawable is resolved by name, either the configured icon name or the user-center
        // fallback.
        int smallVipIconId = ResourceUtil.getDrawableIdentifier(mAct, configIcon);
        noNewGiftsIv.setBackgroundResource(smallVipIconId);
        // The window size comes from the icon's declared layout width and height, not from
        // measurement. These static values also drive the y clamping in updateViewPosition and the
        // edge maths in moveViewToEdge.
        viewWidth = noNewGiftsIv.getLayoutParams().width;
        viewHeight = noNewGiftsIv.getLayoutParams().height;
        // The window is resized only once setParams has supplied params. FLAG_LAYOUT_NO_LIMITS
        // lets the window extend past the screen edge, which the partly hidden position chosen in
        // moveViewToEdge relies on.
        if (mParams != null) {
            mParams.width = viewWidth;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this, mParams);
        }

        // 如果显示的是vip 让它半透明闪烁
        if (configIcon.equals("mr_vip_icon")) {
            // Any earlier dim timer is cancelled, so only the newest one dims the view.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The TimerTask runs on the Timer's own thread after 1500 ms, so the alpha change is
            // posted to the UI thread through the activity.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 切换成半透明
                    mAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setAlpha(0.5f);
                        }
                    });
                }
            }, 1500);
        }
    }

    /**
     * 显示有新礼包时的页面效果
     */
    private void showNewGiftsIcon() {
        // Unlike showNoNewGiftsIcon, this writes mParams without a null check, so it may only run
        // after setParams. No dim timer is scheduled for the gift icon.
        final int vipIconId = ResourceUtil.getIdIdentifier(mAct, "floating_small_vip");
        final int newGiftId = ResourceUtil.getIdIdentifier(mAct, "floating_new_gift");
        if (noNewGiftsIv == null) {
            noNewGiftsIv = (ImageView) findViewById(vipIconId);
        }
        if (hasNewGiftsIv == null) {
            hasNewGiftsIv = (ImageView) findViewById(newGiftId);
        }
        noNewGiftsIv.setVisibility(GONE);
        hasNewGiftsIv.setVisibility(VISIBLE);

        int hasNewGiftsIcon = ResourceUtil.getDrawableIdentifier(mAct, "mr_has_new_gift");
        hasNewGiftsIv.setBackgroundResource(hasNewGiftsIcon);
        viewWidth = hasNewGiftsIv.getLayoutParams().width;
        viewHeight = hasNewGiftsIv.getLayoutParams().height;
        mParams.width = viewWidth;
        // These flags leave out FLAG_LAYOUT_NO_LIMITS, which the default icon sets.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.updateViewLayout(this, mParams);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // true is returned for every action, so ACTION_DOWN is consumed and the MOVE and UP events
        // of the same gesture keep arriving here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果贴边动画还在执行则停止
                if (mMoveAnimator != null) {
                    mMoveAnimator.cancel();
                }

                // 手指按下时取消半透明计时器
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                // 手指按下时透明度变为1.0
                if (getAlpha() == 0.5f) {
                    setAlpha(1.0f);
                }

                // 获取相对View的坐标，即以此View左上角为原点
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // When the status bar is shown, raw Y is shifted into the space below it so it
                // matches the window's y coordinate. Down and current positions are recorded the
                // same way, so the UP test can compare them exactly.
                yDownInScreen = isStatusBarVisible() ? event.getRawY() - getStatusBarHeight() : event.getRawY();
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                xInScreen = event.getRawX();
                yInScreen = isStatusBarVisible() ? event.getRawY() - getStatusBarHeight() : event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = isStatusBarVisible() ? event.getRawY() - getStatusBarHeight() : event.getRawY();
                // 手指move的时候更新小悬浮窗的位置
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，xDownInScreen和xInScreen相等，且yDownInScreen和yInScreen相等，则视为触发了单击事件。
                if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                    openBigWindow();
                } else {
                    // 否则让图标贴边
                    moveViewToEdge();
                }
                break;
        }
        return true;
    }

    /**
     * This must be the LayoutParams object the window was added with, because this view mutates it
     * in place for every move.
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // The window origin is the finger position minus the touch offset inside the view, so the
        // grip point stays under the finger. x is not clamped. y is clamped to 0 through the
        // visible height minus viewHeight: with a 1000 px frame and a 120 px view, y = 950 becomes
        // 880.
        mParams.x = (int) (xInScreen - xInView);
        int y = (int) (yInScreen - yInView);

        if (y < 0) {
            y = 0;
        } else if (y > getActHeight() - viewHeight) {
            y = getActHeight() - viewHeight;
        }
        mParams.y = y;
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 手指松开就自动让它贴边
     */
    private void moveViewToEdge() {
        // 中心轴线平均分割成左右两块
        int centerOfLine = (int) (xInScreen - xInView) + viewWidth / 2;
        // The side is chosen by the view's centre. With a 1080 px frame and a 150 px view at x =
        // 400, the centre is 475, which is at most 540, so toX = -50 and a third of the view is
        // hidden on the left. At x = 600 the centre is 675, so toX = 1080 - 100 = 980.
        int fromX = (int) (xInScreen - xInView);
        final int toX;
        if (centerOfLine <= getActWidth() / 2) {
            // 贴左边, 隐藏1/3的view宽度
            toX = 0 - viewWidth / 3;
        } else {
            // 贴右边, 隐藏1/3的view宽度
            toX = getActWidth() - viewWidth * 2 / 3;
        }

        // x is animated over 500 ms. An ACTION_DOWN cancels the animation, and the next drag
        // starts from wherever it stopped.
        mMoveAnimator = ValueAnimator.ofInt(fromX, toX);
        mMoveAnimator.setDuration(500);
        mMoveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The last animated value equals toX, so the dim timer is scheduled only when the
                // snap completes, and only if the configured icon is the VIP icon. A snap
                // cancelled midway schedules nothing.
                int currentX = (Integer) animation.getAnimatedValue();
                mParams.x = currentX;
                windowManager.updateViewLayout(FloatingWindowSmallView.this, mParams);
                // 如果动画停止了, 并且是vip icon则让其半透明闪烁
                if (currentX == toX && DataCacheHandler.getFloatingIcon().equals("mr_vip_icon")) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // 切换成半透明
                            mAct.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setAlpha(0.5f);
                                }
                            });
                        }
                    }, 1500);
                }
            }
        });

        mMoveAnimator.start();
    }

    /**
     * 打开大悬浮窗，同时关闭小悬浮窗。
     */
    private void openBigWindow() {
        // The big window is shown before this one is hidden; both steps go through
        // FloatingWindowManager.
        FloatingWindowManager.showBigWindowOnUiThread(mAct);
        FloatingWindowManager.hideSmallWindow(mAct.getApplicationContext());
    }


    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // The height is computed once and cached in a static field, reading the internal
        // status_bar_height dimension id by reflection. If that throws, the exception is only
        // printed and 0 is returned, so the next call tries again.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    private boolean isStatusBarVisible() {
        Rect rect = new Rect();
        mAct.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // A visible display frame whose top is not 0 is taken to mean the status bar is showing.
        return rect.top != 0;
    }

    /**
     * 获得Act的宽度
     *
     * @return
     */
    private int getActWidth() {
        Rect rect = new Rect();
        mAct.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // This width sets the left/right split and the right-edge target in moveViewToEdge.
        return rect.right - rect.left;
    }

    /**
     * 获得Act的高度
     *
     * @return
     */
    private int getActHeight() {
        Rect rect = new Rect();
        mAct.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // This height is the lower bound used when clamping y in updateViewPosition.
        return rect.bottom - rect.top;
    }

    /**
     * The loading and error callbacks do nothing, so a failed gift query leaves the default icon
     * in place.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onPresentError(int taskId, MrError error) {

    }

    @Override
    public void onPresentSuccess(int taskId, ResponseData data) {

        MrLogger.d("smallWindowView is attached: " + String.valueOf(isAttachedToWindow));

        // 如果smallWindowView未attach到界面上, 则直接返回
        if (!isAttachedToWindow) {
            return;
        }

        // The response is cast to GiftResponse. A value of 1 shows the gift icon and sets the
        // SDK-inited flag to true; any other value restores the default icon and sets the flag to
        // false.
        if (((GiftResponse) data).getHasNewGift() == 1) {
            // 有新礼包则变成礼包的icon
            showNewGiftsIcon();
            DataCacheHandler.setSdkInited(true);

        } else {
            // 没有新礼包则显示原来的icon
            showNoNewGiftsIcon();
            DataCacheHandler.setSdkInited(false);
        }
    }
}
