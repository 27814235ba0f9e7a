/*
 * Hosts a nested RecyclerContainer of recommended music rooms and reuses its ItemAdapter across
 * binds. A new adapter is built only on the first bind, or when the parent PickFragment flags a
 * refresh, which this holder then clears. Further pages are requested through a
 * NewFriendLoadMoreListener that is given this holder.
 */
package com.kakao.music.home.viewholder;

import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.model.dto.NewFriendRecommendDto;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import app.pick.PickFragment;

public class NewFriendRecommendViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;
    /**
     * Public paging state; each rebuild resets page to 1.
     */
    public int page = 1;
    public boolean pending;

    public ItemAdapter adapter;

    public NewFriendRecommendViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        NewFriendRecommendDto dto = (NewFriendRecommendDto) item;
        clearClickEvent();
        boolean isUpdated = false;
        if (getParentFragment() instanceof PickFragment) {
            isUpdated = ((PickFragment) getParentFragment()).isRefreshForNewFriendRecommend();
        }
        // Later binds with an existing adapter and no refresh flag leave the current adapter and
        // its items in place.
        if (adapter == null || isUpdated) {
            if (getParentFragment() instanceof PickFragment) {
                ((PickFragment) getParentFragment()).setRefreshForNewFriendRecommend(false);
            }
            page = 1;
            adapter = new ItemAdapter(getParentFragment());
            recyclerContainer.setAdapter(adapter);
            recyclerContainer.setOnLoadListener(new NewFriendLoadMoreListener(this));
            // Marks only index 0 as the first item, so only that card gets the extra left padding.
            for (int i = 0; i < dto.getMusicRoomList().size(); i++) {
                dto.getMusicRoomList().get(i).setFirstItem(i == 0);
                adapter.add((RecyclerItemTypeProvider) dto.getMusicRoomList().get(i));
            }
            // Load-more is switched on after every rebuild, whatever the list size.
            recyclerContainer.setHasMore(true);
        }
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_new_friend_recommend;
    }

    @Override
    public final void onInitialize() {
        hashCode();
    }
}
