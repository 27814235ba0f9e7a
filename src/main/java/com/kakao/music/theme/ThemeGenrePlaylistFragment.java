/*
 * Shows a store playlist's detail page: header images, title and date, followed by a list of cards
 * filled by PlaylistDetailCallback. newInstance packs the playlist id, object type 6 and the entry
 * flags into arguments. onViewCreated reads the autoplay flag and registers on the event bus, and
 * setDetail starts the API request. The callback calls back into setHeader, playAll and the card
 * methods, sharing objectId, type and adapter with this class. Like, comment and keyboard events
 * posted elsewhere reach the @Subscribe methods only between registration in onViewCreated and
 * unregistration in onDestroyView.
 */
package com.kakao.music.theme;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.ProgressDialogFragment;
import app.common.DispatchRunnable;
import app.dto.DividerItem;
import app.event.ActionTimestamp;
import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import event.DestroyViewEvent;
import app.event.EventBusHolder;
import app.event.HideCommentKeyboardEvent;
import app.event.HideInputMethodEvent;
import app.event.LikeCountEvent;
import app.event.LikeEvent;
import app.event.MemberEvent;
import app.event.ObjectEvent;
import app.event.EmptyMarkerZeta;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import app.playlist.TrackListManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.home.ImageViewDialogFragment;
import com.kakao.music.home.StoreDetailAbstractFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

public class ThemeGenrePlaylistFragment extends StoreDetailAbstractFragment {
  public static final String TAG = "ThemeGenrePlaylistFragment";
  @BindView(R.id.object_name) MarqueeTextView objectName;
  @BindView(R.id.object_desc) TextView objectDesc;
  @BindView(R.id.image_layout) View imageLayout;
  @BindView(R.id.object_image_more_layout) View objectImageMoreLayout;
  @BindView(R.id.object_image_more) ImageView objectImageMore;

  @BindView(R.id.album_image_0) ImageView albumImage0;
  @BindView(R.id.album_image_1) ImageView albumImage1;
  @BindView(R.id.album_image_2) ImageView albumImage2;
  @BindView(R.id.album_image_3) ImageView albumImage3;
  @BindView(R.id.album_image_4) ImageView albumImage4;
  @BindView(R.id.album_image_5) ImageView albumImage5;

  /**
   * Made visible by the detail callback once data arrives.
   */
  @BindView(R.id.detail) View detailHeader;

  /**
   * Six header image views in slot order; setHeader fills slot i from image URL i.
   */
  public List<ImageView> albumImages;

  public boolean usePlay2;

  /**
   * Default entry: no autoplay, and neither from the comment button nor from a scheme.
   */
  public static ThemeGenrePlaylistFragment newInstance(long objectId, String plType) {
    return newInstance(objectId, plType, false, false, false);
  }

  @Override
  public final String getPageName() {
    return "Store_플레이리스트";
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_playlist_detail_comment_recycler;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Built here rather than in a field initializer because ButterKnife binds the views in
    // onCreateView, which runs first.
    albumImages = Arrays.asList(albumImage0, albumImage1, albumImage2, albumImage3, albumImage4, albumImage5);
    if (getArguments() != null) {
      getArguments().getString("key.plType");
      usePlay2 = getArguments().getBoolean("key.usePlay");
    }

    addEvent("플레이리스트 선택", "유입", getReferrerPageName());
    // Registration is required for the @Subscribe handlers below and is undone in onDestroyView.
    EventBusHolder.getInstance().register(this);
  }

