/*
 * Checks TagContainer, which builds one TextView child per tag string. The first test covers
 * replacing earlier tags, the accessibility text and the click callback. The second measures the
 * container at a width one pixel too narrow for two tags side by side. It reads the container's
 * tagHorizontalSpacing and rowHeight fields to compute the expected row positions.
 */
package com.kakao.music.common.layout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagContainerTest {

    @Test
    public void tagsReplaceEarlierOnesAndReportTheirTextWhenClicked() {
        TagContainer container = new TagContainer(RuntimeEnvironment.getApplication());
        List<String> clicked = new ArrayList<>();
        container.setOnClickTag(clicked::add);

        container.addTags(Arrays.asList("old"));
        // The second call replaces the first, so there are two children rather than three.
        container.addTags(Arrays.asList("rock", "jazz"));
        assertEquals(2, container.getChildCount());

        TextView jazz = (TextView) container.getChildAt(1);
        // The content description is the tag's text followed by a fixed suffix.
        assertEquals("jazz 버튼", jazz.getContentDescription().toString());
        jazz.performClick();
        assertEquals(Arrays.asList("jazz"), clicked);
    }

    @Test
    public void tagsThatPassTheRightEdgeStartANewRow() {
        TagContainer container = new TagContainer(RuntimeEnvironment.getApplication());
        container.addTags(Arrays.asList("first tag", "second tag", "third tag"));
        // An unspecified height lets the container grow to as many rows as the tags need.
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // This wide first pass only gives each child its natural width, from which the narrow
        // width is computed.
        container.measure(View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY), unbounded);
        View first = container.getChildAt(0);
        View second = container.getChildAt(1);
        // one pixel too narrow for the second tag to stand beside the first
        int width = first.getMeasuredWidth() + container.tagHorizontalSpacing + second.getMeasuredWidth() - 1;

        // For example, widths of 80 and 90 with a spacing of 10 give 179, one short of the 180
        // that the first row would need.
        container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), unbounded);
        container.layout(0, 0, width, container.getMeasuredHeight());

        // Each tag is expected on its own row, at a multiple of rowHeight, and the measured height
        // is exactly three rows.
        assertEquals(0, first.getTop());
        assertEquals(container.rowHeight, second.getTop());
        assertEquals(container.rowHeight * 2, container.getChildAt(2).getTop());
        assertEquals(container.rowHeight * 3, container.getMeasuredHeight());
    }
}
