package com.tortara.android.nwcrypt.otp;

import android.content.Context;
import android.text.TextUtils;

public class NWCryptOTP {

	private final String TAG = NWCryptOTP.class.getSimpleName();

	static {
		// Loaded once when the class initialises. A missing library throws UnsatisfiedLinkError at
		// first use.
		System.loadLibrary("nwcrypt_otp");
	}

	/**
	 * native 에서 OTP 를 decode 하고, 결과가 비어 있으면 null 을 반환한다.
	 * @param context
	 * @param encoded
	 * @param oauth
	 * @param internal
	 * @return
	 */
	public String decodeCode(Context context, String encoded, String oauth, String internal) {
		String code = decodingOTP(context, encoded, oauth, internal);
		// Null and empty native results both become null, so callers test only for null.
		if (TextUtils.isEmpty(code)) {
			code = null;
		}
		return code;
	}

	private static native String test(Context context, String payload, byte[] cKeys, byte[] cIVKey);

	/**
	 * OTP 를 Decode 한다.
	 * @param context
	 * @param encoded
	 * @param oauth
	 * @param internal
	 * @return
	 */
	private static native String decodingOTP(Context context, String encoded, String oauth, String internal);
}
