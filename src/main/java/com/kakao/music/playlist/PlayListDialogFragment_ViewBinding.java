/*
 * Connects the layout's views to the fragment's fields by id, and wires the edit and close buttons
 * to its click handlers through the two listener classes. The constructor fails with a message
 * naming the field or method when a required view is missing. unbind nulls every field and
 * listener and can be called only once.
 */
package com.kakao.music.playlist;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.PlayListViewPager;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.common.widget.SlidingTabLayout;

public class PlayListDialogFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null target means the bindings are already gone.
	 */
	public PlayListDialogFragment target;
	/**
	 * Kept so unbind can detach the click listeners.
	 */
	public View editPlaylistView;
	public View closePlaylistView;

	public PlayListDialogFragment_ViewBinding(final PlayListDialogFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has the wrong type, so a layout
		// change that drops an id fails at bind time.
		target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
		target.slidingDragView = Utils.findRequiredView(source, R.id.dragView, "field 'slidingDragView'");
		target.playlistRootView = Utils.findRequiredView(source, R.id.layout_playlist_root, "field 'playlistRootView'");
		target.playListTabLayout = Utils.findRequiredView(source, R.id.layout_tab, "field 'playListTabLayout'");
		target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
		target.playlistTopMenuView = Utils.findRequiredView(source, R.id.layout_header_actionbar, "field 'playlistTopMenuView'");
		target.pager = Utils.findRequiredViewAsType(source, R.id.playlist_pager, "field 'pager'", PlayListViewPager.class);
		target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
		target.debugListView = Utils.findRequiredViewAsType(source, R.id.debug_list, "field 'debugListView'", ListView.class);
		target.stubAlert = Utils.findRequiredViewAsType(source, R.id.stub_alert, "field 'stubAlert'", ViewStub.class);
		View view;
		// The edit button is both a field and a click target, so one lookup serves both and its
		// description names both.
		view = Utils.findRequiredView(source, R.id.edit_playlist_btn, "field 'editPlaylistTxt' and method 'onClickEditBtn'");
		target.editPlaylistTxt = Utils.castView(view, R.id.edit_playlist_btn, "field 'editPlaylistTxt'", TextView.class);
		editPlaylistView = view;
		view.setOnClickListener(new EditClickListener(target));
		// The close button is not stored on the fragment; only its listener is set.
		view = Utils.findRequiredView(source, R.id.close_playlist_btn, "method 'onClickCloseBtn'");
		closePlaylistView = view;
		view.setOnClickListener(new CloseClickListener(target));
	}

	@Override
	public void unbind() {
		PlayListDialogFragment target = this.target;
		// A second call throws, because the first clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.slidingUpPanelLayout = null;
		target.slidingDragView = null;
		target.playlistRootView = null;
		target.playListTabLayout = null;
		target.tabs = null;
		target.playlistTopMenuView = null;
		target.pager = null;
		target.actionBarCustomLayout = null;
		target.debugListView = null;
		target.stubAlert = null;
		target.editPlaylistTxt = null;

		// Removing the listeners stops these views from holding the fragment through them.
		editPlaylistView.setOnClickListener(null);
		editPlaylistView = null;
		closePlaylistView.setOnClickListener(null);
		closePlaylistView = null;
	}
}
