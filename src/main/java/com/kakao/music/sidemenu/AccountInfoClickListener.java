/*
 * Opens the account-info settings screen on click. It bundles the email shown in the fragment's
 * emailTxt and the profile image URL from moreDto, then hands both to the fragment's
 * onRequestFragmentContainer.
 */
package com.kakao.music.sidemenu;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.model.dto.MoreDto;

import app.navigation.FragmentTarget;

public final class AccountInfoClickListener implements View.OnClickListener {
  public final MoreDto moreDto;

  public final SideMenuFragment fragment;

  public AccountInfoClickListener(SideMenuFragment fragment, MoreDto moreDto) {
    this.fragment = fragment;
    this.moreDto = moreDto;
  }

  @Override
  public void onClick(View view) {
    Bundle accountInfoData = new Bundle();
    accountInfoData.putString("key.setting.email.addr", fragment.emailTxt.getText().toString());

    // A null moreDto still writes the key, with an empty string, so the receiver always finds it
    // present.
    accountInfoData.putString("key.setting.profile.image.url", moreDto == null ? "" : moreDto.getImageUrl());
    this.fragment.onRequestFragmentContainer(FragmentTarget.SETTING_ACCOUNT_INFO, null , accountInfoData);
  }
}
