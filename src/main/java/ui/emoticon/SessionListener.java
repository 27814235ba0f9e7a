package ui.emoticon;

/**
 * Listener interface for session updates.
 */
public interface SessionListener {
  /**
   * Carries no data, so listeners must read the session state themselves.
   */
  void onSessionUpdated();
}
