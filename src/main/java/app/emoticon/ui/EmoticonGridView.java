/*
 * Shows one emoticon as a fixed-size grid. It inflates a RecyclerView and computes how many
 * columns fit across the screen. An EmoticonGridAdapter then renders the items and forwards taps
 * to the given click listener.
 */
package app.emoticon.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.emoticon.net.response.Emoticon;
import com.kakao.emoticon.ui.widget.EmoticonGridAdapter;

import com.kakao.emoticon.R;

import util.DisplayMetricsHelper;

import ui.emoticon.EmoticonClickListener;

@SuppressLint("ViewConstructor")
public class EmoticonGridView extends FrameLayout {

    public EmoticonGridView(Context context, Emoticon emoticon, EmoticonClickListener emoticonClickListener) {
        super(context, null, 0);
        inflate(context, R.layout.emoticon_grid_view, this);

        RecyclerView recyclerView = findViewById(R.id.emoticon_grid);
        // Item changes will not resize the RecyclerView itself, so it can skip relayout of its own
        // bounds.
        recyclerView.setHasFixedSize(true);

        int screenWidth = DisplayMetricsHelper.INSTANCE.getWidth(context);
        int emoticonWidth = context.getResources().getDimensionPixelSize(R.dimen.emoticon_width);
        int horizontalSpace = context.getResources().getDimensionPixelSize(R.dimen.emoticon_keyboard_grid_horizontal_space);

        // The side margin counts once for each edge.
        int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.emoticon_keyboard_side_margin) * 2;

        // As many columns as fit into the width left between the side margins
        int spanCount = (screenWidth - sideMargin) / (emoticonWidth + horizontalSpace);

        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);

        EmoticonGridAdapter adapter = new EmoticonGridAdapter(emoticon, emoticonClickListener);
        recyclerView.setAdapter(adapter);
    }
}
