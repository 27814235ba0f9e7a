/*
 * Inserts a picked emoticon at the cursor as a numbered placeholder carrying an emoticon span. The
 * number comes from editor.emoticonCounter, and the emoticon's JSON is stored under it in
 * emoticonJsonMap, where the save path finds it. Flags on the editor stop its text watcher from
 * reprocessing this insertion.
 */
package com.kakao.music.home;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.kakao.emoticon.model.EmoticonViewParam;
import com.kakao.music.util.ToastUtils;

import app.navigation.MusicConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmoticonClickListener implements ui.emoticon.EmoticonClickListener {
    public final BgmEditFragment editor;

    public EmoticonClickListener(BgmEditFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onEmoticonClick(EmoticonViewParam emoticonViewParam) {
        int emoticonCount = 0;
        Pattern pattern = MusicConstants.STORY_COMMENT_PATTERN;
        Matcher matcher = pattern.matcher(editor.desc.getText());
        while (matcher.find()) {
            emoticonCount++;
        }
        // At most five placeholders are allowed. The sixth pick only shows a toast.
        if (emoticonCount >= 5) {
            ToastUtils.showInBottom(editor.getContext(), "이모티콘은 5개까지 입력할 수 있습니다.");
            return;
        }
        // emoticonInserting stops the "(emoticon)" rewrite. Clearing suppressTextEvent makes the
        // watcher skip the text event from setTextKeepState.
        editor.emoticonInserting = true;
        editor.suppressTextEvent = false;
        int cursor = editor.desc.getSelectionStart();
        // A selection start of -1 (no selection) is treated as the start of the text.
        if (cursor < 0) {
            cursor = 0;
        }
        editor.emoticonCounter++;
        String emoticonCode = "(emoticon[" + editor.emoticonCounter + "])";
        SpannableStringBuilder ssb = new SpannableStringBuilder(editor.desc.getText());
        ssb.insert(cursor, emoticonCode);
        com.kakao.emoticon.ui.widget.EmoticonSpan span =
                new com.kakao.emoticon.ui.widget.EmoticonSpan(editor.desc, emoticonViewParam, MusicConstants.STORY_COMMENT_OPTION, new EmoticonPreparedListener(this));
        int end = cursor + emoticonCode.length();
        ssb.setSpan(span, cursor, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        editor.desc.setTextKeepState(ssb);
        editor.desc.setSelection(end);
        editor.desc.requestFocus();
        editor.emoticonJsonMap.put(editor.emoticonCounter, emoticonViewParam.toJsonString());

        // Surrounds the placeholder with newlines unless it already sits at a line edge. For
        // example, "ab|cd" with the cursor at 2 becomes "ab\n(emoticon[n])\ncd". end moves by one
        // for the first newline.
        if (cursor > 0 && editor.desc.getText().charAt(cursor - 1) != '\n') {
            editor.suppressTextEvent = false;
            editor.desc.getText().insert(cursor, "\n");
            end++;
        }

        if (end < editor.desc.length() && editor.desc.getText().charAt(end) != '\n') {
            editor.suppressTextEvent = false;
            editor.desc.getText().insert(end, "\n");
        }
    }

    @Override
    public void onEmoticonDoubleClick(EmoticonViewParam emoticonViewParam) {
    }
}
