/*
 * Base fragment for detail screens that use a custom action bar. After the view is created, it
 * sets the title from getPageTitle2 and wires the back control to post a bus event and pop the
 * back stack. It also adds a search button that pushes a SearchFragment. actionBarCustomLayout is
 * filled by the matching _ViewBinding class and must be bound before onViewCreated reads it.
 */
package com.kakao.music;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment;
import app.event.EmptyMarkerEpsilonTwo;
import app.event.EventBusHolder;

import butterknife.BindView;

import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.search.SearchFragment;
import com.kakao.music.util.FragmentNavigator;

public abstract class AbstractDetailFragment extends BaseFragment {

    public abstract String getPageTitle2();

    @BindView(R.id.header_actionbar)
    protected ActionBarCustomLayout actionBarCustomLayout;
    public View rightButton;
    public TextView titleView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = actionBarCustomLayout.getTitleView();
        setActionBarTitle(getPageTitle2());
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                Activity activity = getActivity();
                // The press is ignored once the fragment is no longer attached to an activity.
                if (activity != null) {
                    EventBusHolder.getInstance().post(new EmptyMarkerEpsilonTwo());
                    FragmentNavigator.popBackStack(AbstractDetailFragment.this.getFragmentManager());
                }
            }
        });
        // The returned view is kept so showRightButton can make it visible later; the click goes
        // through OnClickSearch, which subclasses can override.
        rightButton = actionBarCustomLayout.addRightBtn(R.drawable.action_search, "검색", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                OnClickSearch();
            }
        });
    }

    public void OnClickSearch() {
        FragmentNavigator.pushFragment(getActivity(), SearchFragment.newInstance(), SearchFragment.class.getSimpleName(), false);
    }

    public final void showRightButton() {
        // rightButton stays null until onViewCreated has run.
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    public final void setActionBarTitle(String title) {
        actionBarCustomLayout.setTitle(title);
    }
}
