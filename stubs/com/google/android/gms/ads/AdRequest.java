// Stand-in for the Google Mobile Ads SDK (ads are not served here): the banner stays empty.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
