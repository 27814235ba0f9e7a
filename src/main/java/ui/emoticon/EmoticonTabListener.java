package ui.emoticon;

/**
 * Interface for detecting display status of emoticon-view.
 */
public interface EmoticonTabListener {
  /**
   * Shown and hidden states of the emoticon view are reported separately.
   */
  void onEmoticonTabShown();

  void onEmoticonTabHidden();
}
