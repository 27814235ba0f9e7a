package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

/**
 * The loading indicator is hidden whatever the result. The html, which may be null, is passed to
 * showHtml unchanged.
 */
class StoreAlbumIntroductionFragment$1 implements BaseAsyncTask.OnPostExecuteListener {
    final StoreAlbumIntroductionFragment fragment;

    StoreAlbumIntroductionFragment$1(StoreAlbumIntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(Object result) {
        String html = (String) result;
        showIntroduction(html);
    }

    public void showIntroduction(String html) {
        this.fragment.hideLoading();
        this.fragment.showHtml(html);
    }
}
