/*
 * A list row for store tracks that inflates its layout into itself and decides which single widget
 * fills the left column: rank number, album art, status icon, title-song badge, checkbox or
 * loading circle. setGoneItemLeft hides that column before each configuring call shows its choice.
 * mIsRankList and mIsMenuList remember earlier choices, so resetChangeableIcon can rebuild the row
 * when the mode or checked state changes. Preview playback runs a Handler that ticks once per
 * second, filling the progress bar and counting down remaining seconds. The cap for that countdown
 * comes from playStoreMusicDuration and is read when PLAYING starts, so it must be set before
 * then.
 */
package com.kakao.music.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.store.TrackBaseAdapter;
import com.tortara.android.framework.imageloader.NewMonet;

/**
 * 스토어 아이템 관련 객체 
 */
public class StoreItemView extends LinearLayout implements Checkable, ModeChangeable {

	private Context mContext;
	public LinearLayout mContainer, mContainerRow;
	private TextView mRank;	 		// 랭킹 
	private TextView mTitle, mArtist, mAlbum; // 곡명, 아티스트, 앨범명
	private TextView mTitleSong;	// 타이틀곡 
	private TextView mLength;
	ImageView mAlbumArt;		// 앨범아트 
	private View mAlbumArtWrap;
	private ImageView mIcon; 		// 아이콘 
	private RelativeLayout mCircle;	// 버퍼링 될때 
	public ProgressBar mProgressMedia;
	private ImageView mCheckbox; 	// 체크 이미지
	private ImageView mMenu; 	   	// 더보기 
	private LinearLayout mGuard;
	private LinearLayout mSeperator;
	
	protected boolean mChecked;           // 체크 유무 
	/**
	 * Only the value 2 is treated specially by resetChangeableIcon; any other value gives the
	 * normal layout.
	 */
	protected int mMode = 1;              // 1: 일반 모드, 2: 편집 모드

	private boolean mIsRankList = false; 	// 랭킹보여줄떄 
	private boolean mIsMenuList = false; 	// 메뉴 버튼 보여줄때  

	// 듣기 진행 프로그래스  
	int mCount = 0;
	Handler mHandler = null;
	int mMaxDuration = 60;
	TextView mTime;
	
	
	public StoreItemView(Context context) {
		super(context);
		initView(context);
	}

	public StoreItemView(Context context, AttributeSet atts) {
		super(context, atts);
		initView(context);
	}
	
	 private void initView(Context context) {
		 	// Makes this view's drawable state include its children's states, such as pressed, so
		 	// the row selector reacts to them.
		 	setAddStatesFromChildren(true);
	        mContext = context;
	        LayoutInflater.from(context).inflate(R.layout.view_store_item, this);
	        mContainer = (LinearLayout) findViewById(R.id.container_playlist_item);
	        mContainerRow = (LinearLayout) findViewById(R.id.playlist_item);
	        mContainerRow.setBackgroundResource(R.drawable.selector_background_list);
	        mSeperator = (LinearLayout) findViewById(R.id.container_playlist_seperator);
	        mRank = (TextView) findViewById(R.id.playlist_rank);
	        mTitleSong = (TextView) findViewById(R.id.playlist_ranking_title);
	        mAlbumArt = (ImageView) findViewById(R.id.iv_albumart);
	        mAlbumArtWrap = findViewById(R.id.fl_albumart_wrap);
	        mIcon = (ImageView) findViewById(R.id.playlist_item_icon);
	        mCircle = (RelativeLayout) findViewById(R.id.circle_loading);
	        mCheckbox = (ImageView) findViewById(R.id.playlist_checkbox);
	        mTime = (TextView) findViewById(R.id.tv_time);
	        mTitle = (TextView) findViewById(R.id.playlist_music_name);
	        mArtist = (TextView) findViewById(R.id.playlist_singer_name);
	        mAlbum = (TextView) findViewById(R.id.playlist_album_name);
	        mMenu = (ImageView) findViewById(R.id.img_contextmenu);
	        mLength = (TextView) findViewById(R.id.playlist_length);
	        mProgressMedia = (ProgressBar) findViewById(R.id.progress_media);
	        mGuard = (LinearLayout) findViewById(R.id.container_dislike_guard);
	        // Runs only after every findViewById above, because it touches most of these fields.
	        setViewInit();
	    }
	 
