/*
 * Decides from the voucher list whether streaming tickets are usable, saves the answer in
 * PreferenceStore and reports it to the listener. On error, the last saved answer is reported
 * instead.
 */
package com.kakao.music.util;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyVoucherDto;

import java.util.List;

import app.account.PreferenceStore;

public final class VoucherCheckCallback extends ApiCallback<List<MyVoucherDto>> {
	public final MusicActivityUtils.OnValidateListener listener;

	public VoucherCheckCallback(MusicActivityUtils.OnValidateListener listener) {
		this.listener = listener;
	}

	@Override public void onError(ErrorMessage errorMessage) {
		boolean useTicket = PreferenceStore.getInstance().getUseStreamingTicket();
		listener.onValidate(useTicket);
	}

	@Override public void onSuccess(List<MyVoucherDto> myVoucherDtos) {
		// The first voucher with status "5" ends the scan with true; an empty list or no match
		// stores and reports false.
		for (MyVoucherDto myVoucherDto : myVoucherDtos) {
			if (myVoucherDto.getStatus().equals("5")) {
				PreferenceStore.getInstance().setUseStreamingTicket(true);
				listener.onValidate(true);
				return;
			}
		}
		PreferenceStore.getInstance().setUseStreamingTicket(false);
		listener.onValidate(false);
	}
}
