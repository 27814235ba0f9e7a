/*
 * Exercises SlidingUpPanelLayout inside a real Robolectric activity, with a full-size content
 * child followed by a full-size panel child. A listener records every slide offset and state
 * transition in order. Tests build the layout, may set a state, and then attach it so the first
 * layout pass runs on the idled main looper. The height read after that pass is the base for every
 * expected position. Collapsed, the panel is expected to show a 68 dp strip at the bottom, with
 * the content shrunk to the rest.
 */
package com.kakao.music.common.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlidingUpPanelLayoutTest {

    /**
     * Entries read "slide <offset>" or "<previous>-><new>" and are compared by exact string.
     */
    private final List<String> events = new ArrayList<>();
    private SlidingUpPanelLayout layout;
    private View content;
    private View panel;
    private int height;

    /**
     * The listener is registered before any state is set, so every event from the first change
     * onward is logged.
     */
    private void build() {
        Activity app = Robolectric.setupActivity(Activity.class);
        layout = new SlidingUpPanelLayout(app);
        content = new FrameLayout(app);
        panel = new FrameLayout(app);
        layout.addView(content, new FrameLayout.LayoutParams(-1, -1));
        layout.addView(panel, new FrameLayout.LayoutParams(-1, -1));
        layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View p, float slideOffset) {
                events.add("slide " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View p, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                events.add(previousState + "->" + newState);
            }
        });
    }

    /**
     * Must follow build. Idling after setContentView runs measure and layout, and only then is the
     * height meaningful.
     */
    private void attach() {
        ((Activity) layout.getContext()).setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        height = layout.getHeight();
    }

    /**
     * Hiding or showing the drag panel is checked only after a new layout pass has run.
     */
    private void relayout() {
        layout.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int panelHeight() {
        // Converts 68 dp to pixels, rounding by adding 0.5 before truncating. For example, density
        // 2.625 gives 178.5 + 0.5, which becomes 179.
        return (int) (68 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Test
    public void thePanelSlidesUpToExpandedAndCollapsesAtOnceWithoutDuration() {
        build();
        attach();
        // The default state is collapsed, with the panel's top one strip above the bottom and the
        // content ending there.
        assertEquals(height - panelHeight(), panel.getTop());
        assertEquals(height - panelHeight(), content.getHeight());

        layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // The expansion is animated. Each round advances 16 ms of looper time and calls
        // computeScroll by hand, up to 100 frames, and stops as soon as the state reads EXPANDED.
        for (int i = 0; i < 100 && layout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, layout.getPanelState());
        assertEquals(0, panel.getTop());
        // The first event is the move into DRAGGING, and the last two are the final offset of 1.0
        // and then the settle into EXPANDED.
        assertEquals("COLLAPSED->DRAGGING", events.get(0));
        assertEquals("slide 1.0", events.get(events.size() - 2));
        assertEquals("DRAGGING->EXPANDED", events.get(events.size() - 1));

        events.clear();
        // Takes effect synchronously with no looper idling. It logs one slide at 0.0 and a direct
        // EXPANDED->COLLAPSED with no DRAGGING, and the state then reads plain COLLAPSED.
        layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED_NO_DURATION);
        assertEquals(height - panelHeight(), panel.getTop());
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, layout.getPanelState());
        assertEquals("[slide 0.0, EXPANDED->COLLAPSED]", events.toString());
    }

    @Test
    public void aStateSetBeforeTheFirstLayoutPlacesThePanelWithoutSlideEvents() {
        build();
        // A state set before the first layout is applied by that layout itself, so the panel
        // starts at the top and nothing is logged.
        layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        attach();
        assertEquals(0, panel.getTop());
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, layout.getPanelState());
        assertEquals(0, events.size());
    }

    @Test
    public void aHiddenDragPanelLeavesTheWholeHeightToTheContent() {
        build();
        attach();
        // While hidden, the panel's top is pushed to the full height and the content takes all of
        // it; showing the panel restores the strip.
        layout.hideDragPanel();
        relayout();
        assertEquals(height, panel.getTop());
        assertEquals(height, content.getHeight());
        layout.showDragPanel();
        relayout();
        assertEquals(height - panelHeight(), panel.getTop());
    }
}
