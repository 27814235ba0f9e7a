/*
 * Shows an album introduction text passed in through the fragment arguments, or an empty-state
 * layout when there is none. newInstance stores the text under key.desc; onViewCreated reads it
 * back and either fills the content view or adds an EmptyLayout to the root.
 */
package com.kakao.music.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.EmptyLayout;

import app.base.BaseFragment;

/**
 * 앨범 소개 뷰
 */
public class AlbumIntroFragment extends BaseFragment {

    public static final String TAG = "AlbumIntroFragment";

    /**
     * Keeps its previous value, null for a fresh instance, when the fragment has no arguments.
     */
    public String description;

    @BindView(R.id.fragment_root)
    ViewGroup fragmentRoot;

    @BindView(R.id.content)
    TextView content;

    public static AlbumIntroFragment newInstance(String description) {
        AlbumIntroFragment albumIntroFragment = new AlbumIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key.desc", description);
        albumIntroFragment.setArguments(bundle);
        return albumIntroFragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_album_intro;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            description = getArguments().getString("key.desc");
        }

        // Null or empty text adds the empty layout with its icon and message and returns, leaving
        // the content view unset.
        if (TextUtils.isEmpty(description)) {
            EmptyLayout emptyLayout = new EmptyLayout(getActivity());
            emptyLayout.setEmptyIcon(R.drawable.common_null);
            emptyLayout.setEmptyText("앨범소개 정보가 없습니다.");

            fragmentRoot.addView(emptyLayout);
            return;
        }

        content.setText(description);
    }
}
