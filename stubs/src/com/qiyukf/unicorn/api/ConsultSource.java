/*
 * Stand-in for the Qiyu (Unicorn) customer-service SDK, which no registry reached here serves.
 * Only the members the SDK calls, with plain behaviour of its own; the README names it.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
