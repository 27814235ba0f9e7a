/*
 * When the story guide appears, clears the preference flag that onViewCreated checks, so later
 * openings skip the guide.
 */
package com.kakao.music.home;

import app.navigation.GuideDialog;

import app.account.PreferenceStore;

public final class StoryGuideShowListener implements GuideDialog.OnShowListener {

    @Override
    public void onShow() {
        PreferenceStore.getInstance().setShowFirstBuyTrackStoryDoneForNewMember(false);
    }
}
