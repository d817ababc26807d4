package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request; the banner stand-in loads nothing from it.
 */
public class AdRequest {
    public static class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
