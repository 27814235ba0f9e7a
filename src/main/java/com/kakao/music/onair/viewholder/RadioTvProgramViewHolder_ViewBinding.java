/*
 * Fills the holder's annotated view fields by looking up each id in the given root view, and
 * clears the same twelve fields on unbind. The constructor sets every field in one pass, and
 * unbind nulls them and drops the holder reference. A second unbind therefore throws instead of
 * clearing anything.
 */
package com.kakao.music.onair.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RadioTvProgramViewHolder_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; null marks a binding that is already cleared.
     */
    public RadioTvProgramViewHolder viewHolder;

    public RadioTvProgramViewHolder_ViewBinding(RadioTvProgramViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // Each lookup fails at once if the id is missing or has the wrong type, and the quoted
        // field name goes into the error message.
        viewHolder.programImg0 = Utils.findRequiredViewAsType(view, R.id.img_program_0, "field 'programImg0'", ImageView.class) ;
        viewHolder.programImg1 = Utils.findRequiredViewAsType(view, R.id.img_program_1, "field 'programImg1'", ImageView.class) ;
        viewHolder.programImg2 = Utils.findRequiredViewAsType(view, R.id.img_program_2, "field 'programImg2'", ImageView.class) ;
        viewHolder.programName0 = Utils.findRequiredViewAsType(view, R.id.txt_program_name_0, "field 'programName0'", TextView.class) ;
        viewHolder.programName1 = Utils.findRequiredViewAsType(view, R.id.txt_program_name_1, "field 'programName1'", TextView.class) ;
        viewHolder.programName2 = Utils.findRequiredViewAsType(view, R.id.txt_program_name_2, "field 'programName2'", TextView.class) ;
        // Containers are bound as plain View, so no type check is made for them.
        viewHolder.containerView0 = Utils.findRequiredView(view, R.id.layout_container_0, "field 'containerView0'") ;
        viewHolder.containerView1 = Utils.findRequiredView(view, R.id.layout_container_1, "field 'containerView1'") ;
        viewHolder.containerView2 = Utils.findRequiredView(view, R.id.layout_container_2, "field 'containerView2'") ;
        viewHolder.channelImage = Utils.findRequiredViewAsType(view, R.id.channel_image, "field 'channelImage'", RoundedImageView.class) ;
        viewHolder.channelText = Utils.findRequiredViewAsType(view, R.id.channel_text, "field 'channelText'", TextView.class) ;
        viewHolder.channel = Utils.findRequiredView(view, R.id.channel, "field 'channel'") ;
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after the shared reference is gone.
        RadioTvProgramViewHolder viewHolder = this.viewHolder;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This is nulled before the fields are cleared, so unbind can succeed only once.
        this.viewHolder = null ;

        viewHolder.programImg0 = null ;
        viewHolder.programImg1 = null ;
        viewHolder.programImg2 = null ;
        viewHolder.programName0 = null ;
        viewHolder.programName1 = null ;
        viewHolder.programName2 = null ;
        viewHolder.containerView0 = null ;
        viewHolder.containerView1 = null ;
        viewHolder.containerView2 = null ;
        viewHolder.channelImage = null ;
        viewHolder.channelText = null ;
        viewHolder.channel = null ;
    }
}
