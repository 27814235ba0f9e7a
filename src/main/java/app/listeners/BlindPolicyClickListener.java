/*
 * Opens the operation policy page in a BrowserFragment when the blind-info item is tapped.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.image.ApiUrls;
import com.kakao.music.home.viewholder.BlindInfoViewHolder;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.webview.BrowserFragment;

public final class BlindPolicyClickListener implements View.OnClickListener {

    // Fields
    public final BlindInfoViewHolder holder;

    // Constructor
    public BlindPolicyClickListener(BlindInfoViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Presents the page from the policy URL constant with a fixed title, under the tag
     * BrowserFragment and a false flag. holder.getContext() must be a FragmentActivity, or the
     * cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        // 운영정책 보기 화면 이동
        FragmentNavigator.presentationFragment((FragmentActivity)holder.getContext(),
                BrowserFragment.newInstance(ApiUrls.WEB_KAKAO_POLICY_OPERATION, "운영정책"),
                "BrowserFragment",
                false);        
    }
}
