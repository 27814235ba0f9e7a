/*
 * Click handler for one special-music card that puts the card's link and title into a Bundle under
 * fixed keys and asks the parent SpecialMusicViewHolder to open the special detail fragment with
 * it.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.navigation.FragmentTarget;

import com.kakao.music.model.dto.SpecialMusicDto;

public final class SpecialMusicClickListener implements View.OnClickListener {
    public final SpecialMusicViewHolder parent;
    public final SpecialMusicDto special;

    public SpecialMusicClickListener(SpecialMusicViewHolder parent, SpecialMusicDto special) {
        this.parent = parent;
        this.special = special;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("key.fragment.request.linkUrl", special.getLink());
        args.putString("key.fragment.request.linkTitle", special.getTitle());

        parent.onItemClick(FragmentTarget.SPECIAL_DETAIL_FRAGMENT, args);
    }
}
