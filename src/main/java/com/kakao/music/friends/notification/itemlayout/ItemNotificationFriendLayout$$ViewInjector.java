/*
 * Binds the five view fields of ItemNotificationFriendLayout to children of the given source,
 * looking each one up by resource id and casting it to the field's type; the quoted field names
 * only appear in error messages. reset clears the same five fields to null so the target stops
 * holding those views.
 */
package com.kakao.music.friends.notification.itemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.widget.NoScrollTextView;

public class ItemNotificationFriendLayout$$ViewInjector<T extends com.kakao.music.friends.notification.itemlayout.ItemNotificationFriendLayout> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is absent instead of returning null, so a layout missing
     * any of these children fails here at injection rather than at first use.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_circle_profile, "field 'profileCircleLayout'");
        target.profileCircleLayout = finder.castView(view, R.id.layout_circle_profile, "field 'profileCircleLayout'");
        view = finder.findRequiredView(source, R.id.txt_noti_description, "field 'notiDescriptionTxt'");
        target.notiDescriptionTxt = finder.castView(view, R.id.txt_noti_description, "field 'notiDescriptionTxt'");
        view = finder.findRequiredView(source, R.id.txt_noti_latest_action_time, "field 'latestActionTimeTxt'");
        target.latestActionTimeTxt = finder.castView(view, R.id.txt_noti_latest_action_time, "field 'latestActionTimeTxt'");
        view = finder.findRequiredView(source, R.id.txt_blind_action, "field 'blindActionTxt'");
        target.blindActionTxt = finder.castView(view, R.id.txt_blind_action, "field 'blindActionTxt'");
        view = finder.findRequiredView(source, R.id.img_noti_etc, "field 'notiEtcImg'");
        target.notiEtcImg = finder.castView(view, R.id.img_noti_etc, "field 'notiEtcImg'");
    }

    @Override public void reset(T target) {
        target.profileCircleLayout = null;
        target.notiDescriptionTxt = null;
        target.latestActionTimeTxt = null;
        target.blindActionTxt = null;
        target.notiEtcImg = null;
    }
}
