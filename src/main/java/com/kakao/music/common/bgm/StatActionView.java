/*
 * Shows a row of like, comment, share and wish actions for a track and routes their taps to one
 * ActionListener. initStatActionView must run after construction: it picks share or wish by
 * privacy, seeds the like state and attaches the listeners. The like toggle keeps its state in the
 * views' selected flags, which setLike updates together.
 */
package com.kakao.music.common.bgm;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;

import direction.Direction;

public class StatActionView  extends RelativeLayout {

    @BindView(R.id.stat_layout) public View statLayout;
    @BindView(R.id.like) public View like;
    @BindView(R.id.comment) public View comment;
    @BindView(R.id.share) public View share;
    @BindView(R.id.wish) public View wish;
    @BindView(R.id.musicroom_song_wish) public ImageView musicroomSongWish;
    @BindView(R.id.musicroom_song_like) public ImageView musicroomSongLike;
    @BindView(R.id.musicroom_song_like_count) public TextView musicroomSongLikeCount;

    public interface ActionListener{
    	void onClickLikeBtn(boolean selected);
    	void onClickShareBtn();
    	void onClickWishBtn();
    	void onClickCommentBtn();
    }

    /**
     * No-op defaults, so a caller overrides only the taps it handles.
     */
    public abstract static class ActionListenerAdapter implements ActionListener{
    	@Override
    	public void onClickLikeBtn(boolean selected) {}
    	@Override
    	public void onClickShareBtn() {}
    	@Override
    	public void onClickWishBtn() {}
    	@Override
    	public void onClickCommentBtn() {}
    }
    
    public StatActionView(Context context) {
        this(context, null);
    }
    
    public StatActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_bgm_detail_stat_action, this, true);
        ButterKnife.bind(this);
    }

    public void initStatActionView(boolean isPrivate, boolean selected, final ActionListener listener){

        // Private items show share and hide wish; others show wish and hide share, so exactly one
        // of the two is visible.
        if (isPrivate) {
            share.setVisibility(View.VISIBLE);
            wish.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.GONE);
            wish.setVisibility(View.VISIBLE);
        }

        setLike(selected);
        like.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The new state is the opposite of the count view's selected flag, which setLike
                // keeps equal to the icon's.
                boolean selected = !musicroomSongLikeCount.isSelected();
                setLike(selected);

                // The non-null listener hears the new state only after the views have changed.
                listener.onClickLikeBtn(selected);

                // The reaction plays only when like turns on inside a MusicActivity, centred on
                // the icon's on-screen rect: left 100, right 140, top 200 and bottom 240 give 120,
                // 220.
                if(selected && getContext() instanceof MusicActivity){
                    Rect rect = new Rect();
                    musicroomSongLike.getGlobalVisibleRect(rect);
                    ((MusicActivity)getContext()).reactionEffect(rect.centerX(), rect.centerY(), R.drawable.reaction_like_on, Direction.NONE);
                }
            }
        });

        comment.setOnClickListener(new CommentClickListener(listener));
        share.setOnClickListener(new ShareClickListener(listener));
        wish.setOnClickListener(new WishClickListener(listener));
    }

    /**
     * Keeps the count and icon selected flags equal and updates the accessibility label, so the
     * toggle reads the right state.
     */
    public void setLike(boolean selected) {
        musicroomSongLikeCount.setSelected(selected);
        musicroomSongLike.setSelected(selected);
        like.setContentDescription(selected ? "좋아요 선택됨 버튼" : "좋아요 버튼");
    }

    /*
     * Wish 버튼 Hide
     */
    public void hideWishView() {
        wish.setVisibility(GONE);
    }
}
