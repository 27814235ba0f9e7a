/*
 * Loads an image from a URL on a background thread and shows it in this view. Each setImageFromURL
 * call starts a thread that waits until no other thread holds the same URL in a static map, then
 * claims the URL. The thread downloads into a cache file through Downloader, releases the URL,
 * decodes the file and posts an ImageRunnable. That runnable hands the bitmap to the view's
 * listener, or to defaultListener when none is set. A handler message posted with a 15-second
 * delay stops the Downloader, and it is removed once get succeeds. The static maps are shared by
 * all instances, so claiming, waiting and releasing are keyed by URL across every view.
 */
package com.kakao.music.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tortara.android.framework.imageloader.Downloader;
import com.kakao.music.utils.MiscUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * @brief remote image view
 */
public class RemoteImageView extends ImageView {
	public static final String TAG = RemoteImageView.class.getSimpleName();

	/**
	 * Maps a URL to the thread currently downloading it. Every read and write here happens while
	 * holding this map's monitor, and the same monitor is the wait/notify object for threads
	 * queued on a busy URL.
	 */
	static HashMap<String, Thread> sDownloadingUrl = new HashMap<String, Thread>();
	/**
	 * Threads that found their URL busy, listed per URL; unLock drains the list for the released
	 * URL and removes its entry.
	 */
	static ConcurrentHashMap<String, LinkedList<Thread>> sWaiting = new ConcurrentHashMap<String, LinkedList<Thread>>();

	/**
	 * Last URL requested for this view; a finished download is shown only if it still equals this,
	 * so a view that has since asked for another URL ignores the older result.
	 */
	String mCurrentImgUrl;
	Context mContext;

	/**
	 * Runs on the UI thread to deliver a decoded bitmap, or null after a failure, to the view's
	 * listener when one is set. Otherwise it goes to defaultListener, which sets only non-null
	 * bitmaps.
	 */
	public static class ImageRunnable implements Runnable {

		private final RemoteImageView view;
		private Bitmap mBitmap;

		public ImageRunnable(RemoteImageView view, Bitmap bitmap) {
			this.view = view;
			this.mBitmap = bitmap;
		}

		public void run() {
			if (view.listener != null) {
				view.listener.onImageLoaded(view, mBitmap);
			} else {
				defaultListener.onImageLoaded(view, mBitmap);
			}

		}
	}

	/**
	 * Defines the callback methods for image loading.
	 */
	public interface ImageListener {
		/**
		 * When image loading finishes, this callback returns the bitmap
		 * object, which is null if loading failed
		 * 
		 * @param view
		 *            instance returning the loaded image
		 * @param bitmap
		 *            the loaded image as bitmap object
		 */
		void onImageLoaded(RemoteImageView view, Bitmap bitmap);

		void onImageLoadFail();
	}

