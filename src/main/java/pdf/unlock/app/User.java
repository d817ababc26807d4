package pdf.unlock.app;

/**
 * A referral program member, saved as the "User" preference and as the record users/&lt;uid&gt;.
 * Times are milliseconds since the epoch.
 */
public class User {
    public String name;
    public String referral_code;
    public String referredBy;
    public int referralPoints;
    public long lastRedeemTime;
    public long noAdsExpiry;

    public String getName() {
        return name;
    }

    public String getReferralCode() {
        return referral_code;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public int getReferralPoints() {
        return referralPoints;
    }

    public long getLastRedeemTime() {
        return lastRedeemTime;
    }

    public long getNoAdsExpiry() {
        return noAdsExpiry;
    }
}
