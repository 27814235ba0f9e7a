/*
 * Lets the user pick one of their own music tracks and, depending on the mode passed in the
 * arguments, either submits it through a background task or opens a comment writer for it.
 * onCreate reads the mode, findViews presets a canceled result and wires the cancel and confirm
 * buttons, and onActivityCreated checks the login state before loading the track list. The track
 * list result listener creates the adapter, list clicks set its selection, and the confirm
 * listener dispatches on the mode. The story and talk result listeners dismiss the progress
 * dialog, set RESULT_OK and finish; the adapter field stays null until the list arrives, which is
 * why the confirm listener checks it first.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.adapter.StoryIntroSongTrackAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.Track;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseStoreFragment;
import com.kakao.music.task.MyMusicTrackListTask;
import com.kakao.music.task.StoryIntroMusicTask;
import com.kakao.music.task.TalkProfileCoverTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.BottomMenuView;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class KakaoAppsLinkFragment extends BaseStoreFragment  {
    /**
     * Mode values carried in the "type" argument; MODE_DEFAULT is also the fallback when the
     * argument is missing.
     */
    public static int MODE_MY_MUSIC= 10;
    public static int MODE_TALK = 20;
    public static int MODE_DEFAULT = 0;

    private BottomMenuView bottomMenu;
    StoryIntroSongTrackAdapter adapter;
    /**
     * Read from the arguments in onCreate and then used to pick the title and the login check, and
     * by ConfirmClickListener to choose the action.
     */
    int type = MODE_DEFAULT;

    /**
     * The running tasks are kept so that a new confirm or a dismissed progress dialog can cancel
     * them.
     */
    private StoryIntroMusicTask storyIntroTask;
    private TalkProfileCoverTask talkProfileTask;

    /**
     * Handed to the empty view built by TrackListResultListener; it opens the store with the
     * current user info and closes the screen.
     */
    View.OnClickListener loginClickListener = new LoginClickListener(this);

    /**
     * Stores the mode under the key "type", which onCreate reads back.
     */
    public static KakaoAppsLinkFragment newInstance(int type) {
        KakaoAppsLinkFragment spotifyFragment = new KakaoAppsLinkFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        spotifyFragment.setArguments(args);
        return spotifyFragment;
    }


    @Override
    protected void setupActionBar(View v, View.OnClickListener backListener) {

    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.SIMPLE;
    }

    @Override
    public void onCreate(Bundle arg0) {
        // The mode is read before super.onCreate runs, so it is already set for any setup the base
        // class does.
        type = getArguments().getInt("type", MODE_DEFAULT);
        super.onCreate(arg0);
    }

    @Override
    public void findViews(View v) {
        super.findViews(v);
        Activity act = getActivity();

        // The result starts as canceled, so the cancel button, back navigation and failed requests
        // all report RESULT_CANCELED; only the story and talk result listeners overwrite it with
        // RESULT_OK.
        act.setResult(Activity.RESULT_CANCELED);

        bottomMenu =(BottomMenuView) v.findViewById(R.id.bottom_menu);
        bottomMenu.setInitShow();
        bottomMenu.useLeftButton(getResourceString(R.string.common_cancel), new CancelClickListener(this));
        bottomMenu.useCenterButton(getResourceString(R.string.common_confirm), new ConfirmClickListener(this));
    }

    /**
     * Stops at the first item whose add_info has is_open true; for example, with items [closed,
     * open, closed] it returns true at index 1. An empty list, or an is_open key that is missing,
     * counts as false.
     */
    final boolean hasOpenTrack() {
        boolean exist = false;
        JSONArray items = adapter.getItems();
        for(int i = 0; i < items.length(); i++) {
            JSONObject tracks = items.optJSONObject(i);
            JSONObject addInfo = tracks.optJSONObject("add_info");
            boolean opened = addInfo.optBoolean("is_open");
            if (opened) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    final void startStoryIntroTask() {
        // Cancels an earlier story request before starting a new one, so two confirms cannot both
        // finish the screen.
        if( storyIntroTask != null && !storyIntroTask.isCancelled()) {
            storyIntroTask.cancel(true);
        }
        long trackid = adapter.getSelectedItemId();

        // An id of 0 or less means nothing usable is selected, and a toast is shown instead of a
        // request.
        if (trackid > 0) {
            storyIntroTask = new StoryIntroMusicTask(getAppContext());
            storyIntroTask.setOnPostExecuteListener(new StoryIntroResultListener(this));
            // The dialog is shown before execute; StoryIntroResultListener dismisses it, or
            // onProgressDialogCancel cancels the task.
            showProgressDialog();
            storyIntroTask.execute(trackid);
        } else {
            showToast(getResources().getString(R.string.toast_spotify_intro_music_impossible));
        }

    }

    // Lets the confirm button listener reach the private track handling.
    static void callPlaySelectedTrack(KakaoAppsLinkFragment fragment, View v) {
        fragment.playSelectedTrack(v);
    }

    /**
     * With no selection it shows a fixed toast; otherwise it opens the comment writer for the
     * track and finishes the activity. Because this path never calls setResult, the result stays
     * RESULT_CANCELED.
     */
    private void playSelectedTrack(View v) {
        Track track = adapter.getSelectedTrack();
        if (track == null) {
            showToast("선택된 곡이 없습니다.");
        } else {
            openCommentWriteForTrack(v, track);
            finishActivity();
        }

    }


    /**
     * Follows the same steps as startStoryIntroTask, but cancels the previous talk request through
     * the inherited cancelTasks helper.
     */
    final void startTalkProfileTask() {
        cancelTasks(talkProfileTask);
        long trackid = adapter.getSelectedItemId();

        if (trackid > 0) {
            talkProfileTask = new TalkProfileCoverTask(getAppContext());
            talkProfileTask.setOnPostExecuteListener(new TalkProfileResultListener(this));
            showProgressDialog();
            talkProfileTask.execute(trackid);
        } else {
            showToast(getResources().getString(R.string.toast_spotify_intro_music_impossible));
        }

    }


    @Override
    protected void onProgressDialogCancel() {
        super.onProgressDialogCancel();
        // Both tasks are cancelled because the dialog does not record which request it was shown
        // for.
        cancelTasks(storyIntroTask, talkProfileTask);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (type == MODE_MY_MUSIC) {
            setTitleRes(R.string.profile_music_repress);
        } else if (type == MODE_TALK) {
            setTitleRes(R.string.profile_music_talk_repress);
        } else {
            setTitleRes(R.string.story_intro_spotify_reselect);
        }


        // Tracks load only when a user is logged in and the mode's check passes: talk mode needs
        // MiscUtils.hasKakaoTalkCookie, and every other mode needs isStoryUser. When a check
        // fails, a fixed toast is shown and the screen closes.
        if(LoginInfo.userInfo != null) {
            if (type == MODE_TALK) {
                if (MiscUtils.hasKakaoTalkCookie()) {
                    loadMyMusicTracks();
                } else {
                    Toast.makeText(getAppContext(), "카카오 계정 확인 부탁드립니다.", Toast.LENGTH_SHORT).show();
                    finishActivity();
                }
            } else {
                if (LoginInfo.userInfo.isStoryUser) {
                    loadMyMusicTracks();
                } else {
                    if (getAppContext() != null) {
                        Context ctx = getAppContext();
                        Toast.makeText(ctx, "카카오 계정 확인 부탁드립니다.", Toast.LENGTH_SHORT).show();
                        finishActivity();
                    }
                }
            }
        } else {
            if (getAppContext() != null) {
                Context ctx = getAppContext();
                Toast.makeText(ctx, "카카오 계정 확인 부탁드립니다.", Toast.LENGTH_SHORT).show();
                finishActivity();
            }
        }
    }

    /**
     * No progress dialog is shown for this load; the result goes to TrackListResultListener.
     */
    private void loadMyMusicTracks() {
        MyMusicTrackListTask trackTask = new MyMusicTrackListTask(getAppContext());
        trackTask.setOnPostExecuteListener(new TrackListResultListener(this));
        trackTask.execute(new Void[]{});
    }

    @Override
    public void onListItemClick(NeoListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The selection is held by the adapter and is read back by getSelectedItemId and
        // getSelectedTrack when confirm is pressed.
        adapter.setSelectedPosition(position);
    }


    @Override
    protected String getScreenName() {
        return "KakaoAppsLink";
    }

    static class LoginClickListener implements android.view.View.OnClickListener
    {
        final KakaoAppsLinkFragment fragment;

        LoginClickListener(KakaoAppsLinkFragment kakaoappslinkfragment)
        {
            fragment = kakaoappslinkfragment;
        }

        public void onClick(View v)
        {
            fragment.openStore(LoginInfo.userInfo);
            fragment.finishActivity();
        }
    }

    static class CancelClickListener
        implements android.view.View.OnClickListener
    {
        final KakaoAppsLinkFragment fragment;

        CancelClickListener(KakaoAppsLinkFragment kakaoapps)
        {
            fragment = kakaoapps;
        }

        public void onClick(View v)
        {
            fragment.finishActivity();
        }
    }

    static class ConfirmClickListener
        implements android.view.View.OnClickListener
    {
        final KakaoAppsLinkFragment fragment;

        ConfirmClickListener(KakaoAppsLinkFragment kakaoapps)
        {
            fragment = kakaoapps;
        }

        public void onClick(View v)
        {
            // When no list has arrived, or the list is empty, confirm does nothing and shows no
            // message.
            if(fragment.adapter != null && fragment.adapter.getItems().length() > 0)
            {
                if(fragment.hasOpenTrack())
                {
                    // Dispatches on the mode: type 0 starts the story task, type 10 opens the
                    // comment writer, type 20 starts the talk task, and any other value only
                    // finishes.
                    if(fragment.type == KakaoAppsLinkFragment.MODE_DEFAULT)
                        fragment.startStoryIntroTask();
                    else
                    if(fragment.type == KakaoAppsLinkFragment.MODE_MY_MUSIC)
                        KakaoAppsLinkFragment.callPlaySelectedTrack(fragment, v);
                    else
                    if(fragment.type == KakaoAppsLinkFragment.MODE_TALK)
                        fragment.startTalkProfileTask();
                    else
                        fragment.finishActivity();
                } else
                {
                    fragment.showToast(fragment.getResources().getString(0x7f0b00bc));
                }
            }
        }
    }

    static class StoryIntroResultListener
        implements BaseAsyncTask.OnPostExecuteListener
    {
        final KakaoAppsLinkFragment fragment;

        StoryIntroResultListener(KakaoAppsLinkFragment kakaoapps)
        {
            fragment = kakaoapps;
        }

        public void onPostExecute(Object result)
        {
            // The task result is cast to JSONObject; a null result passes through the cast and is
            // handled below.
            onStoryIntroResult((JSONObject)result);
        }

        public void onStoryIntroResult(JSONObject result)
        {
            // When the fragment has no app context, nothing is done, not even dismissing the
            // dialog.
            if(fragment.getAppContext() != null) {
                fragment.dismissProgressDialog();
                // On a null result the dialog closes and the screen stays open with no message, so
                // the user can confirm again.
                if(result != null) {
                    fragment.showToast(fragment.getAppContext().getResources().getString(R.string.toast_spotify_intro_music_success));
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.finishActivity();
                }

            }
        }
    }

    static class TalkProfileResultListener
        implements BaseAsyncTask.OnPostExecuteListener
    {
        final KakaoAppsLinkFragment fragment;

        TalkProfileResultListener(KakaoAppsLinkFragment kakaoapps)
        {
            fragment = kakaoapps;
        }

        public void onPostExecute(Object result)
        {
            onTalkProfileResult((JSONObject)result);
        }

        public void onTalkProfileResult(JSONObject result)
        {
            // Uses the same context and null checks as the story listener.
            if(fragment.getAppContext() != null) {
                fragment.dismissProgressDialog();
                if(result != null) {
                    fragment.showToast(fragment.getAppContext().getResources().getString(R.string.toast_talk_profile_music));
                    // On success a VIEW intent for the fixed refresh URI is started before the
                    // result is set and the screen finishes.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("kakaotalk://kakaomusic/miniprofile/refresh"));
                    fragment.getActivity().startActivity(intent);
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.finishActivity();
                }

            }
        }
    }

    static class TrackListResultListener
        implements BaseAsyncTask.OnPostExecuteListener
    {
        final KakaoAppsLinkFragment fragment;

        TrackListResultListener(KakaoAppsLinkFragment kakaoapps)
        {
            fragment = kakaoapps;
        }

        public void onPostExecute(Object result)
        {
            onTrackListResult((JSONObject)result);
        }

        public void onTrackListResult(JSONObject result)
        {
            // A null result is ignored, and whatever list or empty view is already shown stays as
            // it is.
            if(fragment.getAppContext() != null && result != null)
            {
                JSONArray jObjList = result.optJSONArray("list");
                // A missing or empty "list" shows the empty view, whose action is
                // loginClickListener.
                if(jObjList == null || jObjList.length() == 0)
                    fragment.changeEmptyView(fragment.createEmptyView(fragment.getAppContext().getResources().getString(R.string.profile_no_regist_music_title), fragment.getAppContext().getResources().getString(R.string.profile_no_regist_music_desc), fragment.loginClickListener));
                else
                {
                    // Each successful load replaces the adapter, which also clears any earlier
                    // selection.
                    fragment.adapter = new StoryIntroSongTrackAdapter(fragment.getAppContext());
                    fragment.adapter.setItems(jObjList);
                    fragment.setListAdapter(fragment.adapter);
                }
            }
        }
    }
}
