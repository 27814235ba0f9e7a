/*
 * Shows a full-screen dialog with a multiple-choice list of music room albums, carrying a track
 * given at creation. showDialog packs the room id and track into arguments, onCreateView binds the
 * views and reads the arguments back, and onActivityCreated styles the window, attaches the
 * adapter and requests the albums, whose response goes to a separate load callback built with this
 * fragment. getCheckedSongList maps the list's checked ids back to album objects, and the
 * make-album button hands the track to an album editor.
 */
package com.kakao.music.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.home.MusicroomAlbumSongMultiAddLoadCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import app.dialog.AbstractDialogFragment;
import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class MusicroomAlbumSongMultiAddDialogFragment extends AbstractDialogFragment {

    public static final String TAG = "MusicroomAlbumSongMultiAddDialogFragment";

    /**
     * Room whose albums are requested; read from arguments in onCreateView, so it stays 0 until
     * then or when arguments are absent.
     */
    public long mrId;

    /**
     * Passed on to the album editor in onClickMakeAlbum; null when no arguments were given.
     */
    public CommonTrack commonTrack;

    @BindView(R.id.header)ActionBarCustomLayout actionBarCustomLayout;

    @BindView(R.id.playlist_view)
    ListView listView;

    @BindView(R.id.root_view)
    ViewGroup rootView;

    /**
     * Created in onActivityCreated; getCheckedSongList and the list rows depend on it being set.
     */
    public SongAdapter adapter;
    private final List<MusicRoomAlbumDto> checkedList =  new ArrayList<>();

    public MusicroomAlbumSongMultiAddDialogFragment() {
    }

    /**
     * Returns without showing anything when manager is null. The argument keys here must match
     * those read in onCreateView, and theme 0 keeps the default theme for STYLE_NO_FRAME.
     */
    public static void showDialog(FragmentManager manager, long mrId, CommonTrack commonTrack) {
        if(manager == null) {
            return;
        }
        MusicroomAlbumSongMultiAddDialogFragment dialog = new MusicroomAlbumSongMultiAddDialogFragment();
        Bundle args = new Bundle();
        args.putLong("key.mrId", mrId);
        args.putSerializable("key.commonTrack", commonTrack);
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialog.show(manager, null);
    }

    /**
     * Because the adapter reports stable ids and ArrayAdapter's item id is the row position, each
     * checked id works directly as an adapter index: checked rows 0 and 2 yield the first and
     * third albums. Negative ids, or an empty adapter, add nothing.
     */
    public List<MusicRoomAlbumDto> getCheckedSongList() {
        long[] itemIds = listView.getCheckedItemIds();
        List<MusicRoomAlbumDto> checkedItemList = new ArrayList<>();
        for(long itemId : itemIds) {
            if(itemId >= 0 && adapter.getCount() > 0) {
                checkedItemList.add(adapter.getItem((int) itemId));
            }
        }

        return checkedItemList;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_musicroom_album_list, container, false);
        // Binding must come before the header calls below, which use the injected action bar.
        ButterKnife.bind(this, root);

        if (getArguments() != null) {
            mrId = getArguments().getLong("key.mrId");
            commonTrack = (CommonTrack) getArguments().getSerializable("key.commonTrack");
        }

        actionBarCustomLayout.setTitle("앨범에 추가");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // Dismisses without throwing even if the activity has already saved its state.
                dismissAllowingStateLoss();
            }
        });

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog's window exists by this callback, so it is styled here: custom animation, a
        // transparent background and full-screen size in place of the default dialog size.
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        listView.setDividerHeight(0);
        listView.setOnItemClickListener(itemClickListener);

        // Multiple choice mode is required for getCheckedItemIds to report the checked rows.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new SongAdapter(getActivity());
        listView.setAdapter(adapter);
        addLoadingFooter(listView);

        // Requests up to 1000 albums from cursor 0 in one call, so this list is not paged; the
        // response goes to a callback constructed with this fragment.
        ApiClient.API().mraList(mrId, 1000, 0l).enqueue(new MusicroomAlbumSongMultiAddLoadCallback(this));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Copies the tapped row's own checked state into the list's choice state so the check mark and
     * getCheckedItemIds agree; rows that are not CheckableRelativeLayout are ignored.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
            if ((view instanceof CheckableRelativeLayout)) {
                boolean flagStatus = ((CheckableRelativeLayout) view)
                        .isChecked();
                listView.setItemChecked(position, flagStatus);
            }
        }
    };

    /**
     * Passes layout resource 0 because getView below inflates its own rows.
     */
    public class SongAdapter extends ArrayAdapter<MusicRoomAlbumDto> {

        public SongAdapter(Context context) {
            super(context, 0);
        }

        /**
         * Stable ids let the list view track checked rows by id, which getCheckedSongList relies
         * on.
         */
        @Override
        public boolean hasStableIds() {
            return true;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
            // rows skip the lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_playlist, parent, false);
                holder = new ViewHolder();
                holder.trackName = (TextView) convertView.findViewById(R.id.track_name);
                holder.artistName = (TextView) convertView.findViewById(R.id.artist_name);
                holder.albumImage = (ImageView) convertView.findViewById(R.id.album_image);

                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkable);
                holder.dragLayout = (RelativeLayout) convertView
                        .findViewById(R.id.layout_dragable);
                holder.moreButton = (ImageView) convertView.findViewById(R.id.track_more);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MusicRoomAlbumDto item = getItem(position);


            SpannableStringBuilder trackName = SpannableStringBuilder.valueOf(item.getMraName());
            // Albums whose status BgmUtils reports as closed get a lock icon appended after the
            // name, spaced by the dp4 dimension.
            if (BgmUtils.isClose(item.getStatus())) {
                trackName = SpannableUtils.createImageSpanRight(getContext(), trackName,
                        R.drawable.icon_lock, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
            }
            holder.trackName.setText(trackName);

            // Second line shows the track count followed by the Korean word for songs, so 12
            // tracks give "12곡".
            holder.artistName.setText( item.getBgmTrackCount() + "곡");

            // Loads a sized CDN variant of the album image, with albumart_null_big as the default
            // image.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getImageUrl(), "C150x150t"), holder.albumImage,
                    R.drawable.albumart_null_big);

            // The shared playlist row has a drag handle and a more button, both hidden in this
            // album picker.
            holder.dragLayout.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.GONE);

            return convertView;

        }
    }

    /**
     * Caches one row's child views, stored as that row's tag.
     */
    public class ViewHolder {
        public TextView trackName;
        public TextView artistName;
        public ImageView albumImage;
        public RelativeLayout dragLayout;
        public ImageView moreButton;
    }

    @OnClick(R.id.make_album)
    public void onClickMakeAlbum() {
        // The editor gets the carried track and null as its first argument; the dialog is then
        // dismissed so it does not stay above the pushed fragment.
        FragmentNavigator.pushFragment(getActivity(), MusicroomAlbumEditFragment.newInstance(null, commonTrack), "MusicroomAlbumEditFragment", false);
        dismissAllowingStateLoss();
    }

}
