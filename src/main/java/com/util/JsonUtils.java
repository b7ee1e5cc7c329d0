/*
 * Static helpers for network access and ads: fetching a URL's body as a string, checking whether
 * any network is connected, and adding a banner ad to a layout based on the server-supplied
 * settings in Constant. getJSONString blocks on network I/O, which Android does not allow on the
 * main thread; SplashActivity calls it from doInBackground.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixidev.gdpr.GDPRChecker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {

    private Context _context;

    public static boolean personalization_ad = false;

    public JsonUtils(Context context) {
        this._context = context;
    }

    public static String getJSONString(String url) {

        String result = null;

        HttpURLConnection connection = null;

        try {

            URL objUrl = new URL(url);

            connection = (HttpURLConnection) objUrl.openConnection();

            // Only HTTP 200 yields a body; any other status, or any exception such as a malformed
            // URL or an I/O failure, leaves result null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //Get Response
                InputStream is = connection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int read = 0;
                // Bytes are collected first and decoded once, so multi-byte characters are never
                // split.
                while ((read = is.read()) != -1)
                    baos.write(read);
                result = new String(baos.toByteArray());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // disconnect runs on every path, including after an exception.
            if (connection != null)
                connection.disconnect();
        }

        return result;
    }

    //Check if Internet Present
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing connectivity service is treated as offline.
        if (conMgr == null) {
            return false;
        }

        NetworkInfo[] information = conMgr.getAllNetworkInfo();

        // Returns true as soon as any network reports CONNECTED; a null or empty array gives
        // false.
        if (information != null)
            for (int i = 0; i < information.length; i++)
                if (information[i].getState() == NetworkInfo.State.CONNECTED)
                    return true;

        return false;
    }

    //Show BANNER ADS
    public static void ShowBannerAds(Context context, LinearLayout layout) {

        // The banner shows only for exactly "ON", so a null value before the detail fetch hides
        // the layout instead.
        if ("ON".equals(Constant.ADS_BANNER_SHOW)) {

            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(Constant.ADS_BANNER);

            AdRequest.Builder adRequest = new AdRequest.Builder();
            // Unlike the interstitial code, which reads JsonUtils.personalization_ad, this uses
            // the consent result recorded by GDPRChecker.
            if (GDPRChecker.getRequest() == GDPRChecker.Request.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

            adView.loadAd(adRequest.build());
            layout.addView(adView);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
