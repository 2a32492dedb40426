package com.callaren.sdk;

final class xml {
    /**
     * Not final, so read at run time rather than inlined.
     */
    public static int ysf_provider = 0x7f190001;

    public xml() {
    }
}
