/*
 * Turns an array of native frame paths into two newline-joined lists of file names: one with every
 * non-empty entry, the other with only those starting with jniLibPath.
 * convertNativeStackTraceToString must run before either getter, which return null until then.
 */
package net.daum.mf.report.impl.n;

import android.text.TextUtils;

import java.io.File;
import java.io.StringWriter;

public class NativeCrashStack {
	private String[] stacktraces;
	private String stacktrace;
	private String filteredstacktrace;
	private String jniLibPath;
	
	public NativeCrashStack(String[] library, String jniLibPath) {
		this.stacktraces = library;	
		this.jniLibPath = jniLibPath;
	}

	public void convertNativeStackTraceToString() {
		StringWriter filteredwriter = new StringWriter();
		StringWriter writer = new StringWriter();
		
	    for(int i = 0; i < stacktraces.length; i++)
	    {
		    if (!TextUtils.isEmpty(stacktraces[i]))
		    {    	
		    	// Keeps the text after the last separator, so "/data/app/lib/libfoo.so" becomes
		    	// "libfoo.so"; an entry with no separator is kept whole.
		    	String stacktrace = stacktraces[i].substring(stacktraces[i].lastIndexOf(File.separator)+1);
		    	// The prefix test uses the full path, not the trimmed name.
		    	if (stacktraces[i].startsWith(jniLibPath)) {
		    		filteredwriter.write(stacktrace + "\n");
		    	}
		    	writer.write(stacktrace + "\n");
		    }
	    }
	    filteredstacktrace =  filteredwriter.toString();
	    stacktrace =  writer.toString();
	}
	
	public String getNativeStackTrace() {
		return stacktrace;
	}
	
	public String getNativeStackTraceInApp() {
		return filteredstacktrace;
	}
}
