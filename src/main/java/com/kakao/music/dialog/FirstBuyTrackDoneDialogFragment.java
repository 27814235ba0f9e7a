/*
 * Shows a one-button dialog built from a fixed layout and closes it on the done action. showDialog
 * ignores a null manager and uses the class name as the fragment tag.
 */
package com.kakao.music.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.kakao.music.R;

import app.dialog.AbstractDialogFragment;
import butterknife.ButterKnife;

/**
 * Told once after the first bought track became the room's first BGM; "done" closes it.
 */
public class FirstBuyTrackDoneDialogFragment extends AbstractDialogFragment {

    public static void showDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        // The fixed tag lets the dialog be found by this name in the fragment manager.
        new FirstBuyTrackDoneDialogFragment().show(fragmentManager, "FirstBuyTrackDoneDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_first_buy_track_done, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onClickDone() {
        // Allowing state loss lets the tap close the dialog even after the host's state was saved.
        dismissAllowingStateLoss();
    }
}
