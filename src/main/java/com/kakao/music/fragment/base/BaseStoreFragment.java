/*
 * Base for store screens: inflates a shared layout with a content area and bottom menu, builds
 * error views, toggles the two action-bar buttons and their dividers, and opens store screens.
 * openStoreMain and openChannelStore both start StoreFragmentActivity, and differ only in the
 * extras they attach.
 */
package com.kakao.music.fragment.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.activity.StoreFragmentActivity;
import com.kakao.music.api.Channel;
import com.kakao.music.api.UserInfo;
import com.kakao.music.view.BottomMenuView;
import com.kakao.music.view.ErrorView;

public abstract class BaseStoreFragment extends BaseActionBarFragment {

    protected LinearLayout contentLayout;
    protected BottomMenuView bottomMenu;

    @Override public int getLayoutResId() {
        return R.layout.fragment_store_base;
    }

    /**
     * super.findViews runs first so the base action bar is bound before the store-specific views.
     * Both views come from fragment_store_base, so subclasses must keep that layout or provide the
     * same ids.
     */
    @Override public void findViews(View rootView) {
        super.findViews(rootView);

        contentLayout = ButterKnife.findById(rootView,R.id.content_layout);
        bottomMenu = ButterKnife.findById(rootView,R.id.bottom_menu);

        ButterKnife.a(this, rootView);
    }

    public void finishStore() {
        getActivity().finish();
    }

    /**
     * Plain error view with no action button; the action variant below uses a different drawable
     * and takes a title and click listener.
     */
    public View createErrorView(String message) {
        return new ErrorView(getAppContext(), R.drawable.ic_error2, message, "", null, null);
    }

    public View createErrorViewWithAction(String message, String actionTitle, View.OnClickListener onClickListener) {
        return new ErrorView(getAppContext(), R.drawable.ic_error_2nd, message, "", actionTitle, onClickListener);
    }

    /**
     * The search button and its divider always change together. GONE, not INVISIBLE, removes both
     * from the action bar's layout.
     */
    protected void setSecondaryVisible(View rootView, boolean visible) {

        if (visible) {
            rootView.findViewById(R.id.action_bar_item_search2).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.action_bar_item_search_divider)).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.action_bar_item_search2).setVisibility(View.GONE);
            ((ImageView) rootView.findViewById(R.id.action_bar_item_search_divider)).setVisibility(View.GONE);
        }
    }

    protected void setPrimaryVisible(View rootView, boolean visible) {
        if (visible) {
            rootView.findViewById(R.id.action_bar_item_master).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.action_bar_item_master_divider)).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.action_bar_item_master).setVisibility(View.GONE);
            ((ImageView) rootView.findViewById(R.id.action_bar_item_master_divider)).setVisibility(View.GONE);
        }
    }

    /**
     * The listener captures info, so a later change to the caller's reference does not affect an
     * earlier binding.
     */
    protected void bindSearchClick(View rootView, final UserInfo info) {
        rootView.findViewById(R.id.action_bar_item_search2).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openSearch(info);
            }
        });
    }

    /**
     * Both open methods send a key_fragment extra to StoreFragmentActivity; this one also sends
     * type, while the channel method sends the Channel instead.
     */
    @Override public void openStoreMain() {
        Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("key_fragment", 15);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    /**
     * The Channel is sent as an intent extra, so it must be a type Intent can carry.
     */
    @Override public void openChannelStore(Channel channel) {
        Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("key_fragment", 19);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }
}
