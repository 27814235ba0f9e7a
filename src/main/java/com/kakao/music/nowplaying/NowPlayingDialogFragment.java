/*
 * Shows a full-screen, frameless dialog with the current time and a pager of what is playing in
 * one music room, identified by an ID passed in the arguments. One static instance is shared:
 * newInstance replaces it, showDialog shows it, isShowing checks it, and onDestroy clears it only
 * when it is this fragment. onViewCreated starts a load with id 304, and onDestroy destroys that
 * same id. NowPlayingPagerAdapter turns each entry of nowPlayingList into a NowPlayingFragment.
 */
package com.kakao.music.nowplaying;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kakao.music.R;
import com.kakao.music.common.layout.NowPlayingViewPager;
import com.kakao.music.http.api.loader.NowPlayingLoader;
import com.kakao.music.util.DateUtils;
import com.kakao.music.model.dto.NowPlayingDto;

import app.dialog.AbstractDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class NowPlayingDialogFragment extends AbstractDialogFragment {

    public static final String KEY_MRID = "key.nowplaying.mrid"; // 음악감상실 ID

    @BindView(R.id.txt_now_time)
    TextView nowTimeTxt;
    @BindView(R.id.pager)
    NowPlayingViewPager pager;

    long mrid;

    List<NowPlayingDto> nowPlayingList = new ArrayList<>();

    private Unbinder unbinder;

    /**
     * The single shared reference that showDialog, isShowing and onDestroy work through.
     */
    private static NowPlayingDialogFragment instance;

    /**
     * Each call overwrites the shared instance, even if an earlier dialog is still referenced.
     */
    public static NowPlayingDialogFragment newInstance() {
        instance = new NowPlayingDialogFragment();

        return instance;
    }

    protected String getTitle() {
        return "";
    }

    @OnClick(R.id.layout_root_nowplaying)
    public void onClickRootView() {
        dismissAllowingStateLoss();
    }

    /**
     * The dialog that is configured and shown is the static instance, which can be a different
     * object from this. This fragment takes its place only when no instance is held.
     */
    public void showDialog(FragmentManager fragmentManager, long mrid) {
        if (NowPlayingDialogFragment.instance == null) {
            NowPlayingDialogFragment.instance = this;
        }
        Bundle args = new Bundle();
        args.putLong(NowPlayingDialogFragment.KEY_MRID, mrid);
        NowPlayingDialogFragment.instance.setArguments(args);
        NowPlayingDialogFragment.instance.setStyle(AbstractDialogFragment.STYLE_NO_FRAME, 0);
        NowPlayingDialogFragment.instance.show(fragmentManager, null);
    }

    /**
     * Checks the shared instance, not this object.
     */
    public boolean isShowing() {
        return NowPlayingDialogFragment.instance != null && NowPlayingDialogFragment.instance.isVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before onCreate. If they are missing, getArguments returns
        // null and this line throws.
        mrid = getArguments().getLong(KEY_MRID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nowplaying, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A value of -1 for both sizes is MATCH_PARENT, so the transparent window fills the
        // screen.
        window.setLayout(-1, -1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nowTimeTxt.setText(DateUtils.getTime(System.currentTimeMillis(), "HH:mm:ss"));
        nowPlayingList.clear();

        // The list is emptied before the load starts, so results from an earlier view are not
        // mixed in. The loader id 304 must match the one in onDestroy.
        NowPlayingLoader.loadNowPlaying(getActivity(), mrid, 304, new NowPlayingLoadCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NowPlayingLoader.destroyLoader(getActivity(), 304);
        // The static field is cleared only when it still points here. A newer instance set by
        // newInstance therefore survives the destruction of an older one.
        if (instance == this) {
            instance = null;
        }
    }


    public class NowPlayingPagerAdapter extends FragmentPagerAdapter {

        public NowPlayingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows nowPlayingList at the moment the pager asks for it.
            return nowPlayingList.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Each page gets its entry under the "key.NowPlayingDto" key, so NowPlayingFragment
            // has to read that same key.
            bundle.putSerializable("key.NowPlayingDto", nowPlayingList.get(position));
            return NowPlayingFragment.instantiate(getContext(), NowPlayingFragment.class.getName(), bundle);
        }
    }

}