	 /** 뷰 클리어 */
	 public void setViewInit(){
		 
		 mCount = 0;
		 mContainerRow.setBackgroundResource(R.drawable.selector_background_list);
		 		 
		 	mRank.setVisibility(View.GONE);
	        mTitleSong.setVisibility(View.GONE);
	        mAlbumArt.setVisibility(View.GONE);
	        mAlbumArtWrap.setVisibility(View.GONE);
	        mCheckbox.setVisibility(View.GONE);
	        mMenu.setVisibility(View.INVISIBLE);

	        // mCount is zero here, so the bar is emptied before it is hidden.
	        mProgressMedia.setProgress(mCount);
	        mProgressMedia.setVisibility(View.GONE);
	        mCircle.setVisibility(View.GONE);
	        mGuard.setVisibility(View.GONE);
	        mLength.setVisibility(View.GONE);
	 }
	
	 /**	 
	  	여기서 아이템 데이터 설정 
	  	곡명, 아티스트, 앨범 붙여주기 
	  */
	public void setItemData(String title, String artist, String album){
		mTitle.setText(title);
		// TextUtils.isEmpty treats null and "" alike, so a missing artist hides the line instead
		// of leaving a blank gap.
		if(TextUtils.isEmpty(artist)){
			mArtist.setVisibility(View.GONE);
		}else{
			mArtist.setVisibility(View.VISIBLE);
			mArtist.setText(artist);
		}
		if(TextUtils.isEmpty(album)){
			mAlbum.setVisibility(View.GONE);
		}else{
			mAlbum.setVisibility(View.VISIBLE);
			mAlbum.setText(album);
		}
	}
	
	public void setTrackLength(String str_length) {
		// Once shown, the length stays visible until setViewInit hides it again; setGoneItemLeft
		// leaves it alone.
		mLength.setVisibility(View.VISIBLE);
		mLength.setText(str_length);
	}

