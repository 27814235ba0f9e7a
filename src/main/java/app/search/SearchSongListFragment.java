/*
 * Turns the song list into a search result list by swapping the default header for a search header
 * with a sort selector, a play-all button and a select-all button. Picking a sort in the dialog
 * updates the label and its spoken description, reruns the search with that sort and refreshes the
 * selection UI. The fragment is on the event bus from onViewCreated to onDestroyView, and over it
 * handles gift-mode close, unselect-all and context-menu events. When a gift song selection
 * fragment is attached, back presses also clear the selection and may pass control to it.
 */
package app.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.payment.GiftSongSelectFragment;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.store.SortDialogFragment;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import com.squareup.otto.Subscribe;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

public class SearchSongListFragment extends SongListFragment {
    public static final String TAG = "SearchSongListFragment";

    public View searchHeaderView;
    public TextView sortTypeView;
    public String sortType;
    public GiftSongSelectFragment giftSongSelectFragment;

    public static <T> SearchSongListFragment newInstance(String name, Class<T> type,  boolean downEnable) {
        SearchSongListFragment fragment = new SearchSongListFragment();
        // Uses the parent's argument builder with an empty third argument and the item_song row
        // layout; name, type and downEnable pass through unchanged.
        fragment.setArguments(SongListFragment.newArguments(name, type, "", R.layout.item_song, downEnable));
        return fragment;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated because the header is inflated against getListView();
        // registering here pairs with the unregister in onDestroyView, so events arrive only while
        // the view exists.
        addSearchSongHeader();
        EventBusHolder.getInstance().register(this);
    }

    public void addSearchSongHeader() {
        // Inflated with attachToRoot false because addHeader below adds it to the list.
        searchHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_song_list_search_header, getListView(), false);
        sortType = getSortType();

        sortTypeView = (TextView) searchHeaderView.findViewById(R.id.search_type);
        sortTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
        StringBuffer sortTypeDesbuffer = new StringBuffer();
        // Gives screen readers the current sort label plus a hint that the view is the sort change
        // button; the sort listener rebuilds this text whenever the sort changes.
        sortTypeDesbuffer.append("현재 " + sortTypeView.getText().toString() + ", 정렬기준 변경 버튼");
        sortTypeView.setContentDescription(sortTypeDesbuffer.toString());
        sortTypeView.setOnClickListener(headerClickListener3);
        
        searchHeaderView.findViewById(R.id.total_listen).setOnClickListener(headerClickListener3);
        // Points the inherited selectAllButton field at this header's button in place of the
        // default header's.
        selectAllButton = (TextView) searchHeaderView.findViewById(R.id.total_select);
        selectAllButton.setOnClickListener(headerClickListener3);

        // The default header is removed before this one is added, so the list shows only the
        // search header.
        removeDefaultHeader();
        addHeader(searchHeaderView);
    }

    public void removeSearchSongHeader() {
        removeDefaultHeader(searchHeaderView);
    }

    public void setGiftSongSelectFragment(GiftSongSelectFragment giftSongSelectFragment) {
        this.giftSongSelectFragment = giftSongSelectFragment;
    }

    public final SortDialogFragment.SelectListener sortSelectListener = new SortDialogFragment.SelectListener()
    {
        @Override
        public void onSelect(String sortType) {

            // A null or empty choice is ignored, which leaves the label, the sortType field and
            // the current results as they were.
            if (!TextUtils.isEmpty(sortType)) {
                Logger2.warn(ConcatHelpers.concatTwo("", sortType));
                sortTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
                SearchSongListFragment.this.sortType = sortType;
                StringBuffer sortTypeDesbuffer = new StringBuffer();
                sortTypeDesbuffer.append("현재 " + sortTypeView.getText().toString() + ", 정렬기준 변경 버튼");
                sortTypeView.setContentDescription(sortTypeDesbuffer.toString());
                // Passes null for the first two search arguments, so only the new sort type is
                // supplied.
                search(null,null,SearchSongListFragment.this.sortType);
                updateSelectionUi();
            }
        }
    };

    /**
     * One listener serves all three header views and dispatches by view id; clicks from any other
     * id do nothing.
     */
    public final View.OnClickListener headerClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.search_type:
                    // The dialog preselects the value from getSortType(), and its choice returns
                    // through sortSelectListener.
                    SortDialogFragment.showDialog(getFragmentManager(), SearchSongListFragment.this.getSortType()).addSelectListener(sortSelectListener);
                    break;
                case R.id.total_listen:
                    playTracks(null);
                    break;
                case R.id.total_select:
                    toggleSelectAll();
                    break;
                default:
                    break;
            }
        }
    };

    public  void close() {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    @Override
    public boolean onBackFragment() {
        // The parent handles back first. With a gift fragment attached, the selection is always
        // cleared, and if the parent did not consume the press, the gift fragment's answer becomes
        // the result and this fragment is popped. Without one, the parent's result is returned as
        // is.
        boolean result = super.onBackFragment();
        if (giftSongSelectFragment != null){
            unSelectAll();
            if(!result){
                result = giftSongSelectFragment.onBackFragment();
                FragmentNavigator.popBackStack(getFragmentManager());
            }

        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo event) {
        // Pops this fragment only while the inherited giftMode flag is true; otherwise the event
        // is ignored.
        if(giftMode)
            FragmentNavigator.popBackStack(getFragmentManager());
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta event) {
        unSelectAll();
    }


    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp event) {
        onContextMenuItem(event.timeStamp, event.action);
    }
}
