/*
 * Lists the music room tracks or albums the user has listened to, chosen by the type integer in
 * the arguments, with a delete button and a tap action on each row. onViewCreated reads the type
 * and attaches an adapter, and onActivityCreated, which runs after it, fills the adapter from
 * TrackListManager or shows an empty message. Deleting a row removes it from stored history and
 * from the adapter, shows the empty message when the last row goes, and posts a BgmListenEvent.
 * Tapping a row requests the matching profile from the API, using a callback built with this
 * fragment.
 */
package com.kakao.music.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.http.api.retrofit.ApiClient;

import java.util.ArrayList;

import app.event.BgmListenEvent;
import app.event.EventBusHolder;
import app.image.ImageLoader2;
import app.playlist.TrackListManager;
import app.base.BaseFragment;
import text.StringFormatter;

public class ListenHistoryFragment extends BaseFragment {

	public static final String TAG = "ListenHistoryFragment";
	@BindView(R.id.fragment_root) View fragmentRootView;
	@BindView(R.id.history_list_view) ListView historyListView;

	/**
	 * Type read from the arguments. 100 selects track row text, and 101 selects the album empty
	 * message and album lookup. Any other value gets the album-style row text but the track empty
	 * message and the room lookup.
	 */
	public int listType;
	public HistoryAdapter historyAdapter;

	/**
	 * One listener shared by the whole list; the row taps that do work are handled by the click
	 * listener that getView sets on each row's root.
	 */
	public final HistoryItemClickListener itemClickListener = new HistoryItemClickListener();

	@Override public final int getLayoutResId() {
		return R.layout.fragment_history_list;
	}

	@Override public final String getPageName() {
		return "";
	}

	public static ListenHistoryFragment newInstance(int id) {
		ListenHistoryFragment fragment = new ListenHistoryFragment();
		Bundle args = new Bundle();
		args.putInt("key.type", id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Clearing first stops a second pass from duplicating rows; the adapter must already have
		// been created in onViewCreated.
		historyAdapter.clear();
		ArrayList<TrackDto> historyTrackList = TrackListManager.getTrackList(listType);

		// A null list and an empty list are treated alike, and both show the empty message.
		if (null != historyTrackList && !historyTrackList.isEmpty()) {
			ArrayAdapterUtils.addAll(historyAdapter, historyTrackList);
		} else {
			showEmptyView();
		}

	}

	@Override public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getArguments() != null) {
			listType = getArguments().getInt("key.type");
		}

		historyAdapter = new HistoryAdapter(getActivity());
		historyListView.setOnItemClickListener(itemClickListener);
		historyListView.setAdapter(historyAdapter);
	}

	public final void showEmptyView() {
		EmptyLayout emptyLayout = new EmptyLayout(getActivity());
		// Each call adds a new EmptyLayout to the root, which must be a ViewGroup for the cast
		// below to succeed.
		if (listType == 101) {
			emptyLayout.setEmptyText("감상한 뮤직룸 앨범이 없습니다.");
		} else {
			emptyLayout.setEmptyText("감상한 뮤직룸 곡이 없습니다.");
		}
		emptyLayout.setEmptyIcon(R.drawable.common_null);

		((ViewGroup) fragmentRootView).addView(emptyLayout);
	}

	public final class HistoryItemHolder {
		public TextView trackNameView;
		public TextView artistNameView;
		public View artistDividerView;
		public TextView artistSubView;
		public ImageView albumImageView;
		public ImageView albumPlayView;
		public ImageView deleteView;
		public View rootView;
	}

	public class HistoryAdapter extends ArrayAdapter<TrackDto> {
		public HistoryAdapter(Context context) {
			// Resource 0 is passed because getView inflates its own row layout.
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
		public View getView(int position, View v, ViewGroup parent) {
			HistoryItemHolder holder = null;
			// A recycled row reuses the holder stored in its tag and skips the view lookups.
			if (v == null) {
				LayoutInflater inflater =
					(LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.item_musicroom_track, parent, false);
				holder = new HistoryItemHolder();
				holder.trackNameView = (TextView) v.findViewById(R.id.track_name);
				holder.artistNameView = (TextView) v.findViewById(R.id.artist_name);
				holder.artistDividerView = v.findViewById(R.id.artist_name_divider);
				holder.artistSubView = (TextView) v.findViewById(R.id.artist_name_sub);
				holder.albumImageView = (ImageView) v.findViewById(R.id.album_image);
				holder.albumPlayView = (ImageView) v.findViewById(R.id.album_image_play);
				holder.deleteView = (ImageView) v.findViewById(R.id.delete_history);
				holder.rootView = v.findViewById(R.id.root);
				v.setTag(holder);
			} else {
				holder = (HistoryItemHolder) v.getTag();
			}

			final TrackDto item = getItem(position);
			// Every row shows the delete button and hides the play overlay, replacing whatever a
			// recycled view last showed.
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.albumPlayView.setVisibility(View.GONE);

			// Album art is loaded for every row, whatever the list type.
			ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getAlbum().getImageUrl(), "C150x150t"),
				holder.albumImageView);

			if (listType == 100) {
				holder.trackNameView.setText(item.getName());
				holder.artistNameView.setText(item.getArtistNameListString());
				StringFormatter.setText(holder.artistSubView, item.getNickName(), " 뮤직룸");

			} else {
				// Album-style rows show the album name and a formatted song count; getMraSongCount
				// must not be null, or intValue throws.
				holder.trackNameView.setText(item.getMraName());
				StringFormatter.setText(
					holder.artistNameView,
					TextFormatUtils.formatComma(item.getMraSongCount().intValue()),
					"곡"
				);
				StringFormatter.setText(holder.artistSubView, item.getNickName(), " 뮤직룸");
			}

			// Listeners are set again on every bind, so a recycled row acts on the item it now
			// shows rather than the one it held before.
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// Stored history is updated before the adapter is, and the empty message
					// appears only after the last row has been removed.
					CommonUtils.historyDelete(item);
					historyAdapter.remove(item);
					if (historyAdapter.isEmpty()) {
						showEmptyView();
					}

					EventBusHolder.getInstance().post(new BgmListenEvent());
				}
			});

			holder.rootView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// Album lists fetch the album profile by album id; other lists fetch the room
					// profile by room id and pass the tapped item to the callback.
					if (listType == 101) {
						ApiClient.API().getMusicroomAlbumProfile(item.getMraId(), "N")
							.enqueue(new MusicRoomAlbumCallback(ListenHistoryFragment.this, ListenHistoryFragment.this));
					} else {
						ApiClient.API().musicroomProfile(item.getMrId().longValue(), "N")
							.enqueue(
								new MusicRoomHeaderCallback(
									ListenHistoryFragment.this,
									ListenHistoryFragment.this,
									item
								)
							);
					}
				}
			});


			return v;
		}
	}
}
