/*
 * Shortens a text view's content to its max lines after layout and ends the last visible line with
 * a clickable more-link. setText records the caller's text as fullText, except while the cut is
 * being applied, which the cutting flag marks. onLayout measures the full layout, trims the last
 * allowed line so the link fits, and installs the shortened spannable text. It then sets isCut, so
 * the next layout leaves the text alone. setMaxLines restores fullText first, so a new limit is
 * measured against the whole text again.
 */
package com.kakao.music.common.widget.bgmstory;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Story or intro text cut to its max lines: when the text needs more lines, the last shown line
 * ends with "... 더보기", and a tap on that link tells the BgmStoryTextListener (which shows the
 * whole text or opens it elsewhere).
 */
public class BgmStoryTextView extends AppCompatTextView {

    public interface BgmStoryTextListener {
        void onClickMoreText();
    }

    private static final String MORE_TEXT = "... 더보기";

    private BgmStoryTextListener moreTextListener;
    private CharSequence fullText;
    private boolean cutting;
    private boolean isCut;

    public BgmStoryTextView(Context context) {
        super(context);
    }

    public BgmStoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BgmStoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickMoreTextListener(BgmStoryTextListener listener) {
        this.moreTextListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!cutting) {
            fullText = text;
            // New text from a caller resets isCut, so the next layout measures and cuts it again.
            isCut = false;
        }
        super.setText(text, type);
    }

    @Override
    public void setMaxLines(int maxLines) {
        if (isCut) {
            setText(fullText);
        }
        super.setMaxLines(maxLines);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout full = getLayout();
        int maxLines = getMaxLines();
        // Stops if the text is already cut, before the first layout, when there is no text or no
        // positive line limit, or when the text fits within the limit.
        if (isCut || full == null || fullText == null || maxLines <= 0 || full.getLineCount() <= maxLines) {
            return;
        }
        int end = full.getLineEnd(maxLines - 1);
        TextPaint paint = getPaint();
        float room = full.getWidth() - paint.measureText(MORE_TEXT);
        int lineStart = full.getLineStart(maxLines - 1);
        // Drops characters from the end of the last allowed line until that line plus the link
        // fits the layout width. A trailing newline is also dropped so the link stays on that
        // line. The loop never goes past the line's start.
        while (end > lineStart && (paint.measureText(fullText, lineStart, end) > room || fullText.charAt(end - 1) == '\n')) {
            end--;
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(fullText.subSequence(0, end));
        int linkStart = cut.length();
        cut.append(MORE_TEXT);
        cut.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (moreTextListener != null) {
                    moreTextListener.onClickMoreText();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getCurrentTextColor());
                ds.setFakeBoldText(true);
            }
        }, linkStart, cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // cutting stays set across setMovementMethod and the text swap, so any setText re-entry
        // during them keeps fullText and isCut unchanged.
        cutting = true;
        // A ClickableSpan only receives taps when a link movement method handles the view's
        // touches.
        setMovementMethod(LinkMovementMethod.getInstance());
        super.setText(cut, BufferType.SPANNABLE);
        cutting = false;
        // The next onLayout sees isCut and returns before measuring again.
        isCut = true;
    }
}
