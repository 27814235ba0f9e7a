package ui.emoticon;

import com.kakao.emoticon.model.EmoticonViewParam;

/**
 * listener interface when emoticon is clicked
 */
public interface EmoticonClickListener {
  /**
   * Single and double clicks come through separate callbacks, each with the clicked emoticon's
   * view parameters.
   */
  void onEmoticonClick(EmoticonViewParam e);

  void onEmoticonDoubleClick(EmoticonViewParam e);
}
