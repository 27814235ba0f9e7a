/*
 * Connects ImagePickerFragment to its views. The constructor looks up the required folder_name
 * view, casts it to TextView and stores it in the fragment's folderName field. It attaches a
 * FolderNameClickListener to that view and an ActionbarTitleClickListener to txt_actionbar_title,
 * keeping both views for later cleanup. unbind undoes this work: it detaches both listeners and
 * clears the fragment field and the stored views.
 */
package com.kakao.music.image;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ImagePickerFragment_ViewBinding implements Unbinder {
    public ImagePickerFragment fragment;

    public View folderNameView;

    public View actionbarTitleView;

    public ImagePickerFragment_ViewBinding(final ImagePickerFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        view = Utils.findRequiredView(source, R.id.folder_name, "field 'folderName' and method 'onClickFolderName'");
        fragment.folderName = Utils.castView(view, R.id.folder_name, "field 'folderName'", TextView.class);
        folderNameView = view;
        view.setOnClickListener(new FolderNameClickListener(fragment));
        view = Utils.findRequiredView(source, R.id.txt_actionbar_title, "method 'onClickTxtActionbarTitle'");
        actionbarTitleView = view;
        view.setOnClickListener(new ActionbarTitleClickListener(fragment));
    }

    @Override
    public void unbind() {
        ImagePickerFragment fragment = this.fragment;
        // A second unbind call fails here because the first call nulls the fragment reference.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.folderName = null;

        folderNameView.setOnClickListener(null);
        folderNameView = null;
        actionbarTitleView.setOnClickListener(null);
        actionbarTitleView = null;
    }
}
