/*
 * Sends clicks on the folder-name view to the fragment's onClickFolderName, passing the clicked
 * view along.
 */
package com.kakao.music.image;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FolderNameClickListener extends DebouncingOnClickListener {
    public final ImagePickerFragment fragment;

    public FolderNameClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onClickFolderName(view);
    }
}
