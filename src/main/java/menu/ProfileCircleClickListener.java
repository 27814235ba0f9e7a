package menu;

import android.view.View;

import com.kakao.music.sidemenu.SideMenuFragment;

import app.navigation.FragmentTarget;

/** The side menu's profile picture opens my music room, as the menu's own room row does. */
public final class ProfileCircleClickListener implements View.OnClickListener {
    public final SideMenuFragment fragment;

    public ProfileCircleClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRequestFragmentContainer(FragmentTarget.HOME_TAB_MY_MUSIC_ROOM, null);
    }
}
