// Emoticon SDK replacement (the SDK can't be had): the cells of one emoticon set's grid in the
// emoticon keyboard (app/emoticon/ui/EmoticonGridView); a tap picks the emoticon, two quick taps
// send it at once.
package com.kakao.emoticon.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.emoticon.net.response.Emoticon;

import app.emoticon.ui.DoubleClickListener;
import ui.emoticon.EmoticonClickListener;

public class EmoticonGridAdapter extends RecyclerView.Adapter<EmoticonGridAdapter.Cell> {
    public static final class Cell extends RecyclerView.ViewHolder {
        public final EmoticonView emoticonView;

        Cell(EmoticonView view) {
            super(view);
            emoticonView = view;
        }
    }

    private final Emoticon emoticon;
    private final EmoticonClickListener listener;

    public EmoticonGridAdapter(Emoticon emoticon, EmoticonClickListener listener) {
        this.emoticon = emoticon;
        this.listener = listener;
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView grid = (RecyclerView) parent;
        int side = grid.getWidth() / ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
        final EmoticonView view = new EmoticonView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onEmoticonClick(view.emoticon);
            }

            @Override
            public void onDoubleClick(View v) {
                listener.onEmoticonDoubleClick(view.emoticon);
            }
        });
        return new Cell(view);
    }

    @Override
    public void onBindViewHolder(Cell cell, int position) {
        cell.emoticonView.loadEmoticon(emoticon.getEmoticon(position + 1), null);
    }

    @Override
    public int getItemCount() {
        return emoticon.getCount();
    }
}
