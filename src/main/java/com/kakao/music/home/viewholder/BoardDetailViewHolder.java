/*
 * Binds one music-room profile item into a board-detail row: nickname, description, last-modified
 * time and profile image. bindView reads an expanded flag from a parent BoardDetailFragment to
 * choose the description's line limit. onClickMore writes that same flag back, so the fragment
 * holds the expansion state across rebinds. The bound view fields must be assigned before bindView
 * runs.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.MusicRoomClickListener;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;
import com.kakao.music.home.BoardDetailFragment;
import com.kakao.music.model.MusicRoomProfileDtoItemNew;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;

public class BoardDetailViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.musicroom_profile_image)
    ProfileCircleLayout musicroomProfileImage;
    @BindView(R.id.member_name)
    TextView memberName;
    @BindView(R.id.desc)
    public BgmStoryTextView descText;

    @BindView(R.id.date)
    TextView date;


    public BoardDetailViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.view_board_detail;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // The cast assumes only MusicRoomProfileDtoItemNew items reach this holder; any other item
        // type throws ClassCastException.
        MusicRoomProfileDtoItemNew musicRoomProfileDtoItemNew = (MusicRoomProfileDtoItemNew) item;

        MusicRoomProfileDto dto = musicRoomProfileDtoItemNew.getMusicRoomProfileDto();

        // Newlines in the nickname become spaces so the name stays on one line; a null nickname
        // would throw here.
        memberName.setText(dto.getNickName().replaceAll("\n", " "));

        boolean expanded = false;
        // Without a BoardDetailFragment parent, expanded stays false and only the view's current
        // max-lines value decides the limit.
        if (getParentFragment() != null && getParentFragment() instanceof BoardDetailFragment) {
            expanded = ((BoardDetailFragment) getParentFragment()).isBoardDetailDescExpanded();
        }
        // Unless the fragment records the description as expanded, a view currently limited to 3 or
        // 5 lines is set to 3. Any other limit is lifted to
        // Integer.MAX_VALUE, so a view already expanded stays expanded when it is bound again.
        int maxLines = !expanded && (descText.getMaxLines() == 3 || descText.getMaxLines() == 5) ? 3 : Integer.MAX_VALUE;

        descText.setMaxLines(maxLines);
        // The message is set first and then replaced below when it is null, so a null message
        // shows a greeting built from the nickname, while an empty message hides the view.
        descText.setText(dto.getMessage());
        descText.setOnClickMoreTextListener(new BoardDetailMoreTextListener(this, dto));
        descText.setVisibility(View.VISIBLE);

        if (dto.getMessage() == null) {
            descText.setText("안녕하세요.\n" + dto.getNickName() + "의 뮤직룸입니다.");
        } else if (TextUtils.isEmpty(dto.getMessage())) {
            descText.setVisibility(View.GONE);
        }

        // A null modAt leaves the date blank instead of passing null to DateUtils.
        date.setText(musicRoomProfileDtoItemNew.getMusicRoomProfileDto().getModAt() == null ? "" : DateUtils.getLatestActivityTimeAt(musicRoomProfileDtoItemNew.getMusicRoomProfileDto().getModAt()));

        // Requests the 150x150 CDN variant, with common_noprofile passed as the fallback drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(dto.getImageUrl(), "C150x150"),
                musicroomProfileImage.getProfileImageView(),
                R.drawable.common_noprofile);

        musicroomProfileImage.setOnClickListener(new MusicRoomClickListener(this, dto));
    }


    /**
     * Only the fragment's flag is set here; descText's line limit is untouched until bindView
     * reads the flag on the next bind.
     */
    @OnClick(R.id.more)
    public void onClickMore() {
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof BoardDetailFragment) {
                ((BoardDetailFragment) getParentFragment()).setBoardDetailDescExpanded(true);
            }
        }
    }
}
