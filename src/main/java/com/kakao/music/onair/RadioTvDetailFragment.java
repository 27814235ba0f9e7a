package com.kakao.music.onair;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.BaseFragment;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

/**
 * 라디오, TV 프로그램 상세 화면 Fragment
 *
 */
public class RadioTvDetailFragment extends BaseFragment {

    public final static String TAG = "RadioTvDetailFragment";

    @BindView(R.id.program_date)
    TextView programDate;
    @BindView(R.id.program_date_prev)
    ImageView programDatePrev;
    @BindView(R.id.program_date_next)
    ImageView programDateNext;
    /**
     * Bound as a plain View, so only View methods are available on it without a cast.
     */
    @BindView(R.id.sliding_tab_layout)
    View slidingTabLayout;
    @BindView(R.id.radiotv_image)
    ImageView radiotvImage;
    @BindView(R.id.radiotv_background_image)
    ImageView radiotvBackgroundImage;
    @BindView(R.id.radiotv_name)
    TextView radiotvName;
    @BindView(R.id.radiotv_desc)
    TextView radiotvDesc;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.list_layout)
    RelativeLayout listLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The field name differs from the view id musicroom_header, so renaming either means updating
     * the binding as well.
     */
    @BindView(R.id.musicroom_header)
    ActionBarCustomLayout actionBarCustomLayout;


    /**
     * The id goes into the arguments under "key.bpId" so it is restored when the fragment is
     * re-created.
     */
    public static RadioTvDetailFragment newInstance(final long bpId) {
        Bundle arguments = new Bundle();
        arguments.putLong("key.bpId", bpId);

        RadioTvDetailFragment fragment = new RadioTvDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_radiotv_detail;
    }

    @Override
    public final String getScreenName() {
        return "";
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
