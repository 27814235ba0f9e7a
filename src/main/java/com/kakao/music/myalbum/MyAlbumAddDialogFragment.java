/*
 * Shows a full-screen dialog listing the user's albums so a batch of track ids can be added to one
 * of them. The static showDialog overloads pack the ids into a CommonIdListDto argument;
 * onActivityCreated reads it into selectedIds, builds the list and requests the albums. Tapping a
 * row trims the ids to the album's remaining room of 1000 tracks and sends the add request, while
 * the edit text row instead posts the ids on the event bus, where the fragment stays registered
 * from onCreate to onDestroy.
 */
package com.kakao.music.myalbum;

import android.content.Context;
import android.graphics.Bitmap;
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

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.CommonIdListDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account.PreferenceStore;
import callback.AddMyAlbumTrackCallback;
import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.event.CommonIdListEvent;
import app.event.EventBusHolder;
import app.image.ImageLoader2;

/**
 * 내 앨범 추가
 */
public class MyAlbumAddDialogFragment extends AbstractDialogFragment {

    public static final String TAG = "MyAlbumAddDialogFragment";
    @BindView(R.id.edit_text_layout)
    View editTextLayout;
    @BindView(R.id.playlist_view)
    ListView songListView;
    public MyAlbumAdapter adapter;
    /**
     * Taken from the "key.data" argument in onActivityCreated; stays null when no arguments were
     * set, and each row click reads its id list.
     */
    public CommonIdListDto selectedIds;

    /**
     * 재생목록 추가 로직 수행시 초과된 경우를 표시한다.
     */
    public boolean limitExceeded;

    @Override
    public final String getPageName() {
        return "";
    }


