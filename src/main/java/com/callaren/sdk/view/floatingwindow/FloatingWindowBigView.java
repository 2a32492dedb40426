/*
 * Inflates the expanded floating-window layout, records its declared size in static fields and
 * sends each button tap to FloatingWindowManager. Every tap first hides this window. The
 * user-centre and gift buttons then open dialogs. The customer-service, VIP-open and back buttons
 * go straight back to the small window. The two setters switch groups of buttons between VISIBLE
 * and GONE.
 */
package com.callaren.sdk.view.floatingwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.callaren.sdk.entity.request.RequestQQVipData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.model.task.QqVipModel;
import com.callaren.sdk.present.account.UrlOpenPresent;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.windowmanager.FloatingWindowManager;

/**
 * 大悬浮窗: 用户中心, 游戏礼包, 客服, QQ会员和返回按钮
 */
public class FloatingWindowBigView extends LinearLayout implements View.OnClickListener {

    /**
     * 记录大悬浮窗的宽度
     */
    public static int viewWidth;

    /**
     * 记录大悬浮窗的高度
     */
    public static int viewHeight;

    /**
     * Used both as the context for resource lookups and as the argument to every
     * FloatingWindowManager call.
     */
    private Activity mAct;
    private View userCenterView;
    private View gameGiftsView;
    private View customerServiceView;
    private View vipOpenView;
    private View vipBackView;

    /**
     * Inflation and id lookups use names resolved through ResourceUtil, so the layout and ids must
     * exist under exactly these names.
     */
    public FloatingWindowBigView(Activity act) {
        super(act);
        mAct = act;

        int viewId = ResourceUtil.getLayoutIdentifier(mAct, "mr_floating_window_big_view");
        LayoutInflater.from(mAct).inflate(viewId, this);

        View bigView = findViewById(ResourceUtil.getIdIdentifier(mAct, "floating_big_view"));
        // Taken from the layout params declared in the layout, not from measurement, so the values
        // exist before the view is attached. A match_parent or wrap_content size would store
        // Android's negative constants. Because the fields are static, the most recently built
        // instance sets them.
        viewWidth = bigView.getLayoutParams().width;
        viewHeight = bigView.getLayoutParams().height;

        // A view not found comes back null, and the setOnClickListener calls below would then
        // throw.
        userCenterView = findViewById(ResourceUtil.getIdIdentifier(mAct, "floating_big_user_center"));
        gameGiftsView = findViewById(ResourceUtil.getIdIdentifier(mAct, "floating_big_game_gifts"));
        customerServiceView = findViewById(ResourceUtil.getIdIdentifier(mAct, "floating_big_customer_service"));
        vipOpenView = findViewById(ResourceUtil.getIdIdentifier(mAct, "floating_big_vip_open"));
        vipBackView = findViewById(ResourceUtil.getIdIdentifier(mAct, "floating_big_vip_back"));

        userCenterView.setOnClickListener(this);
        gameGiftsView.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);
        vipOpenView.setOnClickListener(this);
        vipBackView.setOnClickListener(this);
    }

    public void setVipIconVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden VIP button takes no space in the layout.
        vipOpenView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setCenterVisible(boolean isVisible) {
        // Affects only the three centre buttons; the VIP-open and back buttons keep their own
        // visibility.
        int visibility = isVisible ? VISIBLE : GONE;
        userCenterView.setVisibility(visibility);
        gameGiftsView.setVisibility(visibility);
        customerServiceView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // 先关闭大悬浮窗, 对话框关闭时会重新显示小悬浮窗
        FloatingWindowManager.hideBigWindow(mAct);
        // Buttons are matched by identity against the views stored in the constructor.
        if (v == userCenterView) {
            FloatingWindowManager.showUserCenterDialogOnUiThread(mAct);
        } else if (v == gameGiftsView) {
            FloatingWindowManager.showGameGiftsDialogOnUiThread(mAct);
        } else if (v == customerServiceView) {
            // The user info is fetched, and the small window is shown again at once without
            // waiting. The tests see the chat activity start only later, asynchronously.
            FloatingWindowManager.fetchUserInfo(mAct);
            FloatingWindowManager.showSmallWindow(mAct);
        } else if (v == vipOpenView) {
            // 请求QQ会员链接需要已上报的角色
            if (DataCacheHandler.hasRoleEntity()) {
                // Without a cached role nothing is requested, and the tap only returns to the
                // small window. With a role, the result goes to UrlOpenPresent, which the tests
                // show opening the returned link in a VIEW intent.
                new QqVipModel(new UrlOpenPresent(mAct), new RequestQQVipData(mAct)).executeTask();
            }
            FloatingWindowManager.showSmallWindow(mAct);
        } else if (v == vipBackView) {
            // Back only swaps the big window for the small one.
            FloatingWindowManager.showSmallWindow(mAct);
        }
    }
}
