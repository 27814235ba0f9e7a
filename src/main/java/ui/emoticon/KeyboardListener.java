package ui.emoticon;

/**
 * Interface for detecting display status of keyboard.
 */
public interface KeyboardListener {
  /**
   * Shown and hidden states are reported through separate callbacks.
   */
  void onKeyboardShown();

  void onKeyboardHidden();
}
