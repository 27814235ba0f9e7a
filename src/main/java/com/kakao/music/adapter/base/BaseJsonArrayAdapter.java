/*
 * Abstract list adapter whose getItem returns the JSON object that the subclass supplies through
 * getJsonObject.
 */
package com.kakao.music.adapter.base;

import android.widget.BaseAdapter;

import org.json.JSONObject;

public abstract class BaseJsonArrayAdapter extends BaseAdapter{
    public abstract JSONObject getJsonObject(int position);
    
    @Override
    public Object getItem(int position) {
        return getJsonObject(position);
    }
}
