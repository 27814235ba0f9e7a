package ui.emoticon;

import android.content.res.Configuration;

/**
 * Interface to receive lifecycle of activity.
 */
public interface ActivityLifecycleListener {
  /**
   * These mirror the host activity's lifecycle callbacks of the same names.
   */
  void onDestroy();

  void onResume();

  void onPause();

  void onConfigurationChanged(Configuration newConfig);
}
