/*
 * Shows a static guide screen from its layout and closes itself when the close view is clicked, by
 * popping the fragment back stack.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;

import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.util.FragmentNavigator;

public class MusicroomGuideFragment extends BaseFragment {
  public static final String TAG = "MusicroomGuideFragment";


  public static MusicroomGuideFragment newInstance() {
    MusicroomGuideFragment fragment = new MusicroomGuideFragment();
    Bundle arguments = new Bundle();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.fragment_musicroom_guide;
  }

  /**
   * This screen reports an empty page name.
   */
  @Override	public final String getPageName() {return "";}

  /**
   * Called from the close view's click listener set up in the view binding; pops this guide off
   * the back stack.
   */
  @OnClick(R.id.close)
  public void onClickClose(View view) {
 	FragmentNavigator.popBackStack(getFragmentManager());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}
