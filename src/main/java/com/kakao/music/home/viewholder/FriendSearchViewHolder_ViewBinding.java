/*
 * Looks up the three views of FriendSearchViewHolder by id in the inflated row, assigns them to
 * its fields, and sets them back to null on unbind. Each lookup is required, and the string
 * argument names the field in the failure message. unbind works once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class FriendSearchViewHolder_ViewBinding implements Unbinder {
    public FriendSearchViewHolder target;

    public FriendSearchViewHolder_ViewBinding(FriendSearchViewHolder target, View source) {
        this.target = target;

        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
        target.searchClearView = Utils.findRequiredView(source, R.id.layout_search_clear, "field 'searchClearView'");
        target.searchXimg = Utils.findRequiredView(source, R.id.search_x, "field 'searchXimg'");
    }

    @Override
    public void unbind() {
        FriendSearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.searchClearView = null;
        target.searchXimg = null;
    }
}
