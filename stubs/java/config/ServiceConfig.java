// Emoticon SDK replacement (the SDK can't be had): what the app tells the emoticon module about
// itself (keys, the signed-in account's token, the listener of auth failures).
package config;

import android.app.Application;

import ui.emoticon.OnFailListener;

public interface ServiceConfig {
    String getAppKey();

    String getIdpToken();

    Application getApplication();

    boolean enableLoginTab();

    AuthProvider getIdpType();

    OnFailListener getEmoticonAuthListener();

    String getKaHeader();
}
