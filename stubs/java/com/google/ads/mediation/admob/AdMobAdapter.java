// Stand-in for the ad mediation adapter: only its class keys the request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
