package ui.emoticon;

/**
 * Interface for login button click of emoticon view.
 */
public interface LoginClickListener {
  /**
   * Called when the login button of the emoticon view is clicked.
   */
  void onLoginClick();
}
