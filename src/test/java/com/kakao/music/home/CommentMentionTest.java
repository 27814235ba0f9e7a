package com.kakao.music.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.kakao.music.UnstartedMusicApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.PreferenceStore;

/** R24: a comment with a mention is sent as text and mention components. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnstartedMusicApplication.class)
public class CommentMentionTest {
    private BgmDetailFragment fragment;
    private EditText input;

    @Before
    public void setUp() {
        PreferenceStore.getInstance().setMemberId(1L);
        fragment = new BgmDetailFragment();
        input = new EditText(RuntimeEnvironment.getApplication());
        fragment.mentionWatcher = fragment.new MentionWatcher(input);
        input.setText("안녕 ");
        input.setSelection(input.length());
    }

    private JsonArray sent() {
        return JsonParser.parseString(fragment.buildComponentJson(input.getText().toString(), null)).getAsJsonArray();
    }

    @Test
    public void aPickedFriendIsSentAsAMention() {
        fragment.mentionWatcher.insert("준호", 2L);
        input.append("같이 들어요");

        assertEquals("[{\"type\":\"text\",\"body\":\"안녕 \"},{\"type\":\"mention\",\"body\":\"2\"},{\"type\":\"text\",\"body\":\" 같이 들어요\"}]",
                sent().toString());
    }

    @Test
    public void onlyPickedFriendsBecomeMentionsAndNeverOneself() {
        fragment.mentionWatcher.insert("민지", 1L);
        input.append("<![3]]>");

        assertEquals("[{\"type\":\"text\",\"body\":\"안녕 \"},{\"type\":\"text\",\"body\":\" \"}]", sent().toString());
    }

    @Test
    public void deletingPartOfAMentionRemovesItWhole() {
        fragment.mentionWatcher.insert("준호", 2L);
        input.getText().delete(5, 6);

        assertEquals("안녕  ", input.getText().toString());
        assertFalse(fragment.mentionWatcher.hasMemberId(2L));
    }
}
