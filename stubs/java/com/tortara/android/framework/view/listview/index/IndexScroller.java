// Stand-in for the tortara framework's list index bar (the framework jar is not served): the
// members its SectionIndexableListView calls. A column of the adapter's section letters is drawn
// along the list's right edge; touching or dragging on it jumps the list to that section.
package com.tortara.android.framework.view.listview.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class IndexScroller {

    private final ListView listView;
    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private SectionIndexer indexer;
    private Object[] sections;
    private boolean visible;
    private boolean touching;

    public IndexScroller(Context context, ListView listView) {
        this.listView = listView;
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(0x40000000);
        textPaint.setColor(0xFF444444);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setSectionAdapter(listView.getAdapter());
    }

    public void setSectionAdapter(ListAdapter adapter) {
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            sections = indexer.getSections();
        } else {
            indexer = null;
            sections = null;
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        float margin = 4 * density;
        bar.set(w - margin - 20 * density, margin, w - margin, h - margin);
    }

    public void draw(Canvas canvas) {
        if (!visible || sections == null || sections.length == 0) {
            return;
        }
        canvas.drawRoundRect(bar, 5 * density, 5 * density, barPaint);
        float step = bar.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + step * i + step / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }

    /** Takes the touch when it falls on the bar (or continues a drag that began there). */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (visible && contains(ev.getX(), ev.getY())) {
                    touching = true;
                    jumpTo(ev.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    jumpTo(ev.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    touching = false;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public void show() {
        visible = true;
        listView.invalidate();
    }

    public void hideRightNow() {
        visible = false;
        touching = false;
        listView.invalidate();
    }

    private boolean contains(float x, float y) {
        return x >= bar.left && y >= bar.top && y <= bar.bottom;
    }

    private void jumpTo(float y) {
        if (indexer == null || sections == null || sections.length == 0) {
            return;
        }
        int section = (int) ((y - bar.top) / (bar.height() / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        listView.setSelection(indexer.getPositionForSection(section));
    }
}
