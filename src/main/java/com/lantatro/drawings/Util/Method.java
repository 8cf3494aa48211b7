/*
 * Gathers helpers that the app's screens share: static flags read across screens, a right-to-left
 * layout switch, banner ads, and saving a bitmap to the public Pictures folder and sharing it.
 * Building a Method refreshes the storage flag from the live permission state and keeps the
 * activity. The instance methods use that activity for strings, the folder name and starting the
 * chooser. Both ad methods build a request and hand it to one banner builder, and Share_SaveImage
 * goes no further when storeImage returns null.
 */
package com.lantatro.drawings.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lantatro.drawings.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Method {

    /** False until the app learns that the user consents to personalized ads. */
    public static boolean personalization_ad = false;
    /** Whether the app may write to external storage; set when a Method is made for a screen. */
    public static boolean allowPermitionExternalStorage = false;
    /** Set once the user leaves a screen with back. */
    public static boolean onBackPress = false;

    private Activity activity;

    public Method(Activity activity) {
        this.activity = activity;
        // The flag is static, so every construction overwrites it: it reflects the permission at
        // the moment the latest Method was made, whichever screen made it.
        allowPermitionExternalStorage = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void forceRTLIfSupported(Window window, Activity activity) {
        // setLayoutDirection exists from API 17 (JELLY_BEAN_MR1); on older systems the window
        // keeps its default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public static void isOnBackPress() {
        onBackPress = true;
    }

    public static void showPersonalizedAds(LinearLayout linearLayout, Activity activity) {
        showAds(linearLayout, activity, new AdRequest.Builder().build());
    }

    public static void showNonPersonalizedAds(LinearLayout linearLayout, Activity activity) {
        Bundle extras = new Bundle();
        // Put in the AdMob adapter's extras, "npa" set to "1" asks for non-personalized ads.
        extras.putString("npa", "1");
        showAds(linearLayout, activity, new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());
    }

    private static void showAds(LinearLayout linearLayout, Activity activity, AdRequest adRequest) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        // Each call adds a new AdView, so calling it twice on one layout leaves two banners.
        linearLayout.addView(adView);
        adView.loadAd(adRequest);
    }

    /**
     * Writes the bitmap as a PNG into Pictures/<app name>, under a new name each time.
     */
    public File storeImage(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        try {
            // If the folder cannot be made, createTempFile throws IOException and the method
            // returns null.
            folder.mkdirs();
            // createTempFile puts a unique part between the prefix and the suffix, so each save
            // makes a new file rather than overwriting an earlier one.
            File file = File.createTempFile("drawing_", ".png", folder);
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void Share_SaveImage(Bitmap bitmap) {
        File file = storeImage(bitmap);
        if (file == null) {
            return;
        }
        // The authority must match a provider the app declares, and the file must lie under a path
        // that provider exposes; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app picked in the chooser read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }
}
