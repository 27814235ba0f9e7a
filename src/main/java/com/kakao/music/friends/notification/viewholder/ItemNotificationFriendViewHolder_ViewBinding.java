/*
 * Connects the notification row's child views to the view holder's fields, and later clears them.
 * The constructor looks up six views by resource id inside the given source view and stores each
 * one in the target holder. unbind nulls the same six fields and drops the target reference, so
 * each binding can be released exactly once.
 */
package com.kakao.music.friends.notification.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.widget.NoScrollTextView;

public class ItemNotificationFriendViewHolder_ViewBinding implements Unbinder {
    public ItemNotificationFriendViewHolder target;

    public ItemNotificationFriendViewHolder_ViewBinding(ItemNotificationFriendViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of the wrong class, makes the helper
        // throw, and the quoted field name appears in the message.
        target.profileCircleLayout = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileCircleLayout'", ProfileCircleLayout.class);
        target.notiDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_noti_description, "field 'notiDescriptionTxt'", NoScrollTextView.class);
        target.latestActionTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_noti_latest_action_time, "field 'latestActionTimeTxt'", TextView.class);
        target.notiView = Utils.findRequiredView(source, R.id.layout_noti_txt, "field 'notiView'");
        target.blindActionTxt = Utils.findRequiredViewAsType(source, R.id.txt_blind_action, "field 'blindActionTxt'", TextView.class);
        target.notiEtcImg = Utils.findRequiredViewAsType(source, R.id.img_noti_etc, "field 'notiEtcImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ItemNotificationFriendViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a partly cleared binding counts as
        // released.
        this.target = null;

        target.profileCircleLayout = null;
        target.notiDescriptionTxt = null;
        target.latestActionTimeTxt = null;
        target.notiView = null;
        target.blindActionTxt = null;
        target.notiEtcImg = null;
    }
}
