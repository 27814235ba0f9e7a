/*
 * Shows the members who liked an item as a horizontal row of profile images in a
 * HomeItemRecyclerContainer. bindView installs a new LikeMemberAdapter whenever the bound list
 * differs by equals from the previous one, and otherwise keeps the current rows. Each
 * LikeMemberViewHolder loads a member's image and opens that member's music room when tapped.
 * getTypeText and getTypeId read the objType of the last bound list.
 */
package com.kakao.music.home.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.LikeMemberListDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ArtistLikeMemberListViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    /**
     * Last bound list. It is assigned after the comparison in bindView, so it still holds the
     * previous value while that check runs.
     */
    public LikeMemberListDto likeMemberListDto;
    public LikeMemberAdapter adapter;

    public ArtistLikeMemberListViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_artist_detail_like_member;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        LikeMemberListDto likeMemberListDto = (LikeMemberListDto) item;
        // On the first bind the field is null, so an adapter is always created. On later binds, an
        // equal list keeps the existing adapter and rows.
        if (this.likeMemberListDto == null || !this.likeMemberListDto.equals(likeMemberListDto)) {
            this.adapter = new LikeMemberAdapter();
            recyclerContainer.setAdapter(adapter);
            adapter.addItems(likeMemberListDto.getLikeMemberList());
        }
        // Assigned even when the lists are equal, so the field always refers to the newest object.
        this.likeMemberListDto = likeMemberListDto;
    }


    public class LikeMemberAdapter extends RecyclerView.Adapter<LikeMemberViewHolder> {
        public final ArrayList<MemberSimpleDto> members = new ArrayList<>();

        // the position doubles as view type so margins can be set per position
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(LikeMemberViewHolder holder, int position) {
            holder.bind(members.get(position));
        }

        @Override
        public LikeMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;

            // Falls back to the application's current activity when there is no parent fragment or
            // the holder's context is null. This gives inflation a context in either case.
            Context context = null;
            if(getParentFragment() != null)
                context = getContext();
            if(context == null) {
                context = MusicApplication.getCurrentActivity();
            }
            view = LayoutInflater.from(context).inflate(R.layout.item_artist_like_member_image, parent, false);


            // Same per-position scheme as the artist rows, with smaller values: dp12 on the outer
            // edges and dp8 between members. A single member gets dp12 on both sides.
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                if (viewType == 0) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp12);
                }
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp8);
                if (viewType == members.size() - 1) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp12);
                }
            }

            return new LikeMemberViewHolder(view);
        }


        @Override
        public int getItemCount() {
            return members.size();
        }

        /**
         * Appends without clearing, so showing a different list depends on bindView replacing the
         * whole adapter.
         */
        public void addItems(List<MemberSimpleDto> list) {
            members.addAll(list);
            notifyDataSetChanged();
        }
    }

    public class LikeMemberViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final ImageView coverImage;

        public LikeMemberViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.layout_root);
            coverImage = view.findViewById(R.id.image_cover);
        }

        public void bind(final MemberSimpleDto member) {

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentNavigator.openMusicRoomFromMemberId(getParentFragment().getActivity(), member.getMemberId(), 0);
                }
            };
            rootView.setOnClickListener(clickListener);
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(member.getImageUrl(), "C150x150"), coverImage);
            // Accessibility services announce the member's nickname plus a fixed button suffix.
            rootView.setContentDescription(member.getNickName() + " 버튼");
        }
    }

    // objType codes: 4 artist, 5 album, 6 playlist
    public String getTypeText() {
        switch (likeMemberListDto.getObjType()) {
            case 6:
                return "플레이리스트";
            case 4:
                return "아티스트";
            case 5:
                return "앨범";
        }
        // Any objType other than 4, 5 or 6 gives an empty string. Both lookups read
        // likeMemberListDto, so bindView must have run first.
        return "";
    }

    public String getTypeId() {
        switch (likeMemberListDto.getObjType()) {
            case 6:
                return "plId";
            case 4:
                return "artistId";
            case 5:
                return "albumId";
        }
        return "";
    }
}
