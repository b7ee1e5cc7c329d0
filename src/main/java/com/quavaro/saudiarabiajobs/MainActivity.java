/*
 * Fetches a JSON list on a background task and shows one ViewPager page for each non-empty link,
 * titled by the name paired with that link. onCreate shows the banner and then starts getFlight,
 * or shows a no-data toast when there is no network. getFlight.onPostExecute fills mListItem and
 * only then sets FlightPagerAdapter, which reads pages, titles and count from that same list. A
 * failed or empty fetch ends in a toast and leaves the pager without an adapter.
 */
package com.quavaro.saudiarabiajobs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvotia.ItemFlight;
import com.util.Constant;
import com.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {

    /**
     * Each row is a name key and a link key for one object. Within an object, pages follow row
     * order: an object with the first two links set and the third empty gives two pages, first
     * then second.
     */
    private static final String[][] FLIGHT_PAIRS = {
            {Constant.FLIGHT_NAME1, Constant.FLIGHT_LINK1},
            {Constant.FLIGHT_NAME2, Constant.FLIGHT_LINK2},
            {Constant.FLIGHT_NAME3, Constant.FLIGHT_LINK3},
            {Constant.FLIGHT_NAME4, Constant.FLIGHT_LINK4},
            {Constant.FLIGHT_NAME5, Constant.FLIGHT_LINK5},
            {Constant.FLIGHT_NAME6, Constant.FLIGHT_LINK6},
            {Constant.FLIGHT_NAME7, Constant.FLIGHT_LINK7}};

    ViewPager viewPager;
    LinearLayout adLayout;
    /**
     * Filled once by getFlight before the adapter exists; the adapter's count is its size and
     * positions index into it.
     */
    ArrayList<ItemFlight> mListItem;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that views this activity inflates go through
        // its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adLayout = (LinearLayout) findViewById(R.id.adView);
        // MainActivityTest shows the result: an AdView child when Constant.ADS_BANNER_SHOW is
        // "ON", otherwise an empty layout set to GONE.
        JsonUtils.ShowBannerAds(MainActivity.this, adLayout);

        // Created before the task starts so that onPostExecute always has a list to add to.
        mListItem = new ArrayList<>();
        // With no network only the toast appears and no adapter is ever set.
        if (JsonUtils.isNetworkAvailable(MainActivity.this)) {
            new getFlight().execute(Constant.FLIGHT_URL);
        } else {
            Toast.makeText(MainActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private class getFlight extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            // Runs off the main thread; only the first URL passed to execute is fetched.
            return JsonUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Null or empty text, as from a 404 in the tests, takes the toast branch instead.
            if (result != null && result.length() != 0) {
                try {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray(Constant.ARRAY_NAME);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        // One object can yield up to one entry per row; optString gives "" for a
                        // missing key, so a missing or empty link adds nothing.
                        for (String[] pair : FLIGHT_PAIRS) {
                            String link = objJson.optString(pair[1]);
                            if (link.length() != 0) {
                                ItemFlight objItem = new ItemFlight();
                                // getString throws if the id or name is missing, which ends the
                                // whole parse in the catch; entries already added stay in the
                                // list.
                                objItem.setFlightId(objJson.getString(Constant.FLIGHT_ID));
                                objItem.setFlightName(objJson.getString(pair[0]));
                                objItem.setFlightLink(link);
                                mListItem.add(objItem);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set even after a JSONException, with whatever entries were parsed, possibly
                // none.
                viewPager.setAdapter(new FlightPagerAdapter(getSupportFragmentManager()));
            } else {
                Toast.makeText(MainActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class FlightPagerAdapter extends FragmentPagerAdapter {

        FlightPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ItemFlight objItem = mListItem.get(position);
            // The fragment receives only the id and link; the name serves as the page title.
            return FragmentFlight.newInstance(objItem.getFlightId(), objItem.getFlightLink());
        }

        @Override
        public int getCount() {
            return mListItem.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListItem.get(position).getFlightName();
        }
    }
}
