/*
 * Base bottom-sheet dialog that other fragments can extend: it builds the Material bottom-sheet
 * dialog and, once that dialog is shown, opens the sheet fully expanded with the collapsed state
 * skipped and dragging turned on or off by a flag. When the fullscreen flag is set, the sheet
 * height is first set to the display height minus the status bar height. While started, the
 * fragment is registered on the default EventBus, so any posted SNCDoCloseEvent dismisses it. Both
 * flags are read only when the dialog is shown, so subclasses must set them before that.
 */
package com.mivotix.mobile.android_sdk.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.event.SNCDoCloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * BaseSheeDialog core implementation
 */
public class SNCBaseSheeDialogFragment extends BottomSheetDialogFragment {
    private static final String TAG = "SNCBaseSheeDialogFragment";
    /**
     * Read in setDialogBehavior when the dialog is shown; false stops the user from dragging the
     * sheet.
     */
    protected boolean isDraggable = false;
    /**
     * When true, the sheet height is set to getWindowHeight() before expanding; when false, the
     * sheet keeps its own layout height.
     */
    protected boolean isFullscreen = false;

    /**
     * Builds a plain instance with an empty arguments bundle.
     */
    protected static SNCBaseSheeDialogFragment newInstance() {
        Bundle args = new Bundle();

        SNCBaseSheeDialogFragment fragment = new SNCBaseSheeDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    protected boolean isDraggable() {
        return isDraggable;
    }

    protected void setDraggable(boolean draggable) {
        isDraggable = draggable;
    }

    /**
     * Delivered by EventBus only between onStart and onStop, while this fragment is registered.
     */
    @Subscribe
    public void onEvent(SNCDoCloseEvent event) {
        this.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // create a BottomSheetDialog
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // apply the sheet behaviour once the dialog is shown
        dialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // The cast holds because BottomSheetDialogFragment creates a
                        // BottomSheetDialog in super.onCreateDialog.
                        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                        setDialogBehavior(d);
                    }
                });

        return dialog;
    }

    /**
     * Configure behaviour for custom Dialog
     */
    private void setDialogBehavior(BottomSheetDialog dialog) {
        // design_bottom_sheet is the Material library's container for the sheet content, and the
        // sheet's behaviour is looked up from that view.
        FrameLayout sheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(sheet);
        ViewGroup.LayoutParams params = sheet.getLayoutParams();

        if (isFullscreen) {
            int maxDialogHeight = getWindowHeight();
            if (params != null)
                params.height = maxDialogHeight;
            sheet.setLayoutParams(params);
        }
        // The sheet is expanded with the collapsed state skipped, so hiding it goes straight from
        // expanded to hidden instead of stopping at the peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setDraggable(isDraggable);
        bottomSheetBehavior.setSkipCollapsed(true);
    }

    /**
     * Window height minus the status bar height
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses heightPixels of the default display; for example, 2000 pixels with a 60 pixel
        // status bar gives a sheet height of 1940.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Statusbar height in regards to the density of the device
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight;
        // An identifier of 0 means the platform defines no such dimension, so nothing is
        // subtracted.
        if (statusBarId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
        } else {
            statusBarHeight = 0;
        }
        height = height - statusBarHeight;
        return height;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop, so close events only reach a started
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * colorId is passed straight to setStatusBarColor, so it must be a colour value rather than a
     * resource id; below API 21 nothing changes.
     */
    protected void setStatusBarColor(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(colorId);
        }
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
    }
}
