/*
 * A detail fragment with a bound list view. Callers create it through newInstance, which stores a
 * long under "key.id". onCreateView inflates through the base class and shows the right button.
 */
package com.kakao.music.onair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;

public class RadioTvChannelListFragment extends AbstractDetailFragment {

    /**
     * Tag string that callers can use to identify this fragment.
     */
    public final static String TAG = "RadioTvChannelListFragment";

    @BindView(R.id.list_view)
    ListView listView;

    public static RadioTvChannelListFragment newInstance(final long keyword) {
        Bundle arguments = new Bundle();
        // The key "key.id" must match the one read in onCreateView.
        arguments.putLong("key.id", keyword);

        RadioTvChannelListFragment fragment = new RadioTvChannelListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_radiotv_channel_list;
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final String getPageTitle2() {
        return "";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            getArguments().getLong("key.id");
        }

        // The right button is shown on every view creation, whether or not arguments are present.
        showRightButton();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
