/*
 * Inherits all message handling unchanged from SNCFirebaseMessagingService.
 */
package fr.ralnerel.sports.android.firebase;

import com.mivotix.mobile.android_sdk.firebase.SNCFirebaseMessagingService;

public class BWFirebaseMessagingService extends SNCFirebaseMessagingService {

}
