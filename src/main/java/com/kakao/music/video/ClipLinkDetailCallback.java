/*
 * Handles the reply to a clip-link detail request made from the video screen, and writes the
 * result straight into the owning VideoFragment's views and into its adapter's first item. On
 * failure it hides the shared progress dialog, and it shows a bottom toast only for a 404 code;
 * other errors pass silently. On success it fills in the action bar title, the description, the
 * play count and the formatted update date, then refreshes adapter position 0.
 */
package com.kakao.music.video;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ClipLinkDetailDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;

import app.model.RecyclerItemTypeProvider;

public final class ClipLinkDetailCallback extends ApiCallback<ClipLinkDetailDto> {

    /**
     * Id of the clip this request was made for; it is written into the header item rather than the
     * fragment's current id.
     */
    public final long clipLinkId;
    public final VideoFragment fragment;

    public ClipLinkDetailCallback(VideoFragment fragment, long clipLinkId) {
        this.fragment = fragment;
        this.clipLinkId = clipLinkId;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // The dialog is hidden for every error code, not only 404.
        ProgressDialogFragment.getInstance().hide();
        if (errorMessage.getCode() == 404) {
            ToastUtils.showInBottom(fragment.getContext(), "정보가 없습니다.");
        }
    }

    @Override
    public void onSuccess(ClipLinkDetailDto clipLinkDetailDto) {
        fragment.actionBarCustomLayout.setTitle(clipLinkDetailDto.getChannelName());
        fragment.descriptionTxt.setText(clipLinkDetailDto.getTitle());
        fragment.playCountTxt.setText("조회 " + TextFormatUtils.formatOnlyComma(clipLinkDetailDto.getPlayCount().intValue()));
        // The server update time is first converted to device time, then formatted with a
        // year-month-day pattern.
        fragment.updateDateTxt.setText(DateUtils.getTime(
                DateUtils.getDeviceTimeDefault(clipLinkDetailDto.getUpdateTime()),
                "yyyy년 MM월 dd일"));
        // Position 0 is expected to hold the header StatDataDto; if another item type sits there,
        // no fields change but position 0 is still notified.
        RecyclerItemTypeProvider item = fragment.adapter.getItem(0);
        if (item instanceof StatDataDto) {
            StatDataDto statDataDto = (StatDataDto) item;
            statDataDto.setObjId(clipLinkId);
            statDataDto.setImageUrl(clipLinkDetailDto.getThumbnailUrl());
            statDataDto.setClipLinkDetailDto(clipLinkDetailDto);
        }
        fragment.adapter.notifyItemChanged(0);
    }
}
