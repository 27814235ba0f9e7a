/*
 * Sends screen views, events, exceptions and campaign data to Google Analytics through one tracker
 * built from an EASetting's tracking ID. The constructor builds the tracker right away, and
 * getTracker rebuilds it from the stored setting if it is null. Each send method does nothing when
 * the tracker is null and swallows any exception, so an analytics failure never reaches the
 * caller.
 */
package com.tortara.android.library.eatracker;

import android.content.Context;
import android.net.Uri;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class AnalyticsTracker {
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	private EASetting mSetting;

	public AnalyticsTracker(Context context, EASetting setting) {
		mSetting = setting;
		init(context, setting);
	}

	private void init(Context context, EASetting setting) {
		mGaInstance = GoogleAnalytics.getInstance(context);
		mGaTracker = mGaInstance.getTracker(setting.getGaTrackingId());
	}

	public Tracker getTracker(Context context) {
		if (mGaTracker == null)
			init(context, mSetting);
		return mGaTracker;
	}

	public EASetting getSetting() {
		return mSetting;
	}

	/***
	 * Screen 뷰 전송
	 * 
	 * @param screenName
	 */
	public void sendView(String screenName) {
		try {
			if (mGaTracker != null) {
				// The screen name is set on the tracker itself rather than on this one hit, so it
				// is sent with later hits as well until it is set again.
				mGaTracker.set("&cd", screenName);
				mGaTracker.send(MapBuilder.createAppView().build());
			}
		} catch (Exception exception) {
		}
	}

	/***
	 * 이벤트 전송
	 * 
	 * @param category
	 * @param action
	 * @param label
	 * @param value
	 */
	public void sendEvent(String category, String action, String label, long value) {
		try {
			if (mGaTracker != null)
				mGaTracker.send(MapBuilder.createEvent(category, action, label, value).build());
		} catch (Exception exception) {
		}
	}

	/***
	 * Exception 정보 전송
	 * 
	 * @param description
	 */
	public void sendException(String description) {
		try {
			if (mGaTracker != null)
				mGaTracker.send(MapBuilder.createException(description, false).build());
		} catch (Exception exception) {
		}
	}

	/***
	 * 유입 정보 전송
	 * 
	 * @param uri
	 */
	public void sendCampaign(Uri uri) {
		try {
			if (mGaTracker != null && uri != null) {
				MapBuilder event = new MapBuilder();

				if (uri.getQueryParameter("utm_source") != null) {
					event.setCampaignParamsFromUrl(uri.toString());
				} else if (uri.getQueryParameter("referrer") != null) {
					event.set("&cm", "referral");
					event.set("&cs", uri.getAuthority());
				}
				mGaTracker.send(event.build());
			}
		} catch (Exception exception) {
		}
	}

}
