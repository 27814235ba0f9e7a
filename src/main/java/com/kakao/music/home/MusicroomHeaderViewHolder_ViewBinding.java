/*
 * Wires the music room header's views into a MusicroomHeaderViewHolder and later removes that
 * wiring. The constructor looks up each view by resource id in source and stores it in the
 * holder's fields. For each of the sixteen clickable views it also attaches a debounced listener
 * that forwards clicks to a holder method, and it keeps its own reference to that view. unbind
 * must run at most once after construction: it nulls the holder's fields, then uses the kept
 * references to remove every listener, so neither the holder nor the views stay linked through
 * this object.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;

public class MusicroomHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects a second
     * call and throws.
     */
    public MusicroomHeaderViewHolder target;

    /**
     * This and the following view fields hold the clickable views apart from the holder, so unbind
     * can still reach them to remove listeners after the holder's fields are nulled.
     */
    public View viewMusicroomProfileImage;

    public View viewMusicroomPlay;

    public View viewMusicroomBgmAdd;

    public View viewMusicroomFollowOff;

    public View viewMusicroomFollowOn;

    public View viewMusicroomWish;

    public View viewMusicroomMy;

    public View viewMusicroomGift;

    public View viewMusicroomBgmSimpleMode;

    public View viewNowPlayingLayout;

    public View viewStarInfo;

    public View viewBoard;

    public View viewMusicroomMusicHeaderSongSearch;

    public View viewMusicroomOptEdit;

    public View viewAddAlbum;

    public View viewAlbumLayout;

    /**
     * Each lookup throws IllegalStateException if source lacks the id or the view has the wrong
     * type. On such a failure the fields and listeners already set stay in place, and no binding
     * exists to unbind them.
     */
    public MusicroomHeaderViewHolder_ViewBinding(final MusicroomHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        // Clickable views use a two-step lookup so one View reference serves the holder field, the
        // kept field and setOnClickListener; the quoted text only labels error messages.
        view = Utils.findRequiredView(source, R.id.musicroom_profile_image, "field 'musicroomProfileLayout' and method 'onClickProfileImage'");
        target.musicroomProfileLayout = Utils.castView(view, R.id.musicroom_profile_image, "field 'musicroomProfileLayout'", ProfileCircleLayout.class);
        viewMusicroomProfileImage = view;
        // The listener holds target, so this view keeps the holder reachable until unbind detaches
        // it.
        view.setOnClickListener(new ProfileImageClickListener(target));
        // Non-clickable views use findRequiredViewAsType, which finds and casts in one call and
        // needs no kept reference.
        target.musicroomProfileBackgroundImage = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_background_image, "field 'musicroomProfileBackgroundImage'", ImageView.class);
        target.musicroomProfileNickname = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_nickname, "field 'musicroomProfileNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.musicroom_play, "field 'musicroomPlay' and method 'onClickMusicroomPlay'");
        // Stored as a plain View without castView, so any widget type under this id is accepted.
        target.musicroomPlay = view;
        viewMusicroomPlay = view;
        view.setOnClickListener(new PlayClickListener(target));
        view = Utils.findRequiredView(source, R.id.musicroom_bgm_add, "field 'musicroomBgmAdd' and method 'onClickMusicroomEdit'");
        target.musicroomBgmAdd = view;
        viewMusicroomBgmAdd = view;
        view.setOnClickListener(new BgmAddClickListener(target));
        view = Utils.findRequiredView(source, R.id.musicroom_follow_off, "field 'musicroomFollowOff' and method 'onClickFollow'");
        target.musicroomFollowOff = view;
        viewMusicroomFollowOff = view;
        view.setOnClickListener(new FollowOffClickListener(target));
        // Follow-off and follow-on get separate listener instances, but both end in onClickFollow,
        // which receives whichever view was clicked.
        view = Utils.findRequiredView(source, R.id.musicroom_follow_on, "field 'musicroomFollowOn' and method 'onClickFollow'");
        target.musicroomFollowOn = view;
        viewMusicroomFollowOn = view;
        view.setOnClickListener(new FollowOnClickListener(target));
        view = Utils.findRequiredView(source, R.id.musicroom_wish, "field 'musicroomWish' and method 'onClickMusicroomWish'");
        target.musicroomWish = view;
        viewMusicroomWish = view;
        view.setOnClickListener(new WishClickListener(target));
        // The My button and its new badge are separate lookups; clicks go only to the button's
        // listener.
        view = Utils.findRequiredView(source, R.id.musicroom_my, "field 'musicroomMy' and method 'onClickMusicroomMy'");
        target.musicroomMy = view;
        viewMusicroomMy = view;
        view.setOnClickListener(new MyClickListener(target));
        // The badge is bound without a listener, so it has no kept field and unbind only nulls it.
        target.musicroomMyNewBadge = Utils.findRequiredView(source, R.id.img_my_new_badge, "field 'musicroomMyNewBadge'");
        view = Utils.findRequiredView(source, R.id.musicroom_gift, "field 'musicroomGift' and method 'onClickMusicroomGift'");
        target.musicroomGift = view;
        viewMusicroomGift = view;
        view.setOnClickListener(new GiftClickListener(target));
        view = Utils.findRequiredView(source, R.id.musicroom_bgm_simple_mode, "field 'musicroomBgmSimpleMode' and method 'onClickMusicroomBgmSimpleMode'");
        // castView checks the type here, unlike with musicroomPlay; a view that is not an
        // ImageView throws IllegalStateException naming musicroomBgmSimpleMode.
        target.musicroomBgmSimpleMode = Utils.castView(view, R.id.musicroom_bgm_simple_mode, "field 'musicroomBgmSimpleMode'", ImageView.class);
        viewMusicroomBgmSimpleMode = view;
        view.setOnClickListener(new BgmSimpleModeClickListener(target));
        target.followCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'followCount'", TextView.class);
        target.musicroomProfileStat = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_stat, "field 'musicroomProfileStat'", TextView.class);
        // The view must be a BgmStoryTextView or a subclass of it, since the cast checks that it
        // can be assigned to that type.
        target.musicroomProfileIntro = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_intro, "field 'musicroomProfileIntro'", BgmStoryTextView.class);
        target.musicroomImageLayout = Utils.findRequiredViewAsType(source, R.id.musicroom_image_layout, "field 'musicroomImageLayout'", RelativeLayout.class);
        target.nowPlayingListenCount = Utils.findRequiredViewAsType(source, R.id.now_playing_listen_count, "field 'nowPlayingListenCount'", TextView.class);
        // The listener attached below calls two onClickNowPlayingLayout overloads per click,
        // matching the label that names the method twice.
        view = Utils.findRequiredView(source, R.id.now_playing_layout, "field 'nowPlayingLayout', method 'onClickNowPlayingLayout', and method 'onClickNowPlayingLayout'");
        target.nowPlayingLayout = Utils.castView(view, R.id.now_playing_layout, "field 'nowPlayingLayout'", RelativeLayout.class);
        viewNowPlayingLayout = view;
        view.setOnClickListener(new NowPlayingLayoutClickListener(target));
        target.viewBannerDividerTop = Utils.findRequiredView(source, R.id.view_banner_divider_top, "field 'viewBannerDividerTop'");
        target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", BannerView.class);
        target.viewBannerDividerBottom = Utils.findRequiredView(source, R.id.view_banner_divider_bottom, "field 'viewBannerDividerBottom'");
        target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", LinearLayout.class);
        target.musicroomDetail = Utils.findRequiredViewAsType(source, R.id.musicroom_detail, "field 'musicroomDetail'", RelativeLayout.class);
        // Each listener is a fresh instance, yet all sixteen are bound to the same target, so
        // every click ends in one holder.
        view = Utils.findRequiredView(source, R.id.star_info, "field 'starInfo' and method 'onClickStarInfo'");
        target.starInfo = Utils.castView(view, R.id.star_info, "field 'starInfo'", TextView.class);
        viewStarInfo = view;
        view.setOnClickListener(new StarInfoClickListener(target));
        view = Utils.findRequiredView(source, R.id.board, "field 'board' and method 'onClickBoard'");
        target.board = Utils.castView(view, R.id.board, "field 'board'", TextView.class);
        viewBoard = view;
        view.setOnClickListener(new BoardClickListener(target));
        target.albumText = Utils.findRequiredViewAsType(source, R.id.album_text, "field 'albumText'", TextView.class);
        target.bgmText = Utils.findRequiredViewAsType(source, R.id.bgm_text, "field 'bgmText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.musicroom_music_header_song_search, "field 'musicroomMusicHeaderSongSearch' and method 'onClickMusicroomMusicHeaderSongSearch'");
        target.musicroomMusicHeaderSongSearch = Utils.castView(view, R.id.musicroom_music_header_song_search, "field 'musicroomMusicHeaderSongSearch'", TextView.class);
        viewMusicroomMusicHeaderSongSearch = view;
        view.setOnClickListener(new SongSearchClickListener(target));
        view = Utils.findRequiredView(source, R.id.musicroom_opt_edit, "field 'musicroomOptEdit' and method 'onClickMusicroomOptEdit'");
        target.musicroomOptEdit = Utils.castView(view, R.id.musicroom_opt_edit, "field 'musicroomOptEdit'", TextView.class);
        viewMusicroomOptEdit = view;
        view.setOnClickListener(new OptEditClickListener(target));
        target.musicroomButtons = Utils.findRequiredViewAsType(source, R.id.musicroom_buttons, "field 'musicroomButtons'", LinearLayout.class);
        target.addAlbumText = Utils.findRequiredViewAsType(source, R.id.add_album_text, "field 'addAlbumText'", TextView.class);
        // add_album and add_album_text are separate views; only the image looked up here receives
        // a click listener.
        view = Utils.findRequiredView(source, R.id.add_album, "field 'addAlbum' and method 'onClickAaddAlbum'");
        target.addAlbum = Utils.castView(view, R.id.add_album, "field 'addAlbum'", ImageView.class);
        viewAddAlbum = view;
        view.setOnClickListener(new AddAlbumClickListener(target));
        view = Utils.findRequiredView(source, R.id.album_layout, "field 'albumLayout' and method 'onClickAlbumLayout'");
        target.albumLayout = Utils.castView(view, R.id.album_layout, "field 'albumLayout'", RelativeLayout.class);
        viewAlbumLayout = view;
        view.setOnClickListener(new AlbumLayoutClickListener(target));
        // The four album item images are independent lookups, so their order here does not affect
        // the result.
        target.albumItem3 = Utils.findRequiredViewAsType(source, R.id.album_item_3, "field 'albumItem3'", ImageView.class);
        target.albumItem2 = Utils.findRequiredViewAsType(source, R.id.album_item_2, "field 'albumItem2'", ImageView.class);
        target.albumItem1 = Utils.findRequiredViewAsType(source, R.id.album_item_1, "field 'albumItem1'", ImageView.class);
        target.albumItem0 = Utils.findRequiredViewAsType(source, R.id.album_item_0, "field 'albumItem0'", ImageView.class);
        target.albumList = Utils.findRequiredViewAsType(source, R.id.album_list, "field 'albumList'", LinearLayout.class);
        target.albumRight = Utils.findRequiredViewAsType(source, R.id.album_right, "field 'albumRight'", LinearLayout.class);
        target.musicroomOptEditBar = Utils.findRequiredView(source, R.id.musicroom_opt_edit_bar, "field 'musicroomOptEditBar'");
        target.bottomPaddingView = Utils.findRequiredView(source, R.id.bottom_padding_view, "field 'bottomPaddingView'");
        target.musicroomBgNormal = Utils.findRequiredView(source, R.id.musicroom_bg_normal, "field 'musicroomBgNormal'");
        // The remaining lookups fill display-only views; any missing id still aborts construction
        // with the exception described for the constructor.
        target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", BaseViewPager.class);
        target.pagerIndex = Utils.findRequiredViewAsType(source, R.id.pager_index, "field 'pagerIndex'", TextView.class);
        target.adText = Utils.findRequiredViewAsType(source, R.id.ad_text, "field 'adText'", TextView.class);
        // This is the last lookup; if it succeeds, every holder field and all sixteen listeners
        // are set.
        target.musicroomMusicHeaderSongMore = Utils.findRequiredView(source, R.id.musicroom_music_header_song_more, "field 'musicroomMusicHeaderSongMore'");
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the field be cleared first while the holder is still
        // reachable for the nulling below.
        MusicroomHeaderViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, holder code that touches these fields gets null, so any view access
        // after unbind fails with NullPointerException unless it checks first.
        target.musicroomProfileLayout = null;
        target.musicroomProfileBackgroundImage = null;
        target.musicroomProfileNickname = null;
        target.musicroomPlay = null;
        target.musicroomBgmAdd = null;
        target.musicroomFollowOff = null;
        target.musicroomFollowOn = null;
        target.musicroomWish = null;
        target.musicroomMy = null;
        target.musicroomMyNewBadge = null;
        target.musicroomGift = null;
        target.musicroomBgmSimpleMode = null;
        target.followCount = null;
        target.musicroomProfileStat = null;
        target.musicroomProfileIntro = null;
        target.musicroomImageLayout = null;
        target.nowPlayingListenCount = null;
        target.nowPlayingLayout = null;
        target.viewBannerDividerTop = null;
        target.viewBanner = null;
        target.viewBannerDividerBottom = null;
        target.layoutBanner = null;
        target.musicroomDetail = null;
        target.starInfo = null;
        target.board = null;
        target.albumText = null;
        target.bgmText = null;
        target.musicroomMusicHeaderSongSearch = null;
        target.musicroomOptEdit = null;
        target.musicroomButtons = null;
        target.addAlbumText = null;
        target.addAlbum = null;
        target.albumLayout = null;
        target.albumItem3 = null;
        target.albumItem2 = null;
        target.albumItem1 = null;
        target.albumItem0 = null;
        target.albumList = null;
        target.albumRight = null;
        target.musicroomOptEditBar = null;
        target.bottomPaddingView = null;
        target.musicroomBgNormal = null;
        target.pager = null;
        target.pagerIndex = null;
        target.adText = null;
        // The fields are nulled in the same order they were bound, though each assignment is
        // independent of the others.
        target.musicroomMusicHeaderSongMore = null;

        // Listeners are removed through the kept references because the holder's fields were
        // nulled above. Passing null breaks the view-to-listener-to-holder chain set up in the
        // constructor.
        viewMusicroomProfileImage.setOnClickListener(null);
        viewMusicroomProfileImage = null;
        viewMusicroomPlay.setOnClickListener(null);
        viewMusicroomPlay = null;
        viewMusicroomBgmAdd.setOnClickListener(null);
        viewMusicroomBgmAdd = null;
        viewMusicroomFollowOff.setOnClickListener(null);
        viewMusicroomFollowOff = null;
        viewMusicroomFollowOn.setOnClickListener(null);
        viewMusicroomFollowOn = null;
        viewMusicroomWish.setOnClickListener(null);
        viewMusicroomWish = null;
        viewMusicroomMy.setOnClickListener(null);
        viewMusicroomMy = null;
        viewMusicroomGift.setOnClickListener(null);
        viewMusicroomGift = null;
        viewMusicroomBgmSimpleMode.setOnClickListener(null);
        viewMusicroomBgmSimpleMode = null;
        viewNowPlayingLayout.setOnClickListener(null);
        viewNowPlayingLayout = null;
        viewStarInfo.setOnClickListener(null);
        viewStarInfo = null;
        viewBoard.setOnClickListener(null);
        viewBoard = null;
        viewMusicroomMusicHeaderSongSearch.setOnClickListener(null);
        viewMusicroomMusicHeaderSongSearch = null;
        viewMusicroomOptEdit.setOnClickListener(null);
        viewMusicroomOptEdit = null;
        viewAddAlbum.setOnClickListener(null);
        viewAddAlbum = null;
        // This is the last of the sixteen detachments; a view given a listener in the constructor
        // needs a matching pair here.
        viewAlbumLayout.setOnClickListener(null);
        viewAlbumLayout = null;
    }
}
