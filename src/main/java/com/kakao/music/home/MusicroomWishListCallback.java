/*
 * Fills a music room's wish song list with one page from the server and sets the paging state. On
 * the first fill, it may put an ad row at the top and log an ad view event carrying the ad's acId
 * and asId. While nextCursor is still 0, the page is the first one: an empty result gets an
 * empty-state row, and a non-empty result gets the header row first. Each wish track is flagged,
 * appended, and moves nextCursor to its wtId. Paging stays on only for pages of 20 or more items.
 */
package com.kakao.music.home;

import android.text.TextUtils;

import app.dto.EmptyItem;
import app.model.RecyclerItemType;
import app.navigation.Logger2;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AdContentArrayList;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.WishTrackDto;
import com.kakao.music.util.ResourceUtils;
import text.StringFormatter;

import java.util.HashMap;

public final class MusicroomWishListCallback extends ApiCallback<AdContentArrayList<WishTrackDto>> {
    public final MusicroomWishSonglistFragment wishFragment;

    public MusicroomWishListCallback(MusicroomWishSonglistFragment musicroomWishSonglistFragment, MusicroomWishSonglistFragment ownerFragment) {
        super(ownerFragment);
        this.wishFragment = musicroomWishSonglistFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(StringFormatter.concat("Urls.API_MUSIC_ROOM_WISH errorMessage : ", errorMessage));
        this.wishFragment.loading = false;
    }

    @Override
    public void onSuccess(AdContentArrayList<WishTrackDto> adContentArrayList) {
        boolean adAdded;
        MusicroomWishSonglistFragment musicroomWishSonglistFragment = this.wishFragment;
        musicroomWishSonglistFragment.clearErrorView();
        boolean hasMore = false;
        // The ad row is added only while the adapter is empty, so later pages never insert a
        // second ad.
        if ((adContentArrayList.containsAdContent(56L) || adContentArrayList.containsAdContent(57L)) && musicroomWishSonglistFragment.wishAdapter.getItemCount() == 0) {
            // Content 57 is tried first and 56 is the fallback; the condition above has already
            // found at least one of the two.
            AdContentDto adContent = adContentArrayList.getAdContent(57L);
            if (adContent == null) {
                adContent = adContentArrayList.getAdContent(56L);
            }
            musicroomWishSonglistFragment.wishAdapter.add(adContent);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("acId", adContent.getAcId());
            hashMap.put("asId", adContent.getAsId());
            musicroomWishSonglistFragment.addEvent("광고조회", hashMap);
            adAdded = true;
        } else {
            adAdded = false;
        }
        // The fragment keeps the latest raw page, including its ad content, in wishTracks.
        musicroomWishSonglistFragment.wishTracks = adContentArrayList;
        // An empty page counts as an empty room only when nextCursor is 0. An empty later page
        // just ends paging.
        if (adContentArrayList.isEmpty() && musicroomWishSonglistFragment.nextCursor == 0) {
            // The adapter is cleared only when no ad was added in this call. An empty first page
            // therefore shows the ad row followed by the empty row.
            if (!adAdded) {
                musicroomWishSonglistFragment.wishAdapter.clear();
            }
            musicroomWishSonglistFragment.setRootBackgroundColor(ResourceUtils.getColor(R.color.recycler_item_divider));
            EmptyItem emptyItem = new EmptyItem();
            emptyItem.setEmptyType(RecyclerItemType.MUSICROOM_ALBUM_EMPTY);
            emptyItem.setEmptyMessage("위시곡이 없습니다.");
            emptyItem.setBackgroundColorResId(R.color.main_white);
            emptyItem.setShowTopDivider(true);
            musicroomWishSonglistFragment.wishAdapter.add(emptyItem);
            musicroomWishSonglistFragment.setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));
        } else if (musicroomWishSonglistFragment.nextCursor == 0) {
            musicroomWishSonglistFragment.clearEmptyView();
            musicroomWishSonglistFragment.wishAdapter.add(musicroomWishSonglistFragment.headerDto);
            musicroomWishSonglistFragment.setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));
        }
        for (WishTrackDto wishTrackDto : adContentArrayList) {
            // Each row records whether the shown room's mrId equals the user's own myMrId, and
            // whether the room type is "B".
            wishTrackDto.setIsMyMusicroom(musicroomWishSonglistFragment.profile.getMrId().equals(musicroomWishSonglistFragment.myMrId));
            wishTrackDto.setIsBrandMusicroom(TextUtils.equals(musicroomWishSonglistFragment.profile.getType(), "B"));
            musicroomWishSonglistFragment.wishAdapter.add(wishTrackDto);
            // After the loop, nextCursor holds the last item's wtId and serves as the cursor for
            // the next page.
            musicroomWishSonglistFragment.nextCursor = wishTrackDto.getWtId();
        }
        // Fewer than 20 items turns paging off; for example, a page of 19 ends it, while a page of
        // 20 leaves more loading on.
        if (adContentArrayList.size() >= 20) {
            hasMore = true;
        }
        musicroomWishSonglistFragment.setHasMore2(hasMore);
        // Cleared only at the end, after the rows and hasMore are set.
        musicroomWishSonglistFragment.loading = false;
    }
}
