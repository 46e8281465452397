/*
 * Event describing an email to compose, either as a parsed android.net.MailTo or as separate
 * address, subject, body and cc strings. Each constructor fills one form and leaves the other
 * null, so a reader must tell which form is set, for example by testing getMailTo for null.
 */
package com.mivotix.mobile.android_sdk.event;

import android.net.MailTo;

public class SNCOpenMailEvent extends SNCBaseEvent {
    private String address;
    private String subject;
    private String body;
    private String cc;
    private MailTo mailTo;
    private boolean consumed = false;

    public SNCOpenMailEvent(MailTo mailTo) {
        this.mailTo = mailTo;
    }

    public SNCOpenMailEvent(String address, String subject, String body, String cc) {
        this.address = address;
        this.subject = subject;
        this.body = body;
        this.cc = cc;
    }

    public String getAddress() {
        return address;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getCc() {
        return cc;
    }

    public MailTo getMailTo() {
        return mailTo;
    }
}
