/*
 * Walks the app's screens under Robolectric. It starts the launcher activity and then each
 * activity that the previous one starts. For every screen it prints the screen's name, any toast
 * and, on the page screen, the page titles and the first page's loaded URL.
 */
package com.quavaro.saudiarabiajobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app by hand under Robolectric as its host, against stubs/backend: mvn -q test -Dtest=AppLauncher */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestServer.reach(8080);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Ends when an activity starts no further one, because getNextStartedActivity then returns
        // null.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            if (activity instanceof SplashLoadingActivity) {
                // The loading screen moves on only after its card is tapped.
                activity.findViewById(R.id.card_view).performClick();
            }
            // Pumps the main looper for up to about 5 s, until the screen finishes, a toast
            // appears or the page view exists.
            TestServer.waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > 0
                    || activity.findViewById(R.id.web) != null);
            if (ShadowToast.shownToastCount() > 0) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The web view exists only after the pager has built a page, and its presence is taken
            // to mean the activity is a MainActivity, given the cast below.
            WebView firstPage = (WebView) activity.findViewById(R.id.web);
            if (firstPage != null) {
                PagerAdapter pages = ((MainActivity) activity).viewPager.getAdapter();
                for (int i = 0; i < pages.getCount(); i++) {
                    System.out.println("Page: " + pages.getPageTitle(i));
                }
                System.out.println("First page loads: " + shadowOf(firstPage).getLastLoadedUrl());
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
