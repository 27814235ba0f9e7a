/*
 * Connects VisitListenerView's six annotated fields to the views with matching ids inside a given
 * root. unbind() clears those fields and the target, and it can run successfully only once.
 */
package com.kakao.music.common.bgm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class VisitListenerView_ViewBinding implements Unbinder {
    public VisitListenerView target;

    /**
     * The view itself is the search root, which matches the view_bgm_detail_visit layout that
     * VisitListenerView inflates into itself.
     */
    public VisitListenerView_ViewBinding(VisitListenerView visitListenerView) {
        this(visitListenerView, visitListenerView);
    }

    /**
     * Each lookup throws when its id is absent or, for the typed lookups, when the class differs.
     * Fields assigned before a failure stay set. The package-private fields can be written here
     * because this class is in the same package.
     */
    public VisitListenerView_ViewBinding(VisitListenerView visitListenerView, View view) {
        this.target = visitListenerView;
        visitListenerView.miniVisitLayout = Utils.findRequiredViewAsType(view, R.id.layout_mini_content_visit, "field 'miniVisitLayout'", LinearLayout.class);
        visitListenerView.listenCountTxt = Utils.findRequiredViewAsType(view, R.id.txt_listen_count, "field 'listenCountTxt'", TextView.class);
        visitListenerView.likeCountTxt = Utils.findRequiredViewAsType(view, R.id.txt_like_count, "field 'likeCountTxt'", TextView.class);
        visitListenerView.commentCountTxt = Utils.findRequiredViewAsType(view, R.id.txt_comment_count, "field 'commentCountTxt'", TextView.class);
        visitListenerView.topDivider = Utils.findRequiredView(view, R.id.top_divider, "field 'topDivider'");
        visitListenerView.visitFullListLayout = Utils.findRequiredViewAsType(view, R.id.visit_full_list_layout, "field 'visitFullListLayout'", LinearLayout.class);
    }

    /**
     * After unbind(), VisitListenerView methods that touch these fields fail.
     * getContentDescriptionStr catches that and returns an empty string instead.
     */
    @Override
    public void unbind() {
        VisitListenerView visitListenerView = this.target;
        // A null target means unbind() already ran, so that case goes to the throw below.
        if (visitListenerView != null) {
            this.target = null;
            visitListenerView.miniVisitLayout = null;
            visitListenerView.listenCountTxt = null;
            visitListenerView.likeCountTxt = null;
            visitListenerView.commentCountTxt = null;
            visitListenerView.topDivider = null;
            visitListenerView.visitFullListLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
