/*
 * Shows a group of artists in a horizontal RecyclerView inside a HomeItemRecyclerContainer, using
 * a nested adapter and item holder. bindView creates a fresh adapter when none exists, when a
 * PickFragment parent asks for a refresh, or when a different group object is bound. Otherwise the
 * current adapter and its rows stay. Each item holder shows the artist's name and cover and opens
 * the artist detail screen when tapped.
 */
package com.kakao.music.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.pick.PickFragment;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.ArtistGroupDto;
import com.kakao.music.model.dto.ArtistSimpleV2Dto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;

import java.util.ArrayList;

public class ArtistGroupViewOldHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    public ArtistGroupAdapter adapter;

    /**
     * Group object the current adapter was filled from. It is compared by reference, so an equal
     * but distinct object still causes a rebuild.
     */
    private ArtistGroupDto boundGroup;

    public ArtistGroupViewOldHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_artist_detail_group_old;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        ArtistGroupDto artistGroup = (ArtistGroupDto) item;
        boolean needToInit = false;
        // Only a PickFragment parent can force a refresh; with any other parent, needToInit stays
        // false.
        if (getParentFragment() instanceof PickFragment) {
            needToInit = ((PickFragment) getParentFragment()).isRefreshAdapter();
        }

        // Otherwise an existing adapter is kept only while the same group is being bound.
        if (this.adapter == null || needToInit || boundGroup != artistGroup) {

            // The refresh flag is reset as soon as it is honored, so the next bind of the same
            // group reuses the adapter.
            if (getParentFragment() instanceof PickFragment) {
                ((PickFragment) getParentFragment()).setRefreshAdapter(false);
            }

            this.adapter = new ArtistGroupAdapter();
            boundGroup = artistGroup;
            recyclerContainer.setAdapter(adapter);
            // The artist list is copied into a new ArrayList before it is added, so the adapter's
            // items list is a separate list object from the one the group holds.
            adapter.addItems(new ArrayList<>(artistGroup.getArtistList()));
        }
    }

    /**
     * RecyclerView reuses a holder only for a row with the same view type, which here means the
     * same position. That is why the margins set when a holder is created stay correct for its
     * row.
     */
    public class ArtistGroupAdapter extends RecyclerView.Adapter<ArtistGroupItemViewHolder> {
        public final ArrayList<ArtistSimpleV2Dto> items = new ArrayList<>();

        // the position doubles as view type so margins can be set per position
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(ArtistGroupItemViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public ArtistGroupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(getParentFragment().getContext()).inflate(R.layout.item_artist_group_image, parent, false);


            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                if (viewType == 0) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp17);
                }
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp15);
                // With one item, viewType 0 is also the last, so dp17 replaces dp15 and the tile
                // gets dp17 on both sides.
                if (viewType == items.size() - 1) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp17);
                }
            }

            return new ArtistGroupItemViewHolder(view);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Appends and redraws the whole list without clearing it, so bindView replaces content by
         * creating a new adapter.
         */
        public void addItems(ArrayList<ArtistSimpleV2Dto> list) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public class ArtistGroupItemViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final ImageView coverImage;
        public final TextView nameText;

        public ArtistGroupItemViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.layout_root);
            coverImage = view.findViewById(R.id.image_cover);
            nameText = view.findViewById(R.id.txt_artist_name);
        }

        public void bind(final ArtistSimpleV2Dto artist) {

            nameText.setText(artist.getName());

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parent fragment's activity is read when the tile is tapped, not when it
                    // is bound.
                    FragmentNavigator.openArtistDetailFragment(getParentFragment().getActivity(), artist.getArtistId());
                }
            };
            rootView.setOnClickListener(listener);

            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(artist.getImageUrl(), "C320x320"), coverImage);
            rootView.setContentDescription(artist.getName() + " 버튼");
        }
    }

}
