/*
 * Builds the main screen's header. It inflates a layout and binds its views, then fills three
 * sections from background tasks: two featured users, a pager of recommended music rooms capped at
 * fifty, and a row of up to ten chart tracks. Two banners are set from outside through
 * setBannerTop and setBannerCenter. Each loader cancels its previous task before starting a new
 * one. Task results come back through onPostExecute listeners, which write the shared fields
 * mRecommandList, mChartList, mIsError and mRecommandTaskDoing before refreshing the views. Clicks
 * are forwarded to the OnHeaderControllerListener given to the constructor.
 */
package com.kakao.music.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.api.Banner;
import com.kakao.music.api.Channel;
import com.kakao.music.api.UserInfo;
import com.kakao.music.api.base.IKakaoApi.ECHANNEL_SUB_TYPE;
import com.kakao.music.api.base.IKakaoApi.ECHANNEL_TYPE;
import com.kakao.music.fragment.MainFragment;
import com.kakao.music.task.ChannelTrackListTask;
import com.kakao.music.task.MainHeaderRecommandTask;
import com.kakao.music.task.MainHeaderStarTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.imageloader.NewMonet.MonetListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainHeaderView extends LinearLayout {
	LinearLayout					mNoFriend;
	ImageView						mImgStarLeft;
	RelativeLayout					mBtnStarLeft;
	LinearLayout					mChartHListViewContainer;
	HorizontalScrollView			mChartHListView;
	TextView						mTvStarNameRight;
	TextView						mBtnFavoriteFriend;
	TextView						mTvStartTotalCntRight;
	ImageView						mBannerTop;
	TextView						mTvGoToStore;
	TextView						mTvStarNameLeft;
	ImageView						mBannerCenter;
	TextView						mBtnMoreStar;
	RelativeLayout					mBtnStarRight;
	ImageView						mImgStarRight;
	LinearLayout					mBannerContainer;
	LinearLayout					mLoading;
	TextView						mTvStartTotalCntLeft;
	ViewPager						mRecommandPager;
	LinearLayout					mBtnFriend;
	/**
	 * These fields hold the users shown in the two featured slots and are set by
	 * setFillStarMusicRoom. An empty slot leaves its field null, and the click handlers pass that
	 * null on to onRecommendedFriendClicked.
	 */
	UserInfo						mStarLeft;
	UserInfo						mStarRight;

	/**
	 * Set by errorUpdate when a recommendation request returns null. It is cleared by a successful
	 * response or by initRecommandList. instantiateItem reads it to choose between the loading
	 * page and the network-error page.
	 */
	boolean							mIsError				= false;

	/**
	 * Holds the recommendation items in page order and never grows past RECOMMAND_MUSICROOM_MAX.
	 * initRecommandList and errorUpdate replace the list with a new one rather than clearing it.
	 */
	List<JSONObject>				mRecommandList			= new ArrayList<JSONObject>();
	/**
	 * Holds up to ten ranked chart entries and is rebuilt from scratch on each chart response.
	 */
	List<JSONObject>				mChartList				= new ArrayList<JSONObject>();
	private MainHeaderStarTask		mMainHeaderStarTask;
	private MainHeaderRecommandTask	mMainHeaderRecommandTask;
	private ChannelTrackListTask	mChannelTrackListTask;
	private MainRecommandAdapter	mRecommandAdapter;

	/**
	 * Lets only one recommendation request run at a time. It is set just before execute and
	 * cleared by the response listener, by errorUpdate and by initRecommandList.
	 */
	boolean							mRecommandTaskDoing		= false;

	Context							mContext;
	MainFragment.OnHeaderControllerListener mOnHeaderControllerListener;

	/**
	 * All setup, including the three network requests, happens in createView, so constructing the
	 * view starts loading data.
	 */
	public MainHeaderView(Context context, MainFragment.OnHeaderControllerListener controller) {
		super(context);
		this.mContext = context;
		this.mOnHeaderControllerListener = controller;
		createView();
	}

	private void createView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_main_header, null);
		// Every view field stays null until this inject call has run, so no field access may come
		// before it.
		ButterKnife.inject(this, view);
		addView(view);

		// The featured-user and recommendation requests pass true as the task flag here, while
		// reloadAllData passes false for the featured users. The chart request takes no such flag.
		getMainHeaderStar(true);
		getMainHeaderRecommand(true);
		getChart();

		// Both banners stay hidden until setBannerTop or setBannerCenter supplies a valid Banner
		// whose image loads.
		mBannerTop.setVisibility(View.GONE);
		mBannerContainer.setVisibility(View.GONE);

		mRecommandAdapter = new MainRecommandAdapter();
		mRecommandPager.setAdapter(mRecommandAdapter);
		// Turning off padding clipping lets the neighbouring pages show inside the pager's
		// padding.
		mRecommandPager.setClipToPadding(false);
		mRecommandPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// load the next page of recommendations when nearing the end of the list
				if ( mRecommandList.size() < RECOMMAND_MUSICROOM_MAX ) {
					// For example, with 10 items held, selecting page 8 requests more because 8 +
					// 2 >= 10, but selecting page 7 does not. Once 50 items are held, the outer
					// check stops all further requests. getMainHeaderRecommand also ignores the
					// call while a request is still running.
					if ( arg0 + 2 >= mRecommandList.size() ) {
						getMainHeaderRecommand(false);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		mBtnMoreStar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnHeaderControllerListener.onStarMusicClicked();
			}
		});

		mBtnStarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnHeaderControllerListener.onRecommendedFriendClicked(mStarLeft);
			}
		});
		mBtnStarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnHeaderControllerListener.onRecommendedFriendClicked(mStarRight);
			}
		});
		mBtnFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnHeaderControllerListener.onCloseFriendClicked();
			}
		});
		mTvGoToStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store link passes -1 as the chart position, while the thumbnails in
				// setAddChartView pass their displayed numbers from 1 to 10.
				mOnHeaderControllerListener.onChartClicked(-1);
			}
		});

		// showLoading has an empty body, so once hidden here the loading panel stays hidden.
		mLoading.setVisibility(View.GONE);
	}

	/**
	 * Replaces any running featured-user task and hands the response's "list" array to
	 * setFillStarMusicRoom. A null result leaves both slots as they were.
	 */
	private void getMainHeaderStar(boolean isDialog) {
		if ( mMainHeaderStarTask != null && !mMainHeaderStarTask.isCancelled() )
			mMainHeaderStarTask.cancel(true);

		mMainHeaderStarTask = new MainHeaderStarTask(mContext);
		mMainHeaderStarTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object result) {

				JSONObject valueObject = (JSONObject) result;

				if ( valueObject != null ) {
					JSONArray starMusicList = valueObject.optJSONArray("list");

					setFillStarMusicRoom(starMusicList);
				}
			}
		});
		mMainHeaderStarTask.execute(new Boolean[] { isDialog });
	}

	/**
	 * Uses only entry 0 for the left slot and entry 1 for the right slot. optJSONObject returns
	 * null past the end of the array, so a one-item list resets the right slot to its default
	 * image and empty text. A null array changes nothing. Any entry that is present must contain
	 * kakao_info and statistic_info objects, because their opt results are dereferenced directly.
	 */
	final void setFillStarMusicRoom(JSONArray starMusicList) {

		if ( starMusicList != null ) {

			int musicTotalCount = 0;
			JSONObject jUserVO = null;
			String thumbnailURL = "";
			String userName = "";
			long lastMusicUpdate = 0;

			JSONObject jLeft = starMusicList.optJSONObject(0);
			JSONObject jRight = starMusicList.optJSONObject(1);

			if ( jLeft == null ) {
				mStarLeft = null;
				mTvStarNameLeft.setText("");
				mTvStartTotalCntLeft.setText("");
				NewIconTextViewHelper.setNewIcon(mTvStarNameLeft, false);
				mImgStarLeft.setImageResource(R.drawable.default_img_star_main_view);
			} else {

				jUserVO = jLeft.optJSONObject("kakao_info");
				thumbnailURL = jUserVO.optString("profile_image_url");
				userName = jUserVO.optString("nickname");

				// A missing total_track shows as 0 through the count format string.
				// last_track_update, which defaults to 0, decides through NewIconTextViewHelper
				// whether the name gets the new icon.
				musicTotalCount = jLeft.optJSONObject("statistic_info").optInt("total_track", 0);
				lastMusicUpdate = jLeft.optJSONObject("statistic_info").optLong("last_track_update", 0);

				mStarLeft = UserInfo.fromJson(jUserVO);

				setImageUseNewMonet(mContext, mImgStarLeft, thumbnailURL, R.drawable.default_img_star_main_view);
				mTvStarNameLeft.setText(MiscUtils.truncateText(mContext, userName));
				NewIconTextViewHelper.setNewIcon(mTvStarNameLeft, lastMusicUpdate);
				mTvStartTotalCntLeft.setText(String.format(mContext.getString(R.string.format_main_header_view_star_music_count), "" + musicTotalCount));
			}

			if ( jRight == null ) {
				mStarRight = null;
				mTvStarNameRight.setText("");
				mTvStartTotalCntRight.setText("");
				NewIconTextViewHelper.setNewIcon(mTvStarNameRight, false);
				mImgStarRight.setImageResource(R.drawable.default_img_star_main_view);
			} else {
				jUserVO = jRight.optJSONObject("kakao_info");
				thumbnailURL = jUserVO.optString("profile_image_url");
				userName = jUserVO.optString("nickname");

				musicTotalCount = jRight.optJSONObject("statistic_info").optInt("total_track", 0);
				lastMusicUpdate = jRight.optJSONObject("statistic_info").optLong("last_track_update", 0);

				mStarRight = UserInfo.fromJson(jUserVO);

				setImageUseNewMonet(mContext, mImgStarRight, thumbnailURL, R.drawable.default_img_star_main_view);
				mTvStarNameRight.setText(MiscUtils.truncateText(mContext, userName));
				NewIconTextViewHelper.setNewIcon(mTvStarNameRight, lastMusicUpdate);
				mTvStartTotalCntRight.setText(String.format(mContext.getString(R.string.format_main_header_view_star_music_count), "" + musicTotalCount));
			}

		}
	}

	/**
	 * Clears mRecommandTaskDoing first so that the request at the end is not skipped while an
	 * older one is in flight; getMainHeaderRecommand then cancels that older task. Jumping back to
	 * page 0 with an empty list rebuilds every page, and with mIsError cleared those pages show
	 * the loading state.
	 */
	final void initRecommandList() {
		mRecommandTaskDoing = false;
		mRecommandPager.setCurrentItem(0, false);
		mRecommandList = new ArrayList<JSONObject>();
		mRecommandAdapter.notifyDataSetChanged();

		mIsError = false;
		getMainHeaderRecommand(false);
	}

	final void getMainHeaderRecommand(boolean isDialog) {

		if ( !mRecommandTaskDoing ) {
			if ( mMainHeaderRecommandTask != null && !mMainHeaderRecommandTask.isCancelled() )
				mMainHeaderRecommandTask.cancel(true);

			mMainHeaderRecommandTask = new MainHeaderRecommandTask(mContext);
			mMainHeaderRecommandTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
				@Override
				public void onPostExecute(Object result) {
					JSONObject valueObject = (JSONObject) result;
					// The flag is cleared before the result is checked, so a failed request also
					// allows the next one to start.
					mRecommandTaskDoing = false;
					if ( valueObject != null ) {
						mIsError = false;
						JSONArray recommandMusicList = valueObject.optJSONArray("list");
						// For example, a response of five rooms, two of which have a total_track
						// of 0 or none at all, appends three rooms. Every item must contain
						// jukebox_info.statistic_info, since both lookups are dereferenced without
						// a check.
						JSONArray newRecommandMusicList = new JSONArray();
						// keep only music rooms that contain at least one track
						for ( int i = 0; i < recommandMusicList.length(); i++ ) {
							JSONObject temp = recommandMusicList.optJSONObject(i);
							JSONObject statisticInfo = temp.optJSONObject("jukebox_info").optJSONObject("statistic_info");
							if ( statisticInfo.optInt("total_track") > 0 ) {
								newRecommandMusicList.put(temp);
							}
						}
						setFillRecommandMusicRoom(newRecommandMusicList);
					} else {
						errorUpdate();
					}
				}
			});
			// The flag is set before execute, so a page change that happens before the response
			// arrives cannot start a second request.
			mRecommandTaskDoing = true;
			mMainHeaderRecommandTask.execute(new Boolean[] { isDialog });
		}
	}

	/**
	 * Appends items only until the cap is reached. For example, with 45 items held and 10
	 * arriving, only the first 5 are added and the rest are dropped. An empty array skips the
	 * adapter refresh.
	 */
	final void setFillRecommandMusicRoom(JSONArray newRecommandMusicList) {

		if ( newRecommandMusicList.length() > 0 ) {
			int length = newRecommandMusicList.length();
			for ( int i = 0; i < length; i++ ) {
				if ( RECOMMAND_MUSICROOM_MAX > mRecommandList.size() ) {
					mRecommandList.add(newRecommandMusicList.optJSONObject(i));
				}
			}

			mRecommandAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * This is the cap on loaded recommendations. The pager always reports one more page than this.
	 */
	private static final int	RECOMMAND_MUSICROOM_MAX	= 50;

	class MainRecommandAdapter extends PagerAdapter {
		/**
		 * The count is fixed at 51 no matter how many items are loaded. Pages past the loaded data
		 * are filled in by instantiateItem as loading or error pages.
		 */
		@Override
		public int getCount() {
			// one extra page for the loading / error indicator
			return RECOMMAND_MUSICROOM_MAX + 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// The page object is the inflated view itself, so this identity check is enough.
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Builds one page. The position is stored as a string tag so that the click handler can
		 * recover the index later. A page with data shows the room's owner, artists and track
		 * count. A page past the data shows the loading or error state.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.view_recommand_musicroom_layout, null);
			view.setTag("" + position);

			JSONObject data;
			if ( mRecommandList.size() <= position ) {
				data = null;
			} else {
				data = mRecommandList.get(position);
			}

			if ( data != null ) {
				String thumbnailUrl = data.optJSONObject("jukebox_info").optJSONObject("kakao_info").optString("profile_image_url");
				String nickname = data.optJSONObject("jukebox_info").optJSONObject("kakao_info").optString("nickname");
				int musicTotalCount = data.optJSONObject("jukebox_info").optJSONObject("statistic_info").optInt("total_track");

				String artists = array2String(data.optJSONArray("artist_list"));

				long lastMusicUpdate = data.optJSONObject("jukebox_info").optJSONObject("statistic_info").optLong("last_track_update", 0);

				((ProfileImageView) view.findViewById(R.id.thumbnail)).setDefaultImage();
				((ProfileImageView) view.findViewById(R.id.thumbnail)).setRemoteImageView(thumbnailUrl);
				((TextView) view.findViewById(R.id.user_name)).setText(MiscUtils.truncateText(mContext, nickname));
				((TextView) view.findViewById(R.id.star_name)).setText(artists);
				((TextView) view.findViewById(R.id.musicroom_title)).setText(String.format(mContext.getString(R.string.format_main_header_view_star_music_count), "" + musicTotalCount));
				((LinearLayout) view.findViewById(R.id.recommand_music_loading)).setVisibility(View.GONE);
				((LinearLayout) view.findViewById(R.id.recommand_network_error)).setVisibility(View.GONE);

				NewIconTextViewHelper.setNewIcon((TextView) view.findViewById(R.id.user_name), lastMusicUpdate);
			} else {
				// While fewer than 50 items are held and no error is set, an empty page shows
				// loading. Otherwise it shows the network-error panel, and both the panel and its
				// retry button restart the list through initRecommandList.
				if ( mRecommandList.size() < RECOMMAND_MUSICROOM_MAX && !mIsError ) {
					((LinearLayout) view.findViewById(R.id.recommand_music_loading)).setVisibility(View.VISIBLE);
				} else {
					((LinearLayout) view.findViewById(R.id.recommand_music_loading)).setVisibility(View.GONE);
					((LinearLayout) view.findViewById(R.id.recommand_network_error)).setVisibility(View.VISIBLE);

					((LinearLayout) view.findViewById(R.id.recommand_network_error)).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							initRecommandList();
						}
					});
					((Button) view.findViewById(R.id.network_error_retry)).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							initRecommandList();
						}
					});
				}
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click on a page without data does nothing, because its position is not
					// below the list size.
					int pos = Integer.parseInt((String) v.getTag());
					if ( pos < mRecommandList.size() ) {
						JSONObject info = mRecommandList.get(pos);
						UserInfo userVo = UserInfo.fromJson(info.optJSONObject("jukebox_info").optJSONObject("kakao_info"));

						mOnHeaderControllerListener.onRecommendedFriendClicked(userVo);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all
			// live pages. This is how a page showing loading gets filled once its item arrives.
			return POSITION_NONE;
		}

		/**
		 * Joins the entries with ", " and removes the last two characters. For example, ["A","B"]
		 * becomes "A, B". A null or empty array gives "".
		 */
		private String array2String(JSONArray artist_list) {
			if ( artist_list == null )
				return "";

			if ( artist_list.length() > 0 ) {
				int size = artist_list.length();
				StringBuilder sb = new StringBuilder();

				for ( int i = 0; i < size; i++ ) {
					sb.append(artist_list.optString(i) + ", ");
				}

				return sb.substring(0, sb.length() - 2).toString();

			}

			return "";
		}

	}

	/**
	 * Requests the realtime track chart and keeps at most ten ranked entries in mChartList. The
	 * listener returns early when mContext is null. A null response leaves the previous chart in
	 * place.
	 */
	private void getChart() {
		Channel c = new Channel(ECHANNEL_TYPE.TYPE_API, "실시간 TOP 100", ECHANNEL_SUB_TYPE.SUBTYPE_TRACKCHART, "100", "charts/track/realtime");
		if ( mChannelTrackListTask != null && !mChannelTrackListTask.isCancelled() )
			mChannelTrackListTask.cancel(true);

		mChannelTrackListTask = new ChannelTrackListTask(mContext);
		mChannelTrackListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

			@Override
			public void onPostExecute(Object result) {
				JSONObject responseJSON = (JSONObject) result;

				if ( mContext == null ) {
					return;
				}

				if ( responseJSON != null ) {
					JSONArray list = responseJSON.optJSONArray("list");
					// Entries whose rank is 0 or missing are skipped, and the loop stops at ten.
					// For example, fifteen entries where the third has rank 0 keep entries 1, 2
					// and 4 through 11. The "list" array must be present, because its length is
					// read directly.
					mChartList.clear();
					int length = list.length();
					for ( int i = 0; i < length; i++ ) {
						if ( mChartList.size() >= 10 ) {
							break;
						}
						if ( list.optJSONObject(i).optInt("rank", 0) != 0 ) {
							mChartList.add(list.optJSONObject(i));
						}
					}
					setAddChartView();

				}
			}
		});
		mChannelTrackListTask.execute(new String[] { c.requestUrl.toString(), "1", "15", "true" });
	}

	final void setAddChartView() {

		// Rebuilds the whole row from mChartList on every call.
		mChartHListViewContainer.removeAllViews();

		// i is the displayed position, not the API's rank field. It is used both as the rank text
		// and as the thumbnail tag that is passed to onChartClicked.
		int i = 1;
		for ( JSONObject data : mChartList ) {
			View rootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_browse_view_chart_item, null);

			TextView tvRank = (TextView) rootView.findViewById(R.id.tv_rank);
			TextView tvArtist = (TextView) rootView.findViewById(R.id.tv_artist);
			TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

			ImageView imgAlbum = (ImageView) rootView.findViewById(R.id.item_thumbnail);
			imgAlbum.setTag("" + i);
			imgAlbum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String tag = (String) v.getTag();
						// The tag is checked to be all digits before parsing. Any exception in the
						// handler is swallowed.
						if ( TextUtils.isDigitsOnly(tag) ) {
							mOnHeaderControllerListener.onChartClicked(Integer.parseInt(tag));
						}
					} catch ( Exception e ) {
					}
				}
			});

			ImageView imgAdult = (ImageView) rootView.findViewById(R.id.adult_icon);

			if ( data == null ) {
				tvRank.setVisibility(View.GONE);
				tvArtist.setText("");
				tvTitle.setText("");
				imgAlbum.setImageResource(R.drawable.default_img_music_thumbnail_view);
			} else {
				tvRank.setText("" + i);

				tvArtist.setText(data.optString("artist_nm"));
				tvTitle.setText(data.optString("track_title"));

				// Each entry must contain an img_urls object. An empty "140" URL falls back to the
				// default thumbnail instead of starting a load.
				String imgURL = data.optJSONObject("img_urls").optString("140");
				if ( TextUtils.isEmpty(imgURL) ) {
					imgAlbum.setImageResource(R.drawable.default_img_music_thumbnail_view);
				} else {
					setImageUseNewMonet(mContext, imgAlbum, imgURL, R.drawable.default_img_music_thumbnail_view);
				}

				// The adult icon is shown only when adult_yn is exactly "Y".
				imgAdult.setVisibility(data.optString("adult_yn").equals("Y") ? View.VISIBLE : View.GONE);
			}

			mChartHListViewContainer.addView(rootView);

			i++;
			if ( i > 10 ) {
				i = 1;
			}
		}

	}

	public void setBannerTop(Banner vo) {
		setBanner(mBannerTop, vo);
		// The handler reads the Banner from the view's tag, which setBanner stores only for a
		// valid banner. The second argument to onBannerClicked is true for the top banner and
		// false for the center one.
		mBannerTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( v.getTag() instanceof Banner ) {
					Banner bannerVO = (Banner) v.getTag();
					mOnHeaderControllerListener.onBannerClicked(bannerVO, true);
				}
			}
		});
	}

	public void setBannerCenter(Banner vo) {
		setBanner(mBannerCenter, vo);
		mBannerCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( v.getTag() instanceof Banner ) {
					Banner bannerVO = (Banner) v.getTag();
					mOnHeaderControllerListener.onBannerClicked(bannerVO, false);
				}
			}
		});
	}

	/**
	 * A null or invalid banner hides the view, and for the center banner also its container. A
	 * valid banner starts an asynchronous image load and tags the view with the Banner. The view
	 * becomes visible only when the load returns a non-null bitmap, and an exception or a failed
	 * load hides it again.
	 */
	private void setBanner(final ImageView view, Banner vo) {

		if ( vo == null ) {
			view.setVisibility(View.GONE);
			if ( view == mBannerCenter ) {
				mBannerContainer.setVisibility(View.GONE);
			}
			return;
		}

		if ( vo.isValid() ) {

			NewMonet.with(mContext).load(vo.imgUrl).listener(new MonetListener() {
				@Override
				public void onLoaded(ImageView imageView, Bitmap bitmap) {
					if ( bitmap != null ) {
						try {
							// fill the background with the color of the image's top-left pixel
							int pixelColor = bitmap.getPixel(0, 0);

							// Rebuilding the colour with Color.rgb drops the pixel's alpha, so the
							// background is always opaque. For example, a pixel of 0x80FF0000
							// gives a background of 0xFFFF0000.
							int r = Color.red(pixelColor);
							int g = Color.green(pixelColor);
							int b = Color.blue(pixelColor);

							view.setBackgroundColor(Color.rgb(r, g, b));
							view.setImageBitmap(bitmap);
							view.setVisibility(View.VISIBLE);
							if ( view == mBannerCenter ) {
								mBannerContainer.setVisibility(View.VISIBLE);
							}
						} catch ( Exception e ) {
							view.setVisibility(View.GONE);
							if ( view == mBannerCenter ) {
								mBannerContainer.setVisibility(View.GONE);
							}
						}
					}
				}

				@Override
				public void onFailed() {
					view.setVisibility(View.GONE);
					if ( view == mBannerCenter ) {
						mBannerContainer.setVisibility(View.GONE);
					}
				}
			}).into();
			view.setTag(vo);
		} else {

			view.setVisibility(View.GONE);
			if ( view == mBannerCenter ) {
				mBannerContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Applies the same top-left-pixel background as setBanner but never changes visibility. A null
	 * bitmap or a failed load shows iconDrawable when it is positive. An exception while drawing
	 * leaves the image as it was.
	 */
	private void setImageUseNewMonet(Context context, final ImageView imageView, String url, final int iconDrawable) {
		NewMonet.with(context).load(url).listener(new MonetListener() {
			@Override
			public void onLoaded(ImageView loadedView, Bitmap bitmap) {
				if ( bitmap != null ) {
					try {
						// fill the background with the color of the image's top-left pixel
						int pixelColor = bitmap.getPixel(0, 0);

						int r = Color.red(pixelColor);
						int g = Color.green(pixelColor);
						int b = Color.blue(pixelColor);

						imageView.setBackgroundColor(Color.rgb(r, g, b));
						imageView.setImageBitmap(bitmap);
					} catch ( Exception e ) {
					}
				} else {
					if ( iconDrawable > 0 ) {
						imageView.setImageResource(iconDrawable);
					}
				}
			}

			@Override
			public void onFailed() {
				if ( iconDrawable > 0 ) {
					imageView.setImageResource(iconDrawable);
				}
			}
		}).into();
	}

	public void showNoFriend(boolean show) {
		if ( show ) {
			mNoFriend.setVisibility(View.VISIBLE);
		} else {
			mNoFriend.setVisibility(View.GONE);
		}
	}

	public void showLoading(boolean visible) {
	}

	/**
	 * Reloads all three sections. Featured users are fetched with the flag false, recommendations
	 * are reset and fetched again through initRecommandList, and the chart is fetched again.
	 */
	public void reloadAllData() {
		getMainHeaderStar(false);
		initRecommandList();
		getChart();
	}

	public void updateFavoriteCnt(int cnt) {
		// Shows the label with the count in parentheses; for example, a count of 3 appends "(3)".
		mBtnFavoriteFriend.setText(mContext.getResources().getString(R.string.main_banner_like_friend) + "(" + cnt + ")");
	}

	/**
	 * Sets the error flag before rebuilding the pager with an empty list, so every page past the
	 * data shows the network-error panel until initRecommandList is called. It then calls
	 * onDestory on the current recommendation task.
	 */
	public void errorUpdate() {
		mIsError = true;
		mRecommandTaskDoing = false;
		mRecommandPager.setCurrentItem(0, false);
		mRecommandList = new ArrayList<JSONObject>();
		mRecommandAdapter.notifyDataSetChanged();
		mMainHeaderRecommandTask.onDestory();
	}
}
