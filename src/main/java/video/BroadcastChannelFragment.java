/*
 * Shows a paged list of broadcast channels for one day-of-week type. newInstance stores the type,
 * the start page and the page size in arguments, and onCreate reads them back into fields.
 * onActivityCreated then sets up the adapter, registers this fragment as the load listener, turns
 * off swipe refresh and requests the first page. Each onLoadMore moves to the next page and
 * requests it. loadData appends the results to the same adapter, so pages accumulate in order.
 */
package video;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.kakaotv.KakaoTvProgramChannelDto;

import java.util.List;

import adapter2.ItemAdapter;

import app.navigation.Logger2;

public class BroadcastChannelFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public String broadcastDayOfWeekType;
    public int size;
    public int page;
    public ItemAdapter adapter;

    public BroadcastChannelFragment() {
    }

    /**
     * Returns the fragment's recyclerContainer field. The anonymous callback in loadData uses it.
     */
    public static RecyclerContainer recyclerContainerOf(BroadcastChannelFragment fragment) {
        return fragment.recyclerContainer;
    }

    public static BroadcastChannelFragment newInstance(String broadcastDayOfWeekType, int page, int size) {
        BroadcastChannelFragment fragment = new BroadcastChannelFragment();
        Bundle args = new Bundle();
        args.putString("broadcastDayOfWeekType", broadcastDayOfWeekType);
        args.putInt("page", page);
        args.putInt("size", size);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.adapter = new ItemAdapter(this);
        this.getRecyclerContainer().setAdapter(this.adapter);
        this.getRecyclerContainer().setOnLoadListener(this);
        this.getRecyclerContainer().setEnabledSwipeRefresh(false);
        this.loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their defaults: a null type, page 0 and size 0.
        if(this.getArguments() != null) {
            this.broadcastDayOfWeekType = this.getArguments().getString("broadcastDayOfWeekType");
            this.size = this.getArguments().getInt("size");
            this.page = this.getArguments().getInt("page");
        }

    }

    @Override
    public void onLoadMore() {
        // The page is increased before the request, so the request asks for the next page. For
        // example, a fragment made with page 1 loads page 2 on its first load-more.
        ++this.page;
        this.loadData(false);
    }

    /**
     * Does nothing. Swipe refresh is turned off in onActivityCreated.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void loadData(boolean loading) {
        // The request is asynchronous. Results are handled later in the callback.
        ApiClient.API().getKakaoTvChannel(this.broadcastDayOfWeekType, this.page, this.size).enqueue(new ApiCallback<List<KakaoTvProgramChannelDto>>() {
            @Override
            public void onError(ErrorMessage message) {
                Logger2.error("onError");
                BroadcastChannelFragment.this.showErrorLayout(BroadcastChannelFragment.this.adapter, message);
            }

            @Override
            public void onSuccess(List<KakaoTvProgramChannelDto> programChannels) {
                BroadcastChannelFragment.this.clearErrorView();
                BroadcastChannelFragment.this.adapter.addAll(programChannels);
                // There is more to load only if size is positive and this page returned at least
                // one channel. For example, size 20 and an empty list set hasMore to false.
                BroadcastChannelFragment.recyclerContainerOf(BroadcastChannelFragment.this).setHasMore(BroadcastChannelFragment.this.size > 0 && programChannels.size() > 0);
            }
        });
    }

}
