/*
 * Waits for a tap on a card, then moves to MainActivity, optionally showing an interstitial ad
 * first. The ad path runs only when Constant.ADS_INTERSTITIAL_SHOW is "ON", a value filled earlier
 * from the server response. It shows a non-cancelable progress dialog, loads the ad with or
 * without the non-personalized flag, and when the ad loads it dismisses the dialog and shows it.
 * Closing the ad and failing to load it both open MainActivity and finish this screen, so every
 * path ends in the same place.
 */
package com.quavaro.saudiarabiajobs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.util.Constant;
import com.util.JsonUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashLoadingActivity extends AppCompatActivity {

    CardView card_view_btn;
    MyApplication MyApp;

    private int AD_COUNT = 0;
    private InterstitialAd mInterstitial;
    boolean mIsBackButtonPressed;

    private ProgressDialog pDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_splash);
        MyApp = MyApplication.getInstance();

        card_view_btn = (CardView) findViewById(R.id.card_view);
        card_view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("ON".equals(Constant.ADS_INTERSTITIAL_SHOW)) {
                    // This must run before the ad request, because both onAdLoaded and
                    // onAdFailedToLoad call pDialog.dismiss() on the dialog it creates.
                    Loading();

                    // A new InterstitialAd is built on each tap, replacing the one mInterstitial
                    // held.
                    mInterstitial = new InterstitialAd(SplashLoadingActivity.this);
                    mInterstitial.setAdUnitId(Constant.ADS_INTERSTITIAL);

                    AdRequest adRequest;
                    // personalization_ad starts false, so by default the request carries the npa=1
                    // extra, which asks AdMob for non-personalized ads.
                    if (JsonUtils.personalization_ad) {
                        adRequest = new AdRequest.Builder().build();
                    } else {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");

                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                    }
                    mInterstitial.loadAd(adRequest);
                    mInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            pDialog.dismiss();
                            // The ad is checked for readiness once more before show is called.
                            if (mInterstitial.isLoaded()) {
                                mInterstitial.show();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            // finish removes this screen so Back from MainActivity does not return
                            // here.
                            Intent intent = new Intent(SplashLoadingActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                            pDialog.dismiss();
                            Intent intent = new Intent(SplashLoadingActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    });

                } else {
                    Intent intent = new Intent(SplashLoadingActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }

    /**
     * Stores the dialog in pDialog; setCancelable(false) keeps it on screen until an ad callback
     * dismisses it.
     */
    private void Loading() {
        pDialog = new ProgressDialog(SplashLoadingActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();
    }

}
