package track;

import com.kakao.music.R;
import com.kakao.music.home.GiftWishSongListFragment;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.store.SongListFragment;

import app.image.ApiUrls;

/** The songs played on radio ("RADIO") or TV ("TV"): the broadcast song list of that medium. */
public class RadioTvTrackFragment extends GiftWishSongListFragment {

    public static RadioTvTrackFragment newInstance(String mediaType) {
        RadioTvTrackFragment fragment = new RadioTvTrackFragment();
        fragment.setArguments(SongListFragment.newArguments(String.format(ApiUrls.API_ONAIR_TRACK, mediaType),
                BroadcastTrackDetail.class, "", R.layout.item_song, true));
        return fragment;
    }
}