    /**
     * Runs after the view is bound in onCreateView, so songListView is ready, and after the dialog
     * exists, so its window can be styled.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stretching the window to match the parent on a transparent background makes the dialog
        // fill the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (getArguments() != null) {
            selectedIds = (CommonIdListDto) getArguments().getSerializable("key.data");
            getArguments().getString("key.from");
        }

        songListView.setDividerHeight(0);
        adapter = new MyAlbumAdapter(getActivity());
        songListView.setAdapter(adapter);
        // The loading footer is attached before the request is enqueued, so it is in place while
        // the album list loads.
        addLoadingFooter(songListView);

        // The call is asynchronous; MyAlbumAddListCallback receives this fragment and handles the
        // response on its own.
        ApiClient.API().myAlbumList().enqueue(new MyAlbumAddListCallback(this, this));
    }

    @OnClick(R.id.close)
    public void onClickClose() {
        dismissAllowingStateLoss();
    }

    /**
     * Used by the edit text row: instead of choosing an album, it hands the whole selected id list
     * to event bus subscribers as a CommonIdListEvent, then closes the dialog.
     */
    @OnClick(R.id.edit_text_layout)
    public void onClickAdd() {
        EventBusHolder.getInstance().post(new CommonIdListEvent(selectedIds));
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; dropping either side leaves
        // the bus with a stale or missing subscriber.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_album_add_list, container, false);
        // Binding must happen here, before onActivityCreated uses songListView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * A null FragmentManager makes the call a no-op; otherwise the ids go under "key.data", the
     * frame is dropped and the dialog is shown with a null tag.
     */
    public static void showWithIdList(FragmentManager fm, List<Long> maList) {
        if (fm == null) {
            return;
        }
        CommonIdListDto commonIdListDto = new CommonIdListDto();
        commonIdListDto.setIdList(maList);
        MyAlbumAddDialogFragment dialog = new MyAlbumAddDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key.data", commonIdListDto);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NO_FRAME, 0);
        dialog.show(fm, null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public static void showDialog(FragmentManager fm, List<Long> maList) {
        showWithIdList(fm, maList);
    }

    /**
     * Wraps the single trackId into a one-element list before showing the dialog.
     */
    public static void showDialog(FragmentManager fm, Long trackId, Bitmap bitmap) {
        List<Long> maList = new ArrayList<>();
        maList.add(trackId);
        showWithIdList(fm, maList);
    }

    /**
     * Keeps at most the first 100 ids: with 150 tracks, index reaches 100 on the 101st, the toast
     * shows and the loop stops. An empty list still opens the dialog.
     */
    public static void showDialog(FragmentManager fm, List<TrackDto> maList, boolean b, Bitmap bitmap) {
        List<Long> trackIdList = new ArrayList<>();
        int index = 0;
        for (TrackSimpleDto trackSimpleDto : maList) {
            if (index++ >= 100) {
                ToastUtils.showInBottom(MusicApplication.getInstance(), "뮤직리스트는 한번에 100개씩 담을 수 있습니다.\n초과된 곡은 제외됩니다.");
                break;
            }
            trackIdList.add(trackSimpleDto.getTrackId());
        }
        showWithIdList(fm, trackIdList);
    }

    /**
     * Null or empty input opens nothing. Entries with a null track are skipped yet still use one
     * of the 100 slots, so 120 entries with 10 null tracks among the first 100 give 90 ids.
     */
    public static void showDialog(FragmentManager fm, List<CommonTrackDto> albumTrackList, Bitmap bitmap) {
        if (albumTrackList == null || albumTrackList.isEmpty()) {
            return;
        }
        List<Long> trackIdList = new ArrayList<>();
        int index = 0;
        for (CommonTrackDto commonTrackDto : albumTrackList) {
            if (index++ >= 100) {
                ToastUtils.showInBottom(MusicApplication.getInstance(), "뮤직리스트는 한번에 100개씩 담을 수 있습니다.\n초과된 곡은 제외됩니다.");
                break;
            }
            if (commonTrackDto.getTrack() != null) {
                trackIdList.add(commonTrackDto.getTrack().getTrackId());
            }
        }
        if (trackIdList.isEmpty()) return;
        showWithIdList(fm, trackIdList);
    }

    /**
     * Caches the four row views so recycled rows skip findViewById; stored as the row's tag.
     */
    public class AlbumViewHolder {
        public TextView songCountText;
        public TextView albumDateText;
        public TextView albumNameText;
        public ImageView albumImage;
    }


    public class MyAlbumAdapter extends ArrayAdapter<MyAlbumDto> {

        public MyAlbumAdapter(Context context) {
            super(context, 0);
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            final AlbumViewHolder viewHolder;

            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_my_album, parent, false);
                viewHolder = new AlbumViewHolder();
                viewHolder.songCountText =
                        (TextView) convertView.findViewById(R.id.song_count_text);
                viewHolder.albumDateText =
                        (TextView) convertView.findViewById(R.id.album_date);
                viewHolder.albumNameText =
                        (TextView) convertView.findViewById(R.id.my_album_name);
                viewHolder.albumImage =
                        (ImageView) convertView.findViewById(R.id.album_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AlbumViewHolder) convertView.getTag();
            }

            final MyAlbumDto album = getItem(position);
            // Requests the album image through TextFormatUtils.getCdnImageUrl with "C150x150t",
            // passing albumart_null_big as the drawable resource for ImageLoader2.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(album.getImageUrl(), "C150x150t"), viewHolder.albumImage, R.drawable.albumart_null_big);
            viewHolder.albumNameText.setText(album.getMaName());
            viewHolder.songCountText.setText(String.valueOf(album.getTrackCount()).concat("곡"));
            viewHolder.albumDateText.setText(DateUtils.convertReleaseDate(album.getRegAt()));

            // A new listener is set on every bind so a recycled row always acts on the album at
            // its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    final MyAlbumAddDialogFragment fragment = MyAlbumAddDialogFragment.this;

                    final long maId = album.getMaId();
                    final int trackCount = album.getTrackCount();

                    // An album already holding 1000 or more tracks takes nothing more; a toast
                    // explains and no request is sent.
                    if (trackCount >= 1000) {
                        ToastUtils.showInBottom(fragment.getActivity(), "1000곡을 초과하여 담을 수 없습니다.");
                        return;
                    }

                    // Reset per click so a value left by an earlier request does not carry over.
                    fragment.limitExceeded = false;

                    // Remaining room: with 995 tracks, count is 5; for 8 selected ids the loop
                    // adds 5, the sixth sees count 0, sets limitExceeded and stops.
                    int count = 1000 - trackCount;

                    List<Long> trackIdList = new ArrayList<>();
                    for (Long trackId : fragment.selectedIds.getIdList()) {
                        if (count-- <= 0) {
                            fragment.limitExceeded = true;
                            break;
                        }
                        trackIdList.add(trackId);
                    }

                    // Logs an analytics event with the current page as the entry point and whether
                    // the user has a streaming ticket.
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("유입", getCurrentPageName());
                    properties.put("회원 유형", PreferenceStore.getInstance().getUseStreamingTicket() ? "스트리밍 이용자" : "비 스트리밍 이용자");
                    addEvent("내가 만든 뮤직리스트 담기", properties);

                    // The progress dialog is shown before the add request is enqueued;
                    // AddMyAlbumTrackCallback gets the fragment for its response handling.
                    ProgressDialogFragment.getInstance().show(getFragmentManager());
                    ApiClient.API().addMyAlbumTrack(trackIdList, maId).enqueue(new AddMyAlbumTrackCallback(fragment, fragment));
                }
            });
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override public int getCount() {
            return super.getCount();
        }

        @Override public long getItemId(int position) {
            return super.getItemId(position);
        }
    }
}
