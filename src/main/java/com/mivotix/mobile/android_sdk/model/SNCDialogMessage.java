/*
 * Holds the title, message, two button labels and listener of a dialog. All are fixed by the
 * constructor and read through getters.
 */
package com.mivotix.mobile.android_sdk.model;

import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;

/**
 * Texts and listener of a user action dialog.
 */
public class SNCDialogMessage {

    private String title;
    private String message;
    private String positiveLabel;
    private String negativeLabel;
    private SNCDialogActionListener listener;

    /**
     * Stores every argument as given, nulls included. There are no setters, so a changed dialog
     * needs a new instance.
     */
    public SNCDialogMessage(String title, String message, String positiveLabel, String negativeLabel,
                            SNCDialogActionListener listener) {
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveLabel() {
        return positiveLabel;
    }

    public String getNegativeLabel() {
        return negativeLabel;
    }

    public SNCDialogActionListener getListener() {
        return listener;
    }
}
