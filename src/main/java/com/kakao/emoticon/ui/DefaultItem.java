/*
 * Backs one owned emoticon set as a tab, supplying the set's off and on icons and, on a click,
 * filling the shared root with a paged grid. The purchased-item layout is inflated once per root
 * and marked with a tag, and the pager and indicator are then wired into emoticonPager. Without
 * cached resources it syncs them through EmoticonManager and repeats the click. With cached
 * resources it sizes the grid on a later UI turn and installs a DefaultEmoticonAdapter. A page
 * index set early waits in defaultPageIndex until a first load.
 */
package com.kakao.emoticon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.emoticon.EmoticonManager;
import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.emoticon.R;
import com.kakao.emoticon.db.model.Emoticon;
import com.kakao.emoticon.db.model.EmoticonResource;
import com.kakao.emoticon.interfaces.IEmoticonSectionViewListener;
import com.kakao.emoticon.response.ItemResourcesResponse;
import com.kakao.emoticon.ui.widget.EmoticonView;
import com.kakao.emoticon.util.ScreenUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.network.a.a_2;
import com.kakao.util.helper.log.Logger;
import com.squareup.picasso.ad;
import com.squareup.picasso.l;

import java.util.List;

final class DefaultItem extends EmoticonTabItem {

    final Emoticon emoticon;
    /**
     * Page to open on the first load; setPageIndex records it here because the pager may not have
     * an adapter yet.
     */
    int defaultPageIndex = 0;
    EmoticonPager emoticonPager = new EmoticonPager();
    List<EmoticonResource> list;

    public DefaultItem(final Emoticon emoticon) {
        this.emoticon = emoticon;
    }

    @Override
    public String getItemId() {
        return this.emoticon.getItemId();
    }

    @Override
    public void setIconImage(final EmoticonView emoticonImage, Context context) {
        // Shown while the tab is unselected, using the off-image CDN URL at the R100x0 size also
        // used for the on icon.
        ad.with(context)
          .load(TextFormatUtils.getCdnImageUrl(emoticon.getOffImageUrl(), "R100x0"))
          .into(emoticonImage);
    }

    @Override
    public void setIconOnImage(final EmoticonView emoticonImage, Context context, final EmoticonTabIconLoadListener iconLoadListener) {
        ad.with(context)
          .load(TextFormatUtils.getCdnImageUrl(emoticon.getOnImageUrl(), "R100x0"))
          .into(emoticonImage, new l() {
            @Override
            public void onSuccess() {
                // The listener is called only on success, so a failed on image never triggers the
                // caller's follow-up.
                if (iconLoadListener != null) {
                    iconLoadListener.onEmoticonTabIconLoaded();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onClick(final boolean isReClick, final Context context, final ViewGroup emoticonRoot,
                               final IEmoticonSectionViewListener listener) {
        boolean isFirstLoad = false;
        // The tag marks a root that already holds this layout, so repeat clicks reuse the inflated
        // pager; isFirstLoad records a fresh inflation.
        if (emoticonRoot.getTag() != TabTags.EMOTICON) {
            emoticonRoot.removeAllViews();
            View.inflate(context, R.layout.emoticon_purchased_item, emoticonRoot);
            emoticonRoot.setTag(TabTags.EMOTICON);
            isFirstLoad = true;
        }
        final CircularViewPager pager = (CircularViewPager) emoticonRoot.findViewById(R.id.emoticon_pager);
        final LoopCirclePageIndicator indicator = (LoopCirclePageIndicator) emoticonRoot.findViewById(R.id.indicator);
        emoticonPager.setViewPager(pager);
        emoticonPager.setIndicator(indicator);
        if (isFirstLoad) {
            // Kept hidden until EmoticonPager invalidates with a page, which makes it visible.
            indicator.setVisibility(View.INVISIBLE);
        }
        final boolean firstLoad = isFirstLoad;

        list = EmoticonManager.INSTANCE.getEmoticonResourceList(emoticon.getItemId());
        // With no cached resources, this syncs them and reruns the whole click on success. A
        // failure is only logged.
        if (list.isEmpty()) {
            EmoticonManager.INSTANCE.syncEmoticonResource(emoticon.getItemId(), new a_2<ItemResourcesResponse>() {
                @Override
                public void onFailure(com.kakao.network.a_2 error) {
                    Logger.e(error.toString());
                }

                @Override
                public void onSuccess(ItemResourcesResponse result) {
                    list = EmoticonManager.INSTANCE.getEmoticonResourceList(emoticon.getItemId());
                    // Clearing the tag makes the rerun inflate again and take the first-load path,
                    // so the indicator is hidden and defaultPageIndex is applied.
                    if (firstLoad && emoticonRoot.getTag() == TabTags.EMOTICON) {
                        emoticonRoot.setTag(null);
                    }
                    onClick(isReClick, context, emoticonRoot, listener);
                }
            });
        } else {
            // Posted to the pager so the size reads happen on a later UI-thread turn, after the
            // just-inflated pager has had a chance to be laid out.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    if (context == null) {
                        Logger.e("context was not initialized.");
                        return;
                    }
                    // A click on the already-selected tab only returns the pager to the set's
                    // first page.
                    if (isReClick) {
                        emoticonPager.moveToFirst();
                        return;
                    }
                    int width;
                    int height;
                    // Example: on a 1080-pixel screen with 16-pixel side paddings the width
                    // becomes 1048.
                    if (pager.getWidth() != ScreenUtils.INSTANCE.getWidth()) {
                        // Pager width differs from the screen: use the screen width and the stored pager height
                        width = ScreenUtils.INSTANCE.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
                        if (ScreenUtils.INSTANCE.isLandscape()) {
                            height = EmoticonTabItem.getLandscapePagerHeight(KakaoEmoticon.getApplication());
                        } else {
                            height = EmoticonTabItem.getPortraitPagerHeight(KakaoEmoticon.getApplication());
                        }
                    } else {
                        // When the pager spans the screen, its measured inner size is used and the
                        // height is stored per orientation for later mismatched passes.
                        width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
                        height = pager.getHeight() - pager.getPaddingTop() - pager.getPaddingBottom();

                        if (ScreenUtils.INSTANCE.isLandscape()) {
                            EmoticonTabItem.setLandscapePagerHeight(height);
                        } else {
                            EmoticonTabItem.setPortraitPagerHeight(height);
                        }
                    }

                    Logger.i("pagerWitdh : %d, width : %d, height : %d", pager.getWidth(), width, height);

                    // A size of zero or less skips the adapter and only logs.
                    if (width > 0 && height > 0) {
                        DefaultEmoticonAdapter adapter = new DefaultEmoticonAdapter(context, width, height, emoticon);
                        adapter.setEmoticonSectionViewListener(listener);
                        emoticonPager.setPagerAdapter(adapter);
                        // defaultPageIndex is applied only on a fresh inflation, so a re-shown tab
                        // keeps its current page.
                        if (firstLoad) {
                            emoticonPager.setPageIndex(defaultPageIndex);
                        }
                    } else {
                        Logger.e("Emoticon layout must be > 0");
                    }
                }
            });
        }
    }

    @Override
    protected EmoticonPager getEmoticonPager() {
        return this.emoticonPager;
    }

    @Override
    public void setPageIndex(final int index) {
        // Stored for the next first load and also pushed to the existing pager at once.
        this.defaultPageIndex = index;
        if (emoticonPager != null) {
            emoticonPager.setPageIndex(index);
        }
    }


    @Override
    public String getDisplayName() {
        return KakaoEmoticon.getApplication().getApplicationContext().getString(R.string.label_for_default_emoticon_title);
    }
}
