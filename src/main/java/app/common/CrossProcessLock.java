/*
 * Reuses two public Object fields for different roles depending on the constructor used. acquire
 * opens and locks a file in the app's files directory, and release must later be called on the
 * same instance to unlock it and close the channel. The EditText methods cast target and delegate,
 * so they work only on instances made by the EditText constructor.
 */
package app.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.android.billingclient.api.BillingResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

/**
 * Holds a pair of objects. Used as a cross-process file lock (channel and lock),
 * as the emoji helper of an EditText, or as a billing result with its list.
 */
public final class CrossProcessLock {
    public Object target;
    public Object delegate;

    public CrossProcessLock(BillingResult result, ArrayList list) {
        // The list goes into target and the result into delegate, the reverse of the parameter
        // order.
        this.target = list;
        this.delegate = result;
    }

    public CrossProcessLock() {
    }

    public static CrossProcessLock acquire(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw");
            channel = randomAccessFile.getChannel();
            // FileChannel.lock blocks until this process holds an exclusive lock on the whole
            // file, so any other process locking the same file waits here.
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }
        // Reached only on failure, this releases and closes whatever was obtained before the
        // exception.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }
        // A null result means the lock could not be taken, and callers must then go on without it.
        return null;
    }

    public void release() {
        // The lock is released before its channel is closed, and both casts assume an instance
        // returned by acquire.
        try {
            ((FileLock) delegate).release();
            ((FileChannel) target).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public CrossProcessLock(Object target, Object delegate) {
        this.target = target;
        this.delegate = delegate;
    }

    public CrossProcessLock(EditText editText) {
        target = editText;
        delegate = new EmojiEditTextHelper(editText, false);
    }

    // Number key listeners are returned unchanged; others are wrapped by the emoji helper.
    public KeyListener filterKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            return ((EmojiEditTextHelper) delegate).getKeyListener(keyListener);
        }
        return keyListener;
    }

    public void applyEmojiEnabled(AttributeSet attributeSet, int defStyleAttr) {
        EditText editText = (EditText) target;
        TypedArray a = editText.getContext().obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);
        // Emoji support stays enabled unless the attribute is explicitly set.
        boolean value = true;
        try {
            int index = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;
            if (a.hasValue(index)) {
                value = a.getBoolean(index, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }
        ((EmojiEditTextHelper) delegate).setEnabled(value);
    }
}
