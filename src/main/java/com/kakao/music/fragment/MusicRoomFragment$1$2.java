/*
 * Error-side listener handed to EmotionActionHelper.showView: it ignores the string it receives
 * and only shows the fragment's progress dialog.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

class MusicRoomFragment$1$2 implements BaseAsyncTask.OnPostExecuteListener {
    final MusicRoomFragment$1 clickListener;

    MusicRoomFragment$1$2(final MusicRoomFragment$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPostExecute(final Object o) {
        this.handleError((String)o);
    }

    public void handleError(final String s) {
        this.clickListener.fragment.showProgressDialog();
    }
}
