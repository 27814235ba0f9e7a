/*
 * showDialog builds a fresh instance and shows it under TAG. onCreateView then inflates the layout
 * and binds the header before setting its title and back action.
 */
package com.kakao.music.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

import app.dialog.AbstractDialogFragment;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Tells that a gift was paid and sent; its back button closes it.
 */
public class GiftSuccessDialogFragment extends AbstractDialogFragment {

    /**
     * This is the tag the dialog is added under, so FragmentManager.findFragmentByTag can find it
     * again.
     */
    public static final String TAG = "GiftSuccessDialogFragment";

    @BindView(R.id.header)
    ActionBarCustomLayout header;

    /** Without a FragmentManager nothing is shown. STYLE_NO_FRAME leaves the frame to the layout. */
    public static void showDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        GiftSuccessDialogFragment dialogFragment = new GiftSuccessDialogFragment();
        dialogFragment.setStyle(STYLE_NO_FRAME, 0);
        dialogFragment.show(fragmentManager, TAG);
    }

    @Override
    public String getTrackingPageName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_gift_success, container, false);
        // Binding has to come before the header is used, since the field stays null until then.
        ButterKnife.bind(this, rootView);
        header.setTitle("선물하기 완료");
        // dismissAllowingStateLoss does not throw if the back tap arrives after the activity has
        // saved its state.
        header.setOnClickBack(() -> dismissAllowingStateLoss());
        return rootView;
    }
}
