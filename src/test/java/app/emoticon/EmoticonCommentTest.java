/*
 * Runs the whole emoticon comment flow under Robolectric: it seeds the run with one emoticon set,
 * opens a track screen, picks an emoticon from the keyboard and checks where its preview sits. It
 * then sends a comment and checks the stored comment, the logged use and the row drawn in the
 * list. Loading and posting finish asynchronously, so each check waits through MediaRun.waitFor.
 * One-element arrays give the lambdas a slot they can write to.
 */
package app.emoticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kakao.emoticon.ui.widget.EmoticonPreview;
import com.kakao.emoticon.ui.widget.EmoticonView;
import com.kakao.music.MediaRun;
import com.kakao.music.R;
import com.kakao.music.model.CommonComment;
import com.kakao.music.track.TrackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.FragmentTarget;

/** M6: an emoticon picked from the keyboard is previewed above the comment bar, posted as a track comment and shown in its row. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonCommentTest {

    @Test
    public void anEmoticonFromTheKeyboardIsPostedAndShownInTheComment() throws Exception {
        MediaRun run = new MediaRun();
        run.put("emoticonSets", "{id: '4412', title: '바다 친구들', count: 4}");
        run.start();

        Bundle args = new Bundle();
        // Track id 101 is compared later with the posted comment's targetId.
        args.putLong("key.fragment.request.trackId", 101);
        run.open(FragmentTarget.TRACK_DETAIL_FRAGMENT, args);
        TrackFragment track = run.shown(TrackFragment.class);
        MediaRun.tap(track.getView().findViewById(R.id.comment_emoticon));
        // The keyboard popup must be open before its content view can be read below.
        assertTrue(track.emoticonView.isShowing());

        // the keyboard lists the account's set from the item server; the first emoticon is picked
        View keyboard = track.emoticonView.mainPopup.getContentView();
        RecyclerView[] grid = new RecyclerView[1];
        // The condition both finds the first RecyclerView and stores it in grid[0], so the grid is
        // kept once the wait ends.
        MediaRun.waitFor("the set's grid", () -> (grid[0] = MediaRun.first(keyboard, RecyclerView.class)) != null);
        MediaRun.text(keyboard, "바다 친구들");
        // Measuring and laying out at a fixed 1080x600 makes the grid bind its rows, so the view
        // holder at position 0 exists to be tapped.
        grid[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid[0].layout(0, 0, 1080, 600);
        MediaRun.tap(grid[0].findViewHolderForAdapterPosition(0).itemView);
        // the picked emoticon is drawn in its preview, on screen above the comment bar, before it is sent
        EmoticonPreview preview = track.getView().findViewById(R.id.emoticon_preview);
        View bar = track.getView().findViewById(R.id.comment_write);
        // Frames are run first so the preview has a size and a window position before it is
        // checked.
        MediaRun.frames(preview.getRootView());
        int[] at = new int[2], barAt = new int[2];
        preview.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        // The preview's bottom edge, at[1] + height, must not pass the bar's top, so the whole
        // preview sits above the comment bar.
        assertTrue(preview.isShown() && preview.getHeight() > 0 && preview.getGlobalVisibleRect(new Rect()) && at[1] + preview.getHeight() <= barAt[1]);
        MediaRun.waitFor("the picked emoticon drawn in the preview", () -> preview.emoticonView.getDrawable() != null);

        ((android.widget.EditText) track.getView().findViewById(R.id.comment_text)).setText("파도 같은 노래");
        MediaRun.tap(track.getView().findViewById(R.id.comment_send));

        // the server keeps the comment with the emoticon and the use log; the row shows its image
        JsonObject[] comment = new JsonObject[1];
        // The posted comment is found by its content type among the stored comments.
        MediaRun.waitFor("the comment posted", () -> (comment[0] = run.find("comments", "contentType", "text/hanover-comment-json")) != null);
        assertEquals(101, comment[0].get("targetId").getAsLong());
        String content = comment[0].get("content").getAsString();
        // The content must hold the emoticon marker, set id 4412 and the typed text; on failure
        // the message shows the content.
        assertTrue(content, content.contains("kakao-emoticon2") && content.contains("4412") && content.contains("파도 같은 노래"));
        // The use record must carry kakaoId 5001.
        MediaRun.waitFor("the use logged", () -> run.find("emoticonUses", "kakaoId", 5001) != null);
        int[] row = {-1};
        // Every adapter item is scanned for a comment mentioning 4412; if there are several
        // matches, the last index is kept.
        MediaRun.waitFor("the comment listed", () -> {
            java.util.List<?> items = track.adapter.getItem();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof CommonComment && ((CommonComment) items.get(i)).getContent().contains("4412")) row[0] = i;
            }
            return row[0] >= 0;
        });
        RecyclerView list = MediaRun.first(track.getView(), RecyclerView.class);
        list.scrollToPosition(row[0]);
        // Scrolling to the row and then laying out at 1080x1600 binds it, so its view holder can
        // be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        EmoticonView shown = MediaRun.first(list.findViewHolderForAdapterPosition(row[0]).itemView, EmoticonView.class);
        MediaRun.waitFor("the emoticon's image in the comment row", () -> shown.getDrawable() != null);
        // The row's emoticon view must hold the picked set's id as well as a drawn image.
        assertEquals("4412", shown.emoticon.getEmoticonId());
    }
}
