package com.tortara.android.framework.imageloader;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.Semaphore;

/**
 * url로부터 이미지 다운로드
 * 동일한 url을 가진 이미지가 만일 다운로드되고 있을 경우 wait을 걸어놓고 다운로드가 완료되면 다시 시작하도록 한다.
 */
class DownloadThread extends Thread {
	private String url;
	private MonetImageView imageView;
	private Semaphore semaphore;
	private String imageUrl;
	final Monet monet;
	
	public DownloadThread(Monet monet, String url, MonetImageView img, Semaphore semaphore) {
		super();
		this.monet = monet;
		this.url = url;
		imageView = img;
		this.semaphore = semaphore;
		this.imageUrl = img.getCurrentImageUrl();
	}

	@Override
	public void run() {
		super.run();
		boolean acquired = false;
		try {
			// If another thread is already fetching this url, queue here and wait for unLock.
			// Afterwards the file is normally already cached.
			if(monet.isThereThreadDownloadingSameUrl(url)) {
				try {
					LinkedList<DownloadThread> map;
					synchronized (monet.mWaiting) {
						map = (LinkedList)monet.mWaiting.get(url);
						if(map != null) map.add(this);
						else {
							map = new LinkedList<DownloadThread>();
							map.add(this);
							monet.mWaiting.put(url, map);
						}
					}
					// Waits on its own monitor, which is the object unLock notifies, until unLock has
					// taken this thread off the queue, or the download has already ended.
					synchronized (this){
						while (map.contains(this) && monet.isThereThreadDownloadingSameUrl(url)) wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					monet.mThreadQueue.remove(this);
					return;
				}
			}
			// Registering here makes later threads for the same url wait instead of downloading it
			// again.
			monet.mDownloadingUrl.put(url, this);
			semaphore.acquire();
			acquired = true;
			if(!isInterrupted()) {
				File file = Downloader.getCachedImageFile(url, monet.mContext);
				boolean bNeedLoading = false;
				// An existing file skips the network, for example after waiting on another
				// download.
				if(!file.exists()) {
					Downloader dn = new Downloader(monet.mContext);
					bNeedLoading = dn.get(url, file);
				} else bNeedLoading = true;
				if(bNeedLoading) {
					// Waiting threads are released as soon as the file is on disk, before the
					// decode starts.
					monet.unLock(url);
					if(imageUrl.equals(imageView.getCurrentImageUrl())) {
						
						BitmapThread thread = new BitmapThread(monet, file, imageView, monet.mBitmapSemaphore);
						if (thread != null) {
							monet.mThreadQueue.add(thread);
							thread.start();
						}
					}
				} else monet.unLock(url);
				semaphore.release();
				monet.mThreadQueue.remove(this);
			}	
		} catch (InterruptedException e1) {
			if (acquired) semaphore.release();
			monet.mThreadQueue.remove(this);
		}
    }
}
