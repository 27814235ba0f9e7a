/*
 * Binds one wish-list row: the album art, title, artists, new and free badges, and the play, buy
 * or gift, and more buttons. bindView resets the row and returns early when the item has no track.
 * Otherwise it sets the content and attaches listeners that read the wishTrack field when clicked.
 * The buy handler wraps the single track for payment and picks a recipient by whether the room is
 * the user's own. For another member's room it reads the profile from the parent fragment, so the
 * parent must be a MusicroomWishSonglistFragment.
 */
package com.kakao.music.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.WishTrackDto;
import com.kakao.music.store.FriendWishDialogFragment;
import com.kakao.music.store.MyWishDialogFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;
import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.navigation.SessionState;
import app.playlist.TrackListManager;

import java.util.ArrayList;

public class MusicroomWishlistViewHolder extends ItemAdapter.BaseViewHolder<WishTrackDto> {

    @BindView(R.id.track_name)
    TextView trackName;
    @BindView(R.id.artist_name)
    TextView artistName;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.img_play_btn)
    ImageView playImage;
    @BindView(R.id.track_more)
    ImageView trackMore;
    @BindView(R.id.badge_new)
    ImageView badgeNew;
    @BindView(R.id.free)
    View free;

    /**
     * Click handlers read this field when they fire rather than a value captured at bind time, so
     * they act on whatever item was bound last.
     */
    public WishTrackDto wishTrack;

    public MusicroomWishlistViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_song_wish;
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public void bindView(WishTrackDto wishTrackDto) {
        // Clears the row's own click listener before any content is bound.
        setOnClickListener(null);
        wishTrack = wishTrackDto;
        // A row without a track stops here after clearing text, images, badges and listeners
        // from an earlier bind.
        if (wishTrack.getTrack() == null) {
            trackName.setText(null);
            artistName.setText(null);
            albumImage.setImageDrawable(null);
            badgeNew.setVisibility(View.GONE);
            free.setVisibility(View.GONE);
            playImage.setOnClickListener(null);
            buy.setOnClickListener(null);
            trackMore.setOnClickListener(null);
            return;
        }
        // The album image URL goes through the CDN helper with a fixed format argument before the
        // loader fetches it into the view.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(wishTrack.getTrack().getAlbum().getImageUrl(), "C150x150t"), albumImage);
        trackName.setText(wishTrack.getTrack().getName());
        artistName.setText(TextFormatUtils.getDisplayNameListString(wishTrack.getTrack().getArtistList()));
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play adds this one track to streaming through the parent fragment and starts
                // playback.
                TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(),wishTrack.getTrack());
            }
        });
        // In another member's room the button reads "선물" (gift), and in a brand room it is hidden.
        // In the user's own room this method leaves the button's text and visibility unchanged.
        if (!wishTrack.isMyMusicroom()){
        	buy.setText("선물");
			if (wishTrackDto.isBrandMusicroom()) {
				buy.setVisibility(View.GONE);
			}
        }
        free.setVisibility(wishTrack.getTrack().isFree() ? View.VISIBLE : View.GONE);
        // The new badge shows only when the item's new-badge value is exactly "Y"; any other
        // value, null included, hides it.
        badgeNew.setVisibility(TextUtils.equals(wishTrack.getNewBadge(), "Y") ? View.VISIBLE : View.GONE);
        buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonTrackDto commonTrackDto = new CommonTrackDto();
				commonTrackDto.setTrack(wishTrack.getTrack());
				commonTrackDto.setWishRegAt(wishTrack.getRegAt());
				ArrayList<CommonTrackDto> commonTrackDtos = new ArrayList<>();
				commonTrackDtos.add(commonTrackDto);
				CommonTrack commonTrack = new CommonTrack();
				commonTrack.setCommonTrackDtoList(commonTrackDtos);
				// The current page name is recorded before payment starts.
				SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());

				// The user's own room buys with no recipient. Any other room sends a single
				// recipient built from the parent fragment's profile.
				if (wishTrack.isMyMusicroom()) {
					CommonUtils.paymentValidity(getParentFragment().getActivity(), commonTrack, null);
				} else {
					MusicRoomProfileDto profile = ((MusicroomWishSonglistFragment) getParentFragment()).profile;
					ArrayList<MemberSimpleDto> memberSimpleDtos = new ArrayList<>();
					MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
					memberSimpleDto.setMemberId(profile.getMemberId());
					memberSimpleDto.setImageUrl(profile.getImageUrl());
					memberSimpleDto.setNickName(profile.getNickName());
					memberSimpleDto.setMrId(profile.getMrId());
					// Unlike totalBuy, the recipient built here also carries the room's default
					// mra id.
					memberSimpleDto.setDefaultMraId(profile.getDefaultMraId());
					memberSimpleDtos.add(memberSimpleDto);

					MemberSimple memberSimple = new MemberSimple();
					memberSimple.setMemberSimpleDtoList(memberSimpleDtos);
					CommonUtils.paymentValidity(getParentFragment().getActivity(), commonTrack, memberSimple);
				}
			}
		});

        trackMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more menu opens a different dialog for the user's own wish list than for a
                // friend's.
                if (wishTrack.isMyMusicroom()) {
                    MyWishDialogFragment.showDialog(getParentFragment().getFragmentManager(), wishTrack.getTrack());
                } else {
                    FriendWishDialogFragment.showDialog(getParentFragment().getFragmentManager(), wishTrack.getTrack());
                }
            }
        });
    }
}
