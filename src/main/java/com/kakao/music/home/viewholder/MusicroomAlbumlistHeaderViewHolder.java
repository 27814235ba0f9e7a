/*
 * Header row of a music room album list, bound to a MusicRoomAlbumHeaderItem. It shows the album
 * count and hides the create and edit buttons when the header's room id differs from the user's
 * stored room id. Search, create and edit each push a fragment onto the parent fragment's
 * activity. The mode toggle asks a MusicroomAlbumlistFragment parent to switch list type and then
 * flips its own selected state. Each listener looks up the parent fragment when tapped, not when
 * bound.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.account.PreferenceStore;
import text.StringFormatter;

import com.kakao.music.R;
import com.kakao.music.home.MusicroomAlbumEditFragment;
import com.kakao.music.home.MusicroomAlbumListEditFragment;
import com.kakao.music.home.MusicroomAlbumSearchFragment;
import com.kakao.music.home.MusicroomAlbumlistFragment;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;

public class MusicroomAlbumlistHeaderViewHolder extends ItemAdapter.BaseViewHolder<MusicRoomProfileDto.MusicRoomAlbumHeaderItem> {

    @BindView(R.id.album_count)
    TextView albumCount;

    @BindView(R.id.album_search)
    TextView albumSearch;

    @BindView(R.id.make_album)
    TextView makeAlbum;

    @BindView(R.id.edit_album)
    TextView editAlbum;

    @BindView(R.id.musicroom_bgm_simple_mode)
    ImageView switchBgmSimpleMode;

    public MusicroomAlbumlistHeaderViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public void bindView(MusicRoomProfileDto.MusicRoomAlbumHeaderItem headerItem) {
        // Passes null to the holder's row-click setter; only the buttons wired below get handlers.
        setOnClickListener(null);
        // equals is called on the stored id, so that id must be non-null; a null header id simply
        // counts as a mismatch and hides both buttons.
        if (!PreferenceStore.getInstance().getMyMrId().equals(headerItem.getMrId())) {
            makeAlbum.setVisibility(View.GONE);
            editAlbum.setVisibility(View.GONE);
        }
        // The count is formatted with formatComma and shown with a fixed suffix through
        // StringFormatter.setCountText.
        StringFormatter.setCountText(albumCount, TextFormatUtils.formatComma(headerItem.getMusicRoomAlbumCount()), "개");
        albumSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens with the header item, its default album id and an empty string; the
                // string after the fragment is the tag given to pushFragment.
                FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                        MusicroomAlbumSearchFragment.newInstance(headerItem, headerItem.getDefaultMraId(), ""), "MusicroomAlbumSearchFragment", false);
            }
        });
        makeAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit fragment is created with both arguments null.
                FragmentNavigator.pushFragment(getParentFragment().getActivity(), MusicroomAlbumEditFragment.newInstance(null, null), "MusicroomAlbumEditFragment", false);
            }
        });
        editAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.pushFragment(getParentFragment().getActivity(), MusicroomAlbumListEditFragment.newInstance(headerItem), "MusicroomAlbumListEditFragment", false);
            }
        });
        switchBgmSimpleMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle acts only when the parent is a MusicroomAlbumlistFragment; anywhere
                // else the tap does nothing.
                if (getParentFragment() instanceof MusicroomAlbumlistFragment) {
                    ((MusicroomAlbumlistFragment) getParentFragment()).switchListType(!v.isSelected());
                    switchBgmSimpleMode.setSelected(!switchBgmSimpleMode.isSelected());
                }
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.view_musicroom_album_header;
    }
}
