/*
 * Dialog click listener that, for whichever button is clicked, calls the resume callback held by
 * the ResumeListenerEvent it was built with.
 */
package com.kakao.music;

import android.content.DialogInterface;

import app.event.ResumeListenerEvent;

public final class ResumeDialogClickListener implements DialogInterface.OnClickListener {
    public final ResumeListenerEvent resumeEvent;

    public ResumeDialogClickListener(ResumeListenerEvent resumeEvent) {
        this.resumeEvent = resumeEvent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.resumeEvent.onResumeListener.OnResume();
    }
}
