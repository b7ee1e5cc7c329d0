/*
 * Tests SplashActivity, which fetches the app detail URL. startWith resets the server, answers
 * that URL unless the answer is null, and pumps the looper until the activity finishes or shows a
 * toast. The tests cover a good answer, a refusal, and no answer or no network.
 */
package com.quavaro.saudiarabiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity startWith(String answer) throws Exception {
        TestServer.start();
        if (answer != null) {
            // A null answer leaves the URL unanswered, so the fetch gets a 404.
            TestServer.answer(Constant.APP_DETAIL_URL, answer);
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > 0);
        return activity;
    }

    @Test
    public void goodAnswerStoresAdSettingsAndOpensLoadingScreen() throws Exception {
        SplashActivity activity = startWith("{\"success\":\"true\",\"message\":\"\",\"data\":{\"banner_id\":\"b\","
                + "\"show_banner\":\"ON\",\"interstital_app_id\":\"i\",\"show_interstital\":\"OFF\",\"interstital_click\":\"3\"}}");

        // The five ad settings in the data object end up in Constant's static fields, in the order
        // banner, banner switch, interstitial, interstitial switch, click count.
        assertEquals("b ON i OFF 3", Constant.ADS_BANNER + " " + Constant.ADS_BANNER_SHOW + " "
                + Constant.ADS_INTERSTITIAL + " " + Constant.ADS_INTERSTITIAL_SHOW + " " + Constant.ADS_INTERSTITIAL_CLICK);
        assertEquals(SplashLoadingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalShowsServerMessageAndCloses() throws Exception {
        // When "success" is "false", the server's message is shown as a toast and the activity
        // closes without opening another screen.
        SplashActivity activity = startWith("{\"success\":\"false\",\"message\":\"App is closed\"}");

        assertEquals("App is closed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAnswerOrNoNetworkShowsNoDataAndCloses() throws Exception {
        // First run: the 404 gives the no-data toast and the activity finishes. The second run
        // below is made with the network off.
        SplashActivity activity = startWith(null);
        assertTrue(activity.isFinishing());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        activity = startWith(null);

        // One toast from each run.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
