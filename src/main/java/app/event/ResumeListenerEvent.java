/*
 * Immutable holder for a CommonUtils.ResumeListener callback that a receiver can invoke later.
 */
package app.event;

import com.kakao.music.util.CommonUtils;

public class ResumeListenerEvent {
    public final CommonUtils.ResumeListener onResumeListener;

    public ResumeListenerEvent(CommonUtils.ResumeListener onResumeListener) {
        this.onResumeListener = onResumeListener;
    }
}
