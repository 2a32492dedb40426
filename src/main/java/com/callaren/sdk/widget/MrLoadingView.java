/*
 * Shows a modal dialog whose only content is an indeterminate ProgressBar, centred in a
 * transparent FrameLayout.
 */
package com.callaren.sdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MrLoadingView extends Dialog {

    public MrLoadingView(Activity context, int theme) {
        super(context, theme);
        // The views are built with the application context, while the dialog itself is bound to
        // the Activity passed in.
        initView(context.getApplicationContext());
    }

    private void initView(Context context) {
        // Touches outside the dialog do not dismiss it. The back key still can, because cancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
        FrameLayout fl = new FrameLayout(context);
        fl.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        ProgressBar pb = new ProgressBar(context);
        fl.addView(pb, params);
        setContentView(fl);
    }

}
