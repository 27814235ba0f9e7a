package ui.emoticon;

/**
 * listener interface for load status.
 */
public interface LoadListener {
  /**
   * Completion and failure are reported without any result or reason.
   */
  void onLoadComplete();

  void onLoadFailed();
}
