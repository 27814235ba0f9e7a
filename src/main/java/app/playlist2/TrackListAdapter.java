/*
 * Binds playlist rows from a cursor into a drag-sortable list, highlights the current track and
 * switches between the normal and edit layouts. newView builds one ViewHolder per row view, and
 * bindView fills it from the cursor. The current track id comes from the parent when it is a
 * BasePlayListFragment and from PlaylistManager otherwise. In normal mode the more button starts
 * TrackMoreClickListener. drop renumbers the moved range and passes the move on to the parent
 * fragment.
 */
package app.playlist2;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.common.dslv.DragSortCursorAdapter;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.playlist.BasePlayListFragment;
import com.kakao.music.util.TextFormatUtils;


import java.util.ArrayList;

import app.base.BaseFragment;
import app.image.ImageLoader2;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;
import app.playlist.TrackListManager;

public class TrackListAdapter extends DragSortCursorAdapter {

	/**
	 * Read on each bind; setEditMode only stores the flag, so rows show a change when they are
	 * next bound.
	 */
	public boolean editMode = false;

	public final BaseFragment parent;

	public final int colorPrimary;

	public final int colorStrong;

	public final int colorLight;

	/**
	 * Compared with StringUtils.getMyMrId() in ShowSongDialogRunnable to pick the song dialog
	 * mode.
	 */
	public long mrId;

	public final int playlistType;

	public static class ViewHolder {

		public TextView trackName;

		public TextView artistName;

		public ImageView albumImage;

		public View badgeView;

		public ImageView playButton;

		public CheckBox checkable;

		public RelativeLayout dragLayout;

		public ImageView moreButton;

		public View equalizerView;

		/**
		 * Equalizer task posted for this row; it is kept so that a rebind can cancel it before it
		 * adds views.
		 */
		public Runnable pendingEqualizer;

	}

