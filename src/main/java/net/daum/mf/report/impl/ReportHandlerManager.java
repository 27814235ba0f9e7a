/*
 * Coordinates crash reporting as a process-wide singleton: init must run first with a non-null
 * Context, and the handler-enabling methods return silently until it has. Crash data built by the
 * factory is stored in one fixed file through saveCrashInfo. sendCrashReportIfCrashedBefore later
 * takes either a passed report or the stored one, which it loads and clears, and posts it on a
 * background thread. The send path form-encodes the report's fields and POSTs them to REPORT_URL
 * plus the report's SERVICE value. It stores the report back in the file when the response is
 * anything but HTTP 200.
 */
package net.daum.mf.report.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.daum.mf.report.impl.n.NativeCrashHandler;
import net.daum.mf.report.impl.n.NativeReportLibraryLoader;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public final class ReportHandlerManager {
	/**
	 * Created eagerly; the static native callbacks reach the factory and the persister only
	 * through this instance, so they see whatever init set.
	 */
	private static final ReportHandlerManager _instance = new ReportHandlerManager();
	private Context _context;
    /**
     * Set once by init and never reset, so later init calls are ignored even when they pass a
     * different Context.
     */
    private boolean _initialized = false;
    /**
     * Only stored and read back; nothing in this class acts on it.
     */
    private boolean _enableInspection = false;
	/**
	 * Created at most once by enableNativeCrashHandler, so the native handler is registered only
	 * once per manager.
	 */
	private NativeCrashHandler _nativeCrashHandler = null;
	private CrashReportDataFactory _crashReportDataFactory = null;
	private CrashReportFilePersister _fileManager = null;
	
	/**
	 * Save, load and clear all use this one name, so the stored report and the one the send path
	 * loads are the same file.
	 */
	private static final String CRASH_INFO_FILE_NAME = "crash_info.xml";
	
	/**
	 * Base of the report endpoint; the report's SERVICE value is appended as the last path part,
	 * so a SERVICE of "app" posts to REPORT_URL + "app".
	 */
	public final static String REPORT_URL = "https://put.diana.kakao.com/api/put/";
	@Deprecated
	public final static String MONITORING_URL = "https://put.diana.kakao.com/api/pipeline/";

	public static ReportHandlerManager getInstance() {
        return _instance;
	}
	
	/**
	 * Builds the data factory with the current time and the file persister. A null context leaves
	 * the manager uninitialized, so a later call can still succeed.
	 */
	public void init(Context context) {
        if (_initialized) {
            return;
        }

        if (context == null) {
            return;
        }
        _context = context;

        Time time = new Time();
        time.setToNow();
        
        _crashReportDataFactory = new CrashReportDataFactory(_context, time);
        _fileManager = new CrashReportFilePersister(_context);
        
        _initialized = true;
	}
	
	public void enableInspection() {
	    _enableInspection = true;
	}
	
	public boolean isEnableInspection() {
	    return _enableInspection;
	}
	
	/**
	 * Does nothing before init, since the Java handler needs the stored Context.
	 */
	public void enableJavaCrashHandler() {
        if (_initialized == false) {
            return;
        }		
		JavaCrashHandler.getInstance().init(_context);
	}
	
	/**
	 * Loads the native library, then builds and registers one handler with the app cache directory
	 * and the directory holding the app's native libraries.
	 */
	public void enableNativeCrashHandler() {
	    if (_initialized == false) {
	        return;
	    }

	    NativeReportLibraryLoader.loadLibrary();
	    // If neither library name loaded, no handler is made; a later call retries the load.
	    if (NativeReportLibraryLoader.isLoaded() == false) {
	        return;
	    }
	    if (null == _nativeCrashHandler) {
	        String cachePath = _context.getApplicationContext().getCacheDir().getAbsolutePath();
	        String nativeLibraryPath = null;
	        // Below Gingerbread the native library directory is taken as dataDir plus "/lib/";
	        // later versions read nativeLibraryDir.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
	            nativeLibraryPath = String.format("%s/lib/", _context.getApplicationContext().getApplicationInfo().dataDir);
	        } else {
	            nativeLibraryPath = _context.getApplicationContext().getApplicationInfo().nativeLibraryDir;
	        }
	        _nativeCrashHandler = new NativeCrashHandler(cachePath,nativeLibraryPath);
	        _nativeCrashHandler.registerHandler();
	    }
	}

	/**
	 * Runs on a background thread and builds the URL from SERVICE. It sends the remaining fields
	 * as a UTF-8 form-encoded POST and logs the status. retCode stays -1 when any caught exception
	 * occurs, so both a failure and a non-200 reply lead to re-storing.
	 */
	private void sendCrashReportAsync(final CrashReportInfo crashInfoToSend) {
	    String reportUrl = null;
	    String service = null;
	    HttpURLConnection uconn = null;
	    int retCode = -1;
	    try {
	        service = crashInfoToSend.getProperty(ReportField.SERVICE);
	        reportUrl = REPORT_URL + service;
	        // Removed before getParamsAsString runs, so the service name travels only in the path
	        // and not as a form field.
	        crashInfoToSend.remove(ReportField.SERVICE);
	        
	        String referer = crashInfoToSend.getProperty(ReportField.REFERER);
	        
	        // toASCIIString escapes non-ASCII characters, such as those in the service name,
	        // before URL parses the string.
	        String asciiString = URI.create(reportUrl).toASCIIString();
	        URL url = new URL(asciiString);
	        uconn = (HttpURLConnection) url.openConnection();
	        uconn.setRequestMethod("POST");
	        uconn.setRequestProperty("connection", "Close");
	        // Ten-second connect and read timeouts bound how long the background task can block.
	        uconn.setConnectTimeout(10000);
	        uconn.setReadTimeout(10000);
	        uconn.addRequestProperty("User-Agent",getUserAgent());
	        if (!TextUtils.isEmpty(referer)) {
	            uconn.setRequestProperty("REFERER", crashInfoToSend.getProperty(ReportField.REFERER));
	        }
	        
	        ArrayList<NameValuePair> formParams = getParamsAsString(crashInfoToSend);
	        if (formParams != null) {
	            HttpEntity entity = new UrlEncodedFormEntity(formParams,"utf-8");
	        
	            // Content headers are copied from the entity so they match the form body it
	            // writes.
	            Header contentType = entity.getContentType();
	            if (contentType != null) {
	                uconn.addRequestProperty("Content-Type", contentType.getValue());
	            }
	            Header contentEncoding = entity.getContentEncoding();
	            if (contentEncoding != null) {
	                uconn.addRequestProperty("Content-Encoding", contentEncoding.getValue());
	            }
	            long contentLength = entity.getContentLength();
	            if (contentLength >= 0) {
	                uconn.addRequestProperty("Content-Length", Long.toString(contentLength));
	            }

	            // A body is written only when the length is nonzero. A known length up to
	            // Integer.MAX_VALUE uses fixed-length streaming, and an unknown (negative) length
	            // uses chunked mode with the default chunk size.
	            if (contentLength != 0) {        
	                uconn.setDoOutput(true);
	                if (contentLength >= 0 && contentLength <= Integer.MAX_VALUE) {
	                    uconn.setFixedLengthStreamingMode((int) contentLength);
	                } else {
	                    uconn.setChunkedStreamingMode(0);
	                }
	                entity.writeTo(uconn.getOutputStream());
	            }
	        }
	        uconn.connect();
	        retCode  = uconn.getResponseCode();
	        
        	Log.d("MobileReportLib", "[sendCrashReportAsync] retCode: " +retCode);
	        
	    } catch (MalformedURLException e) {
	    	Log.e("MobileReportLib", "[sendCrashReportAsync] MalformedURLException: " +e.getMessage());
	    	
	    } catch (UnsupportedEncodingException e) {
	    	Log.e("MobileReportLib", "[sendCrashReportAsync] UnsupportedEncodingException: " +e.getMessage());
	    	
	    } catch (ProtocolException e) {
	    	Log.e("MobileReportLib", "[sendCrashReportAsync] ProtocolException: " +e.getMessage());
	    	
	    } catch (IOException e) {
	    	Log.e("MobileReportLib", "[sendCrashReportAsync] IOException: " +e.getMessage());
	    	
	    } catch (NullPointerException e) {
	    	Log.e("MobileReportLib", "[sendCrashReportAsync] NullPointerException: " +e.getMessage());
	    	
	    } finally {
	    	// Runs after success and failure alike, so the connection is always released.
	    	if (uconn != null) {
	    		uconn.disconnect();
	    	}
	    }
	    
	    // Any status other than 200, including -1 from a caught exception, keeps the report for a
	    // later attempt.
	    if (retCode != HttpURLConnection.HTTP_OK)
	    {
	        // SERVICE was removed for the request; restore it so the report can be stored
	        if (service != null) {
	            crashInfoToSend.put(ReportField.SERVICE, service);
	        }
    		// saveCrashInfo ignores reports without SERVICE, which is why SERVICE is put back
    		// first.
    		ReportHandlerManager.getInstance().saveCrashInfo(crashInfoToSend);
	    }
	}

	/**
	 * With no connected network, a passed report is stored and nothing is sent. Otherwise a null
	 * argument means the stored report is loaded, its file cleared and the report sent. The POST
	 * runs through AsyncTask.execute, so this method returns before it completes.
	 */
	public void sendCrashReportIfCrashedBefore(CrashReportInfo crashReportInfo) {
	    ConnectivityManager conn = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = conn.getActiveNetworkInfo();
	    // 1. 네트워크가 연결되어 있지 않으면 바로 Persist store에 저장한다.
	    if (networkInfo == null || networkInfo.isConnected() == false) {
	        if (crashReportInfo != null) {
	            getInstance().saveCrashInfo(crashReportInfo);
	        }
	        return;
	    }

	    // 2. 전송자료 점검
	    CrashReportInfo crashInfoToSend = crashReportInfo;
        if (crashInfoToSend == null) {
            crashInfoToSend = _fileManager.load(CRASH_INFO_FILE_NAME);
            if (crashInfoToSend == null) {
                return;
            }
            // The file is cleared before sending; if the send fails, sendCrashReportAsync stores
            // the report again.
            _fileManager.clear(CRASH_INFO_FILE_NAME);
        }

        // A report without SERVICE is not sent; one loaded from the file has already been cleared
        // at this point, so it is not kept.
        if (crashInfoToSend.getProperty(ReportField.SERVICE) == null) {
            return;
        }
        
        // A final local is needed so the anonymous Runnable can capture the chosen report.
        final CrashReportInfo infoToSend = crashInfoToSend;
	    AsyncTask.execute(new Runnable() {
	        @Override
	        public void run() {
	            sendCrashReportAsync(infoToSend);
	        }
	    });
	}
	
	@Deprecated
	private void sendMonitoringDataAsync(final String monitoringData) {
	    Logger.warn("sendMonitoringDataAsync() function is deprecated.");
	}
	
	/**
	 * Kept only to log a warning; no data is sent.
	 */
	@Deprecated
	public void sendMonitoringData(String monitoringDatas) {
	    Logger.warn("sendMonitoringData() function is deprecated.");
	}
	
	/**
	 * Built from the Android release and default locale; release 4.4 in en-US yields
	 * "MobileReportLibrary (Linux; U; Android 4.4; en-US)".
	 */
	private static String  getUserAgent() {	
		return String.format("MobileReportLibrary (Linux; U; Android %s; %s-%s)",
				Build.VERSION.RELEASE,
				Locale.getDefault().getLanguage(),
				Locale.getDefault().getCountry());
	}
	
	public void clearCrashInfo() {
	    _fileManager.clear(CRASH_INFO_FILE_NAME);
	}
	
	/**
	 * Reports without a SERVICE entry are not stored, since the send path needs that value to
	 * build the URL.
	 */
	public void saveCrashInfo(CrashReportInfo crashInfo) {
        if (crashInfo.get(ReportField.SERVICE) == null) {
            return;
        }
        
	    _fileManager.store(crashInfo, CRASH_INFO_FILE_NAME);
	}

	public CrashReportDataFactory getCrashReportDataFactory() {
	    return _crashReportDataFactory;
	}
	
	/**
	 * Turns each entry into a form pair keyed by the enum name lowercased with Locale.US, so
	 * REFERER becomes "referer" on any device locale. Null values become empty strings, and pairs
	 * follow EnumMap's key declaration order.
	 */
	private static ArrayList<NameValuePair> getParamsAsString(EnumMap<ReportField, String> report) {
		ArrayList<NameValuePair> result = new ArrayList<NameValuePair>();
		for (Map.Entry<ReportField, String> entry : report.entrySet()) {
			String key = entry.getKey().toString().toLowerCase(Locale.US);
			String value = entry.getValue();
			
			if (value == null) {
				value = "";
			}
			
			result.add(new BasicNameValuePair(key, value));
		}
		return result;
	}
	
}
