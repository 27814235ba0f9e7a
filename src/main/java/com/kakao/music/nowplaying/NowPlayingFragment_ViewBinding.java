/*
 * Connects a NowPlayingFragment to its inflated layout: the constructor looks up each required
 * view by id and assigns it to the matching fragment field, failing if any is missing or of the
 * wrong type, and hooks the back button to onClickBack through a BackClickListener. unbind
 * reverses this, nulling every bound field and detaching the click listener, and can succeed only
 * once per binding.
 */
package com.kakao.music.nowplaying;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class NowPlayingFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
        // target doubles as the bound flag: a second unbind finds it null and throws
        // IllegalStateException.
        NowPlayingFragment nowPlayingFragment = this.target;
        if (nowPlayingFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        nowPlayingFragment.contentLayout = null;
        nowPlayingFragment.albumLayout = null;
        nowPlayingFragment.imageView = null;
        nowPlayingFragment.trackTitleTxt = null;
        nowPlayingFragment.artistNameTxt = null;
        nowPlayingFragment.listenCountTxt = null;
        nowPlayingFragment.memberLayout = null;
        nowPlayingFragment.cardMainLayout = null;
        nowPlayingFragment.memberListLayout = null;
        nowPlayingFragment.titleTxt = null;
        nowPlayingFragment.backImage = null;
        nowPlayingFragment.listView = null;
        nowPlayingFragment.moreTxt = null;
        nowPlayingFragment.profileImg0 = null;
        nowPlayingFragment.profileImg1 = null;
        nowPlayingFragment.profileImg2 = null;
        nowPlayingFragment.profileImg3 = null;
        nowPlayingFragment.profileImg4 = null;
        // The listener-bearing view is kept in backView, so its click listener can still be
        // removed here after the fragment's own backImage reference has been nulled.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }

    public NowPlayingFragment target;
    /**
     * The back button as found by id, held apart from the fragment's backImage field so unbind can
     * detach its listener.
     */
    public View backView;

    public NowPlayingFragment_ViewBinding(final NowPlayingFragment nowPlayingFragment, View view) {
        this.target = nowPlayingFragment;
        // Plain views are fetched with findRequiredView; typed fields use findRequiredViewAsType,
        // which also checks the class, and the description string names the field in any failure
        // message.
        nowPlayingFragment.contentLayout = Utils.findRequiredView(view, R.id.layout_content, "field 'contentLayout'");
        nowPlayingFragment.albumLayout = Utils.findRequiredView(view, R.id.layout_album, "field 'albumLayout'");
        nowPlayingFragment.imageView = Utils.findRequiredViewAsType(view, R.id.img_album, "field 'imageView'", ImageView.class);
        nowPlayingFragment.trackTitleTxt = Utils.findRequiredViewAsType(view, R.id.txt_track_title, "field 'trackTitleTxt'", TextView.class);
        nowPlayingFragment.artistNameTxt = Utils.findRequiredViewAsType(view, R.id.txt_artist, "field 'artistNameTxt'", TextView.class);
        nowPlayingFragment.listenCountTxt = Utils.findRequiredViewAsType(view, R.id.txt_listen_count, "field 'listenCountTxt'", TextView.class);
        nowPlayingFragment.memberLayout = Utils.findRequiredViewAsType(view, R.id.layout_member_profile, "field 'memberLayout'", LinearLayout.class);
        nowPlayingFragment.cardMainLayout = Utils.findRequiredView(view, R.id.layout_card_main, "field 'cardMainLayout'");
        nowPlayingFragment.memberListLayout = Utils.findRequiredView(view, R.id.layout_member_list, "field 'memberListLayout'");
        nowPlayingFragment.titleTxt = Utils.findRequiredViewAsType(view, R.id.txt_actionbar_title, "field 'titleTxt'", TextView.class);
        // The back button is looked up once as a plain view whose description names both the field
        // and the onClickBack method, then cast to ImageView for backImage, so one lookup serves
        // both the field and the click binding.
        View view2 = Utils.findRequiredView(view, R.id.btn_actionbar_back, "field 'backImage' and method 'onClickBack'");
        nowPlayingFragment.backImage = Utils.castView(view2, R.id.btn_actionbar_back, "field 'backImage'", ImageView.class);
        this.backView = view2;
        // BackClickListener debounces clicks and then calls onClickBack.
        view2.setOnClickListener(new BackClickListener(nowPlayingFragment));
        nowPlayingFragment.listView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", ListView.class);
        nowPlayingFragment.moreTxt = Utils.findRequiredViewAsType(view, R.id.txt_more_profile, "field 'moreTxt'", TextView.class);
        nowPlayingFragment.profileImg0 = Utils.findRequiredViewAsType(view, R.id.img_circle_profile_0, "field 'profileImg0'", ImageView.class);
        nowPlayingFragment.profileImg1 = Utils.findRequiredViewAsType(view, R.id.img_circle_profile_1, "field 'profileImg1'", ImageView.class);
        nowPlayingFragment.profileImg2 = Utils.findRequiredViewAsType(view, R.id.img_circle_profile_2, "field 'profileImg2'", ImageView.class);
        nowPlayingFragment.profileImg3 = Utils.findRequiredViewAsType(view, R.id.img_circle_profile_3, "field 'profileImg3'", ImageView.class);
        nowPlayingFragment.profileImg4 = Utils.findRequiredViewAsType(view, R.id.img_circle_profile_4, "field 'profileImg4'", ImageView.class);
    }
}
