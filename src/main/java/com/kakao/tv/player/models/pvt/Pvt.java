/*
 * Parses a version string and an "events" array from JSON, turning each array element into a
 * PvtEvent through PvtEvent.CONVERTER. CONVERTER forwards to the constructor, and setters let
 * callers replace either value later.
 */
package com.kakao.tv.player.models.pvt;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

import java.util.Collections;
import java.util.List;

public class Pvt {
    public static final JSONObjectHelper.BodyJSONObjectConverter<Pvt> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<Pvt>() {
        @Override
        public Pvt convert(JSONObjectHelper json) throws JSONObjectHelperException {
            return new Pvt(json);
        }
    };

    public String version;
    public List<PvtEvent> pvtEvents;

    public Pvt(JSONObjectHelper json) throws JSONObjectHelperException {
        this.version = json.optString("version");
        // When the helper falls back, the list is Collections.emptyList(), which is shared and
        // immutable, so callers must not add to it; replace the list with setPvtEvents instead.
        this.pvtEvents = json.optConvertedList("events", PvtEvent.CONVERTER, Collections.<PvtEvent>emptyList());
    }

    public List<PvtEvent> getPvtEvents() {
        return pvtEvents;
    }

    public String getVersion() {
        return version;
    }

    public void setPvtEvents(List<PvtEvent> pvtEvents) {
        this.pvtEvents = pvtEvents;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
