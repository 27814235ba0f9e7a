/*
 * Binds the fragment's list view after the base class binding, and clears it on unbind before the
 * base class fields.
 */
package com.kakao.music.onair;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;

public class RadioTvChannelListFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
    public RadioTvChannelListFragment target;

    public RadioTvChannelListFragment_ViewBinding(RadioTvChannelListFragment target, View source) {
        super(target, source);

        this.target = target;

        // This throws if list_view is missing or is not a ListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        RadioTvChannelListFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
