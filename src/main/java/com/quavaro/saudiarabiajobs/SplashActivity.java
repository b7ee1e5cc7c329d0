/*
 * Runs at startup. It initializes mobile ads and starts a GDPR consent check, then, if any network
 * is connected, fetches the app-detail JSON on a background task. On a successful response it
 * copies the ad unit ids and on/off flags from the data object into Constant's static fields,
 * which later screens read, and then opens SplashLoadingActivity. No network, an empty response or
 * a success value other than "true" ends the activity with a short toast. A Back press before the
 * fetch returns stops displayDataApp from starting the next screen.
 */
package com.quavaro.saudiarabiajobs;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.ixidev.gdpr.GDPRChecker;
import com.util.Constant;
import com.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity {

    String success, message;
    protected boolean active;
    protected int splashTime;
    MyApplication myApplication;

    boolean mIsBackButtonPressed;

    public SplashActivity() {
        active = true;
        splashTime = 2000;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(SplashActivity.this, getString(R.string.admob_app_id));

        checkForConsent();
        myApplication = MyApplication.getInstance();

        if (JsonUtils.isNetworkAvailable(SplashActivity.this)) {
            new getDetailApp().execute(Constant.APP_DETAIL_URL);
        } else {
            Toast.makeText(SplashActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private class getDetailApp extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            // getJSONString returns null on a non-200 status or any exception, which onPostExecute
            // treats the same as an empty body.
            return JsonUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // getString throws JSONException if a key is missing; the catch only logs, and
                    // displayDataApp still runs with whatever success holds, which is null on the
                    // first run.
                    success = mainJson.getString("success");
                    message = mainJson.getString("message");

                    // Only the exact string "true" counts. For example,
                    // {"success":"true","message":"ok","data":{...}} fills the ad fields, while
                    // "false" leaves them unchanged.
                    if (success.equals("true")) {
                        // If one of the five keys is missing, the fields assigned before it keep
                        // their new values and the rest stay as before, yet success is already
                        // "true" so the next screen still opens.
                        JSONObject c = mainJson.getJSONObject(Constant.ARRAY_NAME);
                        Constant.ADS_BANNER = c.getString(Constant.BANNER_ID);
                        Constant.ADS_BANNER_SHOW = c.getString(Constant.BANNER_ON_OFF);
                        Constant.ADS_INTERSTITIAL = c.getString(Constant.INTERSTITIAL_ID);
                        Constant.ADS_INTERSTITIAL_SHOW = c.getString(Constant.INTERSTITIAL_ON_OFF);
                        Constant.ADS_INTERSTITIAL_CLICK = c.getString(Constant.INTERSTITIAL_CLICK);
                    }

                } catch (final JSONException e) {
                    e.printStackTrace();
                }

                displayDataApp();

            } else {
                Toast.makeText(SplashActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    /**
     * Reached only after a non-empty response; it reads the success and message fields set by
     * onPostExecute.
     */
    private void displayDataApp() {
        if (mIsBackButtonPressed) {
            return;
        }
        // Putting the literal first handles a null success left by a parse failure, sending it to
        // the toast branch.
        if ("true".equals(success)) {
            startActivity(new Intent(SplashActivity.this, SplashLoadingActivity.class));
            finish();
        } else {
            Toast.makeText(SplashActivity.this, message, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void checkForConsent() {
        new GDPRChecker()
                .withContext(this)
                .withPrivacyUrl(getString(R.string.privacy_url_for_gdpr))
                .withPublisherIds(getString(R.string.publisher_id))
                .check();
    }

    @Override
    public void onBackPressed() {
        // Set before the default handling so a result arriving after Back does not launch the next
        // screen.
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }

}
