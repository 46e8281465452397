/*
 * Publishes the app's dynamic launcher shortcuts from the shortcut list in the application
 * configuration, on API 25 and up. Each configured shortcut with a deep link becomes a
 * ShortcutInfo that opens that link with ACTION_VIEW, with its title as the label and its icon
 * drawable. The list is capped at the launcher's per-activity maximum.
 */
package com.mivotix.mobile.android_sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCShortcut;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Class SNCAppShortcutHelper
 */
public class SNCAppShortcutHelper {
    private static String TAG = SNCAppShortcutHelper.class.getSimpleName();
    /**
     * Replaced on every getInstance call, so initAppShortcuts uses whichever context was passed
     * last.
     */
    private static Context context;
    private static SNCAppShortcutHelper instance;

    private SNCAppShortcutHelper() {
    }

    public static synchronized SNCAppShortcutHelper getInstance(Context ctx) {
        context = ctx;
        if (instance == null)
            instance = new SNCAppShortcutHelper();
        return instance;
    }

    /**
     * Define dynamic shortcuts for the app
     */
    public void initAppShortcuts() {
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        // ShortcutManager exists only from API 25.
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            for (SNCShortcut s : SNCConfiguration.getInstance().getApplication().getShortcuts()) {
                ShortcutInfo shortcutInfo = null;
                // Stays empty unless the configured icon name resolves to a drawable id above
                // zero.
                String icon = "";
                if (s.getIcon() != null && SNCTools.getDrawableIdFromIcon(context, s.getIcon()) > 0) {
                    icon = s.getIcon();
                }
                if (Build.VERSION.SDK_INT >= 25) {
                    try {
                        if (s.getDeeplink() != null) {
                            // The shortcut id is built from the title, so two shortcuts with the
                            // same title share an id.
                            shortcutInfo = new ShortcutInfo.Builder(context, "shortcut_" + s.getTitle())
                                    .setShortLabel(s.getTitle())
                                    .setIntent(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(s.getDeeplink())))
                                    .setIcon(Icon.createWithResource(context, SNCTools.getDrawableIdFromIcon(context, String.valueOf(icon))))
                                    .build();
                            // Shortcuts beyond the launcher's per-activity limit are dropped, and
                            // the first ones in configuration order are kept.
                            if (shortcuts.size() < shortcutManager.getMaxShortcutCountPerActivity())
                                shortcuts.add(shortcutInfo);
                        }
                    } catch (Exception e) {
                        // A failure on one shortcut is logged, and the loop goes on with the next.
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }
                // Runs once per configured shortcut, each time replacing the dynamic set with the
                // list built so far, so the last pass publishes the full list; with no configured
                // shortcuts it never runs and existing dynamic shortcuts stay.
                shortcutManager.setDynamicShortcuts(shortcuts);
            }
        }
    }
}