	public TrackListAdapter(BaseFragment parent, int playlistType) {
		// Starts with no cursor and with auto-requery off.
		super(parent.getContext(), null, false);

		this.playlistType = playlistType;
		this.parent = parent;

		colorPrimary = parent.getContext().getResources().getColor(R.color.color_primary);
		colorStrong = parent.getContext().getResources().getColor(R.color.music_font_strong);
		colorLight = parent.getContext().getResources().getColor(R.color.music_font_light_gray);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.item_playlist, parent, false);
		ViewHolder holder = new ViewHolder();
		holder.trackName = (TextView) v.findViewById(R.id.track_name);
		holder.artistName = (TextView) v.findViewById(R.id.artist_name);
		holder.albumImage = (ImageView) v.findViewById(R.id.album_image);
		holder.playButton = (ImageView) v.findViewById(R.id.img_play_btn);
		holder.badgeView = v.findViewById(R.id.badge_19);
		holder.checkable = (CheckBox) v.findViewById(R.id.checkable);
		holder.dragLayout = (RelativeLayout) v.findViewById(R.id.layout_dragable);
		holder.moreButton = (ImageView) v.findViewById(R.id.track_more);
		holder.equalizerView = v.findViewById(R.id.layout_equalizer_view);
		v.setTag(holder);
		return v;
	}

	public void bindView(View view, Context context, Cursor cursor) {
		int position = getListPosition(cursor.getPosition());
		final ViewHolder holder = (ViewHolder) view.getTag();

		// The current track id comes from the fragment when it is a playlist fragment; any other
		// parent, or a null parent, falls back to PlaylistManager.
		long currentTrackId;
		if (parent != null)
			if (parent instanceof BasePlayListFragment)
				currentTrackId = ((BasePlayListFragment) parent).getCurrentTrack_Id();
			else 
				currentTrackId = PlaylistManager.getInstance().getCurrentTrackDto_ID();
		else
			currentTrackId = PlaylistManager.getInstance().getCurrentTrackDto_ID();
		
		TrackDto trackDto = MusicContentStore.getInstance().getTrackDto(cursor);

		holder.playButton.setVisibility(View.GONE);
		holder.badgeView.setVisibility(trackDto.isAdult() ? View.VISIBLE : View.GONE);

		ImageLoader2.requestUrlWithImageView(
				TextFormatUtils.getCdnImageUrl(trackDto.getAlbum().getImageUrl(), "C150x150t"),
				holder.albumImage, R.drawable.albumart_null_small);

		holder.trackName.setText(trackDto.getName());
		holder.trackName.setSelected(currentTrackId == trackDto.getId());

		// Joins artist names with ", ": [A, B] gives "A, B" and an empty list gives an empty
		// string.
		StringBuilder artistNameSb = new StringBuilder();
		for (ArtistSimpleDto i : trackDto.getArtistList()) {
			if (artistNameSb.length() > 0) {
				artistNameSb.append(", ");
			}
			artistNameSb.append(i.getName());
		}
		holder.artistName.setText(artistNameSb.toString());

		if (editMode) {
			holder.checkable.setVisibility(View.VISIBLE);
			holder.dragLayout.setVisibility(View.VISIBLE);
			holder.moreButton.setVisibility(View.GONE);
		} else {
			holder.checkable.setVisibility(View.GONE);
			holder.dragLayout.setVisibility(View.GONE);
			holder.moreButton.setVisibility(View.VISIBLE);

			holder.equalizerView.setVisibility(View.VISIBLE);
		}
		// A recycled view may still carry a pending equalizer or bars from another track, so both
		// are cleared before deciding again.
		holder.equalizerView.removeCallbacks(holder.pendingEqualizer);
		holder.pendingEqualizer = null;
		((ViewGroup) holder.equalizerView).removeAllViews();

		if (trackDto.getId() == currentTrackId) {
			holder.trackName.setTextColor(colorPrimary);
			holder.artistName.setTextColor(colorPrimary);
		} else {
			holder.trackName.setTextColor(colorStrong);
			holder.artistName.setTextColor(colorLight);
		}

		// Bars appear only for the current track while the local or cast player is playing and
		// playback is not fading out; the post delays adding the view.
		if ((trackDto.getId() == currentTrackId)
				&& (!PlaybackManager.getInstance().isFadeOut())
				&& ((PlaybackManager.getInstance().isPlaying()) || (CastPlayerHelper.Companion.getInstance()
						.isPlaying()))) {
			holder.pendingEqualizer = new EqualizerRunnable(context, holder);
			holder.equalizerView.post(holder.pendingEqualizer);
		}

		// A new listener is created on each bind and holds this row's track, so a recycled view
		// opens its current track, not its previous one.
		holder.moreButton.setOnClickListener(new TrackMoreClickListener(this, trackDto));
	}

	@Override
	public void drop(int from, int to) {
		super.drop(from, to);
		// Rotates the moved track within the range from min to max and renumbers it. For example,
		// from 2 to 5 with tracks [a,b,c,d] gives [b,c,d,a] with order indexes 2, 3, 4 and 5. A
		// move upward rotates the other way.
		if (from != to) {
			int minIndex = Math.min(from, to);
			int maxIndex = Math.max(from, to);
			ArrayList<TrackDto> list = TrackListManager.getTrackList(playlistType, minIndex,
					maxIndex);

			TrackDto changedTrackDto;
			int pos;
			if (from < to) {
				changedTrackDto = list.get(0);
				pos = list.size() - 1;
				for (int j = 0; j < list.size() - 1; j++) {
					list.set(j, list.get(j + 1));
				}
			} else {
				changedTrackDto = list.get(list.size() - 1);
				pos = 0;
				for (int i = list.size() - 1; i > 0; i--) {
					list.set(i, list.get(i - 1));
				}
			}

			list.set(pos, changedTrackDto);
			int orderIndex = minIndex;
			for (int i = 0; i <= list.size() - 1; i++) {
				list.get(i).setOrderIndex(orderIndex++);
			}

			// Saves the new order, then passes the same move to a playlist fragment.
			TrackListManager.updateOrderIndex(list, from, to);
			if (this.parent != null)
				if (this.parent instanceof BasePlayListFragment) {
					((BasePlayListFragment) this.parent).drop(from, to);
				}
		}
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * Converts the list position to its cursor row with getCursorPosition before reading the
	 * track.
	 */
	public TrackDto getTrackDto(int position) {
		Cursor cr = getCursor();
		cr.moveToPosition(getCursorPosition(position));
		return TrackListManager.getTrackDto(cr);
	}

	public void setMrId(long mrId) {
		this.mrId = mrId;
	}

	public long getMrId() {
		return this.mrId;
	}
}
