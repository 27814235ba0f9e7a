/*
 * Every call returns at once with no side effect, whatever the position, target or bundle, null
 * included.
 */
package app.feed.click;

import android.os.Bundle;

import com.kakao.music.common.layout.ItemClickListener;

import app.navigation.FragmentTarget;

// 클릭을 무시하는 빈 리스너
public final class NoopItemClickListener implements ItemClickListener {

    @Override
    public void onItemClick(int position, FragmentTarget fragmentTarget, Bundle bundle) {

    }
}
