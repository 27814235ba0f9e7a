/*
 * A list row with one text view. It has only a context-only constructor. bindView copies the
 * item's description into that text view.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.home.homeitem.TextItem;

public class TextItemLayout extends BaseHomeItemLayout<TextItem> {


    @InjectView(R.id.txt_description)
    TextView descriptionTxt;

    public TextItemLayout(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_text;
    }

    @Override
    public void bindView(TextItem item, int position) {
        // The whole text is replaced on every bind, so no earlier item's text can remain.
        descriptionTxt.setText(item.getDescription());
    }
}
