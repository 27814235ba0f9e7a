/*
 * Dispatches clicks from views in the music room list by view id; ids without a case are ignored.
 * Row actions find their JSON item through ViewHolderHelper.getPosition and musicAdapter, usually
 * take the nested "track" object, log a sendGaEvent with an action label and call a fragment
 * method. Other cases open list dialogs, or start StartFragmentActivity with a request code that
 * returns to the fragment. The overflow case sends menu choices to MusicRoomFragment$1$3, and the
 * like case hands two result listeners to EmotionActionHelper.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.view.EmotionActionHelper;
import com.tortara.android.framework.dialog.ListDialogFragment;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONObject;

class MusicRoomFragment$1 implements View.OnClickListener {
    /**
     * Owning fragment; the nested listeners reach it through this field.
     */
    final MusicRoomFragment fragment;

    MusicRoomFragment$1(final MusicRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            default: {
                break;
            }
            case 2131099767: {
                // The owner and visitors get different menu resources. The menu listener receives
                // the row JSON even when it is null, and then does nothing.
                final JSONObject jsonItem = this.fragment.musicAdapter.getJsonItem(ViewHolderHelper.getPosition(view));
                final PopupMenu popupMenu = new PopupMenu(this.fragment.getActivity(), view);
                int menuRes;
                if (this.fragment.isOwnProfile()) {
                    menuRes = 2131623940;
                }
                else {
                    menuRes = 2131623939;
                }
                popupMenu.a(menuRes);
                // the owner gets an extra item that toggles whether the track is public
                if (this.fragment.isOwnProfile() && jsonItem != null) {
                    // As in the menu listener, parseTrack takes the whole row here, while most
                    // other cases pass the nested "track" object.
                    final Track track = PlayList.parseTrack(jsonItem);
                    if (track != null) {
                        popupMenu.a().add(0, 2131099726, 0, (track.isOpen ? "비공개" : "공개"));
                    }
                }
                popupMenu.a(new MusicRoomFragment$1$3(this, jsonItem));
                popupMenu.c();
                break;
            }
            case 2131100190: {
                // Album detail needs a JSONObject tag on the clicked view; any other tag returns
                // early. A tag without "user_album_id" passes -1 as the album id.
                if (view.getTag() == null || !(view.getTag() instanceof JSONObject)) {
                    return;
                }
                final JSONObject jsonObject = (JSONObject)view.getTag();
                if (jsonObject != null) {
                    this.fragment.sendGaEvent("뮤직룸", "음악", "앨범 상세");
                    this.fragment.openAlbumDetail(view, this.fragment.getUserInfo(), jsonObject.optLong("user_album_id", -1L));
                    break;
                }
                break;
            }
            case 2131100009: {
                final JSONObject jsonItem = this.fragment.musicAdapter.getJsonItem(ViewHolderHelper.getPosition(view));
                if (jsonItem != null) {
                    final JSONObject trackJson = jsonItem.optJSONObject("track");
                    if (trackJson != null) {
                        this.fragment.sendGaEvent("뮤직룸", "음악", "보유앨범 재생");
                        // The track object may hold no parseable track; whatever parseTrack
                        // returns is passed on to playAlbum unchecked.
                        this.fragment.playAlbum(this.fragment.getUserInfo(), PlayList.parseTrack(trackJson));
                        break;
                    }
                    break;
                }
                break;
            }
            case 2131100234: {
                final JSONObject jsonItem = this.fragment.musicAdapter.getJsonItem(ViewHolderHelper.getPosition(view));
                if (jsonItem != null) {
                    final JSONObject trackJson = jsonItem.optJSONObject("track");
                    if (trackJson != null) {
                        this.fragment.sendGaEvent("뮤직룸", "음악", "댓글달기");
                        this.fragment.openCommentWriteTrack(view, this.fragment.getUserInfo(), PlayList.parseTrack(trackJson));
                        break;
                    }
                    break;
                }
                break;
            }
            case 2131099773: {
                // The store opens only when the view's tag is the Integer 1. A null tag, a
                // non-Integer tag or any other number returns without logging.
                if (view.getTag() == null || !(view.getTag() instanceof Integer) || (int)view.getTag() != 1) {
                    return;
                }
                this.fragment.openStore(this.fragment.getUserInfo());
                break;
            }
            case 2131100230: {
                final JSONObject jsonItem = this.fragment.musicAdapter.getJsonItem(ViewHolderHelper.getPosition(view));
                if (jsonItem != null) {
                    final JSONObject trackJson = jsonItem.optJSONObject("track");
                    if (trackJson != null) {
                        this.fragment.sendGaEvent("뮤직룸", "음악", "함께 들은 친구 더보기");
                        this.fragment.startHeardFriendList(view, this.fragment.getUserInfo(), PlayList.parseTrack(trackJson));
                        break;
                    }
                    break;
                }
                break;
            }
            case 2131100231: {
                final JSONObject jsonItem = this.fragment.musicAdapter.getJsonItem(ViewHolderHelper.getPosition(view));
                if (jsonItem != null) {
                    // The event is logged before the track check, so a row with no "track" object
                    // still logs it. A row without "add_info" gets an empty like type.
                    this.fragment.sendGaEvent("뮤직룸", "음악", "공감하기");
                    final JSONObject trackJson = jsonItem.optJSONObject("track");
                    final JSONObject addInfo = jsonItem.optJSONObject("add_info");
                    final String likeType = (addInfo != null) ? addInfo.optString("like_type") : "";
                    if (trackJson != null) {
                        // getUserInfo() must be non-null here, because its userId is read. The
                        // first listener updates the row's like type from the result; the second
                        // shows the progress dialog.
                        EmotionActionHelper.showView(this.fragment.getAppContext(), view, likeType, trackJson.optString("track_id"), this.fragment.getUserInfo().userId, new MusicRoomFragment$1$1(this, jsonItem), new MusicRoomFragment$1$2(this));
                        break;
                    }
                    break;
                }
                break;
            }
            case 2131100235: {
                final JSONObject jsonItem = this.fragment.musicAdapter.getJsonItem(ViewHolderHelper.getPosition(view));
                if (jsonItem != null) {
                    final JSONObject trackJson = jsonItem.optJSONObject("track");
                    // On a visitor's profile this button adds the track id to the wish list. On
                    // the owner's profile it instead parses the whole row and opens the track menu
                    // dialog, and logs only after the dialog call.
                    if (!this.fragment.isOwnProfile()) {
                        if (trackJson != null) {
                            this.fragment.sendGaEvent("뮤직룸", "음악", "위시담기");
                            this.fragment.addWishList(trackJson.optString("track_id"), null);
                            break;
                        }
                        break;
                    }
                    else {
                        final Track track = PlayList.parseTrack(jsonItem);
                        if (track != null) {
                            this.fragment.showTrackMenuDialog(track);
                            this.fragment.sendGaEvent("뮤직룸", "음악", "함께듣기");
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 2131100289: {
                this.fragment.sendGaEvent("뮤직룸", "음악", "보유앨범 더보기");
                // This case builds its intent from the app context and passes the current user
                // info as an extra. The result returns under request code 3003.
                final Intent intent = new Intent(this.fragment.getAppContext(), StartFragmentActivity.class);
                intent.putExtra("key_fragment", 3000);
                intent.putExtra("key_userinfo", this.fragment.getUserInfo());
                this.fragment.startActivityForResult(intent, 3003);
                break;
            }
            case 2131100286: {
                this.fragment.sendGaEvent("뮤직룸", "음악", "앨범 만들기");
                final Intent intent = new Intent(this.fragment.getActivity(), StartFragmentActivity.class);
                // The result of the album-creation screen returns under request code 3001.
                intent.putExtra("key_fragment", 1000);
                this.fragment.startActivityForResult(intent, 3001);
                break;
            }
            case 2131100227: {
                this.fragment.sendGaEvent("뮤직룸", "음악", "보유곡 편집");
                ((ListDialogFragment.ListDialogBuilder)((ListDialogFragment.ListDialogBuilder)((ListDialogFragment.ListDialogBuilder)ListDialogFragment.createBuilder(this.fragment.getAppContext(), this.fragment.getActivity().getSupportFragmentManager()).setTitle(this.fragment.getString(2131427573)).setItems(this.fragment.getStringArray(2131558409)).setRequestCode(1002)).setTag(String.valueOf(1002))).setCancelable(true)).show();
                break;
            }
            case 2131100197: {
                // The friend's data is read from a JSONObject tag on a child view and turned into
                // a UserInfo. That user's room opens only when it differs from the current user,
                // so tapping the current user does nothing.
                final View viewById = view.findViewById(2131099764);
                if (viewById != null && viewById.getTag() != null && viewById.getTag() instanceof JSONObject) {
                    this.fragment.sendGaEvent("뮤직룸", "음악", "함께 들은 친구");
                    final UserInfo userInfo = UserInfo.fromJson((JSONObject)viewById.getTag());
                    if (userInfo != null && !this.fragment.getUserInfo().equals(userInfo)) {
                        this.fragment.goMusicRoom2(userInfo);
                        break;
                    }
                    break;
                }
                break;
            }
            case 2131100288: {
                this.fragment.sendGaEvent("뮤직룸", "음악", "보유앨범 편집");
                ((ListDialogFragment.ListDialogBuilder)((ListDialogFragment.ListDialogBuilder)((ListDialogFragment.ListDialogBuilder)ListDialogFragment.createBuilder(this.fragment.getAppContext(), this.fragment.getActivity().getSupportFragmentManager()).setTitle(this.fragment.getString(2131427574)).setItems(this.fragment.getStringArray(2131558410)).setRequestCode(1001)).setTag(String.valueOf(1001))).setCancelable(true)).show();
                break;
            }
            case 2131099723: {
                // This case follows the album detail path above, but reads the tag from a child
                // view whose id is the one handled by that case, rather than from the clicked
                // view.
                final View viewById = view.findViewById(2131100190);
                if (viewById != null && viewById.getTag() != null && viewById.getTag() instanceof JSONObject) {
                    final JSONObject jsonObject = (JSONObject)viewById.getTag();
                    if (jsonObject != null) {
                        this.fragment.sendGaEvent("뮤직룸", "음악", "앨범 상세");
                        this.fragment.openAlbumDetail(view, this.fragment.getUserInfo(), jsonObject.optLong("user_album_id", -1L));
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }
}
