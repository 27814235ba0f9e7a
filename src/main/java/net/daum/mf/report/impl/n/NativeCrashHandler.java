/*
 * Bridges the native crash library to the Java reporting path. The constructor stores the cache
 * and native-library directories in static fields, and registerHandler calls the native
 * enableNativeCrashHandler. The two static crash methods build crash data through the manager's
 * factory and fill in native stack fields. They store the result with saveCrashInfo so a later
 * sendCrashReportIfCrashedBefore call can send it.
 */
package net.daum.mf.report.impl.n;

import net.daum.mf.report.NativeCrashException;
import net.daum.mf.report.impl.CrashReportDataFactory;
import net.daum.mf.report.impl.CrashReportInfo;
import net.daum.mf.report.impl.ReportField;
import net.daum.mf.report.impl.ReportHandlerManager;

/**
 * Native Crash report 발생시 처리
 *
 */
public class NativeCrashHandler {

	/**
	 * Static so the static methods, which have no instance, can read them; each new instance
	 * overwrites both values.
	 */
	static private String cachePath = null;
	static private String jniLibPath = null;
	/**
	 * Constructor
	 * @param cachePathname	minidump directory
	 */
	public NativeCrashHandler(String cachePathname, String libPathname) {
		NativeCrashHandler.cachePath = cachePathname;
		NativeCrashHandler.jniLibPath = libPathname;
	}

	/**
	 * jni에서 minidump directory를 가져간다.
	 * @return minidump directory
	 */
	static private String GetCachePath() {
		return cachePath;
	}

	/**
	 * Stores the stack text under KEY and, when library entries exist, a native stack the factory
	 * builds from them. Every Throwable is caught and dropped, so nothing escapes this method.
	 */
	static public void hasCrashed(String stacktrace, String[] library) {
		try {
			NativeCrashException exception = new NativeCrashException();
			
			ReportHandlerManager rh = ReportHandlerManager.getInstance();
			CrashReportDataFactory factory = rh.getCrashReportDataFactory();
			CrashReportInfo crashInfo = factory.createCrashData(exception);
			crashInfo.put(ReportField.KEY, stacktrace);
			
			if (library != null && library.length > 0 ) {
				String nativestack = factory.getNativeStackTrace(library);
				crashInfo.put(ReportField.__NATIVE_STACK_TRACE, nativestack);
			}

			rh.saveCrashInfo(crashInfo);
		} catch (Throwable e) {
		}
	}
	
	/**
	 * 현 프로세스에서 native crash가 발생시 호출된다.
	 * 이 함수에서 크래쉬 정보를 Persist storage에 저장한다.
	 */
	static public void NativeCrashCallback(
			final String minidumpFilestamp, 
			final String keyActivity, 
			final String[] stacks) {
		
		// Needs init to have run: without it the factory is null, the resulting exception is
		// dropped, and nothing is stored.
		try {
			NativeCrashException exception = new NativeCrashException();
			
			ReportHandlerManager rh = ReportHandlerManager.getInstance();
			CrashReportDataFactory factory = rh.getCrashReportDataFactory();
			CrashReportInfo crashInfo = factory.createCrashData(exception);
			crashInfo.put(ReportField.KEY, keyActivity);
			
			// Stack fields are filled only when a minidump stamp is given; the full frame list
			// goes to __NATIVE_STACK_TRACE and the frames under jniLibPath go to
			// __FILTERED_NATIVE_STACK_TRACE.
			if (minidumpFilestamp != null) {
				String minidumpFileString = factory.getMinidumpFile(minidumpFilestamp);
				crashInfo.put(ReportField.__NATIVE_STACK_TRACE_MINIDUMP, minidumpFileString);
				
				NativeCrashStack mStack = new NativeCrashStack(stacks,jniLibPath);
				mStack.convertNativeStackTraceToString();
				crashInfo.put(ReportField.__NATIVE_STACK_TRACE, mStack.getNativeStackTrace());
				crashInfo.put(ReportField.__FILTERED_NATIVE_STACK_TRACE, mStack.getNativeStackTraceInApp());

			}
			
			rh.saveCrashInfo(crashInfo);

		} catch (Throwable e) {
		}
	}
	
	/**
	 * Handler를 메모리에 등록한다.
	 */
	public void registerHandler() {
		enableNativeCrashHandler();
	}
	
	/**
	 * Native Handler를 초기화한다.
	 */
	private native void enableNativeCrashHandler();
}
