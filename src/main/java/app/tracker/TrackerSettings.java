package app.tracker;

/**
 * Who the analytics events belong to: the account, its access token and the advertising id
 * (with the user's limit-ad-tracking choice). Set on sign-in and when the ad id is read.
 */
public final class TrackerSettings {

    private String accountId;
    private String accessToken;
    private String adid;
    private boolean adTrackingLimited;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAdid(String adid, boolean limitAdTracking) {
        this.adid = adid;
        this.adTrackingLimited = limitAdTracking;
    }

    /** The settings as they travel with an event; the ad id is left out when tracking is limited. */
    @Override
    public String toString() {
        return "account=" + accountId + (accessToken != null ? ", token=set" : "")
                + (adTrackingLimited || adid == null ? "" : ", adid=" + adid);
    }
}
