/*
 * Binds a channel-list row. It casts the item to ClipLinkDetailChannelDto, sets a bottom margin of
 * 30 and appends the channel list to the holder's adapter. Any other item type fails the cast.
 * onBindComplete does nothing.
 */
package video;

import android.view.ViewGroup;

import app.model.RecyclerItemTypeProvider;

import com.kakao.music.model.dto.kakaotv.ClipLinkDetailChannelDto;
import com.kakao.music.video.BaseVideoListViewHolder;

public class ChannelListViewHolder extends BaseVideoListViewHolder {

    public ChannelListViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindData(RecyclerItemTypeProvider data) {
        ClipLinkDetailChannelDto channelList = (ClipLinkDetailChannelDto) data;

        setBottomMargin(30);
        getAdapter().addAll(channelList.getChannelList());
    }

    @Override
    public final void onBindComplete() {

    }
}
