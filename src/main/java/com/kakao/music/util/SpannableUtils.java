/*
 * Builds styled text for TextViews in two ways. One adds an inline icon before or after the text
 * through PaddedImageSpan; the other highlights, or makes clickable, the case-insensitive matches
 * of given substrings. The image builders pad the text with one space and put the image span over
 * that space; the two builder families differ only in which PaddedImageSpan constructor they call.
 * The textSpannable overloads find each item's first match in the content and give it either a
 * bold clickable span or a text appearance span, then set the result on the TextView.
 */
package com.kakao.music.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import app.navigation.PaddedImageSpan;

import java.util.List;

public class SpannableUtils {

    /**
     * Chooses the side of the text that gets the image, and is also passed on to
     * PaddedImageSpan.setDrawablePadding.
     */
    public static enum ImageAlignment {
        LEFT, RIGHT
    }

    /**
     * A substring to style, with an optional id; objId 0 means the item gets no click target, only
     * a text appearance span.
     */
    public static class SpanItem {
        public String text;
        public long objId;

        public SpanItem(String text) {
            this.text = text;
            this.objId = 0;
        }

        public SpanItem(String text, long objId) {
            this.text = text;
            this.objId = objId;
        }

        public long getObjId() {
            return objId;
        }

        public String getText() {
            return text;
        }

