/*
 * A dialog fragment that loads a url in a BWWebView and swaps between a loader and the page as the
 * page starts, loads, finishes or fails; it closes on the close icon or on a logout event. The
 * nested chrome client opens new-window links in another app, grants page permission requests only
 * to the origin of the requested url, and starts file uploads. onShowFileChooser keeps the page's
 * callback in mUploadMessages and asks for permissions. onRequestPermissionsResult then builds a
 * chooser, and onActivityResult hands the picked or captured uri back to the callback and clears
 * it.
 */
package fr.ralnerel.sports.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivotix.mobile.android_sdk.event.SNCDidLogoutEvent;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.fragment.SNCBaseSheeDialogFragment;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FullWebFragment extends SNCBaseSheeDialogFragment {
    @BindView(R.id.webview)
    BWWebView webView;

    @BindView(R.id.loader)
    BWProgressBar loader;

    private static final String TAG = FullWebFragment.class.getSimpleName();

    private ValueCallback<Uri> mUM;
    private ValueCallback<Uri[]> mUMA;
    /**
     * Pending file-chooser callback from the page. onShowFileChooser sets it; it goes back to null
     * after a result, a cancel or a url change, so it is answered at most once.
     */
    private ValueCallback<Uri[]> mUploadMessages;
    private String mCM;
    private Boolean sessionRequired = false;

    /**
     * Content uri of the file the camera writes to; createFileChooserIntents sets it and
     * handleUploadFromCamera returns it to the page.
     */
    private Uri mCapturedImageURI = null;

    private String urlAsked;

    public FullWebFragment(String url) {
        this.urlAsked = url;
    }

    public FullWebFragment() {
    }

    /**
     * The url goes through the constructor, not the arguments bundle, which stays empty. A
     * fragment recreated through the empty constructor therefore has urlAsked null, and start()
     * loads nothing.
     */
    public static FullWebFragment newInstance(String url) {
        Bundle args = new Bundle();
        final FullWebFragment fragment = new FullWebFragment(url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getExtra();

        View view = inflater.inflate(R.layout.fragment_full_web, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // initView attaches the listeners before start() loads the page, so the first page-start
        // callback already toggles the loader.
        initView();
        init();
        start();
    }

    public void init(){

    }

    private void getExtra(){
        try {
            getArguments();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            EventBus.getDefault().post(new SNCMessageEvent(false, getString(R.string.error_failure)));
        }
    }

    private void initView() {

        webView.setOnActionListener(new BWWebView.OnActionListener() {
            @Override
            public void onPageFinished() {
                loader.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted() {
                loader.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageError() {
                loader.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageLoading() {
                loader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUrlChanged() {
                // Drops a pending file-chooser callback when the page navigates, without answering
                // it.
                mUploadMessages = null;
            }
        });
    }

    public void start() {
        if(this.urlAsked != null) {
            this.webView.start(this.urlAsked, true);
        }
    }

    public class WebActivityWebChromeClient extends WebChromeClient {
        private final String TAG = "SNCWebChromeClient";
        private Context context;

        public WebActivityWebChromeClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Opens the link under the touch point, taken from the hit-test result, through an
            // ACTION_VIEW intent. Returning false tells WebView that no new window was created. A
            // missing url or no matching app throws, and the exception is only logged.
            try {

                // getHitTestResult
                String url = view.getHitTestResult().getExtra();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
            return false;
        }


        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Grants every requested resource only when the origin matches urlAsked by host and
            // scheme; any other origin, a null one included, is denied.
            if (isRequestedOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        private boolean isRequestedOrigin(Uri origin) {
            if (origin == null || urlAsked == null) {
                return false;
            }
            Uri asked = Uri.parse(urlAsked);
            return origin.getHost() != null
                    && origin.getHost().equalsIgnoreCase(asked.getHost())
                    && origin.getScheme() != null
                    && origin.getScheme().equalsIgnoreCase(asked.getScheme());
        }

        /**
         * Keeps the page's callback and then asks for CAMERA and READ_EXTERNAL_STORAGE with
         * request code 100; the chooser opens later from onRequestPermissionsResult. Returning
         * true tells WebView that the chooser is handled and the callback will be answered.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (filePathCallback != null) {
                mUploadMessages = filePathCallback;
            }
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
            } else {
                createFileChooserIntents(true, true);
            }
            return true;

        }
    }

    private void doClose() {
        dismiss();
    }

    @OnClick(R.id.icon_close)
    public void finishActivity() {
        doClose();
    }

    @Subscribe
    public void onEvent(SNCDidLogoutEvent event) {
        dismiss();
    }

    /**
     * Create Intent
     * @param withCamera
     * @param withGallery
     */
    private void createFileChooserIntents(boolean withCamera, boolean withGallery) {
        // The camera is offered only when an app can handle ACTION_IMAGE_CAPTURE and a temporary
        // file was created. The gallery intent accepts any MIME type. With withGallery false,
        // chooserIntent stays null and nothing is launched, even if a camera intent was built.
        Intent chooserIntent = null;

        Intent[] intentArray = {};
        if (withCamera) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ignored) {
                }
                if (photoFile != null) {
                    // The FileProvider authority is the package name plus ".provider", and it must
                    // match the provider declared for this app.
                    Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", photoFile);
                    takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
                    mCapturedImageURI = uri;
                } else takePictureIntent = null;
            } else takePictureIntent = null;
            if (takePictureIntent != null)
                intentArray = new Intent[]{takePictureIntent};
        }
        if (withGallery) {
            Intent takeGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            takeGalleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            takeGalleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            takeGalleryIntent.setType("*/*");
            chooserIntent = takeGalleryIntent;
        }
        if (chooserIntent != null) {
            // The camera intent joins as an initial intent, so the chooser lists it beside the
            // apps that answer GET_CONTENT; both return to onActivityResult with request code 100.
            chooserIntent = Intent.createChooser(chooserIntent, "Select Source");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, 100);
        }
    }

    /**
     * Sends the captured file's uri on RESULT_OK and null otherwise, then clears the callback.
     * Callers check that mUploadMessages is non-null before calling it.
     */
    private void handleUploadFromCamera(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            try {
                results = new Uri[]{mCapturedImageURI};
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        mUploadMessages.onReceiveValue(results);
        mUploadMessages = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // When there is no data or no data uri, the result is taken as a camera shot;
                // otherwise it is read as a gallery pick.
                if (mUploadMessages != null && (data == null || data.getData() == null)) {
                    handleUploadFromCamera(requestCode, resultCode, data);
                } else handleUploadMessageFromGallery(requestCode, resultCode, data, null);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mUploadMessages != null) {
                // Answering with null tells the page the selection was cancelled; the callback and
                // the captured uri are then cleared.
                mUploadMessages.onReceiveValue(null);
                mUploadMessages = null;
                mCapturedImageURI = null;
            }
        }
    }

    /**
     * Returns early when no callback is pending. With a data uri its string form is sent; without
     * one, mCM is used if set; otherwise null is sent. The callback and the captured uri are
     * cleared afterwards.
     */
    private void handleUploadMessageFromGallery(int requestCode, int resultCode, Intent data, Uri[] results) {
        if (mUploadMessages == null) {
            return;
        }
        if (data.getData() == null) {
            if (mCM !=  null ) {
                results = new Uri[]{Uri.parse(mCM)};
            }
        } else {
            String dataString = data.getDataString();
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadMessages.onReceiveValue(results);
        mCapturedImageURI = null;
        mUploadMessages = null;
    }

    private File createImageFile() throws IOException {
        // createTempFile adds random characters between the "IMG_<millis>" prefix and the .jpg
        // suffix, so two calls in the same millisecond still get distinct files in the app's
        // external Pictures directory.
        String timeStamp = "IMG_" + System.currentTimeMillis();
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(timeStamp, ".jpg", storageDir);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean cameraAccessGranted = false;
        boolean readPermissionGranted = false;
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Any permission other than the
        // two requested throws IllegalStateException.
        for (int index = 0; index < permissions.length; index++) {
            switch (permissions[index]) {
                case Manifest.permission.CAMERA:
                    cameraAccessGranted = grantResults[index] == 0;
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    readPermissionGranted = grantResults[index] == 0;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + permissions[index]);
            }
        }
        // The camera is offered only if CAMERA was granted; the gallery is offered whatever the
        // storage result.
        createFileChooserIntents(cameraAccessGranted, true);
    }


    /**
     * True only for uris whose authority is the downloads or media documents provider; a null uri
     * or a null authority gives false.
     */
    public static boolean isMediaDocument(Uri uri) {
        if (uri != null && uri.getAuthority() != null) {
            switch (uri.getAuthority()) {
                case "com.android.providers.downloads.documents":
                case "com.android.providers.media.documents":
                    return true;
                default:
                    return false;
            }
        } else return false;

    }

}
