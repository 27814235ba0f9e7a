/*
 * Rotates a list of album images as a slideshow behind the player by crossfading two stacked image
 * views, with an album cover as a fallback background. The init method inflates the layout, keeps
 * the URL list and starts startTask after three seconds. The startTask and advanceTask runnables
 * then take turns, each posting the other six seconds later. Both runnables share imageIndex and
 * stop everything through clear once neither the local player nor the cast player is playing.
 */
package com.kakao.music.player;

import app.image.BlurTarget;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.List;

import com.bumptech.glide.request.transition.Transition;

/**
 * 앨범 재생 리스트 이미지 표시 레이아웃 class.
 */
public class ImageStreamLayout extends RelativeLayout {

	/** 이미지가 배경화면에 넘나드는 화면 리스트 */
	public List<String> imageUrls;

	/** 배경화면이 되는 image view */
	public ImageView oddImage;
	
	/** 배경화면이 되는 image view */
	public ImageView evenImage;

	/** 롤링 배경 이미지가 모두 페이드 아웃 되었을 경우 재생 되는 앨범 자켓 백그라운드 */
	public ImageView backgroundImage;
	
	/**
	 * True from the moment the cover request is sent until clear runs, so the cover is requested
	 * only once per cycle.
	 */
	public boolean backgroundLoaded = false;

	/** 이미지 주기 */
	private static final int PERIOD = 6000;
	
	/** 이미지 fade out 속도 정도 */
	private static final int FADE_DURATION = 1500;
	
	/** 현재 표시할 이미지 index */
	public int imageIndex = 0;

	/** 롤링 관련 update handler */
	public Handler primaryHandler;
	
	/** 롤링 관련 handler */
	public Handler secondaryHandler;

	/**
	 * 생성자
	 */
	public ImageStreamLayout(Context context) {
		super(context);
	}

	/**
	 * 생성자
	 */
	public ImageStreamLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 생성자
	 */
	public ImageStreamLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 재생이 멈추었을 경우 이미지를 정지한다
	 */
	public void clear() {
		
		// Resets the slideshow so the next startTask begins at the first URL, and removes any
		// pending runnables so that no further rolling callback runs.
		imageIndex = 0;
		oddImage.setVisibility(GONE);
		evenImage.setVisibility(GONE);
		oddImage.setImageBitmap(CommonUtils.getEmptyBitmap());
		evenImage.setImageBitmap(CommonUtils.getEmptyBitmap());
		
		backgroundLoaded = false;
		backgroundImage.setVisibility(GONE);
		backgroundImage.clearAnimation();
		
		// The handlers stay null until init has run with a non-empty list, so these checks let
		// clear run before that.
		if (primaryHandler != null) {
			primaryHandler.removeCallbacks(startTask);
		}
		if (secondaryHandler != null) {
			secondaryHandler.removeCallbacks(advanceTask);
		}
	}

	/**
	 * 이미지를 초기화, imageView로 등록하고, clear 후 롤링을 시작한다
	 */
	public void init(List<String> imageUrls) {
		
		Logger2.e("ImageStreamLayout init");
		
		// The layout is inflated on every call, but the image views and handlers are set up only
		// when the list has entries.
		View view = inflate(getContext(), R.layout.view_image_stream, this);
		if (imageUrls != null && imageUrls.size() != 0) {
			this.imageUrls = imageUrls;

			oddImage = (ImageView) view.findViewById(R.id.item_odd);
			evenImage = (ImageView) view.findViewById(R.id.item_even);
			backgroundImage = (ImageView) view.findViewById(R.id.item_background);
			
			clear();
			
			primaryHandler = new Handler();
			secondaryHandler = new Handler();
			// The first image appears three seconds after init, and the six-second PERIOD governs
			// every later step.
			primaryHandler.postDelayed(startTask, 3000L);
		}
	}
	
	public final Runnable startTask = new Runnable() {
		
		@Override
		public void run() {
			
			try {
				// Rolling continues while either the local player or the cast player reports
				// playing. If neither plays, everything is cleared.
				if (!PlaybackManager.getInstance().isPlaying() && !CastPlayerHelper.Companion.getInstance().isPlaying()) {
					clear();
					return;
				}
				
				if (!backgroundLoaded) {
					backgroundLoaded = true;
					String url = TextFormatUtils.getCdnImageUrl(PlaylistManager.getInstance().getCurrentTrackDto().getAlbum().getImageUrl(), "C150x150.g40", true);
					ImageLoader2.requestBitmap(url, new ImageLoader2.SimpleLoadCallback() {

						@Override
						public void onLoad(Bitmap bitmap) {
							// If clear ran while the request was loading, this flag is false again
							// and the cover that arrives late is dropped.
							if (backgroundLoaded) {
								backgroundImage.setVisibility(GONE);
								backgroundImage.setImageBitmap(bitmap);
								ViewAnimationHelper.fadeInAnimation(backgroundImage, 1000);
							}
						}
					});
				}

				// Wraps the index here because advanceTask leaves it one past the image it showed.
				// With three URLs, advanceTask shows index 2 and leaves 3, which becomes 0 here.
				if (imageUrls.size() <= imageIndex) {
					imageIndex = 0;
				}

				// 홀수쪽 이미지 로드
				ViewAnimationHelper.fadeInAnimation(oddImage, 1000);
				ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrls.get(imageIndex), "R500x0", true), oddImage, new BlurTarget(oddImage) {

					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {

						super.onResourceReady(resource, glideAnimation);
						ViewAnimationHelper.fadeOutAnimation(evenImage, FADE_DURATION);
					}
				});

				// With a single image nothing is scheduled, so that image stays on screen until
				// clear runs.
				if (imageUrls.size() == 1) {
					// 이미지 개수가 1개일 경우
					return;
				}

				// 다음 이미지 예약
				secondaryHandler.removeCallbacks(advanceTask);
				// Any pending advanceTask is removed before this post, so only one advance is
				// queued at a time.
				secondaryHandler.postDelayed(advanceTask, PERIOD);

			} catch (Exception e) {
				// A failure is only logged, and no further runnable is posted, so rolling stops
				// until init runs again.
				Logger2.e(e);
			}
		}
	};

	public final Runnable advanceTask = new Runnable() {

		@Override
		public void run() {
			
			try {
				if (!PlaybackManager.getInstance().isPlaying() && !CastPlayerHelper.Companion.getInstance().isPlaying()) {
					clear();
					return;
				}
				
				// Moves past the image that startTask put on the odd view and wraps. For example,
				// with three URLs an index of 2 becomes 3 and then 0.
				imageIndex++;

				if (imageUrls.size() <= imageIndex) {
					imageIndex = 0;

				}

				ViewAnimationHelper.fadeInAnimation(evenImage, 1000);
				// The even view fades in over the odd one, and the odd view fades out once the new
				// image is ready. This reverses what startTask does.
				ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrls.get(imageIndex), "R500x0", true), evenImage, new BlurTarget(evenImage) {

					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {

						super.onResourceReady(resource, glideAnimation);
						// The second increment below hands startTask the next index. With three
						// URLs, 0 becomes 1, so the shown order is 0, 1, 2, 0, 1, 2.
						ViewAnimationHelper.fadeOutAnimation(oddImage, FADE_DURATION);
					}
				});

				// 상태변경(홀수쪽으로)
				imageIndex++;

				// 다음 이미지 예약
				primaryHandler.postDelayed(startTask, PERIOD);

			} catch (Exception e) {
				Logger2.e(e);
			}
		}
	};
}
