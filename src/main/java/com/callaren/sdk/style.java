/*
 * Keeps style ids as mutable static ints, while MrBaseLayout looks loadingDialogStyle up by name
 * through ResourceUtil instead.
 */
package com.callaren.sdk;

/**
 * Style resource ids.
 */
final class style {
    public static int dialogWindowAnim = 0x7f160001;
    public static int loadingDialogStyle = 0x7f160002;
    public static int userCenterDialogStyle = 0x7f160003;
    public static int ysf_dialog_default_style = 0x7f160004;
    public static int ysf_dialog_window_animation_style = 0x7f160005;
    public static int ysf_form_dialog_style = 0x7f160006;
    public static int ysf_horizontal_light_thin_divider = 0x7f160007;
    public static int ysf_list_view = 0x7f160008;
    public static int ysf_popup_dialog_style = 0x7f160009;
    public static int ysf_window_theme = 0x7f16000a;

    /**
     * An empty public constructor; the class holds only static fields.
     */
    public style() {
    }
}
