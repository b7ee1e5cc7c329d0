// Stand-in for the consent service: no consent is ever given here, so ads are non-personalized.
package com.ixidev.gdpr;

import android.content.Context;

public class GDPRChecker {

    public enum Request {
        PERSONALIZED, NON_PERSONALIZED
    }

    public static Request getRequest() {
        return Request.NON_PERSONALIZED;
    }

    public GDPRChecker withContext(Context context) {
        return this;
    }

    public GDPRChecker withPrivacyUrl(String privacyUrl) {
        return this;
    }

    public GDPRChecker withPublisherIds(String... publisherIds) {
        return this;
    }

    public void check() {
    }
}
