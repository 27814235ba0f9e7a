package ui.emoticon;

import app.emoticon.net.ApiError;

/**
 * listener interface for error handling.
 */
public interface OnFailListener {
  /**
   * Called with the ApiError that describes the failure.
   */
  void onFail(ApiError error);
}
