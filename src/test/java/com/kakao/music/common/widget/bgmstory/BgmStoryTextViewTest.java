/*
 * Tests BgmStoryTextView, which rewrites text that runs past maxLines into the visible lines
 * followed by an ellipsis and a fixed suffix. A single clickable span on that suffix calls the
 * more-text listener. Each test sets the line limit and the text, then lays the view out through
 * layOut, because the rewrite is checked only after a layout pass.
 */
package com.kakao.music.common.widget.bgmstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BgmStoryTextViewTest {

    /**
     * The width is exactly 300 and the height is unspecified, so the measured height follows the
     * content, and layout then uses that height.
     */
    private static void layOut(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());
    }

    @Test
    public void textLongerThanItsLinesEndsWithAMoreLinkThatTellsTheListener() {
        BgmStoryTextView view = new BgmStoryTextView(RuntimeEnvironment.getApplication());
        List<String> clicks = new ArrayList<>();
        view.setOnClickMoreTextListener(() -> clicks.add("more"));
        StringBuilder story = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            story.append("line ").append(i).append('\n');
        }
        view.setMaxLines(2);
        view.setText(story.toString());
        layOut(view);

        String shown = view.getText().toString();
        assertTrue(shown, shown.startsWith("line 1\nline 2") && shown.endsWith("... 더보기"));
        assertFalse(shown.contains("line 3"));
        Spanned text = (Spanned) view.getText();
        // Exactly one clickable span is expected, and it starts where the ellipsis begins.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(shown.indexOf("... 더보기"), text.getSpanStart(links[0]));
        // Calls the span directly, without a touch, and the listener must have run once.
        links[0].onClick(view);
        assertEquals(1, clicks.size());

        // the listener's way of showing everything: no line limit, the whole text again
        view.setMaxLines(Integer.MAX_VALUE);
        // With no line limit, the full story comes back unchanged, trailing newline included.
        view.setText(story.toString());
        layOut(view);
        assertEquals(story.toString(), view.getText().toString());
    }

    @Test
    public void textThatFitsIsLeftAsItIs() {
        BgmStoryTextView view = new BgmStoryTextView(RuntimeEnvironment.getApplication());
        view.setMaxLines(3);
        view.setText("short story");
        layOut(view);
        // Text within the limit is returned verbatim, with no suffix added.
        assertEquals("short story", view.getText().toString());
    }
}
