/*
 * Bolts continuation that pins a home-screen shortcut to a member's music room once a prior task
 * has produced a local image file path. It takes the app's launch intent, points it at a music
 * room deep link for the holder's member, decodes the image into a 128x128 icon and asks
 * ShortcutManagerCompat to pin a shortcut labelled with the member's nickname. Failures inside the
 * try block are logged and swallowed, and the method returns null.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

import app.navigation.Logger2;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import bolts.Continuation;
import bolts.Task;

import com.kakao.music.MusicApplication;
import com.kakao.music.home.viewholder.FriendFollowViewHolder;

public final class FriendShortcutTask implements Continuation {
    public final FriendFollowViewHolder holder;

    public FriendShortcutTask(FriendFollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object then(Task task) {
        int classInit = FriendFollowViewHolder.DEFAULT_CODE;
        // The prior task's result must be a String path; any other type throws ClassCastException,
        // and this cast sits outside the try block.
        String imagePath = (String) task.getResult();

        try {
            Context context = holder.getContext();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(MusicApplication.getInstance().getApplicationContext().getPackageName());
            launchIntent.setData(Uri.parse("kakaomusic://app/musicroom?mrId=" + holder.member.getMrId()));
            // These flags start the app in a new task and clear any existing task, so the shortcut
            // opens the deep-linked room instead of resuming the old back stack.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // decodeFile returns null for a missing or unreadable file; createScaledBitmap below
            // then throws, which the catch block logs.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // The shortcut id is the package name followed by the room id, so pinning the same
            // member again reuses the same id.
            ShortcutManagerCompat.requestPinShortcut(holder.getContext(),
                    new ShortcutInfoCompat.Builder(holder.getContext(), MusicApplication.getInstance().getApplicationContext().getPackageName() + holder.member.getMrId())
                            .setLongLabel(holder.member.getNickName())
                            .setShortLabel(holder.member.getNickName())
                            .setIntent(launchIntent)
                            .setIcon(IconCompat.createWithBitmap(Bitmap.createScaledBitmap(bitmap, 128, 128, true)))
                            .build(),
                    null);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }
}
