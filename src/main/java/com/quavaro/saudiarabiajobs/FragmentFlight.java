/*
 * Shows a single web page inside a fragment. newInstance stores an id and a link in the argument
 * bundle, and onCreateView reads them back, enables JavaScript and loads the link into the
 * WebView. Later link taps stay inside the same WebView. A progress bar is visible while a page
 * loads and is hidden at 100 percent. The Back key walks the WebView's history before falling
 * through to normal handling.
 */
package com.quavaro.saudiarabiajobs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class FragmentFlight extends Fragment {

    WebView webView;
    ProgressBar bar;

    String selectedFId, selectedFLink;

    private static final String SFId = "ID";
    private static final String SFLink = "LINK";

    public FragmentFlight() {
    }

    /**
     * Use this rather than the bare constructor, because onCreateView calls getArguments() with no
     * null check and needs the bundle built here.
     */
    public static FragmentFlight newInstance(String fid, String flink) {

        FragmentFlight fragmentFlight = new FragmentFlight();

        Bundle args = new Bundle();
        args.putString(SFId, fid);
        args.putString(SFLink, flink);
        fragmentFlight.setArguments(args);

        return fragmentFlight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_flight, container, false);

        // Only the link is used below; the id is just kept in a field.
        selectedFId = getArguments().getString(SFId);
        selectedFLink = getArguments().getString(SFLink);

        webView = (WebView) rootView.findViewById(R.id.web);
        bar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // Each progress report makes the bar visible again, so it reappears whenever a new
            // page starts loading; only a value of exactly 100 hides it.
            public void onProgressChanged(WebView view, int progress) {
                bar.setVisibility(View.VISIBLE);
                if (progress == 100) {
                    bar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL into this same view and returning true keeps navigation in the
            // WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        webView.loadUrl(selectedFLink);
        webView.canGoBack();
        webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Check if the key event was the Back button and if there's history
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                // If it wasn't the Back key or there's no web page history, bubble up to the default
                // system behavior
                return false;
            }
        });

        return rootView;
    }


}
