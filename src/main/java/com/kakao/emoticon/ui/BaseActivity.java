/*
 * Plain Activity subclass whose onCreate only defers to the framework.
 */
package com.kakao.emoticon.ui;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
