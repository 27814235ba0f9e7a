/*
 * Carries a track position and a btId, plus either a status string or an isUpdateBgm flag,
 * depending on which constructor builds it.
 */
package app.event;

public class BgmTrackPosition {
    public final int position;
    public final long btId;
    public final String status;
    public final boolean isUpdateBgm;

    /**
     * This form always leaves isUpdateBgm false.
     */
    public BgmTrackPosition(int position, long btId, String status) {
        this.position = position;
        this.btId = btId;
        this.status = status;
        isUpdateBgm = false;
    }

    /**
     * This form always leaves status null, so readers must not expect a status from it.
     */
    public BgmTrackPosition(int position, long btId, boolean isUpdateBgm) {
        this.position = position;
        this.btId = btId;
        status = null;
        this.isUpdateBgm = isUpdateBgm;
    }
}
