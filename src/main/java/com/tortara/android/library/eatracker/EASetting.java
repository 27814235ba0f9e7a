/*
 * Holds the Google Analytics configuration: a tracking ID, a dispatch period that defaults to 60
 * and a debug flag that defaults to false. AnalyticsTracker reads the tracking ID once when it
 * builds its tracker, so changing it later through a setter does not affect a tracker already
 * built.
 */
package com.tortara.android.library.eatracker;

public class EASetting {
	private String ga_trackingId;
	private int ga_dispatchPeriod = 60;
	private boolean ga_debug = false;

	public EASetting(String ga_trackingId) {
		this.ga_trackingId = ga_trackingId;
	}

	public EASetting(String ga_trackingId, int ga_dispatchPeriod, boolean ga_debug) {
		this.ga_trackingId = ga_trackingId;
		this.ga_dispatchPeriod = ga_dispatchPeriod;
		this.ga_debug = ga_debug;
	}

	public String getGaTrackingId() {
		return ga_trackingId;
	}

	public void setGaTrackingId(String ga_trackingId) {
		this.ga_trackingId = ga_trackingId;
	}

	public int getGaDispatchPeriod() {
		return ga_dispatchPeriod;
	}

	public void setGaDispatchPeriod(int ga_dispatchPeriod) {
		this.ga_dispatchPeriod = ga_dispatchPeriod;
	}

	public boolean isGaDebug() {
		return ga_debug;
	}

	public void setGaDebug(boolean ga_debug) {
		this.ga_debug = ga_debug;
	}
}
