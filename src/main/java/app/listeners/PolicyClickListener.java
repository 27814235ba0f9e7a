/*
 * Opens one of two business information pages from a BizInfo item, chosen by the type given at
 * construction.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import com.kakao.music.home.viewholder.BizInfoViewHolder;

public final class PolicyClickListener implements View.OnClickListener {
    // Fields

    public final int type;
    public final BizInfoViewHolder holder;

    public PolicyClickListener(BizInfoViewHolder bizInfoViewHolder, int type) {
        this.type = type;
        holder = bizInfoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 opens the service company page. Every other value, negative ones included, opens
        // the personal information policy. The context must be a FragmentActivity.
        switch (type) {
            case 0:
                FragmentNavigator.openServiceCompany((FragmentActivity) holder.getContext());
                return;
            default:
                FragmentNavigator.openPersonalPolicy((FragmentActivity) holder.getContext());
                return;
        }
    }
}
