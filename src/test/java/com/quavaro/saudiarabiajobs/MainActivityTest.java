/*
 * Tests MainActivity against TestServer. Each test builds a fresh activity and, where it needs to,
 * answers the list URL first. TestServer.waitFor pumps the main looper until the async fetch has
 * landed. The shared helper firstPage serves one object with two links and an empty third, checks
 * that there are two pages titled in order, and returns the first page's WebView.
 */
package com.quavaro.saudiarabiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Test URLs fed into the JSON and later compared with what the page loaded.
     */
    private static final String LINK = "https://jobs.example/1";
    private static final String NEXT = "https://jobs.example/2";

    @Before
    public void setUp() throws Exception {
        // Clears earlier answers, so every URL not answered in this test gets a 404.
        TestServer.start();
        // Constant's fields are static and shared by all tests, and bannerShowsOnlyWhenSwitchedOn
        // nulls this one, so it is reset before each test.
        Constant.ADS_BANNER_SHOW = "ON";
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private WebView firstPage() throws Exception {
        TestServer.answer(Constant.FLIGHT_URL, "{\"data\":[{\"flight_id\":\"7\",\"name\":\"Riyadh\",\"link\":\""
                + LINK + "\",\"name_2\":\"Jeddah\",\"link_2\":\"" + NEXT + "\",\"name_3\":\"None\",\"link_3\":\"\"}]}");
        MainActivity activity = start();
        // Two waits are needed: the adapter appears once the fetch is parsed, and the web view
        // appears only after the pager creates the first fragment's view.
        TestServer.waitFor(() -> activity.viewPager.getAdapter() != null);
        TestServer.waitFor(() -> activity.findViewById(R.id.web) != null);

        // The third link is empty, so it adds no page: two pages in all.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals("Riyadh", activity.viewPager.getAdapter().getPageTitle(0));
        assertEquals("Jeddah", activity.viewPager.getAdapter().getPageTitle(1));
        return (WebView) activity.findViewById(R.id.web);
    }

    @Test
    public void showsOnePagePerLinkWithItsNameAndLoadsTheLink() throws Exception {
        WebView web = firstPage();

        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void bannerShowsOnlyWhenSwitchedOn() {
        // With the switch "ON", the banner layout's first child is an AdView.
        assertTrue(start().adLayout.getChildAt(0) instanceof AdView);

        Constant.ADS_BANNER_SHOW = null;
        MainActivity hidden = start();
        assertEquals(0, hidden.adLayout.getChildCount());
        assertEquals(View.GONE, hidden.adLayout.getVisibility());
    }

    @Test
    public void noAnswerOrNoNetworkShowsNoData() throws Exception {
        // No answer is set, so the fetch gets a 404 and the first toast shows.
        MainActivity activity = start();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Turns the default network off, so the second start shows its toast without making a
        // request; that gives two toasts in all.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        start();

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageOpensLinksInsideAndShowsProgressUntilLoaded() throws Exception {
        WebView web = firstPage();
        ShadowWebView page = shadowOf(web);
        View bar = ((View) web.getParent()).findViewById(R.id.progressBar);

        // A link followed inside the page is consumed (true) and loaded in the same WebView.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, NEXT));
        assertEquals(NEXT, page.getLastLoadedUrl());
        // Progress below 100 keeps the bar visible, and 100 hides it.
        page.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void backKeyGoesBackInThePageHistoryWhileThereIsOne() throws Exception {
        WebView web = firstPage();
        // View has no getter for its key listener, so the listener is read from View's internal
        // fields by reflection.
        View.OnKeyListener back = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        // With two history entries, the first back press returns to LINK and is consumed; the
        // second finds no earlier entry and returns false.
        shadowOf(web).pushEntryToHistory(LINK);
        shadowOf(web).pushEntryToHistory(NEXT);
        assertTrue(back.onKey(web, KeyEvent.KEYCODE_BACK, up));
        assertEquals(LINK, web.getOriginalUrl());
        assertFalse(back.onKey(web, KeyEvent.KEYCODE_BACK, up));
    }
}
