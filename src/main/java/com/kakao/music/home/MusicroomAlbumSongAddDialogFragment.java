/*
 * Lets the user pick one of a music room's albums to add tracks to. showDialog stores the room id
 * and track in arguments and shows the dialog without a frame. onCreateView binds the views and
 * reads those arguments, which onActivityCreated needs when it styles the window as a full-screen
 * transparent sheet, attaches AlbumListAdapter with a loading footer and enqueues an mraList
 * request for MusicroomAlbumSongAddLoadCallback. Tapping a row sends the track ids to
 * addMusicroomAlbumTracks behind a progress dialog, with MusicroomAlbumSongAddCallback handling
 * the reply. The create button opens MusicroomAlbumEditFragment with the track instead.
 */
package com.kakao.music.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.image.ImageLoader2;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * MusicroomAlbumSongAddDialogFragment.java : 음악감상실에 있는 앨범중 하나를 선택해 곡을 추가한다.
 */
public class MusicroomAlbumSongAddDialogFragment extends AbstractDialogFragment {
	public static final String TAG = "MusicroomAlbumSongAddDialogFragment";
	@BindView(R.id.playlist_view)
	ListView listView;

	/**
	 * Read from the arguments in onCreateView; row clicks take its track list, so it must be
	 * non-null before an album is tapped.
	 */
	public CommonTrack commonTrack;
	/**
	 * Room whose albums are listed; it stays 0 when arguments are missing.
	 */
	public long mrId;
	public AlbumListAdapter adapter;

	/**
	 * 음악감상실에 있는 앨범중 하나를 선택해 곡을 추가한다.
	 * @param fragmentManager
	 * @param mrId            음악감상실 아이디
	 * @param commonTrack     추가하려는 곡 정보
	 */
	public static void showDialog(FragmentManager fragmentManager, long mrId, CommonTrack commonTrack) {
		// With no manager the call returns silently and no dialog appears.
		if (fragmentManager == null) {
			return;
		}

		MusicroomAlbumSongAddDialogFragment dialog = new MusicroomAlbumSongAddDialogFragment();
		Bundle args = new Bundle();
		args.putLong("key.mrId", mrId);
		args.putSerializable("key.commonTrack", commonTrack);

		dialog.setArguments(args);
		// STYLE_NO_FRAME with theme 0 keeps the default theme; the window itself is styled later
		// in onActivityCreated.
		dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		dialog.show(fragmentManager, null);
	}

	@Override
	public final String getPageName() {
		return "";
	}

	@OnClick(R.id.remove_btn)
	public void onClickClose() {
		// dismissAllowingStateLoss dismisses even after the host's state has been saved, instead
		// of throwing.
		this.dismissAllowingStateLoss();
	}

	@OnClick(R.id.btn_create_new)
	public void onClickNewAlbum() {
		// The edit fragment receives the track, and this dialog closes right after the push.
		FragmentNavigator.pushFragment(getActivity(), MusicroomAlbumEditFragment.newInstance(null, commonTrack), "MusicroomAlbumEditFragment", false);
		this.dismissAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_musicroom_album_song_add_dialog,
				container, false);

		ButterKnife.bind(this, rootView);
		if (getArguments() != null) {
			mrId = getArguments().getLong("key.mrId");
			commonTrack = (CommonTrack) getArguments().getSerializable("key.commonTrack");
		}

		return rootView;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getDialog is available here because the fragment was shown as a dialog; its window gets
		// the DialogAnimation style, a transparent background and full-screen size.
		Window window = getDialog().getWindow();
		window.getAttributes().windowAnimations = R.style.DialogAnimation;
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		listView.setDividerHeight(0);
		adapter = new AlbumListAdapter(getActivity());
		listView.setAdapter(adapter);
		addLoadingFooter(listView);
		// The request uses the mrId read in onCreateView, which runs before this method.
		ApiClient.API().mraList(mrId, 1000, 0L).enqueue(new MusicroomAlbumSongAddLoadCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Items live in the base ArrayAdapter store, and the ids are positions reported as stable, as
	 * in the search screen's adapter.
	 */
	public class AlbumListAdapter extends ArrayAdapter<MusicRoomAlbumDto> {
		public AlbumListAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumListHolder holder;
            // Rows inflate item_my_album once and keep their child views in an AlbumListHolder tag
            // for reuse.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) MusicApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.item_my_album, parent, false);
                holder = new AlbumListHolder();
                holder.songCountText = (TextView) convertView.findViewById(R.id.song_count_text);
                holder.albumDateText = (TextView) convertView.findViewById(R.id.album_date);
                holder.albumNameText = (TextView) convertView.findViewById(R.id.my_album_name);
                holder.albumImage = (ImageView) convertView.findViewById(R.id.album_image);
                convertView.setTag(holder);
            } else {
                holder = (AlbumListHolder) convertView.getTag();
            }

            final MusicRoomAlbumDto album = getItem(position);

            String albumImageUrl = TextFormatUtils.getCdnImageUrl(album.getImageUrl(), "C150x150t");
            ImageLoader2.requestUrlWithImageView(albumImageUrl, holder.albumImage, R.drawable.albumart_null_big);

            holder.albumNameText.setText(album.getMraName());
            // The count gets the 곡 suffix, e.g. 5 becomes "5곡".
            holder.songCountText.setText(String.valueOf(album.getBgmTrackCount()).concat("곡"));
            holder.albumDateText.setText(DateUtils.convertReleaseDate(album.getRegAt()));

            // Each tap collects the btId of every track dto in order, e.g. dtos with btIds 3 and 7
            // give [3, 7]. It then shows the progress dialog and sends the list with this row's
            // mraId; an empty track list sends an empty list.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long mraId = album.getMraId();
                    List<CommonTrackDto> commonTrackDtoList = commonTrack.getCommonTrackDtoList();
                    ArrayList<Long> btIdList = new ArrayList<>();
                    for (CommonTrackDto commonTrackDto : commonTrackDtoList) {
						btIdList.add(commonTrackDto.getBtId());
					}
					ProgressDialogFragment.getInstance().show(getFragmentManager());
					ApiClient.API().addMusicroomAlbumTracks(btIdList, mraId).enqueue(new MusicroomAlbumSongAddCallback(MusicroomAlbumSongAddDialogFragment.this));
				}
            });

            return convertView;
        }
    }

    /**
     * Holds one row's child views so getView looks them up only when the row is first inflated.
     */
    public class AlbumListHolder {
        public TextView songCountText;
        public TextView albumDateText;
        public TextView albumNameText;
        public ImageView albumImage;
    }

}
