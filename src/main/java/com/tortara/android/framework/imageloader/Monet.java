/*
 * Schedules image loads for MonetImageView: each load runs as a BitmapThread or DownloadThread
 * recorded in mThreadQueue, so stopAll can interrupt them. Two semaphores sized from MonetOptions
 * cap concurrent downloads and decodes. init must run before loadImage, since it sets the context
 * and creates both semaphores. mDownloadingUrl and mWaiting let a second download of a URL park
 * until unLock wakes it.
 */
package com.tortara.android.framework.imageloader;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

public class Monet {
	Context mContext;

	private static Monet sInstance = null;

	private Semaphore mDownloadSemaphore = null;
	Semaphore mBitmapSemaphore = null;

	HashMap mDownloadingUrl = new HashMap<String, DownloadThread>();
	ConcurrentHashMap mWaiting = new ConcurrentHashMap<String, LinkedList<DownloadThread>>();
	ConcurrentLinkedQueue mThreadQueue = new ConcurrentLinkedQueue<Thread>();

	private Monet() {}

	public static Monet getInstance() {
        if (sInstance == null) {
        	sInstance = new Monet();
        }
        return sInstance;
	}

	public void init(Context context) {
		mContext = context;
		mDownloadSemaphore = new Semaphore(MonetOptions.Download_Max);
		mBitmapSemaphore = new Semaphore(MonetOptions.Bitmap_Max);
	}

	public void loadImage(String url, MonetImageView img) {
		img.setCurrentImageUrl(url);
		File f = Downloader.getCachedImageFile(url, mContext);
		Thread thread = null;
		if(f.exists() || url.contains("content://")) {
			thread = new BitmapThread(this, f, img, mBitmapSemaphore);
		} else {
			thread = new DownloadThread(this, url, img, mDownloadSemaphore);
		}
		
		if (thread != null) {
			mThreadQueue.add(thread);
			thread.start();
		}
	}

	public void stopAll() {
		Iterator iter = mThreadQueue.iterator();
		while(iter.hasNext()) {
			Thread thread = (Thread)iter.next();
			thread.interrupt();
		}
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * The lookup ignores i, so the result is whether url maps to a thread; an empty map returns
	 * false.
	 */
	final boolean isThereThreadDownloadingSameUrl(String url) {
		boolean bFound = false;
		for(int i = 0; i < mDownloadingUrl.size(); i++) {
			Object downloadThread = mDownloadingUrl.get(url);
			if(downloadThread != null) {
				bFound = true;
				break;
			}
		}
		return bFound;
	}

	/**
	 * Removing the URL first means woken waiters see no download in progress and leave their wait
	 * loop.
	 */
	final void unLock(String url) {
		mDownloadingUrl.remove(url);
		if(mWaiting.size() > 0) {
			LinkedList<DownloadThread> map = (LinkedList)mWaiting.get(url);
			if(map != null) {
				while(true) {
					DownloadThread thread = map.poll();
					if(thread != null) {
						synchronized (thread) {
							thread.notify();
						}
					} else break;
				}
				mWaiting.remove(url);
			}
		}	
	}
}
