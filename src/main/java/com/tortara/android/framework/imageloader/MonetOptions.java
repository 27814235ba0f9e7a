/*
 * Fixed limits on how many downloads and bitmap decodes may run at once.
 */
package com.tortara.android.framework.imageloader;

public class MonetOptions {
	public static final int Download_Max = 20;
	public static final int Bitmap_Max = 20;
}
