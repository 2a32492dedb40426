/*
 * Keeps dialogs in full-screen immersive mode by hiding the status and navigation bars. Subclasses
 * get this from two overrides. onStart applies the system UI flags and installs a listener that
 * reapplies them whenever the bars change visibility. onWindowFocusChanged reapplies them each
 * time the window regains focus. The flag set depends on the running API level: level 19 and up
 * get the sticky immersive set, levels 14 to 18 only hide the navigation bar, and older versions
 * get no flags.
 */
package com.callaren.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

public abstract class MrBaseDialog extends Dialog {

    /**
     * Used from API 19 (KitKat) up. The LAYOUT flags lay content out as if the bars were hidden,
     * so it doesn't shift when they appear. IMMERSIVE_STICKY lets a swipe show the bars only
     * briefly.
     */
    private final int uiFlag19 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Fallback for API 14 to 18, where only hiding the navigation bar is used.
     */
    private final int uiFlag14 = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    public MrBaseDialog(Context context) {
        super(context);
    }

    public MrBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(uiFlag19);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().getDecorView().setSystemUiVisibility(uiFlag14);
        }
        // A touch or swipe can bring the bars back; this listener hides them again on every
        // visibility change.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.getDecorView().setSystemUiVisibility(uiFlag19);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    window.getDecorView().setSystemUiVisibility(uiFlag14);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only focus gain reapplies the flags, for example after another window over this one
        // closes; losing focus changes nothing.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.getWindow().getDecorView().setSystemUiVisibility(uiFlag19);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                this.getWindow().getDecorView().setSystemUiVisibility(uiFlag14);
            }
        }
    }
}
