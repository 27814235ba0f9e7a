/*
 * Renders one list row with up to two music room albums side by side, each showing a cover, a
 * title, a like and comment line, and a track-count play button. setContentView names the layout,
 * and initViews gathers the injected per-slot views into parallel lists indexed by slot. bindView
 * casts the row item, and bindAlbumItems fills slot i from album i. Clicks are handed to
 * AlbumClickListener and AlbumPlayClickListener, each built with this holder and that slot's
 * album.
 */
package com.kakao.music.home.viewholder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.adapter.holder.BaseViewHolder;
import app.image.ImageLoader2;
import com.kakao.music.common.common.ListItem;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpanUtils;
import com.kakao.music.model.dto.MusicRoomAlbumDto;

import java.util.Arrays;
import java.util.List;

public class MusicroomAlbumViewHolder extends BaseViewHolder{

    @InjectView(R.id.layout_slot_item_0)
    View slotItemView0;
    @InjectView(R.id.layout_slot_item_1)
    View slotItemView1;

    @InjectView(R.id.image_cover_0)
    ImageView imageCover0;
    @InjectView(R.id.image_cover_1)
    ImageView imageCover1;

    @InjectView(R.id.txt_album_container_mini_play_count_btn_0)
    TextView playBtnTxt0;
    @InjectView(R.id.txt_album_container_mini_play_count_btn_1)
    TextView playBtnTxt1;

    @InjectView(R.id.txt_musicroom_album_title_0)
    TextView albumTitleTxt0;
    @InjectView(R.id.txt_musicroom_album_title_1)
    TextView albumTitleTxt1;

    @InjectView(R.id.txt_musicroom_album_description_0)
    TextView albumDescription0;
    @InjectView(R.id.txt_musicroom_album_description_1)
    TextView albumDescription1;

    /**
     * The lists are parallel: entry 0 holds the _0 views and entry 1 the _1 views. They stay null
     * until initViews runs.
     */
    List<View> slotItemViews;
    List<ImageView> imageCovers;
    List<TextView> playBtnTxts;
    List<TextView> albumTitleTxts;
    List<TextView> albumDescriptions;

    @Override
    protected void bindView(ListItem item) {
        // The item must be a MusicRoomAlbumHolderItem, or the cast throws ClassCastException.
        bindAlbumItems((MusicRoomAlbumDto.MusicRoomAlbumHolderItem) item);
    }

    public MusicroomAlbumViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_musicroom_album_list;
    }

    @Override
    protected void initViews() {
        // Argument order fixes the slot index, and each Arrays.asList list has exactly two
        // entries.
        slotItemViews = Arrays.asList(slotItemView0, slotItemView1);
        imageCovers = Arrays.asList(imageCover0, imageCover1);
        albumTitleTxts = Arrays.asList(albumTitleTxt0, albumTitleTxt1);
        albumDescriptions = Arrays.asList(albumDescription0, albumDescription1);
        playBtnTxts = Arrays.asList(playBtnTxt0, playBtnTxt1);
    }

    protected void bindAlbumItems(MusicRoomAlbumDto.MusicRoomAlbumHolderItem musicRoomAlbumHolderItem) {

        // The holder item must hold at most two albums, because get(2) on these two-entry lists
        // would throw.
        for (int i = 0; i < musicRoomAlbumHolderItem.size(); i++) {
            final MusicRoomAlbumDto musicRoomAlbumDto = musicRoomAlbumHolderItem.get(i);

            View slotItemView = slotItemViews.get(i);
            ImageView imageCover = imageCovers.get(i);
            TextView albumTitleTxt = albumTitleTxts.get(i);
            TextView albumDescription = albumDescriptions.get(i);
            TextView playBtnTxt = playBtnTxts.get(i);

            // Setting VISIBLE again is needed because an earlier bind with one album may have
            // hidden slot 1.
            slotItemView.setVisibility(View.VISIBLE);

            /**
             * title
             */
            SpannableStringBuilder spanTitle = SpannableStringBuilder.valueOf(musicRoomAlbumDto.getMraName());
            // Only a newYn of exactly "Y" appends the new icon to the right of the title, using
            // the dp4 dimension.
            if (TextUtils.equals(musicRoomAlbumDto.getNewYn(), "Y")) {
                spanTitle = SpanUtils.createImageSpanRight(getContext(), spanTitle, R.drawable.icon_new, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
            }
            albumTitleTxt.setText(spanTitle);

            // The cover is requested as a CDN URL with the "R250x0" spec, and albumart_null_big is
            // passed as the placeholder.
            String cdnCoverUrl = TextFormatUtils.getCdnImageUrl(musicRoomAlbumDto.getImageUrl(), "R250x0");
            ImageLoader2.requestUrlWithImageView(cdnCoverUrl, imageCover, R.drawable.albumart_null_big);

            /**
             * description
             */
            boolean isPrivate = musicRoomAlbumDto.getStatus().equals("7");

            // The trailing " · " is added only for private rooms, so that the lock icon follows a
            // separator. For example, with 3 likes, 5 comments and status "7", the text is "좋아요 3
            // · 댓글 5 · " followed by the lock.
            String LikeAndCommentCnt = String.format("좋아요 %s · 댓글 %s" + (isPrivate ? " · " : ""),
                    TextFormatUtils.formatComma(musicRoomAlbumDto.getLikeCount()), TextFormatUtils.formatComma(musicRoomAlbumDto.getCommentCount()));
            SpannableStringBuilder spanLikeAndCommentCnt = SpannableStringBuilder.valueOf(LikeAndCommentCnt);
            //isPriavte 이면 뮤직룸이 비공개인 것
            spanLikeAndCommentCnt = isPrivate ?
                    SpanUtils.createImageSpanRight(getContext(), spanLikeAndCommentCnt, R.drawable.icon_lock, isPrivate?0:ResourceUtils.getDimensionPixelSize(R.dimen.dp4)) :
                    spanLikeAndCommentCnt;
            albumDescription.setText(spanLikeAndCommentCnt);

            // For example, a count of 12 shows "12곡".
            playBtnTxt.setText(String.format("%s곡", musicRoomAlbumDto.getBgmTrackCount()));
            playBtnTxt.setOnClickListener(new AlbumPlayClickListener(this, musicRoomAlbumDto));
            // With zero tracks the button is GONE, yet its listener stays attached.
            playBtnTxt.setVisibility(musicRoomAlbumDto.getBgmTrackCount() > 0 ? View.VISIBLE : View.GONE);
            // The whole slot opens the album through AlbumClickListener, separately from the play
            // button.
            slotItemView.setOnClickListener(new AlbumClickListener(this, musicRoomAlbumDto));
        }
        // INVISIBLE hides slot 1 but keeps its layout space. A single album therefore keeps its
        // slot width instead of stretching.
        if (musicRoomAlbumHolderItem.size() < 2) {
            slotItemViews.get(1).setVisibility(View.INVISIBLE);
        }
    }

}
