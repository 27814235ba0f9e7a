/*
 * Binds MusicActivity's views and click handlers with Butterknife, then undoes that binding. The
 * constructor looks up each required view under a root view, writes it into the activity's fields,
 * and attaches debouncing click listeners that call back into the activity. For each view that has
 * a listener, it also keeps its own reference. unbind uses those references to detach the
 * listeners after it has cleared the activity's fields. Binding must happen once, after the layout
 * exists, and unbind may run only once.
 */
package com.kakao.music;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.common.layout.HomeViewPager;
import com.kakao.music.common.layout.MiniPlayerLayout;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.common.layout.reactioneffectview.ReactionEffectView;
import com.kakao.music.common.widget.SlidingTabLayout;

public class MusicActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, and that null is how a second unbind
     * is detected.
     */
    public MusicActivity target;
    /**
     * These View fields hold each clicked view separately from the activity's fields, so unbind
     * can still reach the views to remove listeners after it nulls the activity's references.
     * giftInfoView and the others stay plain Views even when the activity field is a TextView.
     */
    public View musicroomOptionView;
    public View giftInfoView;
    public View songPlayView;
    public View songAddView;
    public View songBuyView;
    public View singleSongBuyView;
    public View songWishView;
    public View songGiftView;
    public View hamburgerView;
    public View searchView;
    public View notiView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup fails.
     */
    public MusicActivity_ViewBinding(MusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException with the quoted description if the id is
     * missing, so a layout lacking any of these ids fails here instead of leaving a null field.
     */
    public MusicActivity_ViewBinding(final MusicActivity target, View source) {
        this.target = target;
        View view;

        // Plain findRequiredView leaves the field typed as View; the AsType variants below also
        // check the view's class.
        target.gingerContentLayout = Utils.findRequiredView(source, R.id.ginger_content_layout, "field 'gingerContentLayout'");
        target.mainTitleView = Utils.findRequiredView(source, R.id.layout_main_title, "field 'mainTitleView'");
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'pager'", HomeViewPager.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
        target.miniPlayerLayout = Utils.findRequiredViewAsType(source, R.id.mini_player, "field 'miniPlayerLayout'", MiniPlayerLayout.class);
        target.miniPlayerContainer = Utils.findRequiredViewAsType(source, R.id.mini_player_container, "field 'miniPlayerContainer'", FrameLayout.class);
        target.songContext = Utils.findRequiredViewAsType(source, R.id.song_context, "field 'songContext'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        // The description names both the field and the handler, so a missing-view error points at
        // both users of the id.
        view = Utils.findRequiredView(source, R.id.musicroom_option, "field 'musicroomOption' and method 'onClickMusicroomOption'");
        target.musicroomOption = view;
        musicroomOptionView = view;
        // Butterknife's debouncing listener drops clicks that arrive before the previous one has
        // been handled, so a rapid double tap runs the handler once. The anonymous class captures
        // the final target, which is why unbind must clear the listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMusicroomOption(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_info, "field 'giftInfo' and method 'onClickGiftInfo'");
        // castView checks the found view is a TextView and throws with the description if it is
        // not; the uncast view is what gets the listener.
        target.giftInfo = Utils.castView(view, R.id.gift_info, "field 'giftInfo'", TextView.class);
        giftInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGiftInfo(v);
            }
        });
        // This and the next five controls (play, add, buy, single buy, wish, gift) all route to
        // onClickContextControl, passing the clicked view as the only thing that distinguishes
        // them to the shared handler.
        view = Utils.findRequiredView(source, R.id.song_play, "field 'songPlay' and method 'onClickContextControl'");
        target.songPlay = Utils.castView(view, R.id.song_play, "field 'songPlay'", TextView.class);
        songPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContextControl(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.song_add, "field 'songAdd' and method 'onClickContextControl'");
        target.songAdd = Utils.castView(view, R.id.song_add, "field 'songAdd'", TextView.class);
        songAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContextControl(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.song_buy, "field 'songBuy' and method 'onClickContextControl'");
        target.songBuy = Utils.castView(view, R.id.song_buy, "field 'songBuy'", TextView.class);
        songBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContextControl(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.single_song_buy, "field 'singleSongBuy' and method 'onClickContextControl'");
        target.singleSongBuy = Utils.castView(view, R.id.single_song_buy, "field 'singleSongBuy'", TextView.class);
        singleSongBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContextControl(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.song_wish, "field 'songWish' and method 'onClickContextControl'");
        target.songWish = Utils.castView(view, R.id.song_wish, "field 'songWish'", TextView.class);
        songWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContextControl(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.song_gift, "field 'songGift' and method 'onClickContextControl'");
        target.songGift = Utils.castView(view, R.id.song_gift, "field 'songGift'", TextView.class);
        songGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContextControl(v);
            }
        });
        // Found as a ViewStub, so binding expects the stub still un-inflated; inflating a ViewStub
        // removes it from the hierarchy.
        target.stubAlert = Utils.findRequiredViewAsType(source, R.id.stub_alert, "field 'stubAlert'", ViewStub.class);
        target.editMenu = Utils.findRequiredViewAsType(source, R.id.edit_menu, "field 'editMenu'", EditMenuLayout.class);
        // The hamburger, search and friend-notification handlers take no arguments, so the clicked
        // view is dropped for them.
        view = Utils.findRequiredView(source, R.id.hamburger, "field 'hamburger' and method 'onClickHamburger'");
        target.hamburger = view;
        hamburgerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHamburger();
            }
        });
        target.actionTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tab_action_title, "field 'actionTitleTxt'", TextView.class);
        target.feedBetaIconView = Utils.findRequiredView(source, R.id.img_feed_beta, "field 'feedBetaIconView'");
        view = Utils.findRequiredView(source, R.id.search, "field 'searchIcon' and method 'onClickSearch'");
        target.searchIcon = view;
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_noti_friends, "field 'notiIcon' and method 'onClickFriendNoti'");
        target.notiIcon = view;
        notiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFriendNoti();
            }
        });
        // The new-notification badge, the empty-player image and the new-user banner are bound as
        // fields only, with no click handler.
        target.notiNewIcon = Utils.findRequiredView(source, R.id.img_noti_friends_new, "field 'notiNewIcon'");
        target.playerNullImg = Utils.findRequiredView(source, R.id.player_null_img, "field 'playerNullImg'");
        target.guideBannerForNewUserLayout = Utils.findRequiredView(source, R.id.layout_new_user_banner, "field 'guideBannerForNewUserLayout'");
        target.reactionEffectView = Utils.findRequiredViewAsType(source, R.id.reactionEffectView, "field 'reactionEffectView'", ReactionEffectView.class);
    }

    /**
     * Clears every activity field first and then detaches the eleven listeners through the
     * binding's own view references. This drops the references between the views, the listeners
     * and the activity so the activity is not kept alive.
     */
    @Override
    public void unbind() {
        MusicActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the binding's target before the field clearing makes the object unusable even if
        // a later step throws.
        this.target = null;

        target.gingerContentLayout = null;
        target.mainTitleView = null;
        target.tabs = null;
        target.pager = null;
        target.mLayout = null;
        target.miniPlayerLayout = null;
        target.miniPlayerContainer = null;
        target.songContext = null;
        target.drawerLayout = null;
        target.musicroomOption = null;
        target.giftInfo = null;
        target.songPlay = null;
        target.songAdd = null;
        target.songBuy = null;
        target.singleSongBuy = null;
        target.songWish = null;
        target.songGift = null;
        target.stubAlert = null;
        target.editMenu = null;
        target.hamburger = null;
        target.actionTitleTxt = null;
        target.feedBetaIconView = null;
        target.searchIcon = null;
        target.notiIcon = null;
        target.notiNewIcon = null;
        target.playerNullImg = null;
        target.guideBannerForNewUserLayout = null;
        target.reactionEffectView = null;

        // Removing each listener matters because the views can outlive this binding, and each
        // listener still holds the captured activity.
        musicroomOptionView.setOnClickListener(null);
        musicroomOptionView = null;
        giftInfoView.setOnClickListener(null);
        giftInfoView = null;
        songPlayView.setOnClickListener(null);
        songPlayView = null;
        songAddView.setOnClickListener(null);
        songAddView = null;
        songBuyView.setOnClickListener(null);
        songBuyView = null;
        singleSongBuyView.setOnClickListener(null);
        singleSongBuyView = null;
        songWishView.setOnClickListener(null);
        songWishView = null;
        songGiftView.setOnClickListener(null);
        songGiftView = null;
        hamburgerView.setOnClickListener(null);
        hamburgerView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        notiView.setOnClickListener(null);
        notiView = null;
    }
}