	static final ImageListener defaultListener = new ImageListener() {
		@Override
		public void onImageLoadFail() {
		}

		@Override
		public void onImageLoaded(RemoteImageView view, Bitmap bitmap) {
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			}
		}

	};
	/**
	 * Handles the timeout message (what 1), whose obj is the Downloader started 15 seconds
	 * earlier, by stopping that Downloader.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// download timed out
				Downloader d = (Downloader) msg.obj;
				if (d != null)
					d.stop();
				break;
			}
		};
	};

	/**
	 * Optional callback; while null, ImageRunnable falls back to defaultListener.
	 */
	ImageListener listener = null;

	public RemoteImageView(Context context) {
		super(context);
		_init(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_init(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_init(context);
	}

	/**
	 * When true, a decoded image whose width and height differ is padded into a square by
	 * getSquareBitmap before delivery.
	 */
	boolean isMakeSquare = false;

	/**
	 * Does nothing, so setting a new bitmap never starts a layout pass for this view or its
	 * parents.
	 */
	@Override
	public void requestLayout() {
	}

	public void setImageListener(ImageListener il) {
		listener = il;
	}

	public void setImageFromURL(String url) {
		// A null or empty URL is ignored, leaving mCurrentImgUrl and the shown image unchanged.
		if (TextUtils.isEmpty(url)) {

		} else {
			mCurrentImgUrl = url;
			final String imgUrl = url;
			// A new thread per call; several calls for the same URL queue up behind each other
			// rather than download at once.
			new Thread() {
				@Override
				public void run() {

					// prevent downloading single url at the same time;
					synchronized (sDownloadingUrl) {
					// Loops because notifyAll wakes every waiter; only the thread that finds the
					// URL free falls through to claim it, and the rest wait again. An interrupt
					// breaks out, and the URL is claimed anyway.
					while (isThereThreadDownloadingSameUrl(imgUrl) == true) {
						try {
							LinkedList<Thread> ll = sWaiting.get(imgUrl);
							if (ll != null) {
								ll.add(this);
							} else {
								ll = new LinkedList<Thread>();
								ll.add(this);
								sWaiting.put(imgUrl, ll);
							}
							// Waits on the shared map's monitor. unLock wakes every waiter, and
							// each re-checks the URL before claiming it.
							sDownloadingUrl.wait();
						} catch (InterruptedException e) {
							break;
						}
					}
					// Claimed while still holding the monitor, so no other thread can claim the
					// same URL between the check and this put.
					sDownloadingUrl.put(imgUrl, this);
					}

					try {
						Downloader d = new Downloader(mContext);
						File imgFile;
						imgFile = Downloader.getCachedImageFile(imgUrl, mContext);
						// Arms the 15-second timeout; the message carries this Downloader so
						// removeMessages can cancel exactly this one.
						mHandler.sendMessageDelayed(mHandler.obtainMessage(1, d), 15000);

						// The URL is released before decoding, so queued threads for the same URL
						// can proceed while this one decodes the cached file.
						if (d.get(imgUrl, imgFile)) {
							mHandler.removeMessages(1, d);
							// prevent downloading single url at the same time;
							unLock(imgUrl);

							// If the view has requested another URL meanwhile, the result is
							// dropped and nothing is posted.
							if (mCurrentImgUrl.equals(imgUrl)) {
								BitmapFactory.Options opt = new BitmapFactory.Options();
								// A sample size of 1 decodes at full resolution.
								opt.inSampleSize = 1;
								Bitmap b = null;
								try {
									b = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opt);
									if (b == null) {
										// A file that fails to decode is deleted so it does not
										// remain in the cache.
										imgFile.delete();
									} else {
										if (b.getWidth() != b.getHeight() && isMakeSquare == true) {
											b = getSquareBitmap(b);
										}
									}
								} catch (OutOfMemoryError e) {
									// Frees the bitmap if out-of-memory struck after decoding had
									// produced it.
									if (b != null)
										b.recycle();
								}

								// getHandler is non-null only while the view is attached, so the
								// runnable goes to the view's queue; otherwise this view's own
								// handler delivers it.
								if (getHandler() != null) {
									post(new ImageRunnable(RemoteImageView.this, b));
								} else {
									mHandler.post(new ImageRunnable(RemoteImageView.this, b));
								}
							} else {
								unLock(imgUrl);
							}
						} else {
							// Download failed: release the URL and deliver null so the listener
							// can react.
							unLock(imgUrl);
							mHandler.post(new ImageRunnable(RemoteImageView.this, null));
						}
					} catch (NoSuchElementException e) {
					} catch (Exception ex) {
						// Any other exception is treated like a failed download: release the URL
						// and deliver null.
						unLock(imgUrl);
						mHandler.post(new ImageRunnable(RemoteImageView.this, null));
					}
				}
			}.start();
		}
	}

	/**
	 * True when some thread has claimed keyUrl; with an empty map the loop never runs and the
	 * result is false. Callers hold the sDownloadingUrl monitor.
	 */
	final boolean isThereThreadDownloadingSameUrl(String keyUrl) {
		boolean result = false;
		for (int i = 0; i < sDownloadingUrl.size(); i++) {
			Thread t = sDownloadingUrl.get(keyUrl);
			if (t != null) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Releases the URL and wakes every waiter. Each waiter then re-checks the URL, so only one
	 * claims it and downloads to the cache file at a time.
	 */
	final void unLock(String keyUrl) {
		synchronized (sDownloadingUrl) {
		sDownloadingUrl.remove(keyUrl);
		if (sWaiting.size() > 0) {
			LinkedList<Thread> ll = sWaiting.get(keyUrl);
			if (ll != null) {
				while (true) {
					Thread t = ll.poll();
					if (t == null) {
						break;
					} else {
						// Notifies on each queued thread's own monitor; the waiters themselves
						// block on sDownloadingUrl, which notifyAll below wakes.
						synchronized (t) {
							t.notify();
						}
					}
				}
				sWaiting.remove(keyUrl);
			}
		}
		sDownloadingUrl.notifyAll();
		}
	}

	private void _init(Context context) {
		mContext = context;
	}

	/**
	 * Pads origin into a square whose side is its longer side, centred on black; for example,
	 * 200x100 gives a 200x200 bitmap with origin drawn at (0, 50). If allocating the square runs
	 * out of memory, origin is recycled and null is returned.
	 */
	final Bitmap getSquareBitmap(Bitmap origin) {
		int o_w = origin.getWidth();
		int o_h = origin.getHeight();
		int size;
		if (o_w > o_h) {
			size = o_w;
		} else {
			size = o_h;
		}
		int offset_width = (size - o_w) / 2;
		int offset_height = (size - o_h) / 2;

		Bitmap resizable = null;
		try {
			resizable = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError oom) {
			if (origin != null) {
				origin.recycle();
			}
			return null;
		}

		if (resizable != null && resizable.isRecycled() == false) {

			Canvas c = new Canvas(resizable);
			Paint p = new Paint();
			p.setColor(Color.BLACK);
			p.setFilterBitmap(false);
			c.drawRect(new Rect(0, 0, size, size), p);
			c.drawBitmap(origin, offset_width, offset_height, p);
		} else {
			resizable = null;
		}

		return resizable;
	}

}
