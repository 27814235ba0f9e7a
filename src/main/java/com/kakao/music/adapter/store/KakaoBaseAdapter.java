package com.kakao.music.adapter.store;

import android.widget.BaseAdapter;

import org.json.JSONObject;

/**
 * getItem always goes through getJsonItem. Subclasses may override onPositionFocus and setMode
 * (the list's play or add mode), which do nothing here.
 */
public abstract class KakaoBaseAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return getJsonItem(position);
    }
    public abstract JSONObject getJsonItem(int position);
    public abstract void setData(Object object);
    public abstract Object getData();
    public void onPositionFocus(int position) {
        
    }
    public void setMode(int mode) {
    }

}
