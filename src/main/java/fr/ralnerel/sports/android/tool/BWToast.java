package fr.ralnerel.sports.android.tool;

import android.content.Context;

import com.mivotix.mobile.android_sdk.tools.SNCToast;

import java.util.List;

/**
 * Static entry points for the app's success and error toasts, drawn by the SDK's SNCToast.
 * List overloads show one toast per message, in list order.
 */
public class BWToast {

    /**
     * One shared instance serves every call.
     */
    private static final SNCToast toast = new SNCToast();

    public static void showSuccess(Context context, String message) {
        toast.showSuccess(context, message);
    }

    public static void showError(Context context, String message) {
        toast.showError(context, message);
    }

    /**
     * An empty list shows nothing; a null list throws.
     */
    public static void showSuccess(Context context, List<String> messages) {
        for (String message : messages) {
            showSuccess(context, message);
        }
    }

    public static void showError(Context context, List<String> messages) {
        for (String message : messages) {
            showError(context, message);
        }
    }
}
