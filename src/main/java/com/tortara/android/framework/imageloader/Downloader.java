/*
 * Downloads a URL into a file in the app's cache directory and manages that directory.
 * getCachedImageFile maps a URL to its file. get writes the body to a temporary sibling file and
 * renames it into place only when the byte count matches the declared length. The stop flag is
 * shared between get and stop, and download is synchronized, so calls on one instance run one at a
 * time. Progress and I/O error messages go to optional listeners.
 */
package com.tortara.android.framework.imageloader;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class Downloader {

	private static final String TAG = "Downloader";

	private DownloadListener mListener;
	private ErrorToastListener mErrorListener;

	/**
	 * Set by stop() and cleared at the start of each get; the copy loop checks it after every
	 * read.
	 */
	private boolean mIsStop = false;

	private static final int BUFFER_SIZE = 8192;
	public Downloader(Context context) {
		HttpManager.init("");
	}

	public void setDownloadListener(DownloadListener listener) {
		mListener = listener;
	}


	public void setErrorToastListener(ErrorToastListener listener) {
		mErrorListener = listener;
	}

	public void stop() {
		mIsStop = true;
	}

	/**
	 * Picks the directory the same way as getCachedImageFile and deletes only its direct children.
	 * Returns false when the directory is missing or empty.
	 */
	public static boolean removeCache(Context context) {
		File dir;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			dir = new File(context.getApplicationContext()
					.getExternalCacheDir(), "/cache");
		else
			dir = new File(context.getCacheDir(), "/cache");

		if(dir.exists() == false || dir.isDirectory() == false || dir.listFiles().length == 0)
			return false;

		File[] childs = dir.listFiles();
		for (File f : childs) {
			f.delete();
		}

		return true;
	}

	public static File getCachedImageFile(String url, Context context) {
		File dir;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			dir = new File(context.getApplicationContext()
					.getExternalCacheDir(), "/cache");
		else
			dir = new File(context.getCacheDir(), "/cache");

		if(dir.exists() == false)
		{
			dir.mkdir();
		}

		File cachedFile = null;

		try {
			cachedFile = new File(dir, URLEncoder.encode(url, "UTF-8").replace(".", "_"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cachedFile;
	}

	/**
	 * 지정한 url에서 file을 다운받아 지정된 cachedFile 변수에 저장한다.
	 */
	public boolean get(String url, File cachedFile) {
		// Clears an earlier stop, so a reused instance can download again.
		mIsStop = false;

		boolean result = false;

		if(url == null || url.length() == 0)
		{
			Log.i(TAG, "URL Validation Error");
		}
		else
			result = download(url, cachedFile, true);

		return result;
	}

	/**
	 * 지정한 url에서 임시 파일로 다운받고, 받은 크기가 contentLength와 같을 때만
	 * cachedFile로 옮긴다. 중간에 stop() 되면 false를 돌려준다.
	 */
	private synchronized boolean download(String url, File cachedFile, boolean retry) {
		boolean result = false;

		Log.i(TAG, "Validation Check finished. Start Download : " + url);
		HttpGet getRequest = new HttpGet(url);
		HttpEntity entity = null;
		try {
			if(cachedFile.exists() == true)
				cachedFile.delete();

			HttpResponse response = HttpManager.execute(getRequest);
			Log.d(TAG, " response ");
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = response.getEntity();
				InputStream input = null;
				long contentLength = 0;
				FileOutputStream output = null;
				File temp = null;
				long currentLength = 0;
				try {
					byte[] buffer = new byte[BUFFER_SIZE];

					input = entity.getContent();
					contentLength = entity.getContentLength();
					// Bytes go to cachedFile's path plus ".monettmp", so the final name appears
					// only through the rename below.
					temp = new File(cachedFile.getAbsolutePath() + ".monettmp");
					output = new  FileOutputStream(temp);
					Log.d(TAG, " FileOutputStream " + temp.exists());
					int read;

					while ((read = input.read(buffer)) != -1) {
						// On stop, the partial temp file is deleted and false is returned; the
						// finally blocks still close the streams and consume the entity.
						if(mIsStop == true) {
							input.close();
							output.close();
							temp.delete();
							return false;
						}
						output.write(buffer, 0, read);
						currentLength += read;

						if(mListener != null)
							mListener.onProgress(currentLength, contentLength);
					}

					output.flush();
					output.close();
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}

					Log.d(TAG, (contentLength + "/" + currentLength));

					// Only an exact match renames: 5000 of 5000 moves the file, while 4096 of
					// 5000, or an unknown length of -1, leaves the temp file and result false.
					if(contentLength == currentLength) {
						result = temp.renameTo(cachedFile);
					}

					Log.d(TAG, "cachedFile " + cachedFile.exists() + " : " + cachedFile.length());
				} catch (IOException e) {
					Log.e(TAG, "Could not save file from "
							+ getRequest.getURI().toString(), e);
					if(mErrorListener != null) {
						mErrorListener.onError("ERROR : " + e.getMessage());
					}
				} finally {
					IOUtils.closeStream(input);
					IOUtils.closeStream(output);
				}
			} else {
				Log.e(TAG, " response.getStatusLine().getStatusCode() NO OK " + response.getStatusLine().getStatusCode());
			}

		} catch (IOException e) {
			Log.e(TAG, "Could not load file from "
					+ getRequest.getURI().toString(), e);

		} finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (IOException e) {
					Log.e(TAG, "Could not save file from "
							+ getRequest.getURI().toString(), e);
				}
			}
		}
		// With retry set, an existing cachedFile counts as success even if this attempt failed;
		// get always passes true.
		if(result == false && retry == true && cachedFile.exists() == true)
			result = true;
		return result;
	}

	public interface DownloadListener {
		public void onProgress(long current, long total);
	}

	public interface ErrorToastListener {
		public void onError(String msg);
	}

}
