/*
 * Holds one public static int value that any class can read or reassign, since the field is not
 * final.
 */
package com.callaren.sdk;

public final class raw {
  public static int ysf_audio_end_tip = 0x7f140001;
}
