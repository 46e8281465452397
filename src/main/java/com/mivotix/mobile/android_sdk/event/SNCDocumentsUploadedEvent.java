/*
 * Field-less SNCBaseEvent subclass; it lists no documents, only its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCDocumentsUploadedEvent extends SNCBaseEvent {
    
}
