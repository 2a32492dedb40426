/*
 * Stand-in for the Qiyu (Unicorn) customer-service SDK, which no registry reached here serves.
 * Only the members the SDK calls, with plain behaviour of its own; the README names it.
 */
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
