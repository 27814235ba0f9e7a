/*
 * Binds one album cell in the horizontal recommended-album row: the first track's cover, name and
 * artists, plus padding that depends on the cell's place in the parent adapter. Tapping the cell
 * logs an analytics event and opens the album's store detail. The play button is wired to
 * RecommendAlbumPlayClick. playAll fetches the album's tracks, leaves out blocked tracks, tells
 * the user when tracks were dropped, and plays the rest.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.AlbumFeedItem;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumFeedDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter2.BaseListAdapter;
import adapter2.ItemAdapter;

import app.feed.click.RecommendAlbumPlayClick;
import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.SessionState;
import app.playlist.TrackListManager;

public class RecommendAlbumFeedItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.img_album)
    ImageView albumImg;

    @BindView(R.id.album_image_play)
    View playBtnView;

    @BindView(R.id.txt_title)
    TextView titleTxt;

    @BindView(R.id.txt_description)
    TextView descriptionTxt;

    public RecommendAlbumFeedItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_recommend_album_tracks_item;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItem) {

        AlbumFeedDto data = (AlbumFeedItem) recyclerItem;
        View view = this.getRootView();

        int itemPosition = getAdapterPosition();

        BaseListAdapter adapter = null;
        int lastPosition = 0;

        // The first cell gets 12 dip of left padding and the others get 7. Only the last cell of
        // the parent's adapter gets 12 dip on the right. Without a RecommendAlbumFeedViewHolder
        // parent there is no adapter, and the right padding stays 0. In a row of 5, position 4
        // gets both 7 dip left and 12 dip right.
        int nMarginLeft = itemPosition == 0 ? 12 : 7;
        int nMarginRight = 0;

        if (getParentViewHolder() != null) {
            if (getParentViewHolder() instanceof RecommendAlbumFeedViewHolder) {
                adapter = ((RecommendAlbumFeedViewHolder) getParentViewHolder()).getAdapter();
            }

            if (adapter != null) {
                lastPosition = adapter.getItemCount() - 1;
            }

            if (adapter != null) {
                nMarginRight = itemPosition == lastPosition ? ResourceUtils.dipToPx(12) : 0;
            }
        }

        // The left value is still in dip and is converted here; the right value was already
        // converted above.
        view.setPadding(ResourceUtils.dipToPx(nMarginLeft), 0, nMarginRight, 0);

        // The cover, title and artist text all come from the first track only, so the track list
        // must hold at least one entry.
        TrackSimpleDto trackDto = data.getTrackList().get(0);
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(trackDto.getAlbum().getImageUrl(), "C250x250a"), albumImg, R.drawable.common_noprofile);

        this.titleTxt.setText(trackDto.getName());
        this.descriptionTxt.setText(trackDto.getArtistNameListString());

        this.playBtnView.setOnClickListener(new RecommendAlbumPlayClick(this));
    }

    /**
     * Logs the analytics event and sets the one-use last-event page before navigating, so the
     * detail screen's events are tagged with this source.
     */
    @Override
    public void onClick(View v) {
        HashMap<String, Object> map = new HashMap();
        map.put("피드 클릭", "클릭");
        addEvent("신보 추천", map);

        SessionState.getInstance().setLastEventPageOneTimeUse("RecommendAlbum");
        FragmentNavigator.openStoreAlbumDetailFragment((FragmentActivity) this.getContext(), ((AlbumFeedItem) getData()).getAlbum().getAlbumId());
    }

    public void playAll() {

        HashMap<String, Object> map = new HashMap();
        map.put("피드 재생", "바로 재생");
        addEvent("신보 추천", map);

        // The progress dialog is shown before the request, and both callbacks hide it before doing
        // anything else.
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());

        ApiClient.API().getAlbumTracks(((AlbumFeedItem) getData()).getAlbum().getAlbumId()).enqueue(new ApiCallback<List<TrackDto>>() {

            @Override
            public void onError(ErrorMessage error) {
                ProgressDialogFragment.getInstance().hide();
                ErrorToaster.isAccessBlocked(error);
            }

            @Override
            public void onSuccess(List<TrackDto> trackList) {

                ProgressDialogFragment.getInstance().hide();

                // A null or empty track list ends silently, with the dialog already hidden.
                if (trackList == null) return;
                if (trackList.isEmpty()) return;

                // neededToBlockList collects the tracks that do not need blocking, and these are
                // the ones played. isNeededToBlocking records whether any track was dropped.
                ArrayList<TrackDto> neededToBlockList = new ArrayList();
                boolean isNeededToBlocking = false;

                for (TrackDto maybeblockedTrack : trackList) {
                    if (maybeblockedTrack.isNeedToBlock()) {
                        isNeededToBlocking = true;
                    } else {
                        neededToBlockList.add(maybeblockedTrack);
                    }
                }

                // If no track was dropped, all tracks play with no toast. If some were dropped, a
                // toast explains it and the rest play. If all were dropped, a toast reports
                // nothing playable and playback is skipped. For example, 10 tracks with 3 blocked
                // play 7 tracks after the toast.
                if (isNeededToBlocking) {
                    if (neededToBlockList.isEmpty()) {
                        ToastUtils.showInBottom(getParentFragment().getActivity(), "재생 가능한 곡이 없습니다.");
                        return;
                    } else {
                        ToastUtils.showInBottom(getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
                    }
                }

                TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), neededToBlockList, true);

            }
        });
    }
}
