/*
 * Shows the shared song dialog for a track on the user's own wish list: showDialog packs the track
 * and the MY_WISH type into the arguments, and after the parent's view setup the buy and wish
 * buttons are hidden.
 */
package com.kakao.music.store;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kakao.music.model.dto.TrackDto;

public class MyWishDialogFragment extends SongDialogFragment {
    public static final String TAG = "MyWishDialogFragment";

    public static void showDialog(FragmentManager fm, TrackDto trackDto) {
        // A null manager returns at once, and no dialog is created or shown.
        if (fm == null) {
            return;
        }
        MyWishDialogFragment dialogFragment = new MyWishDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.data", trackDto);
        args.putSerializable("key.track.type", TrackType.MY_WISH);
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialogFragment.show(fm, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before the hiding below, so the parent cannot make songBuy or songWish visible
        // again afterwards.
        super.onViewCreated(view, savedInstanceState);

        songBuy.setVisibility(View.GONE);
        songWish.setVisibility(View.GONE);

    }
}
