/*
 * Renders the header of a music room wish list: the wish count plus edit, buy-all and play-all
 * buttons. bindView stores the MusicroomWishlistHeaderDto in header and attaches listeners that
 * read it when clicked. The buy and play actions rely on the parent fragment being a
 * MusicroomWishSonglistFragment. Play-all shows a progress dialog, fetches up to 1000 wish tracks
 * from the API, then queues and plays their TrackDtos. When the header belongs to someone else's
 * room, editing is hidden and the buy button is relabelled.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.home.MusicroomEditWishFragment;
import com.kakao.music.home.MusicroomWishSonglistFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AdContentArrayList;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.MusicroomWishlistHeaderDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.WishTrackDto;

import java.util.ArrayList;

import adapter2.ItemAdapter;
import app.account.PreferenceStore;
import app.dialog.ProgressDialogFragment;
import app.navigation.SessionState;
import app.playlist.TrackListManager;
import text.StringFormatter;
import app.navigation.Logger2;

public class MusicroomWishlistHeaderViewHolder extends ItemAdapter.BaseViewHolder<MusicroomWishlistHeaderDto> {
    public MusicroomWishlistHeaderDto header;

    @BindView(R.id.wish_count)
    TextView wishCount;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.total_buy)
    TextView totalBuy;
    @BindView(R.id.wish_music_play)
    ImageView wishMusicPlay;

    public MusicroomWishlistHeaderViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {
        hashCode();
    }

    @Override
    public int setContentView() {
        return R.layout.view_song_list_wish_header;
    }

    @Override
    public void bindView(MusicroomWishlistHeaderDto item) {
        // Sets the holder's own click listener to null, leaving the three buttons below as the
        // only click targets set in this bind.
        setOnClickListener(null);

        header = item;

        // Appends the Korean song counter to the number, e.g. a count of 12 is shown as "12곡".
        wishCount.setText(header.getWishCount() + "곡");

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the header field at click time, so the edit screen receives whichever DTO
                // was bound most recently.
                com.kakao.music.util.FragmentNavigator.pushFragment(getParentFragment().getActivity(), MusicroomEditWishFragment.newInstance(header), "MusicroomEditWishFragment", false);
            }
        });

        totalBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the current page name for payment tracking before handing off to the
                // parent's totalBuy. The cast throws if the parent is a different fragment type.
                SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());
                ((MusicroomWishSonglistFragment) getParentFragment()).totalBuy();
            }
        });

        wishMusicPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Play-all does nothing unless a parent fragment exists and is a
                // MusicroomWishSonglistFragment, because that fragment supplies the room owner's
                // member id.
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof MusicroomWishSonglistFragment) {
                        MusicRoomProfileDto musicRoomProfileDto = ((MusicroomWishSonglistFragment) getParentFragment()).getMusicRoomProfileDto();
                        //재생

                        ProgressDialogFragment.getInstance().show(getParentFragment().getFragmentManager());

                        // Requests that member's wish tracks in a single call with a limit of 1000
                        // and a null third argument.
                        ApiClient.API().wishTrackList(musicRoomProfileDto.getMemberId(), 1000, null).enqueue(new ApiCallback<AdContentArrayList<WishTrackDto>>() {
                            @Override
                            public void onSuccess(AdContentArrayList<WishTrackDto> response) {
                                // An empty response starts no playback. Otherwise each
                                // WishTrackDto is unwrapped to its TrackDto, and the whole list is
                                // inserted for streaming with play set to true.
                                if (!response.isEmpty()) {
                                    ArrayList<TrackDto> wishTrackDtos = new ArrayList<TrackDto>();
                                    for (WishTrackDto wishTrackDto : response) {
                                        wishTrackDtos.add(wishTrackDto.getTrack());
                                    }
                                    TrackListManager.insertTrackStreamingBulkWithPlay(MusicroomWishlistHeaderViewHolder.this.getParentFragment(), wishTrackDtos, true);
                                }

                                // The dialog is hidden in both onSuccess and onError, so either
                                // outcome dismisses it.
                                ProgressDialogFragment.getInstance().hide();
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                // Failures are only logged with the error message; the user gets
                                // no feedback beyond the dialog closing.
                                Logger2.e(StringFormatter.concat("Urls.API_MUSIC_ROOM_WISH errorMessage : ", errorMessage));

                                ProgressDialogFragment.getInstance().hide();
                            }
                        });

                    }
                }

            }
        });

        // Compares the stored own room id with the header's room id. A mismatch means the viewer
        // is visiting, so the edit button is hidden and the buy button reads "전체선물".
        if (!PreferenceStore.getInstance().getMyMrId().equals(header.getMrId())) {
            edit.setVisibility(View.GONE);
            totalBuy.setText("전체선물");

            // For a visitor, a header of type "B" hides the buy button entirely.
            if (TextUtils.equals(item.getType(), "B")) {
                totalBuy.setVisibility(View.GONE);
            }


        }
    }
}
