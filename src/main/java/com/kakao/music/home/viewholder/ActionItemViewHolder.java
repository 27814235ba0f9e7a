/*
 * Shows one ActionItem row, with its title and an optional top padding view. bindView hides the
 * progress bar, keeps the item in a field and fills the views. onClick reads that stored item and
 * passes its request type to onItemClick, so bindView must run before any click.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;

import app.dto.ActionItem;
import adapter2.ItemAdapter.BaseViewHolder;
import app.navigation.FragmentTarget;
import app.model.RecyclerItemTypeProvider;

public class ActionItemViewHolder extends BaseViewHolder {

	@BindView(R.id.txt_home_item_title)
	TextView actionTextView;

	@BindView(R.id.view_padding_top)
	View topPaddingView;

	@BindView(R.id.loading_progress)
	ProgressBar loadingProgressbar;

	/**
	 * Set by each bindView call and read by onClick, so it always refers to the item last bound to
	 * this holder.
	 */
	public ActionItem item;

	public ActionItemViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int setContentView() {
		return R.layout.item_home_action;
	}

	@Override
	public void onClick(View view) {

		// Only the MORE_FOLLOWEE_FRIENDS request shows the spinner. The next bindView hides it
		// again, so a recycled row does not keep it.
		if (item.getRequestType() == FragmentTarget.MORE_FOLLOWEE_FRIENDS) {
			loadingProgressbar.setVisibility(View.VISIBLE);
		}
		this.onItemClick(item.getRequestType(), null);
	}

	@Override
	public final void bindView(RecyclerItemTypeProvider provider) {
		ActionItem item = (ActionItem) provider;

		// The spinner is reset first because a holder reused after a MORE_FOLLOWEE_FRIENDS click
		// may still be showing it.
		loadingProgressbar.setVisibility(View.GONE);
		this.item = item;
		this.actionTextView.setText(item.getTitle().toString());
		this.topPaddingView.setVisibility(item.isPaddingTop() ? View.VISIBLE : View.GONE);
	}
}
