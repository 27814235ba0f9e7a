/*
 * Connects a StoryView to the views of its inflated layout. The constructor looks up each view by
 * its R.id inside the given root and writes it straight into the matching StoryView field.
 * unbind() later sets those same fields back to null and drops the target, so each binding
 * instance can be unbound once. Every lookup is required: ButterKnife's Utils throws when an id is
 * absent or, for the typed lookups, when the view has a different class. The quoted field name is
 * used only in that error message.
 */
package com.kakao.music.common.bgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.TagContainer;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;

public class StoryView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value is how unbind() detects that it
     * was already called.
     */
    public StoryView target;

    /**
     * Uses the StoryView itself as the search root, so every id must be inside the StoryView's own
     * hierarchy.
     */
    public StoryView_ViewBinding(StoryView storyView) {
        this(storyView, storyView);
    }

    /**
     * The root view and the target can differ, so a layout inflated elsewhere can fill the
     * StoryView's fields. The fields are assigned in order, so if a later lookup throws, the
     * earlier fields are already set.
     */
    public StoryView_ViewBinding(StoryView storyView, View view) {
        this.target = storyView;
        // findRequiredView returns a plain View, which fits fields that need no cast; the typed
        // lookups below also check the class given as the last argument.
        storyView.contentLayout = Utils.findRequiredView(view, R.id.content_layout, "field 'contentLayout'");
        storyView.contentPaddingView = Utils.findRequiredView(view, R.id.view_content_padding, "field 'contentPaddingView'");
        storyView.musicroomStoryImageLayout = Utils.findRequiredViewAsType(view, R.id.musicroom_story_image_layout, "field 'musicroomStoryImageLayout'", LinearLayout.class);
        storyView.storyImageView = Utils.findRequiredViewAsType(view, R.id.musicroom_story_image, "field 'storyImageView'", ImageView.class);
        storyView.storyTagImageView = Utils.findRequiredViewAsType(view, R.id.musicroom_story_tag_image, "field 'storyTagImageView'", ImageView.class);
        storyView.musicroomContent = Utils.findRequiredViewAsType(view, R.id.musicroom_content, "field 'musicroomContent'", BgmStoryTextView.class);
        storyView.musicroomTag = Utils.findRequiredViewAsType(view, R.id.musicroom_tag, "field 'musicroomTag'", TagContainer.class);
        storyView.blindLayout = Utils.findRequiredView(view, R.id.blind_layout, "field 'blindLayout'");
        storyView.blindText = Utils.findRequiredViewAsType(view, R.id.blind_text, "field 'blindText'", TextView.class);
        storyView.blindLink = Utils.findRequiredViewAsType(view, R.id.blind_link, "field 'blindLink'", TextView.class);
        storyView.ogTitle = Utils.findRequiredViewAsType(view, R.id.og_title, "field 'ogTitle'", TextView.class);
        storyView.ogDesc = Utils.findRequiredViewAsType(view, R.id.og_desc, "field 'ogDesc'", TextView.class);
        storyView.ogUrl = Utils.findRequiredViewAsType(view, R.id.og_url, "field 'ogUrl'", TextView.class);
        storyView.ogContentLayout = Utils.findRequiredViewAsType(view, R.id.og_content_layout, "field 'ogContentLayout'", LinearLayout.class);
        storyView.ogLayout = Utils.findRequiredViewAsType(view, R.id.og_layout, "field 'ogLayout'", RelativeLayout.class);
        storyView.ogSmallImage = Utils.findRequiredViewAsType(view, R.id.og_small_image, "field 'ogSmallImage'", ImageView.class);
        storyView.ogSmallImageLayout = Utils.findRequiredViewAsType(view, R.id.og_small_image_layout, "field 'ogSmallImageLayout'", RelativeLayout.class);
        storyView.ogLargeImage = Utils.findRequiredViewAsType(view, R.id.og_large_image, "field 'ogLargeImage'", ImageView.class);
        storyView.ogLargeImageLayout = Utils.findRequiredViewAsType(view, R.id.og_large_image_layout, "field 'ogLargeImageLayout'", RelativeLayout.class);
    }

    /**
     * Nulling each field drops the references to the views, so StoryView code that runs after this
     * point must not use them.
     */
    @Override
    public void unbind() {
        StoryView storyView = this.target;
        if (storyView != null) {
            // The target is cleared before the fields, so a second call takes the throwing path
            // below.
            this.target = null;
            storyView.contentLayout = null;
            storyView.contentPaddingView = null;
            storyView.musicroomStoryImageLayout = null;
            storyView.storyImageView = null;
            storyView.storyTagImageView = null;
            storyView.musicroomContent = null;
            storyView.musicroomTag = null;
            storyView.blindLayout = null;
            storyView.blindText = null;
            storyView.blindLink = null;
            storyView.ogTitle = null;
            storyView.ogDesc = null;
            storyView.ogUrl = null;
            storyView.ogContentLayout = null;
            storyView.ogLayout = null;
            storyView.ogSmallImage = null;
            storyView.ogSmallImageLayout = null;
            storyView.ogLargeImage = null;
            storyView.ogLargeImageLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
