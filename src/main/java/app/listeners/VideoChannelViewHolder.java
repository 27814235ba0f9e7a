/*
 * View holder for a video channel group: binding casts the item to VideoChannelDto and adds its
 * channel list entries to the holder's nested adapter.
 */
package app.listeners;

import android.view.ViewGroup;

import app.model.RecyclerItemTypeProvider;

import com.kakao.music.model.VideoChannelDto;
import com.kakao.music.video.BaseVideoListViewHolder;

public class VideoChannelViewHolder extends BaseVideoListViewHolder {
    public VideoChannelViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public final void onBindComplete() {

    }

    @Override
    public final void bindData(RecyclerItemTypeProvider data) {
        final VideoChannelDto videoChannelDto = (VideoChannelDto) data;
        // The bottom margin is set on every bind, before the channel entries are handed to the
        // nested adapter.
        setBottomMargin(20);
        getAdapter().addAll(videoChannelDto.getVideoChannelListDtoList());
    }
}
