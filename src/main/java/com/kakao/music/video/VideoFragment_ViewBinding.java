/*
 * Binds the detail fragment's header and three text views by id after the parent binding has run,
 * failing if any is missing or, for the text views, not a TextView. unbind clears these four
 * fields before calling the parent unbind, and throws IllegalStateException on a second call.
 */
package com.kakao.music.video;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.home.StoreDetailAbstractFragment_ViewBinding;

public class VideoFragment_ViewBinding extends StoreDetailAbstractFragment_ViewBinding {
    public VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        super(target, source);
        this.target = target;

        // Bound as a plain View; the fragment casts it to ViewGroup when it adds the player, so
        // the layout's detail_header must be a ViewGroup.
        target.detailHeader = Utils.findRequiredView(source, R.id.detail_header, "field 'detailHeader'");
        target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'descriptionTxt'", TextView.class);
        target.playCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_play_count, "field 'playCountTxt'", TextView.class);
        target.updateDateTxt = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'updateDateTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailHeader = null;
        target.descriptionTxt = null;
        target.playCountTxt = null;
        target.updateDateTxt = null;

        super.unbind();
    }
}
