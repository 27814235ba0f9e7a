/*
 * Connects FeedCardHeaderView's three view fields to views found by ID under a source view, and
 * clears them again on unbind. Each lookup requires the view to be present and, for the title, to
 * be a TextView.
 */
package com.kakao.music.common.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class FeedCardHeaderView_ViewBinding implements Unbinder {
	public FeedCardHeaderView target;

	public FeedCardHeaderView_ViewBinding(FeedCardHeaderView target) {
		this(target, target);
	}

	public FeedCardHeaderView_ViewBinding(FeedCardHeaderView target, View source) {
		this.target = target;

		target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
		target.moreMenuView = Utils.findRequiredView(source, R.id.img_more_menu, "field 'moreMenuView'");
		target.bottomDividerView = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'bottomDividerView'");
	}

	@Override
	public void unbind() {
		FeedCardHeaderView target = this.target;
		// A second unbind call fails here, because target is cleared the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTxt = null;
		target.moreMenuView = null;
		target.bottomDividerView = null;
	}
}