  public static ThemeGenrePlaylistFragment newInstance(long objectId, String plType, boolean usePlay, boolean fromCommentBtn, boolean fromScheme) {
    ThemeGenrePlaylistFragment fragment = new ThemeGenrePlaylistFragment();
    Bundle args = new Bundle();
    args.putLong("key.objectId", objectId);
    // Type 6 is the object type that the event handlers compare against objType and that the
    // callback stamps on its rows.
    args.putInt("key.type", 6);
    args.putBoolean("key.usePlay", usePlay);
    args.putString("key.plType", plType);
    args.putBoolean("key.from.comment.btn", fromCommentBtn);
    args.putBoolean("key.from.scheme", fromScheme);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setDetail(boolean refresh) {
    // The dialog is hidden by the callback on success and on error, and again in onDestroyView.
    ProgressDialogFragment.getInstance().show(getFragmentManager());
    ApiClient.API().playListV3(objectId).enqueue(new ThemeGenrePlaylistFragment$PlaylistDetailCallback(this, this));
  }

  public long getPlId() {
    return objectId;
  }

  /**
   * Plays only unblocked tracks. With three tracks of which one needs blocking, the other two are
   * inserted and played. If every track is blocked, a toast reports that nothing is playable, and
   * an empty list does nothing.
   */
  public void playAll(List<TrackDto> trackDtos) {
    boolean blocked = false;
    List<TrackDto> playableTrackDtos = new ArrayList();

    for (TrackDto trackDto : trackDtos) {
      if (trackDto.isNeedToBlock()) {
        blocked = true;
      } else {
        playableTrackDtos.add(trackDto);
      }
    }

    if (blocked && playableTrackDtos.isEmpty()) {
      // Both branches reach through the parent fragment, so this screen must be hosted inside
      // another fragment.
      ToastUtils.showInBottom(getParentFragment().getActivity(), "재생 가능한 곡이 없습니다.");
    } else {
      if (!playableTrackDtos.isEmpty()) {
        TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), playableTrackDtos, true);
      }
    }
  }

  public void setHeader(PlayListDetailDto playListDetailDto) {
    // A spacer of headerHeight becomes the adapter's first row, added before the callback's stat
    // row.
    DividerItem spaceItem = new DividerItem(headerHeight());
    adapter.add(spaceItem);

    for (int i = 0; i < albumImages.size(); i++) {
      String url = null;
      // Slots past the end of the URL list repeat its last entry: two URLs fill slots 0 and 1, and
      // slots 2 to 5 reuse the second. A null or empty list makes the lookup throw; the exception
      // is logged, url stays null, and the single playlist image below is used if present.
      if (playListDetailDto.getImageUrlList() != null && playListDetailDto.getImageUrlList().size() > i) {
        url = playListDetailDto.getImageUrlList().get(i);
      } else {
        try {
          url = playListDetailDto.getImageUrlList().get(playListDetailDto.getImageUrlList().size() - 1);
        } catch (Exception e) {
          Logger2.error(e);
        }
      }
      if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(playListDetailDto.getImageUrl())) {
        url = playListDetailDto.getImageUrl();
      }
      ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(url, "C250x250t"), albumImages.get(i));
    }

    final ArrayList<String> imageUrls = new ArrayList();
    // The more-images button appears only with more than one header URL. It collects one cover per
    // distinct album in track order, so tracks from albums A, A, B give [A cover, B cover].
    if (playListDetailDto.getImageUrlList() != null && playListDetailDto.getImageUrlList().size() > 1) {
      Map<Long, String> imageMap = new LinkedHashMap<>();
      for (TrackDto trackDto : playListDetailDto.getTrackList()) {
        Long albumId = trackDto.getAlbum().getAlbumId();
        // Throws NullPointerException when a track has no album id, before the map lookup.
        albumId.getClass();
        String imageUrl = trackDto.getAlbum().getImageUrl();
        if (!imageMap.containsKey(albumId)) {
          imageMap.put(albumId, imageUrl);
          imageUrls.add(imageUrl);
        }
      }

      if (!imageUrls.isEmpty()) {
        objectImageMoreLayout.setVisibility(View.VISIBLE);
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(playListDetailDto.getImageUrlList().get(0), "C150x150t"), objectImageMore);
        objectImageMoreLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ImageViewDialogFragment.showDialog(ThemeGenrePlaylistFragment.this.getFragmentManager(), imageUrls, ImageViewDialogFragment.ImageType.PLAYLIST_DETAIL_IMAGE);
          }
        });
      }
    }
    objectName.setText(playListDetailDto.getTitle());
    objectName.setFocus(true);
    actionBarCustomLayout.setTitle(playListDetailDto.getTitle());
    actionBarCustomLayout.getTitleView().setAlpha(0f);
    // A no-op listener makes the image area clickable, so taps on it are consumed there.
    imageLayout.setOnClickListener(new ThemeGenrePlaylistFragment$EmptyClickListener());

    StringBuilder titleLine = new StringBuilder();
    if (!TextUtils.isEmpty(playListDetailDto.getRegAt())) {
      titleLine.append(DateUtils.convertReleaseDate(playListDetailDto.getRegAt()));
    }
    // With no registration date the builder stays empty and the fallback text is shown instead.
    objectDesc.setText(titleLine.length() > 1 ? titleLine.toString() : "알수없음");
  }

  @Override
  public boolean onScrollLightColorFilter() {
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // DestroyViewEvent is posted while this fragment is still registered, before it unregisters.
    EventBusHolder.getInstance().post(new DestroyViewEvent());
    ProgressDialogFragment.getInstance().hide();
    EventBusHolder.getInstance().unregister(this);
  }

  @Subscribe
  public void onCommentAction(ObjectEvent assetActionEvent) {
    // Events carry an object type and id; only those for this playlist refresh the comments.
    if (type == assetActionEvent.objType && objectId == assetActionEvent.objId) {
      refreshComment();
    }
  }

  @Subscribe
  public void onLikeAction(LikeEvent assetActionEvent) {
    if (type == assetActionEvent.objType && objectId == assetActionEvent.objId) {
      refreshLike(assetActionEvent.isLike);
    }
  }

  @Override
  @Subscribe
  public void commentCopy(CommentEvent commentCopyEvent) {
    super.commentCopy(commentCopyEvent);
  }

  @Override
  @Subscribe
  public void hideInputMethod(HideInputMethodEvent hideInputMethodEvent) {
    super.hideInputMethod(hideInputMethodEvent);
  }

  @Override
  @Subscribe
  public void onHideCommentKeyboard(HideCommentKeyboardEvent commentKeyboardHiddenEvent) {
    super.onHideCommentKeyboard(commentKeyboardHiddenEvent);
  }

  @Override
  @Subscribe
  public void onCommentMention(MemberEvent mentionEvent) {
    super.onCommentMention(mentionEvent);
  }

  @Override
  @Subscribe
  public void onCommentDelete(CommentChangeEvent commentEvent) {
    super.onCommentDelete(commentEvent);
  }

  @Override
  @Subscribe
  public void onContextMenuClick(ActionTimestamp commentContextMenuClickEvent) {
    onContextMenuClickCallback.onClick(commentContextMenuClickEvent.timeStamp, commentContextMenuClickEvent.action);
  }

  @Override
  @Subscribe
  public void onUnSelectAll(EmptyMarkerZeta unselectAllEvent) {
    // The unselect callback is optional.
    if (onUnSelectCallback != null) {
      onUnSelectCallback.onUnSelect();
    }
  }

  @Subscribe
  public void onStatViewUpdate(LikeCountEvent statViewUpdateEvent) {
    onReceiveEvent(statViewUpdateEvent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding here sets the @BindView fields before onViewCreated builds albumImages from them.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // After a configuration change, posts a DispatchRunnable with this fragment and code 26 on a
    // new Handler, 100 ms later.
    new Handler().postDelayed(new DispatchRunnable(this, 26), 100);
  }
}
