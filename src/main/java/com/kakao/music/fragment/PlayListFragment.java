/*
 * Lists the shared play list's tracks from a cursor, highlights the one at the music service's
 * queue position and offers a popup menu for each track. refreshList builds the adapter on its
 * first call and afterwards only notifies it. onStart, refreshList and scheduleRefresh each
 * replace any pending message 0 with a delayed one, so calls in quick succession collapse into one
 * handler run that rehighlights the playing row and scrolls to it. The tone item keeps its track
 * in selectedTrack and opens a list dialog with code 1007, whose choice returns through
 * callListDialogItemClicked.
 */
package com.kakao.music.fragment;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseDrawerActivity;
import com.kakao.music.adapter.MiniPlayerPlayListAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.fragment.base.BaseMusicFragment;
import com.kakao.music.service.MusicServiceBinder;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.dialog.ListDialogFragment;
import com.tortara.android.framework.view.listview.NeoListView;

public class PlayListFragment extends BaseMusicFragment {
    public static PlayListFragment newInstance() {
        return new PlayListFragment();
    }

    private Cursor cursor = null;
    MiniPlayerPlayListAdapter adapter;
    private PopupMenu popupMenu;
    Track selectedTrack;
    private PlayList playList;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_playlist;
    }

    @Override
    public void findViews(View v) {
        playList = PlayList.getInstance(getAppContext());
        // Which margin view is visible depends only on whether the host activity is a
        // BaseDrawerActivity.
        if (getActivity() instanceof BaseDrawerActivity) {
            v.findViewById(R.id.drawer_opened_margin).setVisibility(View.VISIBLE);
            v.findViewById(R.id.drawer_closed_margin).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.drawer_opened_margin).setVisibility(View.GONE);
            v.findViewById(R.id.drawer_closed_margin).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Nothing is scheduled until refreshList has created the adapter.
        if (adapter != null) {
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    public void refreshList() {
        if (adapter == null) {
            // The cursor comes from the shared play list and is kept for the adapter's lifetime.
            cursor = playList.getCursor();
            adapter = new MiniPlayerPlayListAdapter(getAppContext(), cursor);
            adapter.setPlayingPosition(getPlayingPosition());
            adapter.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTrackMenu(v);
                }
            });
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onListItemClick(final NeoListView l, final View v, final int position, final long id) {
        super.onListItemClick(l, v, position, id);

        // Plays only when isListedInPlayListWithOffAlert accepts the track; the highlight moves at
        // once rather than waiting for the handler.
        if (isListedInPlayListWithOffAlert(playList.getTrack(position))) {
            adapter.setPlayingPosition(position);
            playTrackAt(position);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Does nothing without a list view or adapter, and swallows any exception raised while
            // updating.
            if (getListView() != null && adapter != null) {
                try {
                    int position = getPlayingPosition();
                    int first = getListView().getFirstVisiblePosition();
                    int last = getListView().getLastVisiblePosition();
                    adapter.setPlayingPosition(position);
                    adapter.notifyDataSetChanged();

                    // Scrolls only when the playing row is off screen: with rows 5 to 12 visible
                    // and position 20, setSelection(20) is called.
                    if (position < first || last < position) {
                        getListView().setSelection(position);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    };

    /**
     * Falls back to position 0, the first row, when the service call throws RemoteException.
     */
    final int getPlayingPosition() {
        int position = 0;
        try {
            position = MusicServiceBinder.musicService.getQueuePosition();
        } catch (RemoteException ignored) {
        }
        return position;
    }

    @Override
    protected void scheduleRefresh() {
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        // Uses a 500 ms delay, unlike the 300 ms used by onStart and refreshList.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    private boolean isOwnPlayList() {
        // The list counts as one's own when its user info equals the logged-in user's.
        return playList.getUserInfo().equals(LoginInfo.userInfo);
    }

    private void showTrackMenu(View v) {
        final String tag = (String)v.getTag();
        // Only a digits-only tag is used as an adapter index; any other tag shows no menu.
        if (TextUtils.isDigitsOnly(tag)) {
            final Track track = adapter.getTrack(Integer.parseInt(tag));
            popupMenu = new PopupMenu(getActivity(), v);
            // The own-list menu is used only for the user's own list and tracks of type 0.
            if (isOwnPlayList() && track.trackType == 0) {
                popupMenu.getMenuInflater().inflate(R.menu.menu_popup_timeline_mine, popupMenu.getMenu());
            } else {
                popupMenu.getMenuInflater().inflate(R.menu.menu_popup_timeline_friend, popupMenu.getMenu());
            }
            if (playList.getUserInfo().equals(LoginInfo.userInfo)) {
                // On the user's own list, a name containing this fixed text removes the wishlist
                // action.
                if (playList.getName().toString().contains("위시")) {
                    popupMenu.getMenu().removeItem(R.id.action_wishlist);
                }
            }
            // only the owner of the play list gets the tone setting
            if (!isOwnPlayList()) {
                popupMenu.getMenu().removeItem(R.id.action_setting_tone);
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_add:
                            openTrackList(null, wrapTrackInList(track));
                            break;
                        case R.id.action_detail:
                            openStartFragmentTrack(track, null);
                            break;
                        case R.id.action_setting_tone:
                            selectedTrack = track;
                            ListDialogFragment.createBuilder(getAppContext(), getActivity().getSupportFragmentManager())
                                    .setTitle(getResString(R.string.dialog_select_sync))
                                    .setItems(getStringArray(R.array.dialog_select_sync_item))
                                    .setRequestCode(1007)
                                    .setTag(String.valueOf(1007))
                                    .setCancelable(true)
                                    .show();

                            break;
                        case R.id.action_story:
                            sendTrackIfAllowed(track);
                            break;
                        case R.id.action_wishlist:
                            addWishList("" + track.trackId, (BaseAsyncTask.OnPostExecuteListener) null);
                            break;
                        case R.id.action_open_album:
                            openAlbumStoreByTrack(track, LoginInfo.userInfo);
                            break;
                        case R.id.action_open_artist:
                            openArtistStoreByTrack(track, LoginInfo.userInfo);
                            break;
                    }
                    // Returns false for every item, including ones handled above.
                    return false;
                }
            });

            popupMenu.show();
        }
    }

    @Override
    public void callListDialogItemClicked(final int requestCode, final int which) {
        super.callListDialogItemClicked(requestCode, which);

        // 1007: tone setting dialog
        if (requestCode == 1007) {
            // A dialog result with no stored track is ignored; choice 0 sets the profile cover and
            // 1 the story intro music.
            if (selectedTrack == null) {
                return;
            }

            switch (which) {
                case 0:
                    setTalkProfileCover(selectedTrack);
                    break;
                case 1:
                    setStoryIntroMusic(selectedTrack);
                    break;
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "PlayList";
    }
}
