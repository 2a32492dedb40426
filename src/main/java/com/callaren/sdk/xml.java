/*
 * Holds one XML resource id, ysf_provider, as a mutable static int.
 */
package com.callaren.sdk;

final class xml {
    public static int ysf_provider = 0x7f190001;

    public xml() {
    }
}
