/*
 * Drives a side drawer that shows the user's profile, background, ticket text and daily counters,
 * a news list and an optional news banner, and turns taps into navigation calls. findViews wires
 * click listeners, fills the profile and starts the banner; onStart reloads the ticket text
 * through RightsTask; refresh starts the news and statistics tasks. Each task is kept in a field
 * and cancelled before a replacement starts, and the callbacks do no UI work once getAppContext()
 * is null. Results update the view fields and LoginInfo, and newer JUKEBOX or GIFT news triggers a
 * friends-list refresh.
 */
package com.kakao.music.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseDrawerActivity;
import com.kakao.music.adapter.NotifyMenuAdapter;
import com.kakao.music.api.Banner;
import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseMusicFragment;
import com.kakao.music.manager.SchemeManager;
import com.kakao.music.task.NewsListTask;
import com.kakao.music.task.RightsTask;
import com.kakao.music.task.StatisticInfoTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawerFragment extends BaseMusicFragment implements View.OnClickListener {

	/**
	 * Set in findViews and read by bindProfile and updateNewsBadge, so both depend on findViews
	 * having run first.
	 */
	private KakaoPreference mPreference;
	/**
	 * Created by the first showNewsMenu call and installed as the list adapter; later calls only
	 * swap its items.
	 */
	private NotifyMenuAdapter mMenuAdapter;

	// Views are bound by DrawerFragment$$ViewInjector
	RelativeLayout myRoom;
	TextView name;
	TextView home;
	TextView ticketCount;
	TextView buyTicket;
	ImageView background;

	TextView left;
	ImageView banner;
	TextView setting;
	TextView store;
	TextView right;
	ProfileImageView profile;
	TextView center;
	TextView gift;

	/**
	 * Each load passes the previous task to cancelTasks before replacing it, so only the latest
	 * result is meant to update the views.
	 */
	private NewsListTask newsTask;
	private StatisticInfoTask statisticTask;
	private RightsTask rightsTask;

	public static DrawerFragment newInstance() {
		return new DrawerFragment();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_drawer;
	}

	@Override
	public void findViews(final View contentView) {
		ButterKnife.a(this, contentView);
		mPreference = KakaoPreference.getInstance(getAppContext());

		// The view fields must be non-null before this listener setup and the later calls, which
		// all dereference them.
		myRoom.setOnClickListener(this);
		background.setOnClickListener(this);
		profile.setOnClickListener(this);
		home.setOnClickListener(this);
		store.setOnClickListener(this);
		setting.setOnClickListener(this);
		gift.setOnClickListener(this);
		// Hidden from the start; only a successful image load in showBanner makes it visible.
		banner.setVisibility(View.GONE);

		buyTicket.setOnClickListener(this);
		bindProfile();
		loadBanner();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start rather than once, so the ticket text is rebuilt each time the
		// fragment starts.
		loadRights();
	}

	private void bindProfile() {
		String backgroundUrl = mPreference.getBackgroundImageUrl();
		// With no stored URL the background is flat #F6F6F6. The same color is the fallback when
		// the load returns a null bitmap, fails, or throws NullPointerException.
		if(TextUtils.isEmpty(backgroundUrl)) {
			background.setBackgroundColor(Color.parseColor("#F6F6F6"));
		} else {
			try {
				NewMonet.with(getAppContext()).load(backgroundUrl).listener(new NewMonet.MonetListener() {
					@Override
					public void onLoaded(ImageView targetView, Bitmap resource) {
						if (resource == null) {
							background.setImageBitmap(null);
							background.setBackgroundColor(Color.parseColor("#F6F6F6"));
						} else {
							background.setImageBitmap(resource);
						}
					}

					@Override
					public void onFailed() {
						background.setImageBitmap(null);
						background.setBackgroundColor(Color.parseColor("#F6F6F6"));
					}
				}).into();
			}catch(NullPointerException e) {
				background.setBackgroundColor(Color.parseColor("#F6F6F6"));
			}
		}

		// Without user info the name and ticket text are cleared. In both branches the three
		// counters start at "0" until loadStatistics fills them.
		if (LoginInfo.userInfo == null) {
			profile.setImageResource(R.drawable.ico_noimg_160);
			name.setText("");
			left.setText("0");
			center.setText("0");
			right.setText("0");
			ticketCount.setText("");
		} else {
			String fileName = LoginInfo.userInfo.profileImageUrl;
			profile.setDefaultImage();
	     	profile.setRemoteImageView(fileName);
			name.setText(LoginInfo.userInfo.getNickname(getAppContext()));
			left.setText("0");
			center.setText("0");
			right.setText("0");
			// Example: with bgmCountRemain 3 the text is the ticket_desc string, a space, 3, a
			// space, then the ticket string.
			ticketCount.setText(getResourceString(R.string.ticket_desc) + " " + LoginInfo.bgmCountRemain + " " + getResourceString(R.string.ticket));
		}
	}

	/**
	 * Restarts both network loads each time; neither waits for the other.
	 */
	public void refresh() {
		loadNews();
		loadStatistics();
	}

	private void loadNews() {
		cancelTasks(newsTask);
		newsTask = new NewsListTask(getAppContext());
		newsTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object responseObj) {
				handleNews((JSONObject) responseObj);
			}

			public void handleNews(JSONObject responseObj) {
				if (getAppContext() != null) {
					if (responseObj != null) {
						JSONArray newsList = responseObj.optJSONArray("list");
						JSONArray enableList;
						// A non-empty list is shown and scanned for badge updates. An empty or
						// absent "list" shows no items with news_empty_view. A null response shows
						// no items with empty_internet_view.
						if (newsList != null && newsList.length() > 0) {
							showNewsMenu(newsList);
							updateNewsBadge(newsList);
						} else {
							enableList = new JSONArray();
							showNewsMenu(enableList);
							changeEmptyView(R.layout.news_empty_view);
						}
					} else {
						JSONArray enableList = new JSONArray();
						showNewsMenu(enableList);
						changeEmptyView(R.layout.empty_internet_view);
					}
				}
			}
		});
		newsTask.execute();
	}

	private void showNewsMenu(JSONArray newsList) {
		if (mMenuAdapter == null) {
			mMenuAdapter = new NotifyMenuAdapter(getAppContext());
			mMenuAdapter.setItems(newsList);
			setListAdapter(mMenuAdapter);
		} else {
			mMenuAdapter.setItems(newsList);
		}
	}

	private void updateNewsBadge(JSONArray newsList) {
		if (newsList != null) {
			// Threshold timestamp: only items newer than this stored value can trigger a refresh.
			long lastXorKey = mPreference.getLastNotifyStmp();
			boolean refresh = false;
			long lastUpdate = 0;

			for (int i = 0; i < newsList.length(); i++) {
				JSONObject jo = newsList.optJSONObject(i);
				if (jo != null) {
					long update = jo.optLong("news_update", 0);
					// optString returns "" for a missing type, so equals never sees null. Example:
					// with a threshold of 100 and items JUKEBOX 150, GIFT 120 and another type at
					// 200, refresh becomes true and lastUpdate ends at 150.
					if (update > lastXorKey && (jo.optString("news_type").equals("JUKEBOX") || jo.optString("news_type").equals("GIFT"))) {
						refresh = true;
						if (update > lastUpdate) {
							lastUpdate = update;
						}
					}
				}
			}
			if (refresh && getAppContext() != null) {
				// Called at most once per scan, with the newest qualifying timestamp.
				KakaoApi.getInstance(getAppContext()).refreshFriendsList(lastUpdate);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The room, profile and background taps share one action, the logged-in user's music room.
		// tv_home sends the same event labels but calls goMainScreen instead.
		case R.id.lyt_my_room:
		case R.id.profile:
		case R.id.img_background:
			sendGaEvent("\ub4dc\ub85c\uc6b0\uba54\ub274", "\ubba4\uc9c1\ud648", "");
			goLoginUserMusicRoom();
			break;
		case R.id.tv_home:
			sendGaEvent("\ub4dc\ub85c\uc6b0\uba54\ub274", "\ubba4\uc9c1\ud648", "");
			goMainScreen();
			break;
		case R.id.store:
			sendGaEvent("\ub4dc\ub85c\uc6b0\uba54\ub274", "\uc2a4\ud1a0\uc5b4", "");

			Fragment fg = getFragmentManager().findFragmentById(R.id.sliding_list);
			// When the fragment in sliding_list is a MusicRoomFragment, the store is opened for
			// that fragment; instanceof is already false for null.
			if (fg != null && fg instanceof MusicRoomFragment) {
				openStoreForFragment(LoginInfo.userInfo, fg);
			} else {
				openStore(LoginInfo.userInfo);
			}

			break;
		case R.id.tv_buy_ticket:
			sendGaEvent("\ub4dc\ub85c\uc6b0\uba54\ub274", "\uc774\uc6a9\uad8c\uad6c\ub9e4", "");
			openHelpWebView();
			break;
		case R.id.tv_setting:
			sendGaEvent("\ub4dc\ub85c\uc6b0\uba54\ub274", "\uc124\uc815", "");
			openEventPage();
			break;
		case R.id.gift:
			sendGaEvent("\ub4dc\ub85c\uc6b0\uba54\ub274", "\uc120\ubb3c\ud568", "");
			openMusicRoomMain();
			break;
		}
	}

	private void loadBanner() {
		// The cast requires the host activity to be a BaseDrawerActivity, or it throws
		// ClassCastException.
		BaseDrawerActivity d = (BaseDrawerActivity)getActivity();
		Banner item = d.getBanner(Banner.TYPE_BANNER.NEWS);
		if(item == null) {
			// A NEWS banner cached on the activity is shown directly. Otherwise the list is
			// fetched, stored on the activity and searched again; a null list leaves the banner
			// hidden.
			loadBannerList(Banner.TYPE_BANNER.NEWS, new Banner.OnGetBannerListListener() {
				@Override
				public void onBannerListLoaded(JSONArray bannerList) {
					if(bannerList != null && getAppContext() != null) {
						BaseDrawerActivity d = (BaseDrawerActivity)getActivity();
						d.bannerList = bannerList;
						showBanner(d.getBanner(Banner.TYPE_BANNER.NEWS));
					}
				}
			});
		} else {
			showBanner(item);
		}

	}

	private void showBanner(Banner item) {
		// A null or invalid banner hides the view. Only a valid one starts an image load, and the
		// view stays hidden until that load succeeds.
		if(item == null) {
			banner.setVisibility(View.GONE);
			return;
		} else if(item.isValid()) {
			NewMonet.with(getAppContext()).load(item.imgUrl).listener(new NewMonet.MonetListener() {
				@Override
				public void onLoaded(ImageView targetView, Bitmap resource) {
					if(resource != null) {
						try {
							// The top-left pixel's RGB, with alpha dropped, becomes the background
							// color behind the image. Any exception from this block hides the
							// banner again.
							int pixel = resource.getPixel(0, 0);
							int red = Color.red(pixel);
							int green = Color.green(pixel);
							int blue = Color.blue(pixel);
							banner.setBackgroundColor(Color.rgb(red,green,blue));
							banner.setImageBitmap(resource);
							banner.setVisibility(View.VISIBLE);
							banner.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// The Banner is read back from the view tag set below, not
									// captured here, so the click uses whatever banner was tagged
									// last.
									if(view != null && view.getTag() instanceof Banner) {
										Banner item = (Banner)view.getTag();
										if(item != null) {
											sendGaEvent("\ub4dc\ub85c\uc6b0\uba54\ub274", "\ubc30\ub108", "" + item.bannerId);
											handleBannerClick(item, DrawerFragment.this);
										}
									}
								}
							});

						} catch(Exception e) {
							banner.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public void onFailed() {
					banner.setVisibility(View.GONE);
				}
			}).into();
			// Runs right after the load is started, which ties the clickable Banner to this view.
			banner.setTag(item);
			return;
		} else {
			banner.setVisibility(View.GONE);
			return;
		}
	}

	private void loadStatistics() {

		cancelTasks(statisticTask);
		statisticTask = new StatisticInfoTask(getAppContext());
		statisticTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object responseObj) {
				handleStatistics((JSONObject) responseObj);
			}

			public void handleStatistics(JSONObject responseObj) {
				// Only result.statistic_info is used; if any level is missing, the counters keep
				// their current values.
				if (getAppContext() == null || responseObj == null) {
					return;
				}
				JSONObject result = responseObj.optJSONObject("result");
				JSONObject info = result != null ? result.optJSONObject("statistic_info") : null;
				if (info != null) {
					// Written to LoginInfo only when positive, so a missing or zero id keeps the
					// previous value.
					if (info.optLong("main_track_id") > 0) {
						LoginInfo.mainTrackId = info.optLong("main_track_id");
					}
					int visit = info.optInt("today_visit");
					int comment = info.optInt("today_comment");
					int like = info.optInt("today_like");
					// Left shows visits, center shows likes and right shows comments, even though
					// comments are read before likes.
					left.setText(MiscUtils.formatNumber(visit));
					center.setText(MiscUtils.formatNumber(like));
					right.setText(MiscUtils.formatNumber(comment));
				}
			}
		});
		statisticTask.execute(true);
	}



	@Override
	public void onListItemClick(NeoListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The position indexes the adapter's current items, so this relies on news having been
		// shown at least once.
		JSONObject jo = mMenuAdapter.getItemObject(position);
		String link = jo.optString("link");
		// Skips empty links and the literal text "null", which optString yields for a JSON null
		// value.
		if (!TextUtils.isEmpty(link) && !link.equals("null")) {
			SchemeManager m = new SchemeManager(this, link);
			m.handle();
		}
	}



	@Override
	protected String getScreenName() {
		return "LeftDrawer";
	}

	private void loadRights() {
		// Unlike the other loaders, this cancels with cancel(true) directly, and only when the
		// previous task is not already cancelled.
		if (rightsTask != null && !rightsTask.isCancelled()) {
			rightsTask.cancel(true);
		}

		rightsTask = new RightsTask(getAppContext());
		rightsTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object responseObj) {
				handleRights((JSONObject) responseObj);
			}

			public void handleRights(JSONObject responseObj) {
				// Once the context is gone, the ticket view is left unchanged.
				if (getAppContext() == null) {
					return;
				}
				// The response itself is not read; the text is rebuilt from LoginInfo.bgmCountRemain.
				ticketCount.setText(getResourceString(R.string.ticket_desc) + " " + LoginInfo.bgmCountRemain + " " + getResourceString(R.string.ticket));
			}
		});
		rightsTask.execute();
	}
}
