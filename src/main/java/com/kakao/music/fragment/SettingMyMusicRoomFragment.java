/*
 * Settings screen with five on/off image switches for the user's music room.
 * SettingGetMyMusicRoomTask reads random visit, visit listen, recently listen and story from the
 * server, and SettingSetMyMusicRoomTask writes them back one at a time. The player switch is kept
 * only in KakaoPreference. onCustomViewReady wires the click handlers and then starts the load;
 * each tap flips its flag, redraws the switch and saves it. Load and save replies both pass
 * through applySettings, which redraws the switches from the reply's "Y" flags and copies story,
 * recently listen and listen time into preferences.
 */
package com.kakao.music.fragment;

import android.view.View;
import android.widget.ImageView;

import com.kakao.music.api.KakaoPreference;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;
import com.kakao.music.task.SettingGetMyMusicRoomTask;
import com.kakao.music.task.SettingSetMyMusicRoomTask;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class SettingMyMusicRoomFragment extends BaseActionBarViewFragment {

    /**
     * Takes no arguments; all state comes from the server and from preferences.
     */
    public static SettingMyMusicRoomFragment newInstance() {
        SettingMyMusicRoomFragment fragment = new SettingMyMusicRoomFragment();
        return fragment;
    }

    ImageView mSwitchRandom;

    ImageView mSwitchVisit;

    ImageView mSwitchRecently;

    ImageView mSwitchStory;

    ImageView mSwitchPlayer;

    /**
     * Latest load and save requests; a new load cancels the previous one, while a new save leaves
     * the earlier one running.
     */
    private SettingGetMyMusicRoomTask getTask;
    private SettingSetMyMusicRoomTask setTask;

    /**
     * Each flag mirrors what its switch shows, because every update method sets its flag along
     * with the image; click handlers flip the flags and saveSetting reads them.
     */
    boolean randomVisit;
    boolean visitListen;
    boolean recentlyListen;
    boolean storyDisplay;
    boolean playerSwitch;

    KakaoPreference preference;

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.SIMPLE;
    }

    @Override
    protected void setupActionBar(View actionBar, View.OnClickListener listener) {
        setTitleRes(2131427537);
    }

    @Override
    protected int getCustomViewLayoutId() {
        return 2130903134;
    }

    @Override
    protected void onCustomViewReady(View customView) {
        // Must be set before loadSettings, because applySettings and updateRecentlyListenSwitch
        // write to it.
        preference = KakaoPreference.getInstance(getAppContext());

        mSwitchRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before saveSetting reads it, so the request carries the new
                // value: off becomes on, the switch is redrawn, and "Y" goes in the first slot.
                randomVisit = !randomVisit;

                updateRandomVisitSwitch(randomVisit);

                saveSetting(0);
            }
        });

        // Same flip, redraw and save order as above, with the flag sent in the second slot.
        mSwitchVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitListen = !visitListen;

                updateVisitListenSwitch(visitListen);

                saveSetting(1);
            }
        });

        mSwitchRecently.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recentlyListen = !recentlyListen;

                updateRecentlyListenSwitch(recentlyListen);

                saveSetting(2);
            }
        });

        mSwitchStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storyDisplay = !storyDisplay;

                updateStorySwitch(storyDisplay);

                // Story is written to preferences right away, before the server replies, and
                // applySettings writes it again from the reply.
                preference.setOpenKakaoStory(storyDisplay);

                saveSetting(3);
            }
        });
        // The player switch is stored locally only
        mSwitchPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerSwitch = !playerSwitch;

                updatePlayerSwitch(playerSwitch);

                preference.setUseMediaPlayer(playerSwitch);
            }
        });
        // hideLoading runs right after the load request starts, not when its reply arrives.
        loadSettings();
        hideLoading();
    }

    private void loadSettings() {
        if (getTask != null && !getTask.isCancelled()) {
            getTask.cancel(true);
        }

        getTask = new SettingGetMyMusicRoomTask(getAppContext());
        getTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object object) {
                handleSettingsResult((JSONObject) object);
            }

            public void handleSettingsResult(JSONObject response) {
                // With no context, no body or no "result" object, every switch stays as it is.
                if (getAppContext() != null && response != null) {
                    JSONObject result = response.optJSONObject("result");

                    if (result != null)
                        applySettings(result);
                }
            }
        });

        getTask.execute("");
    }

    private void applySettings(JSONObject result) {
        // optString returns an empty string for a missing key, so anything other than exactly "Y",
        // a missing key included, turns a switch off.
        if (result.optString("random_visit_yn").equals("Y"))
            updateRandomVisitSwitch(true);
        else
            updateRandomVisitSwitch(false);

        if (result.optString("visit_listen_yn").equals("Y"))
            updateVisitListenSwitch(true);
        else
            updateVisitListenSwitch(false);

        if (result.optString("curr_listen_open_yn").equals("Y"))
            updateRecentlyListenSwitch(true);
        else
            updateRecentlyListenSwitch(false);

        if (result.optString("display_story_yn").equals("Y")) {
            updateStorySwitch(true);
            preference.setOpenKakaoStory(true);
        } else {
            updateStorySwitch(false);
            preference.setOpenKakaoStory(false);
        }


        // The player switch is drawn from preferences, not from the server reply.
        if (preference.isUseMediaPlayer())
            updatePlayerSwitch(true);
        else
            updatePlayerSwitch(false);

        // listen_time is copied only when the key is present; a value that cannot be read as a
        // number is stored as 0.
        if (getAppContext() != null && result.has("listen_time")) {
            int listenTime = result.optInt("listen_time");
            KakaoPreference.getInstance(getAppContext()).setListenTime(listenTime);
        }

    }

    /**
     * All switches share the same pair of on and off images and are enabled on every update.
     */
    private void updateRandomVisitSwitch(boolean on) {
        mSwitchRandom.setEnabled(true);

        if (on) {
            mSwitchRandom.setImageResource(2130838229);
            randomVisit = true;
        } else {
            mSwitchRandom.setImageResource(2130838228);
            randomVisit = false;
        }
    }

    private void updateVisitListenSwitch(boolean on) {
        mSwitchVisit.setEnabled(true);

        if (on) {
            mSwitchVisit.setImageResource(2130838229);
            visitListen = true;
        } else {
            mSwitchVisit.setImageResource(2130838228);
            visitListen = false;
        }
    }

    private void updateRecentlyListenSwitch(boolean on) {
        mSwitchRecently.setEnabled(true);

        if (on) {
            mSwitchRecently.setImageResource(2130838229);
            recentlyListen = true;
        } else {
            mSwitchRecently.setImageResource(2130838228);
            recentlyListen = false;
        }

        // Recently listen is also saved to preferences on every update, including updates from a
        // server reply.
        preference.setShowRecentlyActivity(recentlyListen);
    }

    private void updateStorySwitch(boolean on) {
        mSwitchStory.setEnabled(true);

        if (on) {
            mSwitchStory.setImageResource(2130838229);
            storyDisplay = true;
        } else {
            mSwitchStory.setImageResource(2130838228);
            storyDisplay = false;
        }
    }

    private void updatePlayerSwitch(boolean on) {
        mSwitchPlayer.setEnabled(true);
        if (on) {
            mSwitchPlayer.setImageResource(2130838229);
            playerSwitch = true;
        } else {
            mSwitchPlayer.setImageResource(2130838228);
            playerSwitch = false;
        }
    }

    /**
     * mode picks one setting: 0 random visit, 1 visit listen, 2 recently listen, 3 story. Only
     * that slot gets "Y" or "N", and the rest stay empty. Story uses the fifth slot, and the
     * fourth is always empty. Any other mode sends nothing. A pending save is left to finish, and
     * only the reply of the latest save is applied.
     */
    private void saveSetting(int mode) {
        // Held in a final local so the listener can tell whether a later save has replaced
        // setTask.
        final SettingSetMyMusicRoomTask task = new SettingSetMyMusicRoomTask(getAppContext());
        setTask = task;
        setTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object object) {
                handleSaveResult((JSONObject) object);
            }

            public void handleSaveResult(JSONObject response) {
                // Every reply hides loading, even a stale one that is then ignored.
                hideLoading();

                // After two quick taps, for example, the first reply finds setTask replaced by the
                // second task and returns before applySettings.
                if (task != setTask)
                    return;

                if (getAppContext() != null && response != null) {
                    JSONObject result = response.optJSONObject("result");

                    if (result != null)
                        applySettings(result);
                }
            }
        });

        switch (mode) {
            case 0:
                setTask.execute((randomVisit ? "Y" : "N"), "", "", "", "");
                break;
            case 1:
                setTask.execute("", (visitListen ? "Y" : "N"), "", "", "");
                break;
            case 2:
                setTask.execute("", "", (recentlyListen ? "Y" : "N"), "", "");
                break;
            case 3:
                setTask.execute("", "", "", "", (storyDisplay ? "Y" : "N"));
                break;
        }
    }

    @Override
    protected String getScreenName() {
        return "SettingMyMusicRoom";
    }
}
