/*
 * Shows an album introduction that is first clipped to three lines and ends with a colored suffix,
 * using two TextViews. descText holds the full text and descMoreText holds the shortened preview.
 * bindView fills descText and, unless expanded is set, posts AlbumIntroduceToggleTask. setExpanded
 * caps descText at three lines, records in collapsed whether it clipped anything and queues a
 * delayed message. ExpandHandler then cuts out the first three lines, trims them with
 * appendMoreSuffix and chooses which view is visible, so collapsed and expanded are the state
 * shared across these steps.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.AlbumIntroduceDto;
import com.kakao.music.util.ResourceUtils;

import adapter2.ItemAdapter.BaseViewHolder;
import app.listeners.AlbumIntroduceClickListener;
import app.listeners.AlbumIntroduceToggleTask;
import app.model.RecyclerItemTypeProvider;
import text2.StringUtils;

public class AlbumIntroduceViewHolder extends BaseViewHolder {

	public static final String DESC_MORE_TEXT = ".. 더보기";

	@BindView(R.id.desc)
	TextView descText;

	@BindView(R.id.txt_desc_more)
	TextView descMoreText;

	@BindView(R.id.comment_layout)
	RelativeLayout commentLayout;

	/**
	 * Bound to the looper of the thread that builds the holder. Every delayed update from
	 * setExpanded goes through it as message 1, so removeMessages(1) can drop an earlier pending
	 * update.
	 */
	public final ExpandHandler expandHandler = new ExpandHandler();

	/**
	 * Set only by setExpanded: true when descText was capped at three lines. The handler builds
	 * and shows the preview only in that case.
	 */
	public boolean collapsed;

	/**
	 * When true, bindView skips the deferred toggle, and the handler keeps the full text visible
	 * with the preview hidden.
	 */
	public boolean expanded;

	public AlbumIntroduceViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int setContentView() {
		return R.layout.item_album_introduce;
	}

	@Override
	public final void onInitialize() {
	}

	@Override
	public final void bindView(RecyclerItemTypeProvider provider) {
		AlbumIntroduceDto introduceDto = (AlbumIntroduceDto) provider;
		// Lifting the cap before setting the text stops a recycled holder from keeping a
		// three-line limit left over from an earlier bind.
		this.descText.setMaxLines(Integer.MAX_VALUE);
		this.descText.setText(introduceDto.getText());

		if (this.expanded) {
			this.commentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			// The toggle task is posted rather than run, so it executes after this bind pass
			// returns.
			new Handler().post(new AlbumIntroduceToggleTask(this));
		}
		this.descMoreText.setOnClickListener(new AlbumIntroduceClickListener(this));
		this.descText.setOnClickListener(new AlbumDescToggleListener(this));
	}

	/**
	 * The cap is lifted first so that getLineCount measures the whole text, and only more than
	 * three lines counts as clipped. Example: with expanded false, five lines become maxLines 3
	 * and collapsed true; two lines leave collapsed false.
	 */
	public final static void setExpanded(AlbumIntroduceViewHolder holder, boolean expanded) {
		Handler handler = holder.expandHandler;

		holder.descText.setMaxLines(Integer.MAX_VALUE);

		if (!expanded && holder.descText.getLineCount() > 3) {
			holder.descText.setMaxLines(3);
			holder.collapsed = true;
		} else {
			holder.collapsed = false;
		}
		holder.commentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		Message msg = handler.obtainMessage();
		msg.what = 1;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isExpanded", expanded);
		msg.setData(bundle);
		// Pending updates are removed before sending, so several quick calls end in one update
		// that carries the last flag, 100 ms after the last call.
		handler.removeMessages(1);
		handler.sendMessageDelayed(msg, 100);

	}

	final class ExpandHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			boolean isExpanded = bundle.getBoolean("isExpanded", false);

			int lineCount = AlbumIntroduceViewHolder.this.descText.getLineCount();
			float lineHeight = AlbumIntroduceViewHolder.this.descText.getLineHeight();
			int paddingTop = AlbumIntroduceViewHolder.this.descText.getPaddingTop();
			int paddingBottom = AlbumIntroduceViewHolder.this.descText.getPaddingBottom();

			// The full text stays when expanding, when nothing was clipped, or when the text is
			// empty. The preview is built only for a clipped, non-empty text.
			if (isExpanded || !AlbumIntroduceViewHolder.this.collapsed
					|| AlbumIntroduceViewHolder.this.descText.getText().toString().isEmpty()) {
				AlbumIntroduceViewHolder.this.descText.setVisibility(View.VISIBLE);
				AlbumIntroduceViewHolder.this.descMoreText.setVisibility(View.GONE);
			} else {
				// Before the first layout there is no Layout and the line offsets cannot be read,
				// so the visibility is left as it is.
				if (AlbumIntroduceViewHolder.this.descText.getLayout() != null
						&& AlbumIntroduceViewHolder.this.descText.getLineCount() > 0) {
					lineHeight = AlbumIntroduceViewHolder.this.descText.getLineHeight();
					paddingTop = AlbumIntroduceViewHolder.this.descText.getPaddingTop();
					paddingBottom = AlbumIntroduceViewHolder.this.descText.getPaddingBottom();

					int line1Start = AlbumIntroduceViewHolder.this.descText.getLayout().getLineStart(0);
					int line3End = AlbumIntroduceViewHolder.this.descText.getLayout().getLineEnd(2);
					String subStringLine1to3 = AlbumIntroduceViewHolder.this.descText.getText().toString()
							.substring(line1Start, line3End);
					String lastCharInThreeLine = subStringLine1to3.substring(line3End - 1, line3End);

					if (lastCharInThreeLine.equals("\n")) {
						int lastPosOfNewline = subStringLine1to3.lastIndexOf("\n");
						subStringLine1to3 = subStringLine1to3.substring(0, lastPosOfNewline);
					}

					float shouldBeWidth = AlbumIntroduceViewHolder.this.descText.getPaint()
							.measureText(subStringLine1to3);

					// calMaxWidth is the average width of one line. Example: three lines measuring
					// 900 px in total give 300. A view 501 px wide gives 250 through integer
					// division, so 300 > 250 and the text is passed through
					// StringUtils.truncate(6, 0, ...).
					float calMaxWidth = shouldBeWidth / 3;
					float maxWidth = AlbumIntroduceViewHolder.this.descText.getMeasuredWidth() / 2;

					if (calMaxWidth > maxWidth) {
						subStringLine1to3 = StringUtils.truncate(6, 0, subStringLine1to3);
					}

					AlbumIntroduceViewHolder.this.descMoreText.setText(subStringLine1to3 + DESC_MORE_TEXT);
					// appendMoreSuffix then trims the preview further while it still wraps past
					// three lines.
					AlbumIntroduceViewHolder.this.appendMoreSuffix();

					AlbumIntroduceViewHolder.this.descMoreText.setVisibility(View.VISIBLE);
					// INVISIBLE, unlike GONE, keeps descText's space in the layout while the
					// preview is shown.
					AlbumIntroduceViewHolder.this.descText.setVisibility(View.INVISIBLE);
				}
			}
			// When expanding, the visibility set above is final.
			if (isExpanded) {
				return;
			}

			if (AlbumIntroduceViewHolder.this.expanded) {
				AlbumIntroduceViewHolder.this.descText.setMaxLines(Integer.MAX_VALUE);

				AlbumIntroduceViewHolder.this.descText.setVisibility(View.VISIBLE);
				AlbumIntroduceViewHolder.this.descMoreText.setVisibility(View.GONE);
			} else {
				// The preview replaces descText only if it was clipped and a preview was actually
				// built. Otherwise the visibility set above stays.
				if (AlbumIntroduceViewHolder.this.collapsed
						&& !TextUtils.isEmpty(AlbumIntroduceViewHolder.this.descMoreText.getText())) {
					AlbumIntroduceViewHolder.this.descText.setVisibility(View.GONE);
					AlbumIntroduceViewHolder.this.descMoreText.setVisibility(View.VISIBLE);
				}
			}
			return;
		}
	}

	/**
	 * Texts shorter than 12 characters are left unchanged. If the preview wraps past three lines
	 * and the suffix starts after index 5, the five characters before the suffix are dropped and
	 * the suffix is added again. The method then calls itself while the line count is still above
	 * three. When the text ends with the suffix, only the suffix is colored.
	 */
	public final void appendMoreSuffix() {
		String moreText = this.descMoreText.getText().toString();
		if (moreText.length() >= 12) {
			if (this.descMoreText.getLineCount() > 3) {
				int start = this.descMoreText.getText().toString().indexOf(DESC_MORE_TEXT);
				if (start > 5) {
					moreText = this.descMoreText.getText().toString().substring(0, start - 5);
				}
			}
			this.descMoreText.setText(moreText.contains(DESC_MORE_TEXT) ? moreText : moreText + DESC_MORE_TEXT);

			if (this.descMoreText.getLineCount() > 3) {
				this.appendMoreSuffix();
			}

			String currentText = this.descMoreText.getText().toString();
			if (currentText.endsWith(DESC_MORE_TEXT)) {
				Spannable span = new SpannableString(this.descMoreText.getText().toString());
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.music_font_dark_gray));
				// The span runs from the start of the suffix to the end of the text, so only the
				// suffix takes music_font_dark_gray and the preview keeps its normal color.
				span.setSpan(colorSpan, currentText.indexOf(DESC_MORE_TEXT), currentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.descMoreText.setText(span);
			}
		}
	}
}
