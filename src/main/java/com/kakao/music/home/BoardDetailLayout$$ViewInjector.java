/*
 * Binds the views of a board-detail layout into the fields of a BoardDetailLayout and clears them
 * again. inject looks up each required view by id in source, casts it into the matching field and
 * attaches a click listener to the expand view. reset nulls the same five fields so the target
 * stops holding the inflated views.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BoardDetailLayout$$ViewInjector<T extends BoardDetailLayout> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is absent from source, and the quoted string names the
     * field or method in that error.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = finder.castView(view, R.id.desc, "field 'desc'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClickMore'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        // The listener is built from this injector and the target, so a tap on the view in more
        // can reach the target's onClickMore.
        view.setOnClickListener(new MoreClickListener(this, target));
        view = finder.findRequiredView(source, R.id.member_name, "field 'memberName'");
        target.memberName = finder.castView(view, R.id.member_name, "field 'memberName'");
        view = finder.findRequiredView(source, R.id.musicroom_profile_image, "field 'musicroomProfileImage'");
        target.musicroomProfileImage = finder.castView(view, R.id.musicroom_profile_image, "field 'musicroomProfileImage'");
    }

    @Override public void reset(T target) {
        target.desc = null;
        target.date = null;
        target.more = null;
        target.memberName = null;
        target.musicroomProfileImage = null;
    }
}
