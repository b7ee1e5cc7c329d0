/*
 * Holds the backend endpoints, the JSON key names used to read server responses, and five mutable
 * static ad settings. APP_DETAIL_URL and FLIGHT_URL append a fixed path and APP_ID to SERVER_URL,
 * so the detail URL ends in "api/app_details/16". The ADS_ fields start null until SplashActivity
 * fills them from the app-detail response, and the code that reads them compares them with "ON".
 */
package com.util;

import java.io.Serializable;

public class Constant implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SERVER_URL = "https://apps-backend.example/apps/";
    public static final String APP_ID = "16";
    public static final String APP_DETAIL_URL = SERVER_URL + "api/app_details/" + APP_ID;
    public static final String FLIGHT_URL = SERVER_URL + "api/get_flight/" + APP_ID;

    //TAG NAMES
    public static final String ARRAY_NAME = "data";

    /**
     * Keys for up to seven name and link pairs; the first pair has no suffix, and the later ones
     * end in _2 through _7.
     */
    public static final String FLIGHT_ID = "flight_id";
    public static final String FLIGHT_NAME1 = "name";
    public static final String FLIGHT_NAME2 = "name_2";
    public static final String FLIGHT_NAME3 = "name_3";
    public static final String FLIGHT_NAME4 = "name_4";
    public static final String FLIGHT_NAME5 = "name_5";
    public static final String FLIGHT_NAME6 = "name_6";
    public static final String FLIGHT_NAME7 = "name_7";
    public static final String FLIGHT_LINK1 = "link";
    public static final String FLIGHT_LINK2 = "link_2";
    public static final String FLIGHT_LINK3 = "link_3";
    public static final String FLIGHT_LINK4 = "link_4";
    public static final String FLIGHT_LINK5 = "link_5";
    public static final String FLIGHT_LINK6 = "link_6";
    public static final String FLIGHT_LINK7 = "link_7";

    //Banner and Interstitial Ad Details
    public static final String BANNER_ID = "banner_id";
    public static final String BANNER_ON_OFF = "show_banner";
    /**
     * These key strings must match the server's spelling exactly, since getString looks fields up
     * by this text.
     */
    public static final String INTERSTITIAL_ID = "interstital_app_id";
    public static final String INTERSTITIAL_ON_OFF = "show_interstital";
    public static final String INTERSTITIAL_CLICK = "interstital_click";

    /**
     * Static and not final, so the values live only in this process and are null again after a
     * restart until the detail fetch runs.
     */
    public static String ADS_BANNER;
    public static String ADS_BANNER_SHOW;
    public static String ADS_INTERSTITIAL;
    public static String ADS_INTERSTITIAL_SHOW;
    public static String ADS_INTERSTITIAL_CLICK;
}