        public void setObjId(long objId) {
            this.objId = objId;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Receives the objId of the SpanItem that was tapped.
     */
    public interface SpanClickListener {
        public void onClick(long id);
    }

    public static SpannableStringBuilder createImageSpan(Context context, CharSequence text, int resId,
                                                         ImageAlignment alignment, int padding) {
        SpannableStringBuilder imageFormatText = null;
        int start = 0;
        int end = 0;

        // The default branch cannot be reached with the two enum values; if it were,
        // imageFormatText would stay null and the text would be returned without an image.
        switch (alignment) {
            case LEFT: {
                // format text
                imageFormatText = SpannableStringBuilder.valueOf(" ").append(text);

                // set image span
                start = 0;
                // The range 0 to 1 covers only the leading space; for example "Hi" becomes " Hi"
                // with the image over index 0.
                end = 1;
                break;
            }

            case RIGHT: {
                // format text
                imageFormatText = SpannableStringBuilder.valueOf(text).append(" ");

                // set image span
                start = imageFormatText.length() - 1;
                // For "Hi" the result is "Hi " and the span covers index 2 up to 3, the trailing
                // space.
                end = imageFormatText.length();
                break;
            }

            default:
                break;
        }

        if (imageFormatText != null) {
            // The extra argument 2 appears only here; createVerticalAlignImageSpan uses the
            // two-argument constructor, and that is the only difference between the two builders.
            PaddedImageSpan imageSpan = new PaddedImageSpan(context, resId, 2);
            imageSpan.setDrawablePadding(alignment);
            imageSpan.setPadding(padding);
            // INCLUSIVE_INCLUSIVE makes text inserted at either edge of the space extend the image
            // span.
            imageFormatText.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            imageFormatText = SpannableStringBuilder.valueOf(text);
        }

        return imageFormatText;
    }

    public static SpannableStringBuilder createImageSpanLeft(Context context, CharSequence text, int resId, int padding) {
        return createImageSpan(context, text, resId, ImageAlignment.LEFT, padding);
    }

    public static SpannableStringBuilder createImageSpanRight(Context context, CharSequence text, int resId, int padding) {
        return createImageSpan(context, text, resId, ImageAlignment.RIGHT, padding);
    }

    public static SpannableStringBuilder createVerticalAlignImageSpan(Context context, CharSequence text, int resId,
                                                                      ImageAlignment alignment, int padding) {
        SpannableStringBuilder imageFormatText = null;
        int start = 0;
        int end = 0;

        switch (alignment) {
            case LEFT: {
                // format text
                imageFormatText = SpannableStringBuilder.valueOf(" ").append(text);

                // set image span
                start = 0;
                end = 1;
                break;
            }

            case RIGHT: {
                // format text
                imageFormatText = SpannableStringBuilder.valueOf(text).append(" ");

                // set image span
                start = imageFormatText.length() - 1;
                end = imageFormatText.length();
                break;
            }

            default:
                break;
        }

        if (imageFormatText != null) {
            // This matches createImageSpan except that the PaddedImageSpan comes from the
            // two-argument constructor.
            PaddedImageSpan imageSpan = new PaddedImageSpan(context, resId);
            imageSpan.setDrawablePadding(alignment);
            imageSpan.setPadding(padding);
            imageFormatText.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            imageFormatText = SpannableStringBuilder.valueOf(text);
        }

        return imageFormatText;
    }

    public static SpannableStringBuilder createVerticalAlignImageSpanLeft(Context context, CharSequence text, int resId,
                                                                          int padding) {
        return createVerticalAlignImageSpan(context, text, resId, ImageAlignment.LEFT, padding);
    }

    public static SpannableStringBuilder createVerticalAlignImageSpanRight(Context context, CharSequence text, int resId,
                                                                           int padding) {
        return createVerticalAlignImageSpan(context, text, resId, ImageAlignment.RIGHT, padding);
    }

    public static void textSpannable(Context context, TextView textView, String content, List<SpanItem> spanItems, int style) {
        textSpannable(context, textView, content, spanItems, style, null);
    }

    public static void textSpannable(Context context, TextView textView, String content,
                                     List<SpanItem> spanItems, int style, final SpanClickListener listener) {
        // Null content becomes an empty string here, so the emptiness check below fails and the
        // else branch passes the original null to setText.
        SpannableString spannableString = new SpannableString((content == null) ? "" : content);

        // With a null context the TextView is left untouched, not even given plain text.
        if (context == null) {
            return;
        } else if (!TextUtils.isEmpty(spannableString) && spanItems != null && !spanItems.isEmpty()) {

            for (final SpanItem item : spanItems) {
                // Matching ignores case and styles only the first occurrence; every item's text
                // must occur in content, because index -1 would give an invalid span range.
                int index = content.toLowerCase().indexOf(item.getText().toLowerCase());
                int textLength = item.getText().length();

                if (item.getObjId() != 0 && listener != null) {
                    // Items with a non-zero id, when a listener exists, get a bold clickable span
                    // whose click forwards that item's objId.
                    TypefaceClickableSpan span = new TypefaceClickableSpan(-14277082, Typeface.BOLD) {

                        @Override
                        public void onClick(View widget) {
                            if (listener != null) {
                                listener.onClick(item.getObjId());
                            }
                        }

                    };

                    spannableString.setSpan(span, index, index + textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Items without an id, or any item when there is no listener, only take the
                    // appearance of the given style resource.
                    spannableString.setSpan(new TextAppearanceSpan(context, style), index, index + textLength, 0);
                }
            }

            if (listener != null) {
                // ClickableSpans receive taps only through LinkMovementMethod, so it is installed
                // whenever a listener was given.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            textView.setText(spannableString);
        } else {
            textView.setText(content);
        }
    }

    /**
     * text must not be null. For a null or empty match, index and length stay 0, so a zero-length
     * span is set at 0 and the text is set unchanged. If the match is not found, the plain string
     * is set.
     */
    public static void textSpannable(Context context, TextView textView, String text, String match, int style) {
        SpannableString spannableString = new SpannableString(text);
        int index = 0;
        int textLength = 0;

        if (match != null && !match.isEmpty()) {
            // For example, text "Hello World" with match "world" gives index 6 and a styled range
            // from 6 to 11.
            index = text.toLowerCase().indexOf(match.toLowerCase());
            textLength = match.length();
        }

        // A null context returns before anything is set, even when the match was found.
        if (context == null) {
            return;
        } else if (index >= 0) {
            spannableString.setSpan(new TextAppearanceSpan(context, style), index, index + textLength, 0);
            textView.setText(spannableString);
        } else {
            textView.setText(text);
        }
    }

}
