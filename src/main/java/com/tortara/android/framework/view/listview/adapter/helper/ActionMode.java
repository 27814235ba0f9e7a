package com.tortara.android.framework.view.listview.adapter.helper;

public enum ActionMode {
    SELECT,    // 커스텀 액션모드 진입.
    /**
     * Default mode, where item clicks go straight to the registered click listener.
     */
    NORMAL
}
