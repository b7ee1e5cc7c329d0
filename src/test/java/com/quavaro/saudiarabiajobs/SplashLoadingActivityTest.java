/*
 * Tests the card tap on SplashLoadingActivity. With the interstitial switch off, the tap opens
 * MainActivity at once. With it "ON", the tap shows a loading dialog and waits for the ad, which
 * in the ad stub always fails to load; then the dialog closes and MainActivity opens.
 */
package com.quavaro.saudiarabiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashLoadingActivityTest {

    private SplashLoadingActivity tapCard(String interstitial) {
        // The switch is a static Constant field, so it must be set before the activity is built.
        Constant.ADS_INTERSTITIAL_SHOW = interstitial;
        SplashLoadingActivity activity = Robolectric.buildActivity(SplashLoadingActivity.class).setup().get();
        activity.findViewById(R.id.card_view).performClick();
        return activity;
    }

    private void assertOpenedMain(SplashLoadingActivity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutInterstitialOpensMainAtOnce() {
        // A null switch means no dialog is shown.
        SplashLoadingActivity activity = tapCard(null);

        assertNull(ShadowDialog.getLatestDialog());
        assertOpenedMain(activity);
    }

    @Test
    public void withInterstitialShowsLoadingUntilTheAdFails() {
        SplashLoadingActivity activity = tapCard("ON");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Runs the failed-load callback that the stub InterstitialAd posted to the main looper;
        // only that callback dismisses the dialog and opens MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertOpenedMain(activity);
    }
}
