/*
 * Gives subclass fragments a shared set of user actions: screen navigation by Intent, toasts,
 * wish-list and favorite changes, friend-list syncing, banner loading and picking, and the share
 * menu dialogs. Most navigation methods fill Intent extras and start an activity, some with a
 * request code whose result comes back to the fragment's onActivityResult. Network work runs in
 * BaseAsyncTask subclasses whose results arrive through OnPostExecuteListener callbacks that
 * dismiss the progress dialog and forward the outcome. Several flows keep a task in a field and
 * cancel the earlier task before starting a new one. The static LoginInfo user fields are read and
 * written here, and the track and albumId fields carry the chosen item from a menu dialog to its
 * click handler.
 */
package com.kakao.music.fragment.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.CommentWriteActivity;
import com.kakao.music.activity.FriendManageActivity;
import com.kakao.music.activity.SearchActivity;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.activity.StoreActivity;
import com.kakao.music.activity.StoreFragmentActivity;
import com.kakao.music.activity.TrackAlbumDetailActivity;
import com.kakao.music.activity.VisitBoardActivity;
import com.kakao.music.activity.WebViewActivity;
import com.kakao.music.activity.base.BaseActivity;
import com.kakao.music.activity.base.BaseDragDialogActivity;
import com.kakao.music.api.Banner;
import com.kakao.music.api.Channel;
import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.api.base.BaseApi;
import com.kakao.music.manager.SchemeManager;
import com.kakao.music.task.BannerTask;
import com.kakao.music.task.FavoriteActionTask;
import com.kakao.music.task.FavoriteFriendInfoDBTask;
import com.kakao.music.task.FavoriteFriendInfoTask;
import com.kakao.music.task.FriendInfoDBTask;
import com.kakao.music.task.FriendInfoTask;
import com.kakao.music.task.RecommandTrackCheckTask;
import com.kakao.music.task.RecommandTrackRemoveTask;
import com.kakao.music.task.StoryIntroMusicTask;
import com.kakao.music.task.TalkProfileCoverTask;
import com.kakao.music.task.UserAlbumTrackStatusTask;
import com.kakao.music.task.WishListAddTask;
import com.kakao.music.task.WishListDeleteTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.TrackStatusTask;
import com.kakao.music.view.EmotionActionHelper;
import com.tortara.android.framework.dialog.ListDialogFragment;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract base that the app's fragments extend to reach these shared actions; it adds no
 * lifecycle code of its own beyond the list-dialog click override.
 */
public abstract class BaseFunctionFragment extends BaseFragment {

