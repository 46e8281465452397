/*
 * Shows a web page in a web view and connects the page to native features. onCreate reads the URL
 * and login requirement from the intent; when a session is needed but absent, it hands a login
 * event to its own handler instead of loading. A page's file input goes to onShowFileChooser,
 * which stores the callback in mUploadMessages and requests camera and storage permission with
 * code 100. onRequestPermissionsResult then builds a camera-plus-picker chooser, also launched
 * with code 100, and onActivityResult answers the stored callback. Page permission prompts go
 * through a dialog, and a bus resume event reloads the page.
 */
package fr.ralnerel.sports.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.event.SNCOpenLoginEvent;
import com.mivotix.mobile.android_sdk.event.SNCWebViewResumeEvent;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseActivity {

    public static final int PERMISSION_REQUEST_CODE_CAMERA = 3000;

    private final String TAG = "WebActivity";

    //VIEW
    @BindView(R.id.webview)
    BWWebView webView;
    /**
     * Both views are filled by ButterKnife.bind in onCreate, so they are null before that call;
     * the loader takes the web view's place while a page loads.
     */
    @BindView(R.id.loader)
    BWProgressBar loader;

    //FIELD
    private boolean requiredUserAuthenticated = false;
    /**
     * Starts empty; replaced in initWebView by a non-empty URL extra and later by a resume event's
     * URL, and always the value passed to webView.start.
     */
    private String urlAsked = "";
    private String doActionAfter = "";

    private String mCameraPhotoPath;
    /**
     * Content URI, from the FileProvider, that the camera app writes to; set when the chooser is
     * built, and sent to the page after a capture.
     */
    private Uri mCapturedImageURI = null;
    /**
     * Callback the page's file input waits on, stored by onShowFileChooser; the result paths call
     * onReceiveValue on it once and then null it, so a later result finds nothing pending.
     */
    private ValueCallback<Uri[]> mUploadMessages;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_web);

        // Binding must come before initView, which reads webView and loader.
        ButterKnife.bind(this);
        // The instance created here is the one onPause fetches with getInstance to stop syncing.
        CookieSyncManager.createInstance(this);

        // When the extra is true and no session is logged in, initView is not run in this call, so
        // the web view gets no URL or chrome client here.
        requiredUserAuthenticated = getIntent().getBooleanExtra("requiredUserAuthenticated", false);
        if (requiredUserAuthenticated && !SNCSessionManager.getInstance().isLogged()) {
            // This screen is not on the bus before onStart, so it opens its own login sheet.
            onEvent(new SNCOpenLoginEvent());
        } else {
            initView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the web view's navigation state in the same bundle as the activity's state.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Builds the screen in order: header, breadcrumb bar, then web view.
     */
    protected void initView() {
        initHeader();
        initSubAppBarLayout();
        initWebView();
    }

    /**
     * Clears earlier history, picks the URL, and installs the chrome client before start so
     * file-chooser and permission callbacks apply to the first page.
     */
    private void initWebView() {
        webView.clearHistory();
        // A null or zero-length extra keeps the previous urlAsked, which on first launch is the
        // empty default.
        if (getUrlExtraData() != null && getUrlExtraData().length() > 0) {
            urlAsked = getUrlExtraData();
        }
        webView.setWebChromeClient(new WebActivityWebChromeClient(this));
        webView.start(urlAsked, true);

        webView.setOnActionListener(new BWWebView.OnActionListener() {
            @Override
            public void onPageStarted() {
                // Finish and error both undo this swap, so either one leaves the page visible.
                loader.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished() {
                loader.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageError() {
                loader.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUrlChanged() {
                // Leaving the page drops the pending file callback without answering it, so a
                // later activity result delivers nothing.
                mUploadMessages = null;
            }

            @Override
            public void onPageLoading() {

            }
        });
    }

    private void initSubAppBarLayout() {
        // One breadcrumb with the title is added even when the title is null; only the bar's
        // visibility depends on the title.
        breadcrumbsBarLayout.removeAllBreadcrumbItem();
        breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem(super.getActivityTitleExtraData()));
        if (super.getActivityTitleExtraData() != null)
            breadcrumbsBarLayout.setVisibility(View.VISIBLE);
        else
            breadcrumbsBarLayout.setVisibility(View.GONE);
    }

    //LIFECYCLE
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        CookieSyncManager.getInstance().stopSync();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view's own history first and leaves the activity only when no earlier
        // page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the file chooser's request (code 100) is answered here; a page's own permission
        // request (code 1) needs nothing more.
        if (requestCode != 100)
            return;
        // Both flags start false, so a permission absent from the result arrays counts as denied.
        boolean cameraPermission = false;
        boolean readDataPermission = false;
        // The two arrays are parallel; for example CAMERA and READ_EXTERNAL_STORAGE with GRANTED
        // and DENIED give cameraPermission true and readDataPermission false.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            boolean status = grantResult == PackageManager.PERMISSION_GRANTED;

            switch (permission) {
                case Manifest.permission.CAMERA:
                    cameraPermission = status;
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    readDataPermission = status;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + permission);
            }
        }
        // Provide native camera and/or file picker depending on the granted permissions
        createFileChooserIntents(cameraPermission, true);
    }

    /**
     * The chooser is started only when readDataPermission is true; it wraps a picker for any file
     * and, when allowed, a camera intent offered as an extra option.
     */
    private void createFileChooserIntents(boolean cameraPermission, boolean readDataPermission) {
        // Empty by default so EXTRA_INITIAL_INTENTS always gets an array, holding no camera option
        // when capture is not possible.
        Intent[] mCameraIntents = new Intent[0];
        Intent mGalleryIntent = null;
        if (cameraPermission) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //Check folder for Images
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // An IOException leaves photoFile null, which removes the camera option instead of
                // failing the chooser.
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                }
                if (photoFile != null) {
                    // The authority is the package name plus ".provider"; the camera app gets a
                    // content URI rather than a file path, and the same URI is kept to answer the
                    // page after a capture.
                    Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    mCapturedImageURI = imageUri;
                } else
                    takePictureIntent = null;
                if (takePictureIntent != null)
                    mCameraIntents = new Intent[]{takePictureIntent};
            }
        }

        if (readDataPermission) {
            Intent pickMedia = new Intent();
            pickMedia.setAction(Intent.ACTION_GET_CONTENT);
            pickMedia.addCategory(Intent.CATEGORY_OPENABLE);
            pickMedia.setType("*/*");
            mGalleryIntent = pickMedia;
        }

        Intent chooserIntent = null;
        if (mGalleryIntent != null) {
            chooserIntent = Intent.createChooser(mGalleryIntent, "Select Source");
            // Add the camera options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, mCameraIntents);
            // Code 100 is what onActivityResult checks before answering the page's callback.
            startActivityForResult(chooserIntent, 100);
        }
    }

    //File
    private File createImageFile() throws IOException {
        // createTempFile adds its own random digits after this prefix, so names stay unique, for
        // example IMG_<millis><digits>.jpg in the app-specific Pictures directory.
        String fileName = "IMG_" + System.currentTimeMillis();
        String mFileSuffix = ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(fileName, mFileSuffix, storageDir);
        return imageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes other than OK and CANCELED change nothing here.
        if (resultCode == RESULT_OK) {
            // Results for other request codes are handled only by the super call above.
            if (requestCode != 100)
                return;

            // A null intent, or an intent without a data URI, is taken to be a camera capture.
            if (mUploadMessages != null && (data == null || data.getData() == null)) {
                // For example, a picked document comes back with a content URI in data and goes to
                // the gallery branch; a capture with no data URI goes to the camera branch.
                handleUploadFromCamera(requestCode, resultCode, data);
            } else {
                handleUploadMessageFromGallery(requestCode, resultCode, data, null);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled camera or picker still answers the page with null, which the web view
            // needs before the file input can open a chooser again.
            if (mUploadMessages != null) {
                mUploadMessages.onReceiveValue(null);
                mUploadMessages = null;
                mCapturedImageURI = null;
            }
        }
    }

    /**
     * Answers the page with the URI prepared in createFileChooserIntents as a one-element array;
     * when resultCode is not OK, results stays null and the page sees no file.
     */
    private void handleUploadFromCamera(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        //Check if response is positive
        if (resultCode == RESULT_OK) {
            try {
                results = new Uri[]{mCapturedImageURI};
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        //Return the captured image to the WebView
        mUploadMessages.onReceiveValue(results);
        // Nulling after answering keeps a second result from calling the same callback again.
        mUploadMessages = null;
    }

    /**
     * The results argument is the value sent when no URI is found; the caller passes null, so that
     * case answers the page with null.
     */
    private void handleUploadMessageFromGallery(int requestCode, int resultCode, Intent data, Uri[] results) {
        if (null == mUploadMessages) {
            return;
        }
        if (data.getData() == null) {
            if (mCameraPhotoPath != null) {
                results = new Uri[]{Uri.parse(mCameraPhotoPath)};
            }
        } else {
            // The URI in string form is parsed back into a one-element array, for example a single
            // picked document's content URI.
            String dataString = data.getDataString();
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadMessages.onReceiveValue(results);
        // The camera URI is cleared too, since a file was chosen rather than a capture.
        mCapturedImageURI = null;
        mUploadMessages = null;
    }

    /**
     * True only for the downloads and media document providers; a null URI or one without an
     * authority gives false.
     */
    public static boolean isMediaDocument(Uri uri) {
        if (uri != null && uri.getAuthority() != null) {
            String authority = uri.getAuthority();
            // A URI without an authority does not reach this line.
            switch (authority) {
                case "com.android.providers.downloads.documents":
                    return true;
                case "com.android.providers.media.documents":
                    return true;
            }
        }
        return false;
    }


    @Subscribe
    public void onEvent(SNCWebViewResumeEvent wr) {
        // An event already handled elsewhere is skipped; this handler marks each event it sees
        // consumed, even one with no row, so later subscribers skip it.
        if (wr.isConsumed())
            return;
        if (wr.getRow() != null) {
            // The row's own URL wins over its options' URL; when neither exists, urlAsked keeps
            // its earlier value and that page is reloaded.
            if (wr.getRow().getUrl() != null)
                urlAsked = wr.getRow().getUrl();
            else if (wr.getRow().getOptions() != null && wr.getRow().getOptions().getUrl() != null)
                urlAsked = wr.getRow().getOptions().getUrl();
            // The event may arrive on a background thread, and web view calls must run on the main
            // thread.
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    webView.start(urlAsked, true);
                }
            });
        }
        wr.setConsumed(true);
    }

    private void initHeader() {
    }

    //SUB CLASS
    public class WebActivityWebChromeClient extends WebChromeClient {

        private final String TAG = "SNCWebChromeClient";
        /**
         * Context for the permission dialog; initWebView passes the activity.
         */
        private Context context;

        public WebActivityWebChromeClient(Context contex) {
            this.context = contex;
        }


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Rather than opening a new window, opens the link under the last touch in an outside
            // app; a null link or no matching app throws here, and it is logged and dropped.
            try {
                String str = view.getHitTestResult().getExtra();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            }

            // False tells the web view that no new window was created.
            return false;
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // The dialog lists the origin and each requested resource on its own line; OK grants
            // exactly those resources, while Cancel, back or a tap outside denies.
            final String[] resources = request.getResources();
            new AlertDialog.Builder(context)
                    .setMessage(request.getOrigin() + "\n" + TextUtils.join("\n", resources))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.grant(resources);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.deny();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            request.deny();
                        }
                    })
                    .show();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A null callback keeps any earlier stored one.
            if (filePathCallback != null) {
                mUploadMessages = filePathCallback;
            }
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!permissions.isEmpty()) {
                // The picker opens only later, from onRequestPermissionsResult with the same code
                // 100.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
            } else {
                createFileChooserIntents(true, true);
            }
            // True takes charge of the callback, which onActivityResult answers later.
            return true;
        }
    }

}
