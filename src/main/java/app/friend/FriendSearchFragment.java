/*
 * Base screen for the friend lists: it holds the adapter, search text, page counter and loading
 * flag, and subclasses supply the request by overriding loadFriendList. Loads come from the
 * initial onActivityCreated call, the container's load-more and refresh callbacks, and a search
 * item click. Each of these reaches loadFriendList with an empty keyword turned into null.
 */
package app.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.home.viewholder.FriendSearchViewHolder;

import adapter2.ItemAdapter;
import app.navigation.FragmentTarget;

public class FriendSearchFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {


    public ItemAdapter adapter;
    public EditText friendSearchEdit;
    /**
     * Set by subclasses while a request is in flight; loadData drops non-refresh loads while it is
     * true.
     */
    public boolean loading;
    /**
     * Last page requested. Subclasses increment it before each request, so 0 means the next
     * request asks for page 1.
     */
    public int page = 0;
    public String keyword = "";
    public FriendSearchViewHolder friendSearchViewHolder;

    @Override
    final public int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getPageName() {
        return  "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setOnScrollListener(new ScrollListener());

        getRecyclerContainer().setOnItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(int position, FragmentTarget statActionListener, Bundle bundle) {
                // A search click resets paging and reloads as a refresh, so the adapter is cleared
                // before results for the new keyword arrive. Any other target hides the keyboard
                // and opens that target.
                if (statActionListener == FragmentTarget.FRIEND_SEARCH) {
                    String keyword = bundle.getString("key.friend.search.keyword");
                    page = 0;
                    FriendSearchFragment.this.keyword = keyword;
                    loadFriendList(true, TextUtils.isEmpty(keyword) ? null : keyword);
                } else {
                    hideInputMethod();
                    onRequestFragmentContainer(statActionListener , null, bundle);
                }
            }

        });

        loadData(false);
    }


    public FriendSearchViewHolder getFriendSearchViewHolder() {
        return friendSearchViewHolder;
    }

    public void setFriendSearchViewHolder(FriendSearchViewHolder friendSearchViewHolder) {
        this.friendSearchViewHolder = friendSearchViewHolder;
    }

    public void setFriendSearchEdit(EditText friendSearchEdit) {
        this.friendSearchEdit = friendSearchEdit;
    }

    public void hideInputMethod() {
        if (friendSearchEdit != null)
            friendSearchEdit.clearFocus();
    }

    /**
     * Empty here; subclasses override it to issue the request and fill the adapter.
     */
    public void loadFriendList(boolean isRefresh, String keyword) {

    }

    @Override
    final public void loadData(boolean isRefresh) {
        // A load-more while a request is running is ignored, but a refresh always goes through.
        if (!isRefresh && loading) {
            return;
        }
        loadFriendList(isRefresh, TextUtils.isEmpty(keyword) ? null : keyword);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Refresh drops the current search, clearing both the stored keyword and the text field,
        // before restarting from page 1.
        keyword = "";
        if (friendSearchEdit != null) {
            friendSearchEdit.setText("");
        }
        hideInputMethod();

        page = 0;
        loadData(true);
    }

    private static RecyclerContainer containerOf(FriendSearchFragment fragment) {
        return fragment.recyclerContainer;
    }

    public void scrollTop() {
        if (recyclerContainer != null) {
            // Posting runs the scroll from the view's message queue, after work already queued
            // there.
            recyclerContainer.getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    containerOf(FriendSearchFragment.this).getRecyclerView().smoothScrollToPosition(0);
                }
            });
        }
    }
}
