package com.kakao.music.api;

/** The settings screen's entries, each opening its page (SettingImpl). */
public interface ISetting {

    void openAccountSettings();

    void openSoundSettings();

    void openNotificationSettings();

    void openDisplaySettings();

    void openAboutScreen();

    void openNotice(int id);

    void openHelp();

    void rateApp();

    void openBugsApp();
}
