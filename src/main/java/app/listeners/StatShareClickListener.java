/*
 * Opens the share flow that matches the stat object's type. For types 4 through 8 it fetches that
 * type's share-menu labels and shows a SelectSlideDialogFragment with them, with -1 as the
 * selected index. It then attaches a type-specific menu listener built with the same label array.
 * Type 9 instead asks a MusicroomAlbumDetailFragment parent to share its album, and every other
 * type does nothing.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.MusicroomAlbumDetailFragment;
import com.kakao.music.home.viewholder.AlbumShareOptionListener;
import com.kakao.music.home.viewholder.ShareOptionClickListener;
import com.kakao.music.home.viewholder.StatShareMenuListener;
import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.home.viewholder.TrackShareOptionListener;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.util.CommonUtils;

import app.dialog.ShareMenuItems;

public final class StatShareClickListener implements View.OnClickListener {
    private final StatDataDto statData;
    private final StatViewHolder holder;

    public StatShareClickListener(StatViewHolder holder, StatDataDto statData) {
        this.holder = holder;
        this.statData = statData;
    }

    @Override
    public void onClick(View v) {
        // The type comes from the statData given at construction, not from the holder.
        switch(this.statData.getObjType()) {
        case 4:
            // Labels, the fragment manager and the background all come from the parent fragment
            // and its activity, so the holder must be attached when clicked. Type 4 pairs artist
            // labels with StatShareMenuListener.
            String[] items = ShareMenuItems.getShareArtistItems(holder.getParentFragment().getActivity());
            SelectSlideDialogFragment.showDialog(this.holder.getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(this.holder.getParentFragment().getActivity())).addMenuClickCallback(new StatShareMenuListener(this.holder, items));
            break;
        case 5:
            // items was declared in case 4 and is reused here, because all cases of a switch share
            // one scope; each case assigns it before use. Type 5 pairs album labels with
            // AlbumShareOptionListener.
            items = ShareMenuItems.getShareAlbumItems(holder.getParentFragment().getActivity());
            SelectSlideDialogFragment.showDialog(this.holder.getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(this.holder.getParentFragment().getActivity())).addMenuClickCallback(new AlbumShareOptionListener(this.holder, items));
            break;
        case 6:
            items = ShareMenuItems.getSharePlaylistItems(holder.getParentFragment().getActivity());
            // Type 6 pairs playlist labels with ShareOptionClickListener.
            SelectSlideDialogFragment.showDialog(this.holder.getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(this.holder.getParentFragment().getActivity())).addMenuClickCallback(new ShareOptionClickListener(this.holder, items));
            break;
        case 7:
            items = ShareMenuItems.getShareTrackItems(holder.getParentFragment().getActivity());
            // Type 7 pairs track labels with TrackShareOptionListener.
            SelectSlideDialogFragment.showDialog(this.holder.getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(this.holder.getParentFragment().getActivity())).addMenuClickCallback(new TrackShareOptionListener(this.holder, items));
            break;
        case 8:
            items = ShareMenuItems.getShareVideoItems(holder.getParentFragment().getActivity());
            // Type 8 pairs video labels with ShareChannelSelectListener from this package.
            SelectSlideDialogFragment.showDialog(this.holder.getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(this.holder.getParentFragment().getActivity())).addMenuClickCallback(new ShareChannelSelectListener(this.holder, items));
            break;
        case 9:
            // No labels or dialog are used for type 9; the parent fragment does the whole share,
            // and without such a parent the click does nothing.
            if(this.holder.getParentFragment() != null && this.holder.getParentFragment() instanceof MusicroomAlbumDetailFragment) {
                ((MusicroomAlbumDetailFragment)this.holder.getParentFragment()).shareAlbum();
            }
        }

    }
}
