/*
 * Groups custom view attributes into arrays in the layout of Android's R.styleable, with one index
 * constant for each entry that gives its position in the array. Each index equals the array order;
 * for example, RT_hint is 3 because hint is the fourth entry of RT. Reordering an array without
 * renumbering its constants would make a view read the wrong attribute.
 */
package com.callaren.sdk;

final class styleable {
    /**
     * Four attributes, so valid FileNameTextView_ indices run from 0 to 3.
     */
    public static int[] FileNameTextView = {
            com.callaren.sdk.R.attr.ysf_fntMaxLines, com.callaren.sdk.R.attr.ysf_fntText, com.callaren.sdk.R.attr.ysf_fntTextColor, com.callaren.sdk.R.attr.ysf_fntTextSize
    };
    public static int FileNameTextView_ysf_fntMaxLines = 0;
    public static int FileNameTextView_ysf_fntText = 1;
    public static int FileNameTextView_ysf_fntTextColor = 2;
    public static int FileNameTextView_ysf_fntTextSize = 3;
    /**
     * Ten attributes, so valid RT_ indices run from 0 to 9; RT_warning, at 9, is the last.
     */
    public static int[] RT = {
            com.callaren.sdk.R.attr.backvisibility, com.callaren.sdk.R.attr.buttonvisibility, com.callaren.sdk.R.attr.closevisibility, com.callaren.sdk.R.attr.hint, com.callaren.sdk.R.attr.image, com.callaren.sdk.R.attr.imagevisibility, com.callaren.sdk.R.attr.inputType, com.callaren.sdk.R.attr.pay_icon, com.callaren.sdk.R.attr.pay_icon_desc, com.callaren.sdk.R.attr.warning
    };
    public static int RT_backvisibility = 0;
    public static int RT_buttonvisibility = 1;
    public static int RT_closevisibility = 2;
    public static int RT_hint = 3;
    public static int RT_image = 4;
    public static int RT_imagevisibility = 5;
    public static int RT_inputType = 6;
    public static int RT_pay_icon = 7;
    public static int RT_pay_icon_desc = 8;
    public static int RT_warning = 9;
    /**
     * Five attributes, so valid ShapedImageView_ indices run from 0 to 4.
     */
    public static int[] ShapedImageView = {
            com.callaren.sdk.R.attr.ysf_siv_border_color, com.callaren.sdk.R.attr.ysf_siv_border_overlay, com.callaren.sdk.R.attr.ysf_siv_border_width, com.callaren.sdk.R.attr.ysf_siv_fill_color, com.callaren.sdk.R.attr.ysf_siv_shape
    };
    public static int ShapedImageView_ysf_siv_border_color = 0;
    public static int ShapedImageView_ysf_siv_border_overlay = 1;
    public static int ShapedImageView_ysf_siv_border_width = 2;
    public static int ShapedImageView_ysf_siv_fill_color = 3;
    public static int ShapedImageView_ysf_siv_shape = 4;

    /**
     * An empty public constructor; the class holds only static fields.
     */
    public styleable() {
    }
}
