/*
 * Calls the action bar layout's back-press listener on click. It reads the field at click time,
 * does nothing while it is null, and has no rapid-click check.
 */
package com.kakao.music.common.layout;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final ActionBarCustomLayout layout;
    public BackPressClickListener(ActionBarCustomLayout layout){
        this.layout = layout;
    }
    @Override
    public void onClick(View view){
        ActionBarCustomLayout.OnBackPressListener l = layout.backPressListener;
        if(l != null){
            l.onBackPress();
        }
    }
}