    /**
     * Any message posted to this handler triggers refreshUi, so a background thread can request a
     * UI refresh by sending a message. The no-argument Handler constructor binds it to the looper
     * of the thread that creates the fragment.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshUi();
        }
    };


    /**
     * Does nothing when the fragment is detached or the host activity is not a BaseActivity, so
     * callers get no error in those cases.
     */
    public void goMainScreen() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).goMain();
        }
    }

    /**
     * Opens the music room of the user stored in LoginInfo.userInfo; if that is null, goMusicRoom2
     * skips the call.
     */
    public void goLoginUserMusicRoom() {
        goMusicRoom2(LoginInfo.userInfo);
    }


    /**
     * Requires a non-null user and a BaseActivity host; otherwise the request is dropped without
     * notice.
     */
    public void goMusicRoom2(UserInfo user) {
        if (user != null && getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).goMusicRoom(user);
        }
    }

    /**
     * The clear flag picks between the two goMusicRoomForScheme overloads: true calls the
     * three-argument form with true, false calls the two-argument form.
     */
    public void goMusicRoomForScheme2(UserInfo user, int action, boolean clear) {
        if (user != null && getActivity() != null && getActivity() instanceof BaseActivity) {
            if (clear) {
                ((BaseActivity)getActivity()).goMusicRoomForScheme(user, action, true);
            } else {
                ((BaseActivity)getActivity()).goMusicRoomForScheme(user, action);
            }
        }
    }

    /**
     * Always passes action 1 along with the campaign string and bundle to the four-argument
     * goMusicRoomForScheme.
     */
    public void goMusicRoomForSchemeBundle(UserInfo user, String campaign, Bundle bb) {
        if (user != null && getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).goMusicRoomForScheme(user, 1, campaign, bb);
        }
    }

    /**
     * Builds a UserInfo from talkId alone, with the other strings empty and fixed boolean flags,
     * and always passes clear as true. An empty or null talkId does nothing.
     */
    public void goMusicRoomById(String talkId, int page) {
        if (!TextUtils.isEmpty(talkId)) {
            goMusicRoomForScheme2(new UserInfo(talkId, "", "", "", false, false, true, false, ""), page, true);
        }
    }

    /**
     * The view must be non-null because its screen position is read without a check. Null user,
     * null track or a detached fragment returns early; an inactive user gets a fixed toast and no
     * screen.
     */
    public void openTrackAlbumDetail(final View view, final UserInfo userInfo, final Track album) {
        if (userInfo == null || album == null || getActivity() == null) {
            return;
        }

        if (!userInfo.isActive) {
            showToast("탈퇴한 사용자 입니다.");
            return;
        }

        // getLocationOnScreen fills loc with the view's x and y in screen pixels; these, with the
        // view's width and height, go into the left, top, width and height extras.
        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        Intent intent = new Intent(getAppContext(), TrackAlbumDetailActivity.class);
        intent.putExtra("left", loc[0]).putExtra("top", loc[1])
                .putExtra("width", view.getWidth()).putExtra("height", view.getHeight())
                .putExtra("track", album)
                .putExtra("userInfo", userInfo);
        // Zero animation resources switch off the default window transition on the host activity.
        getActivity().overridePendingTransition(0, 0);
        // Request code 4000 tells onActivityResult that the result came from the track detail
        // screen.
        startActivityForResult(intent, 4000);
    }

    /**
     * Same flow as openTrackAlbumDetail but sends an album id instead of a Track; an id of zero or
     * below returns early, and the result uses request code 3000.
     */
    public void openAlbumDetail(final View view, final UserInfo userInfo, final long albumId) {
        if (userInfo == null || albumId <= 0 || getActivity() == null) {
            return;
        }

        if (!userInfo.isActive) {
            showToast("탈퇴한 사용자 입니다.");
            return;
        }

        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        Intent intent = new Intent(getAppContext(), TrackAlbumDetailActivity.class);
        intent.putExtra("left", loc[0]).putExtra("top", loc[1])
                .putExtra("width", view.getWidth()).putExtra("height", view.getHeight())
                .putExtra("album", albumId)
                .putExtra("userInfo", userInfo);
        getActivity().overridePendingTransition(0, 0);
        startActivityForResult(intent, 3000);
    }

    /**
     * Opens the visit board with the source view's screen rectangle and the user; null user or a
     * detached fragment returns early, and an inactive user gets the fixed toast. Result comes
     * back with request code 200.
     */
    public void openVisitBoard(final View view, final UserInfo userInfo) {
        if (userInfo == null || getActivity() == null) {
            return;
        }

        if (!userInfo.isActive) {
            showToast("탈퇴한 사용자 입니다.");
            return;
        }

        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        Intent intent = new Intent(getAppContext(), VisitBoardActivity.class);
        intent.putExtra("left", loc[0]).putExtra("top", loc[1])
                .putExtra("width", view.getWidth()).putExtra("height", view.getHeight())
                .putExtra("userInfo", userInfo);
        getActivity().overridePendingTransition(0, 0);
        startActivityForResult(intent, 200);
    }

    /**
     * Only a BaseDragDialogActivity host can show the fragment; any other host ignores the
     * request.
     */
    public void showDragDialog(Fragment frg) {
        if (getActivity() != null && getActivity() instanceof BaseDragDialogActivity) {
            ((BaseDragDialogActivity)getActivity()).showFragment(frg);
        }

    }

    /**
     * Looks up the string resource and shows it as a short toast; when detached, nothing is shown.
     */
    public void showToastById(int id) {
        if (getAppContext() != null) {
            showToast(getAppContext().getResources().getString(id));
        }
    }

    /**
     * A detached fragment has no context, so the toast is skipped rather than failing.
     */
    public void showToast(String text) {
        if (getAppContext() != null) {
            Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns an empty string when the fragment is detached instead of throwing; otherwise
     * resolves the resource id through the app context.
     */
    public String getResourceString(int ret) {
        if (getAppContext() == null) {
            return "";
        }

        Resources res = getAppContext().getResources();
        return res.getString(ret);
    }

    /**
     * setLoginUser must run before the Intent starts so the store screen reads the chosen user
     * from LoginInfo.storeUserInfo. CLEAR_TOP removes activities above an existing store instance
     * in the task.
     */
    public void openStore(UserInfo userInfo) {
        setLoginUser(userInfo);
        Intent intent = new Intent(getAppContext(), StoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user", userInfo);
        startActivityForResult(intent, 7000);
    }

    /**
     * Same as openStore, but the given fragment starts the activity, so its onActivityResult
     * receives request code 7000 instead of this one.
     */
    protected void openStoreForFragment(UserInfo userInfo, Fragment frg) {
        setLoginUser(userInfo);
        Intent intent = new Intent(getAppContext(), StoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user", userInfo);
        frg.startActivityForResult(intent, 7000);
    }

    /**
     * Adds the tab position and the tab id as extras so the store opens on that tab; request code
     * is still 7000.
     */
    public void openStoreAtTab(UserInfo userInfo, int tab, int tabId) {
        setLoginUser(userInfo);
        Intent intent = new Intent(getAppContext(), StoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user", userInfo);
        intent.putExtra("position", tab);
        intent.putExtra("tab", tabId);
        startActivityForResult(intent, 7000);
    }

    /**
     * Sets the store user first, like the store methods, then opens search with request code 7003.
     */
    public void openSearch(UserInfo userInfo) {
        setLoginUser(userInfo);
        Intent intent = new Intent(getAppContext(), SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user", userInfo);
        startActivityForResult(intent, 7003);
    }

    /**
     * Opens the album store with type 0.
     */
    public void openAlbumStore(long albumId, UserInfo user) {
        this.openStoreFragmentAlbum(albumId, 0, user);
    }

    /**
     * A null track is ignored; otherwise the track's albumId is used with type 0.
     */
    public void openAlbumStoreByTrack(Track track, UserInfo user) {
        if (track != null) {
            this.openStoreFragmentAlbum(track.albumId, 0, user);
        }
    }

    /**
     * An albumId of zero skips everything, including the setLoginUser call, so
     * LoginInfo.storeUserInfo is left unchanged. Negative ids still pass this check.
     */
    public void openStoreFragmentAlbum(long albumId, int type, UserInfo userInfo) {
        if (albumId != 0) {
            setLoginUser(userInfo);

            Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
            intent.putExtra("albumid", albumId);
            intent.putExtra("type", type);
            intent.putExtra("key_fragment", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivityForResult(intent, 7002);
        }
    }

    /**
     * A null track is ignored; otherwise the track's artistId is forwarded.
     */
    public void openArtistStoreByTrack(Track track, UserInfo user) {
        if (track != null) {
            openArtistStore(track.artistId, user);
        }
    }

    /**
     * Unlike openStoreFragmentAlbum, the store user is set before the id check, so an artistId of
     * zero still changes LoginInfo.storeUserInfo even though no screen opens.
     */
    public void openArtistStore(long artistId, UserInfo userInfo) {
        setLoginUser(userInfo);

        if (artistId != 0) {
            Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
            intent.putExtra("artistid", artistId);
            intent.putExtra("key_fragment", 4);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivityForResult(intent, 7001);
        }
    }

    /**
     * Writes the static LoginInfo.storeUserInfo, which is shared app-wide. A null user falls back
     * to the logged-in user. It runs before each store screen starts, so that screen sees the
     * chosen user.
     */
    private void setLoginUser(UserInfo userInfo) {
        if (userInfo == null) {
            LoginInfo.storeUserInfo = LoginInfo.userInfo;
        } else {
            LoginInfo.storeUserInfo = userInfo;
        }
    }

    /**
     * Holds the running add task so a second call can cancel the first, and so the callback can
     * read its return code.
     */
    WishListAddTask wishListAddTask;
    /**
     * Shows the progress dialog, cancels any earlier add task, then starts a new one for trackId.
     * Success is judged by the task's return code, not by the Boolean result; the listener is
     * called only on success.
     */
    public void addWishList(String trackId, final BaseAsyncTask.OnPostExecuteListener listener) {
        showProgressDialog();

        cancelTask(wishListAddTask);
        wishListAddTask = new WishListAddTask(getAppContext());
        wishListAddTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object obj) {
                Boolean ret = (Boolean) obj;
                handleWishListAdded(ret);
            }
            protected void handleWishListAdded(Boolean result) {
                // A detached fragment has no context, so the callback stops here and the progress
                // dialog is left as is.
                if (getAppContext() == null) {
                    return;
                }
                dismissProgressDialog();

                // A return code of 0 marks success: the host activity's result is set to
                // RESULT_OK, a success toast is shown and the caller's listener gets the Boolean
                // result.
                if (wishListAddTask.getRetCode() == 0) {
                    getActivity().setResult(Activity.RESULT_OK);
                    showToastById(R.string.wish_add_success);

                    if (listener != null) {
                        listener.onPostExecute(result);
                    }
                } else {
                    showToastById(R.string.wish_add_failed);
                }
            }
        });
        wishListAddTask.execute(trackId);
    }

    /**
     * Unlike addWishList, the task is local and never cancelled, so overlapping calls each run to
     * the end. The Boolean result picks the toast, and the listener is called on both success and
     * failure.
     */
    public void removeWishList(String trackId, final BaseAsyncTask.OnPostExecuteListener listener) {
        showProgressDialog();

        WishListDeleteTask task = new WishListDeleteTask(getAppContext());
        task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object obj) {
                Boolean ret = (Boolean) obj;
                handleWishListRemoved(ret);
            }
            protected void handleWishListRemoved(Boolean result) {
                if (getAppContext() == null) {
                    return;
                }
                dismissProgressDialog();
                showToastById(result ? R.string.wish_remove_success : R.string.wish_remove_failed);

                if (listener != null) {
                    listener.onPostExecute(result);
                }
            }
        });
        task.execute(trackId);
    }

    /**
     * Kept so a new remove request cancels the previous one and the callback can read its return
     * code.
     */
    RecommandTrackRemoveTask recommandTrackRemoveTask;
    /**
     * Empty ids return before the progress dialog is shown. Both ids are joined with a semicolon
     * into one task argument, for example track 123 and user abc become "123;abc".
     */
    protected void removeRecommandTrack(String trackId, String targetUid, final BaseAsyncTask.OnPostExecuteListener listener) {
        if (TextUtils.isEmpty(targetUid) || TextUtils.isEmpty(trackId)) {
            return;
        }

        cancelTask(recommandTrackRemoveTask);

        showProgressDialog();

        recommandTrackRemoveTask = new RecommandTrackRemoveTask(getAppContext());
        recommandTrackRemoveTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object obj) {
                JSONObject ret = (JSONObject) obj;
                handleRecommandTrackRemoved(ret);
            }
            protected void handleRecommandTrackRemoved(JSONObject ret) {
                if (getAppContext() == null) {
                    return;
                }
                dismissProgressDialog();

                // A null response or a non-zero return code ends here silently; the listener only
                // ever receives true.
                if (ret == null || recommandTrackRemoveTask.getRetCode() != 0) {
                    return;
                }

                if (listener != null) {
                    listener.onPostExecute(true);
                }
            }
        });
        recommandTrackRemoveTask.execute(trackId + ";" + targetUid);
    }

    /**
     * Kept so each new check cancels the one still running.
     */
    private RecommandTrackCheckTask recommandTrackCheckTask;
    /**
     * When listener is null, a listener whose handler does nothing is installed so the task still
     * has one. No progress dialog is shown, and the two ids are passed as separate task arguments.
     */
    protected void checkRecommandTrack(String trackId, String targetUid, final BaseAsyncTask.OnPostExecuteListener listener) {
        cancelTask(recommandTrackCheckTask);

        BaseAsyncTask.OnPostExecuteListener dismissListener = listener;
        if (listener == null) {
            dismissListener = new BaseAsyncTask.OnPostExecuteListener() {
                @Override
                public void onPostExecute(Object obj) {
                    JSONObject ret = (JSONObject) obj;
                    handleRecommandTrackChecked(ret);
                }

                protected void handleRecommandTrackChecked(JSONObject ret) {

                }

            };
        }

        recommandTrackCheckTask = new RecommandTrackCheckTask(getAppContext());
        recommandTrackCheckTask.setOnPostExecuteListener(dismissListener);
        recommandTrackCheckTask.execute(trackId, targetUid);
    }

    /**
     * A null track opens nothing; the user extra is added only when userInfo is non-null. Uses
     * startActivity, so no result returns.
     */
    public void openStartFragmentTrack(Track track, UserInfo userInfo) {
        if (track != null) {
            Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
            intent.putExtra("key_fragment", 5000);
            intent.putExtra("track", track);
            if (userInfo != null) {
                intent.putExtra("userinfo", userInfo);
            }
            startActivity(intent);
        }
    }

    /**
     * The view must be non-null for its screen position. Mode 400 and request code 2200 go with
     * the single-track comment screen.
     */
    public void openCommentWriteTrack(View view, UserInfo user, final Track track) {

        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        Intent intent = new Intent(getAppContext(), CommentWriteActivity.class);
        intent.putExtra("track", track);
        intent.putExtra("userInfo", user);
        intent.putExtra("mode", 400);
        intent.putExtra("left", loc[0]).putExtra("top", loc[1])
                .putExtra("width", view.getWidth()).putExtra("height", view.getHeight());

        startActivityForResult(intent, 2200);
    }

    /**
     * Sends to the logged-in user with an empty type, which sendTrackToUser turns into the store
     * message screen.
     */
    public void sendTrack(String trackId) {
        sendTrackToUser(trackId, "");
    }

    /**
     * Serializes the track to JSON so the same result-code check as checkTrackJson applies; track
     * must be non-null.
     */
    public boolean checkTrack(final Track track) {
        int ret = Track.getResultCode(track.toJson());
        return handleTrackResultCode(ret);
    }


    public boolean checkTrackJson(final JSONObject json) {
        int ret = Track.getResultCode(json);
        return handleTrackResultCode(ret);
    }

    /**
     * Maps a track result code to whether it can play. -100 and -1 show the same
     * disallowed-country toast, -99 shows a need-auth toast and starts the age check, and every
     * other code, for example 0, returns true. The context is used without a null check, so the
     * fragment must be attached.
     */
    protected boolean handleTrackResultCode(int ret) {
        boolean isPlayable = false;
        switch (ret) {
            case -100:
                Toast.makeText(getAppContext(), getAppContext().getString(R.string.track_warning_code_disallowed_country), Toast.LENGTH_SHORT).show();
                break;
            case -99:
                Toast.makeText(getAppContext(), getAppContext().getString(R.string.track_warning_code_need_auth), Toast.LENGTH_SHORT).show();
                // Starts the age check on the host activity with a null second argument.
                KakaoApi.getInstance(getAppContext()).checkAge(getActivity(), null);
                break;
            case -1:
                Toast.makeText(getAppContext(), getAppContext().getString(R.string.track_warning_code_disallowed_country), Toast.LENGTH_SHORT).show();
                break;
            default:
                isPlayable = true;
        }
        return isPlayable;
    }

    /**
     * Null tracks are ignored; isTrackAllowed is the overridable gate, and only allowed tracks are
     * sent by their numeric id as a string.
     */
    public void sendTrackIfAllowed(final Track track) {
        if (track == null) {
            return;
        }

        if (isTrackAllowed(track)) {
            sendTrack(String.valueOf(track.trackId));
        }
    }

    /**
     * Subclasses can override this hook to change the rule; the default uses checkTrack.
     */
    protected boolean isTrackAllowed(Track track) {
        return checkTrack(track);
    }

    /**
     * Builds the recipients string as the logged-in uid and the stored hash id joined by a colon,
     * for example uid u1 and hash h give "u1:h". An empty trackId or a detached fragment sends
     * nothing.
     */
    protected void sendTrackToUser(String trackId, String type) {
        if (TextUtils.isEmpty(trackId) || getAppContext() == null) {
            return;
        }

        openTrackStoreMessage(LoginInfo.userInfo.uid + ":" + KakaoPreference.getInstance(getAppContext()).getKakaoHashId(), trackId, type, "");
    }

    /**
     * The type value travels in the thema_album_id extra; key_fragment 12 selects the message
     * screen and request code 10000 marks its result.
     */
    protected void openTrackStoreMessage(String users, String trackId, String type, String myMessage) {
        Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
        intent.putExtra("userids" , users);
        intent.putExtra("trackids", trackId);
        intent.putExtra("msg", myMessage);
        intent.putExtra("thema_album_id", type);
        intent.putExtra("key_fragment", 12);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent, 10000);
    }

    /**
     * Returns a new raw list holding just the given track, matching the raw ArrayList taken by
     * openTrackList.
     */
    public ArrayList wrapTrackInList(Track track) {
        ArrayList list = new ArrayList();
        list.add(track);
        return list;
    }

    public void openTrackList(UserInfo userInfo, ArrayList list) {
        openTrackListForAlbum(userInfo, list, "");
    }

    /**
     * An empty list opens nothing; the list must be non-null. The user extra is passed only when
     * it names someone other than the logged-in user, so one's own list opens without a user.
     */
    protected void openTrackListForAlbum(UserInfo userInfo, ArrayList list, String id) {
        if (list.size() == 0) {
            return;
        }

        if (userInfo != null && !userInfo.userId.equals(LoginInfo.userInfo.uid)) {
            startTrackListActivity(userInfo, list, id);
        } else {
            startTrackListActivity(null, list, id);
        }
    }

    /**
     * key_fragment 5100 with type 0 selects the track list screen; the user extra is optional and
     * request code 2400 marks the result.
     */
    protected void startTrackListActivity(UserInfo userInfo, ArrayList list, String id) {
        Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
        intent.putExtra("key_fragment", 5100);
        intent.putExtra("trackList", list);
        intent.putExtra("thema_album_id", id);

        if (userInfo != null) {
            intent.putExtra("userinfo", userInfo);
        }

        intent.putExtra("type", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        startActivityForResult(intent, 2400);
    }

    /**
     * The view must be non-null. Mode 500 sends the whole track list and target uids to the
     * comment screen with request code 2300.
     */
    public void openCommentWriteTrackList(View view, String targetUids, ArrayList list, final String albumId) {

        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        Intent intent = new Intent(getAppContext(), CommentWriteActivity.class);
        intent.putExtra("trackList", list);
        intent.putExtra("thema_album_id", albumId);
        intent.putExtra("kakao_uid_ids", targetUids);
        intent.putExtra("mode", 500);
        intent.putExtra("left", loc[0]).putExtra("top", loc[1])
                .putExtra("width", view.getWidth()).putExtra("height", view.getHeight());

        startActivityForResult(intent, 2300);
    }

    /**
     * key_fragment 5200; a null user simply omits the userinfo extra.
     */
    protected void openStartFragmentForUser(UserInfo userinfo) {
        Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
        intent.putExtra("key_fragment", 5200);

        if (userinfo != null) {
            intent.putExtra("userinfo", userinfo);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Opens the same screen with no user extra.
     */
    public void openDefaultStartFragment() {
        openStartFragmentForUser(null);
    }

    /**
     * Mode 900 opens the comment screen for the target uids only; started without a request code,
     * so no result returns.
     */
    public void openCommentWriteKakaoUids(View view, String targetUids) {

        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        Intent intent = new Intent(getAppContext(), CommentWriteActivity.class);
        intent.putExtra("kakao_uid_ids", targetUids);
        intent.putExtra("mode", 900);
        intent.putExtra("left", loc[0]).putExtra("top", loc[1])
                .putExtra("width", view.getWidth()).putExtra("height", view.getHeight());

        startActivity(intent);
    }

    /**
     * Routes through openPolicyOrWebView, so if the privacy URL equals one of the two fixed policy
     * URLs, the fixed title and theme 2 replace the resource title. The fragment must be attached.
     */
    public void openPolicyWebView() {
        Resources res = getAppContext().getResources();
        openPolicyOrWebView(res.getString(R.string.webview_policy_title), KakaoApi.privacyPolicyUrl);
    }

    /**
     * Kept so each new status check cancels the previous one.
     */
    private TrackStatusTask trackStatusTask;
    /**
     * Both user and track must be non-null since their ids are read directly. The progress dialog
     * appears only after the listener is set, and the caller's listener gets the Boolean result
     * unchanged.
     */
    public void checkTrackStatus(UserInfo user, Track track, final BaseAsyncTask.OnPostExecuteListener listener) {
        cancelTask(trackStatusTask);
        trackStatusTask = new TrackStatusTask(getAppContext());
        trackStatusTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object obj) {
                Boolean ret = (Boolean) obj;
                handleTrackStatus(ret);
            }

            protected void handleTrackStatus(Boolean result) {
                // If the fragment detached while the task ran, the caller's listener is not
                // called.
                if (getAppContext() == null) {
                    return;
                }
                dismissProgressDialog();

                if (listener != null) {
                    listener.onPostExecute(result);
                }
            }
        });

        showProgressDialog();
        trackStatusTask.execute(String.valueOf(track.trackId), user.userId);
    }

    /**
     * Calls arrive in this order: onUpdateStart, then either onUpdateFailed alone, or
     * onFriendsReceived, onSaveStart and finally onUpdateSucceeded or onUpdateFailed.
     */
    public interface OnFriendInfoUpdateCallback {
        void onUpdateStart();
        void onFriendsReceived(JSONArray friends);
        void onSaveStart();
        void onUpdateFailed();
        void onUpdateSucceeded();
    }

    /**
     * Fetches the friend list, hands it to the callback, then saves it to the local database in a
     * second task. A null callback returns before any task starts.
     */
    protected void updateFriendInfo(final Context context, final OnFriendInfoUpdateCallback callback) {
        if (callback == null) {
            return;
        }

        callback.onUpdateStart();
        loadFriendInfo(context, new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object obj) {
                JSONObject json = (JSONObject) obj;
                handleFriendInfoResponse(json);
            }
            protected void handleFriendInfoResponse(JSONObject json) {
                if (json == null) {
                    callback.onUpdateFailed();
                    return;
                }

                // optInt yields 0 when ret_code is missing, so a response without that key counts
                // as success.
                int ret = json.optInt("ret_code");
                if (ret == 0) {
                    // optJSONArray yields null when list is missing or not an array; that null is
                    // passed on to the callback and the save task as is.
                    JSONArray friends = json.optJSONArray("list");
                    callback.onFriendsReceived(friends);

                    callback.onSaveStart();
                    loadFriendInfoDb(context, friends, new BaseAsyncTask.OnPostExecuteListener() {
                        @Override
                        public void onPostExecute(Object obj) {
                            // The Boolean from the save task is unboxed here, so a null result
                            // would throw.
                            boolean ret = (Boolean) obj;
                            handleFriendInfoSaved(ret);
                        }
                        protected void handleFriendInfoSaved(boolean result) {
                            if (result) {
                                callback.onUpdateSucceeded();
                            } else {
                                callback.onUpdateFailed();
                            }
                        }
                    });
                } else {
                    callback.onUpdateFailed();
                }
            }
        });
    }

    /**
     * These tasks are not kept in fields and are never cancelled by this class.
     */
    private void loadFriendInfo(Context context, BaseAsyncTask.OnPostExecuteListener listener) {
        FriendInfoTask task = new FriendInfoTask(context);
        task.setOnPostExecuteListener(listener);
        task.execute(false);
    }

    /**
     * Receives the friends array straight from the fetch step, which may be null.
     */
    private void loadFriendInfoDb(Context context, JSONArray friends, BaseAsyncTask.OnPostExecuteListener listener) {
        FriendInfoDBTask task = new FriendInfoDBTask(context);
        task.setOnPostExecuteListener(listener);
        task.execute(friends);
    }

    /**
     * Same two-step fetch and save as updateFriendInfo, but for favorite friends, with order
     * passed to the fetch task.
     */
    protected void updateFavoriteFriendInfo(final Context context, int order, final OnFriendInfoUpdateCallback callback) {
        if (callback == null) {
            return;
        }

        callback.onUpdateStart();
        loadFavoriteFriendInfo(context, order, new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object obj) {
                JSONObject json = (JSONObject) obj;
                handleFavoriteFriendInfoResponse(json);
            }
            protected void handleFavoriteFriendInfoResponse(JSONObject json) {
                if (json == null) {
                    callback.onUpdateFailed();
                    return;
                }

                // As above, a missing ret_code reads as 0 and is treated as success.
                int ret = json.optInt("ret_code");
                if (ret == 0) {
                    JSONArray friends = json.optJSONArray("list");
                    callback.onFriendsReceived(friends);

                    callback.onSaveStart();
                    loadFavoriteFriendInfoDb(context, friends, new BaseAsyncTask.OnPostExecuteListener() {
                        @Override
                        public void onPostExecute(Object obj) {
                            boolean ret = (Boolean) obj;
                            handleFavoriteFriendInfoSaved(ret);
                        }
                        protected void handleFavoriteFriendInfoSaved(boolean result) {
                            if (result) {
                                callback.onUpdateSucceeded();
                            } else {
                                callback.onUpdateFailed();
                            }
                        }
                    });
                } else {
                    callback.onUpdateFailed();
                }
            }
        });
    }

    /**
     * Starts the favorite-friend fetch with the given order and no task arguments.
     */
    private void loadFavoriteFriendInfo(Context context, int order, BaseAsyncTask.OnPostExecuteListener listener) {
        FavoriteFriendInfoTask task = new FavoriteFriendInfoTask(context, order);
        task.setOnPostExecuteListener(listener);
        task.execute();
    }

    /**
     * Saves the fetched favorite friends; the array may be null if the response had no list.
     */
    private void loadFavoriteFriendInfoDb(Context context, JSONArray friends, BaseAsyncTask.OnPostExecuteListener listener) {
        FavoriteFriendInfoDBTask task = new FavoriteFriendInfoDBTask(context);
        task.setOnPostExecuteListener(listener);
        task.execute(friends);
    }

    /**
     * Matches the link against two fixed policy URLs: each opens with its own fixed title and
     * theme 2, ignoring the title argument. Any other link uses the given title and theme 0. link
     * must be non-null.
     */
    public void openPolicyOrWebView(String title, String link) {
        if (link.equals(BaseApi.operationPolicyUrl)) {
            openWebView("샘플사 운영정책", link, 2);
        } else if (link.equals(BaseApi.privacyPolicyMirrorUrl)) {
            openWebView("샘플사 개인정보 취급방침", link, 2);
        } else {
            openWebView(title, link, 0);
        }
    }

    /**
     * The key_theme extra is written only for theme 2; any other value, such as 0, leaves it out
     * so the web screen uses its default.
     */
    public void openWebView(String title, String url, int theme) {
        Intent intent = new Intent(getAppContext(), WebViewActivity.class);
        intent.putExtra("title", title);
        if (theme == 2) {
            intent.putExtra("key_theme", 2);
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * key_fragment 5 with track ids "0" and type 2 opens the playlist screen; openTrackIdsPlaylist
     * uses the same screen with type 1.
     */
    public void openTrackPlaylist() {
        Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
        intent.putExtra("key_fragment", 5);
        intent.putExtra("trackids", "0");
        intent.putExtra("type", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    public void openBrowseHome() {
        Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
        intent.putExtra("key_fragment", 18);
        startActivity(intent);
    }

    /**
     * Result comes back with request code 911.
     */
    public void openFriendManageForResult(int type) {

        Intent intent = new Intent(getActivity(), FriendManageActivity.class);
        intent.putExtra("type", type);

        startActivityForResult(intent, 911);

    }

    /**
     * Adds a sort value and starts without a request code, so no result returns.
     */
    public void openFriendManageSorted(int type, int sort) {

        Intent intent = new Intent(getActivity(), FriendManageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("sort", sort);

        startActivity(intent);

    }

    /**
     * Kept so a new favorite change cancels the one in flight and the callback can read its return
     * code.
     */
    FavoriteActionTask favoriteActionTask;
    /**
     * Sends "Y" to add or "N" to remove for the given uids. The listener gets true only when the
     * response is non-null and the return code is 0, and false otherwise.
     */
    public void setFavorite(final boolean isFav, String targetKakaoUids, final BaseAsyncTask.OnPostExecuteListener listener) {

        cancelTask(favoriteActionTask);

        favoriteActionTask = new FavoriteActionTask(getAppContext());
        favoriteActionTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object obj) {
                JSONObject res = (JSONObject) obj;
                handleFavoriteResult(res);
            }
            protected void handleFavoriteResult(JSONObject res) {
                // A detached fragment skips the listener and the status toast entirely.
                if (getAppContext() == null) {
                    return;
                }
                dismissProgressDialog();

                if (res != null && favoriteActionTask.getRetCode() == 0) {
                    if (listener != null) {
                        listener.onPostExecute(true);
                    }

                    // Both cases use the same drawable; only the fixed text differs between add
                    // and remove.
                    if (isFav) {
                        EmotionActionHelper.showStatusToast(getAppContext(), "즐찾추가",
                                R.drawable.my_profile_bg_favorite_hart);
                    } else {
                        EmotionActionHelper.showStatusToast(getAppContext(), "즐찾해지",
                                R.drawable.my_profile_bg_favorite_hart);
                    }

                } else {
                    if (listener != null) {
                        listener.onPostExecute(false);
                    }
                }
            }
        });

        showProgressDialog();
        favoriteActionTask.execute(isFav ? "Y" : "N", targetKakaoUids);
    }

    /**
     * Kept so a new request cancels the one still running.
     */
    private StoryIntroMusicTask storyIntroMusicTask;
    /**
     * Checks run in order and each failing one shows its own fixed toast and stops: null track,
     * trackType 1, a closed track, then a logged-in user without isStoryUser. The earlier task is
     * cancelled before the id check.
     */
    protected void setStoryIntroMusic(Track track) {



        if (track == null) {
            return;
        }

        if (track.trackType == 1) {
            showToast("설정에 실패했습니다. 구매하지 않은 곡은 설정을 하실 수 없습니다.");
            return;
        }

        if (!track.isOpen) {
            showToast("설정에 실패했습니다. 비공개 곡은 한줄 소개 설정을 하실 수 없습니다.");
            return;
        }

        if (!LoginInfo.userInfo.isStoryUser) {
            showToast("설정에 실패했습니다. 카카오스토리 계정 생성 후 설정이 가능합니다.");
            return;
        }

        cancelTask(storyIntroMusicTask);

        // Only a positive trackId reaches the server; zero or negative ids get the purchase-needed
        // toast instead.
        if (track.trackId > 0) {
            storyIntroMusicTask = new StoryIntroMusicTask(getAppContext());
            storyIntroMusicTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
                @Override
                public void onPostExecute(Object obj) {
                    JSONObject res = (JSONObject) obj;
                    handleStoryIntroResult(res);
                }
                protected void handleStoryIntroResult(JSONObject res) {
                    if (getAppContext() == null) {
                        return;
                    }
                    dismissProgressDialog();

                    // A null response only dismisses the dialog; no failure message is shown.
                    if (res != null) {
                        showToast(getAppContext().getResources().getString(R.string.story_intro_success));
                    }
                }
            });

            showProgressDialog();
            storyIntroMusicTask.execute(track.trackId);
        } else {
            showToast(getResources().getString(R.string.story_intro_need_album_purchase));
        }
    }


    /**
     * Kept so a new cover request cancels the one in flight.
     */
    private TalkProfileCoverTask talkProfileCoverTask;
    /**
     * Same checks and order as setStoryIntroMusic, but the account check uses isTalkUser and
     * success shows the profile-cover message. The non-positive id case reuses the story intro
     * purchase string.
     */
    protected void setTalkProfileCover(Track track) {
        if (track == null) {
            return;
        }

        if (track.trackType == 1) {
            showToast("설정에 실패했습니다. 구매하지 않은 곡은 설정을 하실 수 없습니다.");
            return;
        }

        if (!track.isOpen) {
            showToast("설정에 실패했습니다. 비공개 곡은 프로필 배경 설정을 하실 수 없습니다.");
            return;
        }

        if (!LoginInfo.userInfo.isTalkUser) {
            showToast("설정에 실패했습니다. 카카오톡 계정 생성 후 설정이 가능합니다.");
            return;
        }

        cancelTask(talkProfileCoverTask);

        if (track.trackId > 0) {
            talkProfileCoverTask = new TalkProfileCoverTask(getAppContext());
            talkProfileCoverTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
                @Override
                public void onPostExecute(Object obj) {
                    JSONObject res = (JSONObject) obj;
                    handleTalkCoverResult(res);
                }
                protected void handleTalkCoverResult(JSONObject res) {
                    if (getAppContext() == null) {
                        return;
                    }
                    dismissProgressDialog();

                    if (res != null) {
                        showToast(getAppContext().getResources().getString(R.string.talk_profile_cover_success));
                    }
                }
            });

            showProgressDialog();
            talkProfileCoverTask.execute(track.trackId);
        } else {
            showToast(getResources().getString(R.string.story_intro_need_album_purchase));
        }
    }

    /**
     * Sends the banner type's string value to the task; listener must be non-null because it is
     * called in both branches with the list, or with null when none came back.
     */
    protected void loadBannerList(Banner.TYPE_BANNER type, final Banner.OnGetBannerListListener listener) {
        final String strType = type.getValue();

        BannerTask task = new BannerTask(getAppContext());
        task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object obj) {
                JSONArray ret = (JSONArray) obj;
                handleBannerList(ret);
            }

            public void handleBannerList(JSONArray bannerList) {
                if (bannerList == null) {
                    listener.onBannerListLoaded(null);
                } else {
                    listener.onBannerListLoaded(bannerList);
                }
            }
        });
        task.execute(strType);

    }

    /**
     * Returns null for a null or empty list, or when the chosen entry is not a JSON object.
     * nextInt(n) gives an index from 0 to n-1, so with 3 banners idx is 0, 1 or 2.
     */
    public Banner pickRandomBanner(JSONArray bannerList) {
        Banner ret = null;
        if (bannerList != null && bannerList.length() > 0) {
            Random rand = new Random();
            int idx = rand.nextInt(bannerList.length());
            JSONObject bannerObj = null;
            if (idx > bannerList.length()) {
                bannerObj = bannerList.optJSONObject(0);
            } else {
                bannerObj = bannerList.optJSONObject(idx);
            }

            if (bannerObj != null) {
                ret = new Banner(bannerObj);
            }
        }
        return ret;
    }

    /**
     * Empty hook for subclasses; the handler calls it for every message it receives.
     */
    protected void refreshUi() {

    }

    /**
     * key_fragment 9000 opens the event screen without a request code.
     */
    public void openEventPage() {
        Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
        intent.putExtra("key_fragment", 9000);
        startActivity(intent);
    }

    /**
     * The view may be null, as the track menu passes; the position extras are then left out. Mode
     * 600 and request code 2000.
     */
    protected void openCommentWriteForTrack(View view, Track track) {
        Intent intent = new Intent(getAppContext(), CommentWriteActivity.class);
        intent.putExtra("track", track);
        intent.putExtra("mode", 600);

        if (view != null) {
            final int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            intent.putExtra("left", loc[0]).putExtra("top", loc[1])
                    .putExtra("width", view.getWidth()).putExtra("height", view.getHeight());
        }

        startActivityForResult(intent, 2000);
    }

    /**
     * Routes the help URL through openPolicyOrWebView, so it can get the fixed policy title if it
     * matches one of those URLs. The fragment must be attached.
     */
    public void openHelpWebView() {
        Resources res = getAppContext().getResources();
        openPolicyOrWebView(res.getString(R.string.help), KakaoApi.helpUrl);
    }

    /**
     * Always attaches the logged-in user; view may be null. Mode 800 shares request code 2000 with
     * openCommentWriteForTrack.
     */
    protected void openCommentWriteForAlbum(View view, long albumId) {
        Intent intent = new Intent(getAppContext(), CommentWriteActivity.class);
        intent.putExtra("album", albumId);
        intent.putExtra("userInfo", LoginInfo.userInfo);
        intent.putExtra("mode", 800);

        if (view != null) {
            final int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            intent.putExtra("left", loc[0]).putExtra("top", loc[1])
                    .putExtra("width", view.getWidth()).putExtra("height", view.getHeight());
        }

        startActivityForResult(intent, 2000);
    }

    /**
     * Opens the page with type 0.
     */
    public void openMusicRoomMain() {
        openMyPageType(0);
    }

    /**
     * Only type 1 is passed through; any other value, for example 2, is sent as 0.
     */
    public void openMyPageType(int type) {
        Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
        intent.putExtra("key_fragment", 9106);
        if (type == 1) {
            intent.putExtra("type", 1);
        } else {
            intent.putExtra("type", 0);
        }
        startActivity(intent);
    }

    /**
     * A closed track gets a fixed toast and no dialog. The track is stored in a field first
     * because the click callback receives only the request code and item index.
     */
    public void showTrackMenuDialog(Track track) {
        if (!track.isOpen) {
            showToast("비공개 곡은 공유 할 수 없습니다. 곡목록에서 공개 후 재시도 해주세요.");
            return;
        }

        this.track = track;
        ListDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setTitle("함께듣기").setRequestCode(102)
                .setTag(String.valueOf(102))
                .setItems(R.array.track_menu)
                .show();
    }

    /**
     * Hold the item for the open menu dialog until onListDialogItemClicked reads it; a newer
     * dialog overwrites them.
     */
    private Track track;
    private long albumId;
    /**
     * Stores the album id, then shows the same item list as the track menu under request code 112.
     */
    public void showAlbumMenuDialog(long albumId) {
        this.albumId = albumId;
        ListDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setTitle("앨범 함께듣기").setRequestCode(112)
                .setTag(String.valueOf(112))
                .setItems(R.array.track_menu)
                .show();
    }

    @Override
    protected void onListDialogItemClicked(int requestCode, int index) {
        // The super call runs first so the base class still sees every click.
        super.onListDialogItemClicked(requestCode, index);
        switch (requestCode) {
            // Track menu: index 0 opens a playlist of just this track's id, index 1 opens the
            // comment screen with no source view. Other indices do nothing.
            case 102:
                if (index == 0) {
                    openTrackIdsPlaylist(track.trackId + "");
                } else if (index == 1) {
                    openCommentWriteForTrack(null, track);
                }
                break;
            // Album menu: index 0 opens the album start screen, index 1 the album comment screen.
            // Other indices and unknown request codes are ignored.
            case 112:
                if (index == 0) {
                    openAlbumStart(albumId);
                } else if (index == 1) {
                    openCommentWriteForAlbum(null, albumId);
                }
                break;
        }
    }

    /**
     * key_fragment 10000 with type 5 selects the album start screen.
     */
    public void openAlbumStart(long albumId) {
        Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
        intent.putExtra("key_fragment", 10000);
        intent.putExtra("albumId", albumId);
        intent.putExtra("type", 5);

        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    /**
     * trackIds is passed as one string; the menu sends a single id, for example "42".
     */
    public void openTrackIdsPlaylist(String trackIds) {
        Intent intent = new Intent(getActivity(), StartFragmentActivity.class);
        intent.putExtra("key_fragment", 5);
        intent.putExtra("trackids", trackIds);
        intent.putExtra("type", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Broadcasts the badge count with fixed package and class names for launchers that listen for
     * this action; nothing is sent when detached.
     */
    protected void updateBadgeCount(int count) {
        if (getAppContext() != null) {
            final String PACKAGE_NAME = "com.kakao.music";

            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            badgeIntent.putExtra("badge_count", count);
            badgeIntent.putExtra("badge_count_package_name", PACKAGE_NAME);
            badgeIntent.putExtra("badge_count_class_name", "com.kakao.music.activity.GatewayActivity");

            getAppContext().sendBroadcast(badgeIntent);
        }

    }

    /**
     * key_fragment 15 with type 1 opens the store main screen.
     */
    public void openStoreMain() {
        Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("key_fragment", 15);
        startActivity(intent);
    }

    /**
     * key_fragment 19 opens the store for the given channel.
     */
    public void openChannelStore(Channel channel) {
        Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("key_fragment", 19);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Banners with no link do nothing. The subtype picks the handler: custom goes to
     * SchemeManager, webview to openPolicyOrWebView and browse to an external ACTION_VIEW Intent;
     * any other subtype is ignored.
     */
    public void handleBannerClick(Banner banner, BaseMusicFragment frg) {
        if (banner != null && !TextUtils.isEmpty(banner.link)) {
            if (banner.subtype.equals("custom")) {
                new SchemeManager(frg, banner.link).handle();
            } else if (banner.subtype.equals("webview")) {
                openPolicyOrWebView(banner.title, banner.link);
            } else if (banner.subtype.equals("browse")) {
                // ACTION_VIEW throws ActivityNotFoundException when no app can handle the URI; it
                // is caught so the click does nothing instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(banner.link));
                    frg.startActivity(intent);
                } catch(ActivityNotFoundException e) {
                    // no app can open the link; ignore the click
                }
            }
        }
    }

    /**
     * Kept so each new status change cancels the previous one.
     */
    private UserAlbumTrackStatusTask userAlbumTrackStatusTask;
    /**
     * The last argument is the opposite of the track's current visibility: an open track sends
     * "close" and a closed one sends "open". No progress dialog is shown, and user and track must
     * be non-null.
     */
    public void checkUserAlbumTrackStatus(UserInfo user, Track track,
            BaseAsyncTask.OnPostExecuteListener listener) {
        cancelTask(userAlbumTrackStatusTask);
        userAlbumTrackStatusTask = new UserAlbumTrackStatusTask(getAppContext());
        userAlbumTrackStatusTask.setOnPostExecuteListener(listener);
        userAlbumTrackStatusTask.execute(String.valueOf(track.trackId), user.userId, track.isOpen ? "close" : "open");
    }


}
