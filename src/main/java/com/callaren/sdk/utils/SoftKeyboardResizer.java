/*
 * Resizes a dialog's content view when the soft keyboard appears or disappears. attach builds an
 * instance that listens for global layout changes; on each change it reads the bottom of the
 * visible window frame and, if that moved, sets the content height to that bottom when more than a
 * quarter of the root view is covered, or to the full root height otherwise, then requests layout.
 */
package com.callaren.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

	@SuppressLint("NewApi") 
    public static void attach(Dialog dialog) {
		new SoftKeyboardResizer(dialog);
	}
	
	private View contentView;
	
	private FrameLayout.LayoutParams contentLayoutParams;
	
	private int lastVisibleHeight;
	
	@SuppressLint("NewApi") 
	private SoftKeyboardResizer(Dialog dialog) {
		FrameLayout contentArea = (FrameLayout) dialog.findViewById(android.R.id.content);
		this.contentView = contentArea.getChildAt(0);
		
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				adjustContentHeight();
			}
		});
		
		contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}
	
	private void adjustContentHeight() {
		int visibleHeight = getVisibleBottom();
		
		if (visibleHeight != lastVisibleHeight) {
			// 获取内容区域的大小
			View rootView = contentView.getRootView();
			int height = rootView.getHeight();
			
			// E.g. root height 1920 and visible bottom 1100: 820 exceeds 480, so the content
			// height becomes 1100.
			if (height - visibleHeight > height / 4) {
				// 软键盘显示
				contentLayoutParams.height = height - (height - visibleHeight);
			} else {
				// 软键盘隐藏
				contentLayoutParams.height = height;
			}
            
			// 请求重新更新布局
			contentView.requestLayout();
			
			// 更新最新可见区域高度
			lastVisibleHeight = visibleHeight;
		}
	}
	
    private int getVisibleBottom() {
    	Rect rect = new Rect();
    	contentView.getWindowVisibleDisplayFrame(rect);
    	
    	return rect.bottom;
    }
}
