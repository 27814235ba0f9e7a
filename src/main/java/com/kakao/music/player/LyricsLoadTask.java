/*
 * Loads a lyrics file into a LyricsFragment when the fragment's pending track is the one now
 * playing. run clears the info text, hides two views and compares pendingTrackId with the
 * playlist's current track id. On a match it schedules parsing 100 ms later under
 * LyricsFragment.lyricsLock. Mode "1" fills parallel line and time lists, and any other mode shows
 * the whole file as UTF-8 text. Font size is then applied, and the playing-info UI is refreshed
 * after a further 200 ms.
 */
package com.kakao.music.player;

import app.playlist.PlaylistManager;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import app.navigation.Logger2;

import com.kakao.music.model.LyricsInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class LyricsLoadTask implements Runnable {
	public final LyricsFragment fragment;

	public final String mode;

	public final File lyricsFile;

	public LyricsLoadTask(LyricsFragment fragment, String mode, File lyricsFile) {
		this.fragment = fragment;
		this.mode = mode;
		this.lyricsFile = lyricsFile;
	}

	@Override
	public void run() {
		LyricsFragment lyricsFragment = this.fragment;
		TextView infoText = lyricsFragment.infoText;
		// If infoText is null the task does nothing at all, and loadedTrackId is left unchanged as
		// well.
		if (infoText != null) {
			infoText.setText("");
			this.fragment.torbeTroLayout.setVisibility(8);
			this.fragment.loadingProgress.setVisibility(8);
			if (PlaylistManager.getInstance().getCurrentTrackDto() != null && PlaylistManager.getInstance().getCurrentTrackDto().getTrackId() != null) {
				// A mismatch means another track is playing now, so the task returns without
				// loading or updating loadedTrackId.
				if (!this.fragment.pendingTrackId.equals(PlaylistManager.getInstance().getCurrentTrackDto().getTrackId())) {
					return;
				}

				this.fragment.lyricsDto = this.fragment.lyricsDto;
				(new Handler()).postDelayed(new Runnable() {
					@Override
					public void run() {
						synchronized(LyricsFragment.lyricsLock) {
							try {
								if (TextUtils.equals("1", mode)) {
									// Timed lyrics: keep lines and their timestamps in parallel lists
									ArrayList<LyricsInfo> collLyrics = LyricsFragment.parseLyricsFile(fragment, lyricsFile);
									fragment.currentLineIndex = 0;
									fragment.lyricsLines = new ArrayList();
									fragment.lyricsTimes = new ArrayList();

									for(LyricsInfo lyricsInfo : collLyrics) {
										fragment.lyricsLines.add(lyricsInfo.getText());
										fragment.lyricsTimes.add(Long.valueOf(lyricsInfo.getTime()));
									}
								} else {
									byte[] bytes = null;
									InputStream stream = null;
									try {
										stream = new FileInputStream(lyricsFile);
										bytes = new byte[stream.available()];
										stream.read(bytes);
									} catch (Exception e) {
										e.printStackTrace();
									} finally {
										if (stream != null) {
											try {
												stream.close();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
									// If the file could not be opened, bytes is still null and new
									// String throws. The outer catch logs it, so the font size and
									// the delayed refresh are skipped.
									LyricsFragment.setLyricsText(fragment, new String(bytes, "UTF-8"));
								}

								fragment.applyFontSize();
								(new Handler()).postDelayed(new Runnable() {
									@Override
									public void run() {
										fragment.onUpdatePlayingInfoUi(null);
									}
								}, 200L);
							} catch (Exception e) {
								Logger2.error(e);
							}

						}
					}
				}, 100L);
				// This is set right after scheduling, before the delayed parsing has run.
				this.fragment.loadedTrackId = this.fragment.pendingTrackId;
			}
		}

	}
}
