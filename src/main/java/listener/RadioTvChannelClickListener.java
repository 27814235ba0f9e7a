/*
 * Click handler that opens a channel row's page from its broadcast id, using the activity of the
 * fragment that holds the row.
 */
package listener;

import android.view.View;

import com.kakao.music.model.RadioTvChannelItem;
import com.kakao.music.onair.viewholder.RadioTvProgramViewHolder;

import app.navigation.FragmentNavigator;

/** A channel of the radio/TV list: opens that channel's page. */
public final class RadioTvChannelClickListener implements View.OnClickListener {
    public final RadioTvProgramViewHolder holder;
    public final RadioTvChannelItem item;

    public RadioTvChannelClickListener(RadioTvProgramViewHolder holder, RadioTvChannelItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The holder's parent fragment must be set here, because getParentFragment() is
        // dereferenced without a check.
        FragmentNavigator.openRadioTvChannelFragment(holder.getParentFragment().getActivity(), item.getBcId());
    }
}
