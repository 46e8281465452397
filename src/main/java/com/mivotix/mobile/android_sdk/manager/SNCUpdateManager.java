/*
 * Downloads an APK over HTTPS into the public Downloads folder on a background thread, shows a
 * horizontal progress dialog, and then opens the downloaded file with an ACTION_VIEW intent typed
 * as an Android package. setContext must be called before execute: onPreExecute builds the dialog
 * from that context, and doInBackground uses it for the permission check, the FileProvider lookup
 * and startActivity. Progress goes from doInBackground through publishProgress to
 * onProgressUpdate, which moves the dialog's bar. onPostExecute or onCancelled dismisses the
 * dialog, and the cancel path also posts an SNCUpdateCancelledEvent on the default EventBus.
 */
package com.mivotix.mobile.android_sdk.manager;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.event.SNCUpdateCancelledEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;

public class SNCUpdateManager extends AsyncTask<String, Integer, String> {

    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private ProgressDialog mProgressDialog;
    private Context context;

    /**
     * Request code handed to requestPermissions; the activity's permission-result callback
     * receives this value back.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Needed before execute; when storage permission is missing this context is cast to Activity,
     * so it should be one.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    @Override
    protected String doInBackground(String... aurl) {
        try {

            // Without write permission nothing is downloaded: permission is requested and the task
            // returns null, and nothing in this class starts the download again once permission is
            // granted.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                URL url = new URL(aurl[0]);

                HttpsURLConnection c = (HttpsURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                final int fileLength = c.getContentLength();
                File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                // The file name embeds the configured Android version, so version "2.3" gives
                // AppDownloaded2.3.apk; an existing file with that name is deleted first.
                File file = new File(fileDir, "AppDownloaded" + SNCConfiguration.getInstance().getApplication().getAndroidVersion().getVersion() + ".apk");

                // Check file
                if (file.exists()) {
                    // Delete old file
                    file.delete();
                    Log.v("UPDATE", "File with the same name detected has been erased.");
                }

                FileOutputStream f = new FileOutputStream(file);

                InputStream inputStream = c.getInputStream();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                long total = 0;

                while ((len1 = inputStream.read(buffer)) != -1) {
                    total += len1; //total = total + len1
                    // total is a long, so total * 100 cannot overflow int for large files; e.g.
                    // 512000 bytes read of a 1024000-byte body gives 50.
                    final int percentage = (int) (total * 100 / fileLength);

                    // Progress is published before each chunk is written, so the dialog can run
                    // slightly ahead of the file on disk.
                    publishProgress(percentage);
                    f.write(buffer, 0, len1);
                }
                f.close();

                inputStream.close();

                Intent intent = new Intent(Intent.ACTION_VIEW);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".share", file);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    // setFlags replaces all flags with NEW_TASK; this branch does not add the
                    // read-grant flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(intent);

            } else {

                // If context is not an Activity the cast throws, and the exception is caught and
                // logged below.
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }

        } catch (Exception e) {
            // Every failure ends here and is only logged; the method returns null in all cases,
            // and onPostExecute does not use the result.
            Log.e("frp", "Erreur : " + e.getLocalizedMessage());
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Show progress dialog
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.update_download_file));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the user cannot dismiss the dialog by tapping away or pressing Back
        // while the download runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        // progress[0] is the percentage computed in doInBackground.
        mProgressDialog.setProgress(progress[0]);

    }

    @Override
    protected void onPostExecute(String result) {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        // Only cancellation notifies listeners; a normal finish posts no event.
        EventBus.getDefault().post(new SNCUpdateCancelledEvent());
    }
}
