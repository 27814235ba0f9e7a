/*
 * Holds one track's metadata as public fields, plus the raw JSON it came from, and passes it
 * between components as a Parcelable. writeToParcel and CREATOR.readTrack handle the same
 * seventeen values in the same order. The constructor does not take status, isOpen or trackType,
 * so readTrack assigns them after construction. getTrackObject and getRootObject re-parse the
 * stored JSON on each call, and checkPlayable scores a track JSON against the logged-in user.
 */
package com.kakao.music.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Track implements Parcelable {

    public long trackId; // Track ID
    public String trackTitle; // Track Title
    public long albumId; // Album ID
    public String albumTitle;  // Album Name
    public long artistId;  // Artist ID
    public String artistName;  // Artist Name
    public int duration; // Track duration
    public String albumImageUrl;  //  Album(mini) image URL
    public String artistImageUrl; // Artist Image
    public int isAdult;  // IsAdult
    public int qualityLimit;  // Quality Limit

    /**
     * Filled from the constructor's isBgm argument.
     */
    public int trackEnabled;

    public int status;

    public String apiType = null; // Api Type
    /**
     * Raw JSON text; outside this class it is reachable only through getTrackObject and
     * getRootObject.
     */
    private String trackJson = null; // Tracks Json Object
    

    /**
     * Parcelled as a single byte: 1 for true, 0 for false; readTrack turns any nonzero byte back
     * into true.
     */
    public boolean isOpen;

    public int trackType;

    /**
     * readTrack must read values in exactly the order writeToParcel writes them; a Parcel has no
     * field names, so reordering one side shifts every later value.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readTrack(parcel);
        }

        public Track readTrack(Parcel parcel) {

            long trackId = parcel.readLong();
            String trackTitle = parcel.readString();
            long albumId = parcel.readLong();
            String albumTitle = parcel.readString();
            long artistId = parcel.readLong();
            String artistName = parcel.readString();
            int duration = parcel.readInt();
            String albumImageUrl = parcel.readString();
            String artistImageUrl = parcel.readString();
            int isAdult = parcel.readInt();
            int qualityLimit = parcel.readInt();
            int trackEnabled = parcel.readInt();
            int status = parcel.readInt();

            boolean on;
            if (parcel.readByte() != 0)
                on = true;
            else
                on = false;

            int trackType = parcel.readInt();
            String apiType = parcel.readString();
            String trackJson = parcel.readString();

            Track track = new Track(trackId, trackTitle,
                    albumId, albumTitle,
                    artistId, artistName,
                    duration,
                    albumImageUrl,
                    artistImageUrl,
                    isAdult,
                    qualityLimit,
                    trackEnabled,
                    apiType,
                    trackJson);

            // Without these assignments, an unparcelled track would fall back to 0, false and 0
            // for these fields.
            track.status = status;
            track.isOpen = on;
            track.trackType = trackType;

            return track;
        }

        @Override
        public Object[] newArray(int size) {
            return newTrackArray(size);
        }

        public Track[] newTrackArray(int size) {
            return new Track[size];
        }

    };

    /**
     * Parameters map to fields in order; isBgm lands in trackEnabled and quality in qualityLimit.
     */
    public Track(long trackID, String trackName, long albumID, String albumName,
                 long artistID, String artistNm, int duration, String albumImageURL,
                 String artistImageUrl,
                 int isAdult, int quality, int isBgm, String apiType, String jsonTrackObj) {
        this.trackId = trackID;
        this.trackTitle = trackName;
        this.albumId = albumID;
        this.albumTitle = albumName;
        this.artistId = artistID;
        this.artistName = artistNm;
        this.duration = duration;
        this.albumImageUrl = albumImageURL;
        this.artistImageUrl = artistImageUrl;
        this.isAdult = isAdult;
        this.qualityLimit = quality;
        this.trackEnabled = isBgm;
        this.apiType = apiType;
        this.trackJson = jsonTrackObj;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Leaves out artistImageUrl, qualityLimit, trackEnabled, status, apiType and the JSON.
        builder.append("mTrackID: ").append(this.trackId)
                .append(" | mTrackTitle: ").append(this.trackTitle)
                .append(" | mAlbumID: ").append(this.albumId)
                .append(" | mAlbumTitle: ").append(this.albumTitle)
                .append(" | mArtistID: ").append(this.artistId)
                .append(" | mArtistNm: ").append(this.artistName)
                .append(" | mDuration: ").append(this.duration)
                .append(" | mAlbumImageUrl: ").append(this.albumImageUrl)
                .append(" | mIsAdult: ").append(this.isAdult)
                .append(" | mTrackType: ").append(this.trackType)
                .append(" | mIsOpen: ").append("" + this.isOpen);

        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.trackId);
        parcel.writeString(this.trackTitle);
        parcel.writeLong(this.albumId);
        parcel.writeString(this.albumTitle);
        parcel.writeLong(this.artistId);
        parcel.writeString(this.artistName);
        parcel.writeInt(this.duration);
        parcel.writeString(this.albumImageUrl);
        parcel.writeString(this.artistImageUrl);
        parcel.writeInt(this.isAdult);
        parcel.writeInt(this.qualityLimit);
        parcel.writeInt(this.trackEnabled);
        parcel.writeInt(this.status);
        parcel.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.trackType);
        parcel.writeString(this.apiType);
        parcel.writeString(this.trackJson);
    }

    /**
     * Checks a raw track JSON, not this instance's fields. A missing track_bgm_rights counts as
     * false, since optBoolean defaults to false, and the bgm check comes first. Example: with
     * track_bgm_rights true and adult_yn "Y", a null LoginInfo.userInfo gives -99; with
     * track_bgm_rights false, the result is -1 whatever the login state.
     */
    public synchronized static int checkPlayable(final JSONObject trackOjb) {

        if (trackOjb == null)
            return -100;

        final String isAdult = trackOjb.optString("adult_yn");
        final boolean isBgmRights = trackOjb.optBoolean("track_bgm_rights");

        if (!isBgmRights) {
            return -1;
        } else if ("Y".equals(isAdult) && (LoginInfo.userInfo == null || !LoginInfo.isAdult)) {
            return -99;
        } else {
            return 0;
        }
    }

    /**
     * If the root has a track key, its value replaces the root; optJSONObject yields null when
     * that value is not an object. A parse error is swallowed and the method returns null.
     */
    public JSONObject getTrackObject() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(trackJson);

            // Unwrap the nested "track" object when present
            if (jsonObject.has("track"))
                jsonObject = jsonObject.optJSONObject("track");

        } catch (JSONException e) {
        }

        return jsonObject;
    }

    /**
     * Same parse without unwrapping, so callers get the outer object, including any track wrapper.
     */
    public JSONObject getRootObject() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(trackJson);
        } catch (JSONException e) {
        }

        return jsonObject;
    }

    /**
     * Ids are compared only when this track's id is positive, and titles must be non-null and
     * equal on both sides. The two apiType checks require apiType to be equal, or null on both
     * sides. Example: ids 0 and 5, title "A" on both and null apiType on both gives true.
     */
    public boolean isSameTrack(Track f) {
        if (f == null) {
            return false;
        }
        if (f == this) {
            return true;
        }
        if (f.getClass() != getClass()) {
            return false;
        }
        if (trackId > 0) {
            if (trackId != f.trackId)
                return false;
        }
        if (trackTitle == null) {
            return false;
        }
        if (f.trackTitle == null) {
            return false;
        }
        if (!trackTitle.equals(f.trackTitle)) {
            return false;
        }
        if (apiType != null) {
            if (!apiType.equals(f.apiType))
                return false;
        }
        if (f.apiType != null) {
            if (!f.apiType.equals(apiType))
                return false;
        }
        return true;
    }

}
