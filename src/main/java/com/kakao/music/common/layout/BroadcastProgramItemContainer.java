/*
 * Wraps the broadcast program item layout and exposes its image, title and channel views so that
 * callers can fill them. The setters only push text into the views. The stored
 * BroadcastProgramDetail is kept for callers and is never rendered by this class.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.model.dto.BroadcastProgramDetail;

public class BroadcastProgramItemContainer extends RelativeLayout {

    public BroadcastProgramDetail broadcastProgramDetail;
    public ImageView programImageView;
    public TextView titleView;
    public TextView channelView;


    public BroadcastProgramItemContainer(Context context) {
        super(context);
        // Every constructor inflates the same layout, so the child view fields are set whichever
        // constructor is used.
        initViews();
    }

    public BroadcastProgramItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BroadcastProgramItemContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates into this container and caches the three child views. The setters below assume they
     * exist in the layout.
     */
    public final void initViews() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_broadcast_program_item, this, true);
        programImageView = (ImageView) view.findViewById(R.id.img_broadcast_program_image);
        titleView = (TextView) view.findViewById(R.id.txt_broadcast_program_title);
        channelView = (TextView) view.findViewById(R.id.txt_broadcast_program_channel);
    }

    public BroadcastProgramDetail getBroadcastProgramDetail() {
        return broadcastProgramDetail;
    }

    /**
     * Only stores the detail object, and does not update the title, channel or image views.
     */
    public void setBroadcastProgramDetail(final BroadcastProgramDetail broadcastProgramDetail) {
        this.broadcastProgramDetail = broadcastProgramDetail;
    }

    public void setProgramName(String name) {
        this.titleView.setText(name);
    }

    public void setChannelName(String name) {
        this.channelView.setText(name);
    }

    /**
     * Exposes the image view so that callers can load the program image themselves.
     */
    public ImageView getProgramImageView(){
        return programImageView;
    }

}
