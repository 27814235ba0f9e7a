/*
 * Shows the shared song dialog for a track from a friend's wish list: showDialog packs the track
 * and the FRIEND_WISH type into the arguments, and once the parent has built the view the gift and
 * delete buttons are hidden.
 */
package com.kakao.music.store;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kakao.music.model.dto.TrackDto;

public class FriendWishDialogFragment extends SongDialogFragment {
    public static final String TAG = "FriendWishDialogFragment";

    public static void showDialog(FragmentManager fm, TrackDto trackDto) {
        // A null manager makes the call a no-op, and no dialog is created.
        if (fm == null) {
            return;
        }
        FriendWishDialogFragment dialogFragment = new FriendWishDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.data", trackDto);
        args.putSerializable("key.track.type", TrackType.FRIEND_WISH);
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialogFragment.show(fm, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's setup runs first, so the two visibility changes below override whatever it
        // set for these buttons.
        super.onViewCreated(view, savedInstanceState);

        songGift.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
    }

}