	public void useRankList(boolean isRank, int ranking,boolean isFromAlbumList) {
		
		setGoneItemLeft();		
		
		// When no rank is shown, isRank is passed on as isVisible and isFromAlbumList as isPlay.
		// For example, isRank false gives the unpublish icon, and isRank true from an album list
		// gives the play icon.
		if(!isFromAlbumList && isRank) {
			mRank.setVisibility(View.VISIBLE);
			// Rank 0 is shown as a recommendation label. Size buckets: 7 uses the one-digit size,
			// 42 the two-digit size, and 150 the three-digit size; negative values fall into the
			// one-digit bucket.
			if(ranking == 0) {
				mRank.setText("추천");
				mRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.list_ranking_number_recommend_size));
			} else {
				mRank.setText(ranking + "");
				if(ranking < 10) {
					mRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.list_ranking_number_one_digit_size));
				} else if(ranking > 9 && ranking < 100) {
					mRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.list_ranking_number_two_digit_size));
				} else {
					mRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.list_ranking_number_three_digit_size));
				}
			}
			// Ranks below 4, including the recommendation label at 0, get the highlight colour.
			if(ranking < 4) {
				mRank.setTextColor(Color.parseColor("#FF4800"));
			} else {
				mRank.setTextColor(Color.parseColor("#777777"));
			}
			// Lets resetChangeableIcon and the STOP state bring back the rank instead of album
			// art; nothing in this class sets it back to false.
			mIsRankList = true;
		} else {
			useIconList(isRank, isFromAlbumList, false);
		}	
		
	}
    public void useImageList(String imageUrl) {
    	
    	setGoneItemLeft();
    	//일단 사이즈 만들어 놓기(리스트 흔들리지 않게)
    	mAlbumArt.setVisibility(View.VISIBLE);
    	mAlbumArtWrap.setVisibility(View.VISIBLE);
    	// The placeholder stays in place when the callback gets a null bitmap or onFailed fires,
    	// because neither path changes the image.
    	mAlbumArt.setImageResource(R.drawable.album_50);
    	NewMonet.with(mContext).load(imageUrl).listener(new NewMonet.MonetListener() {
			@Override
			public void onLoaded(ImageView imageView, Bitmap bitmap) {
				if(bitmap != null) {
					mAlbumArt.setImageBitmap(bitmap);						
				}
			}
			@Override
			public void onFailed(){
				
			}
		}).into();
    	
    }
    
    public void useImageList(int drawbleIdx) {
        setGoneItemLeft();
        
		mAlbumArt.setVisibility(View.VISIBLE);
		mAlbumArtWrap.setVisibility(View.VISIBLE);
		// Unlike the URL variant, no placeholder is set before loading; album_50 appears only on a
		// null bitmap or on failure.
		NewMonet.with(mContext).load(drawbleIdx).listener(new NewMonet.MonetListener() {
			@Override
			public void onLoaded(ImageView imageView, Bitmap bitmap) {
				if(bitmap != null) {
					mAlbumArt.setImageBitmap(bitmap);						
				} else {
					mAlbumArt.setImageResource(R.drawable.album_50);
				}
			}
			@Override
			public void onFailed(){
				mAlbumArt.setImageResource(R.drawable.album_50);
			}
		}).into();
    }

	public void useIconList(boolean isVisible, boolean isPlay, boolean isTitleSong) {
		setGoneItemLeft();
		
		// Order matters: a hidden track wins over playing, and playing wins over title song. A
		// title song shows only the badge and no icon.
		if(!isVisible) {
			mIcon.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.drawable.mymusic_unpublish);
		} else if(isPlay) {
			mIcon.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.drawable.playlist_play);
		} else if(isTitleSong) {
			  mTitleSong.setVisibility(View.VISIBLE);
		} else {
            mIcon.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.drawable.playlist_item_nomal_icon);
		}
	}

	
	public void useContextMenuButton(OnClickListener onclick) {
		mMenu.setVisibility(View.VISIBLE);
		mMenu.setOnClickListener(onclick);
		// Remembered so resetChangeableIcon shows the menu again when the row leaves edit mode.
		mIsMenuList = true;
	}

	public void setTagtoContextMenu(String id) {
		// The id rides on the menu view so the click listener can read it back through
		// getTagFromContextMenu.
		mMenu.setTag(id);
	}

	public Object getTagFromContextMenu() {
		return mMenu.getTag();
	}

	public void resetChangeableIcon() {
		
		setGoneItemLeft();

		// In edit mode the menu is INVISIBLE rather than GONE, so it keeps its space. The checkbox
		// and the icon both show the check state, and a checked row also gets the active
		// background.
		if (mMode == 2) {
			mMenu.setVisibility(View.INVISIBLE);
			mCheckbox.setVisibility(View.VISIBLE);
			mIcon.setVisibility(View.VISIBLE);
			if (mChecked) {
				mIcon.setImageResource(R.drawable.playlist_check);
				mCheckbox.setImageResource(R.drawable.playlist_check);
				mContainerRow.setBackgroundResource(R.drawable.playlist_menu_active);
			} else {
				mIcon.setImageResource(R.drawable.playlist_check_blank);
				mCheckbox.setImageResource(R.drawable.playlist_check_blank);
				mContainerRow.setBackgroundResource(R.drawable.selector_background_list);
			}
		} else {
			// In normal mode the icon stays hidden by setGoneItemLeft; only the rank or the album
			// art comes back.
			if (mIsRankList) {
				mRank.setVisibility(View.VISIBLE);
			}else {
                mAlbumArt.setVisibility(View.VISIBLE);
                mAlbumArtWrap.setVisibility(View.VISIBLE);
			}
			if (mIsMenuList) {
				mMenu.setVisibility(View.VISIBLE);
			}
		}	
		
	}
	
	public void onModeChange(int mode) {
		// Skipping an unchanged mode avoids rebuilding the row each time the adapter calls this.
		if (mMode == mode)	return;
		mMode = mode;
		resetChangeableIcon();
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void setChecked(boolean checked) {
		// Skipping an unchanged state means toggle and repeated setChecked calls rebuild only on a
		// real change.
		if (mChecked == checked) return;
		mChecked = checked;
		resetChangeableIcon();
	}

	public void toggle() {
		setChecked(!mChecked);
	}
	
 /**
  * 프리 플레이 정리 
  * STOP 일때는 리셋 
  */
	public void playStoreMusicDuration(int duration) {
		// 60초 이상 안넘어가게
		if(duration<60){
			mMaxDuration = duration;
		} else {
			mMaxDuration = 60;
		}
	}	
	
	
	public void playStoreMusic(TrackBaseAdapter.STORE_PLAY play, int playTime){
		
		// 리셋 
		setGoneItemLeft();
		
		//  아래 3가지 상태  
		// 버퍼 
		if(play == TrackBaseAdapter.STORE_PLAY.BUFFER){
			
			// Buffering cancels pending ticks and drops the handler, so the next PLAYING call
			// creates a new one.
			if(mHandler!=null){
				 mHandler.removeMessages(0);
				 mHandler = null;
			 }
			
			mCircle.setVisibility(View.VISIBLE);
			mContainerRow.setBackgroundResource(R.drawable.playlist_menu_active);
		}
		// 시작  
		else if(play == TrackBaseAdapter.STORE_PLAY.PLAYING){
			
			// Resumes the countdown from playTime; the bar's maximum is fixed from mMaxDuration at
			// this point.
			mCount = playTime;			
			mContainerRow.setBackgroundResource(R.drawable.playlist_menu_active);
			
			 mIcon.setVisibility(View.VISIBLE);
			 mIcon.setImageResource(R.drawable.tdp_stop);
			 
			 mProgressMedia.setVisibility(View.VISIBLE);
			 mProgressMedia.setMax(mMaxDuration);
			 
			 mTime.setVisibility(View.VISIBLE);
			 			
			 // A repeated PLAYING call only updates mCount and does not start a second tick chain.
			 // new Handler() binds to the calling thread's looper, so this must run on a looper
			 // thread such as the UI thread.
			 if(mHandler==null){
				 mHandler = new Handler() {
					 @Override
						 public void handleMessage(Message msg) {
							 super.handleMessage(msg);
							 // Trace with max 60 and count 58: it shows 2" and schedules the next
							 // tick, then count becomes 59. Next it shows 1" and count becomes 60.
							 // Then it shows 0" and does not reschedule, because 60 is not below
							 // 60, and the ticking ends.
							 mProgressMedia.setProgress(mCount);
							 mTime.setText((mMaxDuration - mCount) + "\"");
							 if(mCount< mMaxDuration){
								 mHandler.sendEmptyMessageDelayed(0, 1000);
							 }							 
							 mCount++; 
						 }
					 };
				 mHandler.sendEmptyMessage(0);
			 }
		}
		// 정지 
		else if(play == TrackBaseAdapter.STORE_PLAY.STOP){
			
			mCount = 0;
			
			// Removing the pending message and nulling the handler ends the tick chain; the count
			// has already been zeroed for the bar.
			if(mHandler!=null){
				 mHandler.removeMessages(0);
				 mHandler = null;
			 }
			
			mContainerRow.setBackgroundResource(R.drawable.selector_background_list);
			mProgressMedia.setProgress(mCount);
			mProgressMedia.setVisibility(View.GONE);
			
			// 리셋 
			setGoneItemLeft();
			
			// INVISIBLE keeps the left column's width, so the title text does not shift after the
			// preview stops.
			if (mIsRankList) {
				mRank.setVisibility(View.INVISIBLE);
			}else {
				mIcon.setVisibility(View.INVISIBLE);
			}
		}
	}


	// 구분자.
	public void showSeperator(String text) {
		// The null checks cover a layout where findViewById finds no separator container.
		if (mSeperator != null) {
			mSeperator.setVisibility(View.VISIBLE);
			TextView tv = (TextView) mSeperator.findViewById(R.id.seperator_text);
			tv.setText(text);
		}
	}

	public void hideSeperator() {
		if (mSeperator != null) {
			mSeperator.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Hides only the left column and the countdown text; the menu, progress bar and length keep
	 * their current visibility.
	 */
	private void setGoneItemLeft(){
		
		mRank.setVisibility(View.GONE);
		mTitleSong.setVisibility(View.GONE);
		mIcon.setVisibility(View.GONE);
		mAlbumArt.setVisibility(View.GONE);
		mAlbumArtWrap.setVisibility(View.GONE);
        mCircle.setVisibility(View.GONE);
        mCheckbox.setVisibility(View.GONE);
        
        mTime.setVisibility(View.GONE);
        mTime.setText("");
	}
	
	
	public void setDisableRow(boolean isDislike) {
		if (isDislike) {
			// 곡 선택 불가
			mGuard.setVisibility(View.VISIBLE);
	    	// The empty listener makes the overlay clickable, so it takes taps instead of the row
	    	// underneath.
	    	mGuard.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					// 클릭 방지.
				}
			});
			mTitle.setTextColor(Color.GRAY);
			mArtist.setTextColor(Color.GRAY);
			mAlbum.setTextColor(Color.GRAY);
		} else {
			// Restores colours from resources; the artist and album lines share the list_artist
			// colour.
			mTitle.setTextColor(mContext.getResources().getColor(R.color.list_title));
			mArtist.setTextColor(mContext.getResources().getColor(R.color.list_artist));
			mAlbum.setTextColor(mContext.getResources().getColor(R.color.list_artist));
			mGuard.setVisibility(View.GONE);
		}
	}


    public void setVisible(int visible) {
        // Changes only the inflated container, not this view itself.
        mContainer.setVisibility(visible);
    }
	
}
