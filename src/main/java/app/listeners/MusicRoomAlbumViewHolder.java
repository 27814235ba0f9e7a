/*
 * Shows up to two music room albums in one list row. onInitialize collects the slot views, and
 * bindView stores the item, fills the slots through refreshSlots and registers likeCallback.
 * refreshSlots fills each slot from the album at its index, or hides the slot when filling fails.
 * likeCallback copies counts from an MraCountsEvent into matching albums of holderItem and
 * redraws, so holderItem is shared by both paths.
 */
package app.listeners;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.base.BaseFragment;
import app.event.MraCountsEvent;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import com.kakao.music.R;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

public class MusicRoomAlbumViewHolder extends ItemAdapter.BaseViewHolder
{
	/**
	 * Slot views in the order their index is used in holderItem; onInitialize must set this before
	 * refreshSlots runs.
	 */
	public List<View> slotViews;
	public MusicRoomAlbumDto.MusicRoomAlbumHolderItem holderItem;

	public MusicRoomAlbumViewHolder(ViewGroup itemView)
	{
		super(itemView);
	}

	@Override
	public final void bindView(RecyclerItemTypeProvider arg)
	{
		MusicRoomAlbumDto.MusicRoomAlbumHolderItem item = (MusicRoomAlbumDto.MusicRoomAlbumHolderItem) arg;
		setOnClickListener(null);
		holderItem = item;
		refreshSlots();

		// Added on every bind; the callback reads holderItem when the event arrives, so it acts on
		// the item bound most recently.
		addEventBusCallback(likeCallback);
	}

	@Override
	public final void onInitialize()
	{

		slotViews = Arrays.asList(itemView.findViewById(R.id.layout_slot_item_0), itemView.findViewById(R.id.layout_slot_item_1));
	}

	public final void refreshSlots()
	{
		for (int i = 0; i < slotViews.size(); i++)
		{
			final View convertView = slotViews.get(i);
			try
			{
				// Any exception while filling this slot, from this lookup onward, jumps to the
				// catch block, which hides the slot as INVISIBLE so it keeps its space in the row.
				final MusicRoomAlbumDto album = holderItem.get(i);

				ImageView album_cover = (ImageView) convertView.findViewById(R.id.image_cover);
				View viewNew = convertView.findViewById(R.id.view_musicroom_album_new);
				TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_musicroom_album_title);
				TextView txtTrackCount = (TextView) convertView.findViewById(R.id.txt_musicroom_album_track_count);
				TextView txtDescription = (TextView) convertView.findViewById(R.id.txt_musicroom_album_description);

				final boolean isClose = BgmUtils.isClose(album.getStatus());
				// 앨범명
				txtTitle.setText(album.getMraName());

				// 신규
				viewNew.setVisibility(TextUtils.equals(album.getNewYn(), "Y") ? View.VISIBLE : View.GONE);

				// 20 수록곡 , with lock image if necessary
				SpannableStringBuilder builder = SpannableStringBuilder.valueOf(TextFormatUtils.formatComma(album.getBgmTrackCount()) + "곡");
				// A closed album gets a lock icon added to the right of the count text, e.g. 20곡
				// followed by the lock.
				if (isClose)
					builder = SpannableUtils.createImageSpanRight(getContext(), builder, R.drawable.icon_lock, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
				txtTrackCount.setText(builder);

				// 좋아요 12,345 · 댓글 12,345
				txtDescription.setText("좋아요 " + TextFormatUtils.formatComma(album.getLikeCount()) + " · 댓글 " + TextFormatUtils.formatComma(album.getCommentCount()));

				ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(album.getImageUrl(), "C250x250t", true), album_cover,
						R.drawable.albumart_null_big);

				// 상세로 이동
				convertView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// send mraId
						Bundle bundle = new Bundle();
						// album is captured per loop pass, so each slot opens its own album's
						// screen with its mraId under this key.
						bundle.putLong("key.fragment.request.mraId", album.getMraId());
						onItemClick(FragmentTarget.MUSIC_ROOM_ALBUM_FRAGMENT, bundle);
					}
				});

				// 정상 데이터인 경우 가시화
				convertView.setVisibility(View.VISIBLE);
			}
			catch (Exception e)
			{
				// 비정상 데이터인 경우 슬롯을 숨김
				convertView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public final BaseFragment.EventCallback likeCallback = new BaseFragment.EventCallback()
	{
		@Override public void callback(Object object)
		{
			if (object.getClass().isAssignableFrom(MraCountsEvent.class))
			{
				MraCountsEvent mraCountsEvent = (MraCountsEvent)object;
				for(MusicRoomAlbumDto dto : holderItem){
					if(mraCountsEvent.mraId == dto.getMraId()){
						// Negative counts are skipped, so an event can update one field alone;
						// e.g. likeCount 5 with commentCount -1 sets likes to 5 and keeps comments
						// as they were.
						if(mraCountsEvent.likeCount>=0){
							dto.setLikeCount(mraCountsEvent.likeCount);
						}
						if(mraCountsEvent.commentCount>=0){
							dto.setCommentCount(mraCountsEvent.commentCount);
						}
					}
				}
				// Redraws even when no album matched the event's mraId.
				refreshSlots();
			}
		}
	};

	@Override
	public int setContentView()
	{
		return R.layout.item_musicroom_album_list;
	}
}
