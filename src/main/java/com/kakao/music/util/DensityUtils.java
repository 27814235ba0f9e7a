/*
 * Converts dip values to pixels for the current screen. The conversion goes either straight
 * through TypedValue or through a scale cached by init, which must run before any
 * fromXxxDensityPixel call. scale() instead hashes the app's signing certificates with SHA-256 and
 * returns the Base64 text. When a hash was computed and matches neither built-in value, it calls
 * TextFormatUtils.reportRepacking.
 */
package com.kakao.music.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import com.kakao.music.MusicApplication;

import java.security.MessageDigest;

import app.navigation.Logger2;

public final class DensityUtils {

	public static int dipToPixel(Context context, float dip) {
		// The cast truncates rather than rounds: 1.5 dip at density 1.5 gives 2.25, which returns
		// 2.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Converts a value in dip to pixels. If resources cannot be read, the value comes back
	 * unscaled.
	 */
	public static int getPixelToDip(int dip) {
		try {
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
					MusicApplication.getInstance().getResources().getDisplayMetrics());
		} catch (Exception e) {
			return dip;
		}
	}

	/**
	 * Density factors of the usual screen buckets relative to medium density; each
	 * fromXxxDensityPixel method divides by one of these.
	 */
	public static final float LOW_DENSITY = 0.75f;
	public static final float MEDIUM_DENSITY = 1f;
	public static final float HIGH_DENSITY = 1.5f;
	public static final float XHIGH_DENSITY = 2f;
	public static final float XXHIGH_DENSITY = 3f;

	public static float scale;
	public static int density;
	public static boolean initialized;

    public static int fromLowDensityPixel(int pixel) throws RuntimeException {

        // The pixel size is given for a low-density design, then rescaled to this screen and
        // rounded. For example, 30 px / 0.75 = 40, times scale 2 = 80, plus 0.5 truncates to 80.
        return (int) (scaleByDensity( pixel / LOW_DENSITY ) + 0.5);
    }

	public static int fromMediumDensityPixel(int pixel) throws RuntimeException {

		return (int) (scaleByDensity( pixel / MEDIUM_DENSITY ) + 0.5);
	}

	public static int fromHighDensityPixel(int pixel) throws RuntimeException {

		return (int) (scaleByDensity( pixel / HIGH_DENSITY ) + 0.5);
	}

	public static int fromXHighDensityPixel(int pixel) throws RuntimeException {

		return (int) (scaleByDensity( pixel / XHIGH_DENSITY ) + 0.5);
	}

	public static int fromXXHighDensityPixel(int pixel) throws RuntimeException {

		return (int) (scaleByDensity( pixel / XXHIGH_DENSITY ) + 0.5);
	}

    public static double scaleByDensity(double val) throws RuntimeException {
        // A scale of 0 means init has not run, so this throws rather than silently returning 0
        // pixels.
        if( scale == 0 ) {
            throw new RuntimeException( "DipUtils.init(Context) must be called at least 1" );
        }
        return val * scale;
    }


	public static void init(Context context) {
		// Only the first call records values; later calls with other contexts change nothing.
		if (!initialized) {
			scale = context.getResources().getDisplayMetrics().density;
			density = context.getResources().getDisplayMetrics().densityDpi;
			initialized = true;
		}
	}

	// Returns the SHA-256 hash of the app signature; an unknown signature is reported
	@SuppressWarnings("deprecation")
	public static String scale() {
		PackageInfo packageInfo;
		String encoded = null;
		try {
			// Each signature overwrites encoded, so with several signatures only the last one's
			// hash is returned and checked.
			packageInfo = MusicApplication.getInstance().getPackageManager().getPackageInfo(MusicApplication.getInstance().getPackageName(), AlarmDialogs.signaturesFlag);
			final Signature[] signatures = packageInfo.signatures;
			for (Signature signature : signatures) {
				final MessageDigest md = MessageDigest.getInstance("SHA-256");
				md.update(signature.toByteArray());
				encoded = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
			}

		} catch (Exception e) {
			// Any failure while reading or hashing returns null and skips the check below.
			Logger2.e(null, e);
			return null;
		}

		// The report fires only for a non-empty hash that equals neither stored value.
		if (!TextUtils.isEmpty(encoded)
                && !TextUtils.equals("fud4ecxbYjVfuwYZ6cGycnuamEBrP7M0MdPmVEzKx2M=", encoded)
                && !TextUtils.equals("KwbMPUd4LXxJfAfxfLX4Wc1rvLZoKfPme5a3pEgg0s4=", encoded)
                )
			TextFormatUtils.reportRepacking();
		
		return encoded;
	}

}
