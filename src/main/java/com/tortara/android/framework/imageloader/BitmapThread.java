package com.tortara.android.framework.imageloader;

import android.graphics.Bitmap;

import java.io.File;
import java.util.concurrent.Semaphore;

/**
 * 이미지 로드
 */
class BitmapThread extends Thread {
	private File file = null;
	private MonetImageView imageView = null;
	private Semaphore semaphore = null;
	private String imageUrl;
	private boolean isContentFile = false;
	private int width;
	private int height;
	final Monet monet;
	
	public BitmapThread(Monet monet, File file, MonetImageView img, Semaphore semaphore) {
		super();
		this.monet = monet;
		this.file = file;
		imageView = img;
		this.semaphore = semaphore;
		// Captured now so run() can tell when the view has since been given another image and skip
		// the stale result.
		imageUrl = imageView.getCurrentImageUrl();
		if(imageUrl.contains("content://")) {
			isContentFile = true;
		}
		// Layout params may hold negative constants such as MATCH_PARENT, which are passed to
		// BitmapManager as they are.
		width = img.getLayoutParams().width;
		height = img.getLayoutParams().height;
	}

	@Override
	public void run() {
		super.run();
		try {
			semaphore.acquire();
			if(!isInterrupted()) {
				if(imageUrl.equals(imageView.getCurrentImageUrl())) {
					Bitmap bitmap = isContentFile ? BitmapManager.getBitmapImage(imageUrl, width, height) : 
							BitmapManager.getBitmapImage(file, width, height);
					MonetImageView.imageHandler.post(imageView.new ImageRunnable(bitmap));
				}
				semaphore.release();
				monet.mThreadQueue.remove(this);
			}
		} catch (InterruptedException e) {
			monet.mThreadQueue.remove(this);
		}
	}
}
