/*
 * Confirm button of the phase picker. It saves the chosen phase name in the app's private
 * preferences, closes every activity in the task, starts the splash activity and then ends the
 * process.
 */
package com.kakao.music.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.kakao.music.R;
import com.kakao.music.SplashActivity;

public final class PhaseConfirmListener implements DialogInterface.OnClickListener {
    private final ItemClickHandler handler;
    private final String[] items;
    /**
     * Shared with PhaseSelectListener; slot 0 holds the row last tapped.
     */
    private final int[] selectedIndex;

    public PhaseConfirmListener(ItemClickHandler handler,
                                String[] items,
                                int[] selectedIndex) {
        this.handler = handler;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences sp = handler.fragment.getContext()
                .getSharedPreferences(handler.fragment.getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The index is read at click time, not at construction, so the latest tap wins; for
        // example, tapping beta stores beta.
        int index = selectedIndex[0];
        editor.putString("key_phase_name", items[index]);
        // Unlike apply, commit writes synchronously, so the value is saved before System.exit
        // below.
        editor.commit();

        handler.fragment.getActivity().finishAffinity();
        Intent intent = new Intent(handler.fragment.getActivity(), SplashActivity.class);
        handler.fragment.startActivity(intent);
        System.exit(0);
    }
}
