/*
 * Debounced tap handler that ProfileInfoDialog_ViewBinding attaches to the profile image. It
 * passes the tapped view to ProfileInfoDialog.onClickProfileImage.
 */
package com.kakao.music.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileClickListener extends DebouncingOnClickListener {
    public final ProfileInfoDialog dialog;

    public ProfileClickListener(ProfileInfoDialog profileInfoDialog) {
        this.dialog = profileInfoDialog;
    }

    @Override
    public void doClick(View p) {
        this.dialog.onClickProfileImage(p);
    }
}
