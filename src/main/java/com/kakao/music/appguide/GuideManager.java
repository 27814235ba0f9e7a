/*
 * Keeps every guide's step list in one shared map and decides whether a guide dialog opens.
 * showGuide first records the guide in preferences, then opens GuideDialogFragment only when the
 * map holds a non-empty list for that id.
 */
package com.kakao.music.appguide;

import androidx.fragment.app.FragmentManager;

import app.account.PreferenceStore;

import com.kakao.music.util.ResourceUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class GuideManager {

    public static GuideManager instance;

    /**
     * Raw map from GuideId to List<GuideStep>, matching the casts in showGuide and
     * GuideDialogFragment.
     */
    public final LinkedHashMap guidesById = new LinkedHashMap<>();

    /**
     * Creates the single instance lazily, checking again inside the lock so two threads can't both
     * create one.
     */
    public static GuideManager getInstance() {
        if (instance == null) {
            synchronized (GuideManager.class) {
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        int width = ResourceUtils.getDisplayMetrics().widthPixels;
        PreferenceStore.getInstance().getUpdate164040000Musicroom();
        PreferenceStore.getInstance().getUpdate164140000();
    }


    public void showGuide(FragmentManager fragmentManager, GuideId id) {
        // The preference is set before the step lookup, so it is recorded even when no dialog
        // opens.
        switch (id) {
            case MUSICROOM_440:
                PreferenceStore.getInstance().setUpdate164040000Musicroom();
                break;
            case FEED_4140:
                PreferenceStore.getInstance().setUpdate164140000();
                break;
        }

        List<GuideStep> steps = (List<GuideStep>) (guidesById.containsKey(id) ? guidesById.get(id) : null);

        if (steps == null || steps.isEmpty()) {
            return;
        }

        GuideDialogFragment.showDialog(fragmentManager, id);
    }

    public enum GuideId implements Serializable {
        MUSICROOM_440("update_164040000_Musicroom"), FEED_4140("update_164140000_FEED");

        final String guideId;

        GuideId(String guideId) {
            this.guideId = guideId;
        }

        /**
         * Returns the stored string rather than the constant's name.
         */
        @Override
        public String toString() {
            return guideId;
        }
    }
}
