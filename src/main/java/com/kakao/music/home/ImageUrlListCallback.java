/*
 * Handles the reply to an image URL list request made for an ImageViewDialogFragment. Either
 * outcome hides the shared progress dialog. On success, the dialog's imageUrls is replaced with
 * the returned list and the dialog's pager adapter is told to redraw.
 */
package com.kakao.music.home;

import app.dialog.ProgressDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ImageUrlListDto;

import java.util.List;

public final class ImageUrlListCallback extends ApiCallback<ImageUrlListDto> {
    public final ImageViewDialogFragment imageViewDialog;

    public ImageUrlListCallback(ImageViewDialogFragment imageViewDialogFragment, ImageViewDialogFragment ownerFragment) {
        super(ownerFragment);
        this.imageViewDialog = imageViewDialogFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onSuccess(ImageUrlListDto imageUrlListDto) {
        ProgressDialogFragment.getInstance().hide();
        List<String> imageUrlList = imageUrlListDto.getImageUrlList();
        ImageViewDialogFragment imageViewDialogFragment = this.imageViewDialog;
        // The field now points at the response's own list. The notify call that follows is what
        // makes the pager rebuild its pages from it.
        imageViewDialogFragment.imageUrls = imageUrlList;
        imageViewDialogFragment.pagerAdapter.notifyDataSetChanged();
    }
}
