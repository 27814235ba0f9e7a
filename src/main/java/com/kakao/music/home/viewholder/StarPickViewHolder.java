/*
 * Shows a horizontal row of star music rooms, each with a profile image and nickname. bindView
 * casts the item to SpecialMusicRoomDto and builds a new StarPickAdapter only when none exists or
 * the parent PickFragment has set its refresh flag. The adapter inflates item_pick_star views with
 * margins chosen by position, and each StarPickItemViewHolder opens the member's music room when
 * tapped. Row creation and clicks read the outer holder's getParentFragment().
 */
package com.kakao.music.home.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.SpecialMusicRoomDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.SessionState;
import app.pick.PickFragment;

import java.util.ArrayList;

public class StarPickViewHolder extends ItemAdapter.BaseViewHolder {
  public StarPickAdapter adapter;
  @BindView(R.id.recyclerContainer)
  HomeItemRecyclerContainer recyclerContainer;

  public StarPickViewHolder(ViewGroup parent) {
    super(parent);
  }

  public static boolean isBrightColor(int color) {
    if (Color.TRANSPARENT == color) {
      return true;
    } else {
      boolean rtnValue = false;
      int[] rgb = new int[] { Color.red(color), Color.green(color), Color.blue(color) };
      // Weighted brightness, truncated; for example white (255,255,255) gives 255, which is
      // bright, and blue (0,0,255) gives about 66, which is not.
      int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * 0.241D + rgb[1] * rgb[1] * 0.691D + rgb[2] * rgb[2] * 0.068D);
      if (brightness >= 200) {
        rtnValue = true;
      }
      return rtnValue;
    }
  }

  @Override
  public final int setContentView() {
    return R.layout.item_home_pick_star;
  }

  @Override
  public final void bindView(RecyclerItemTypeProvider item) {
    SpecialMusicRoomDto musicRoomDto = (SpecialMusicRoomDto) item;
    boolean isRefresh = false;
    if (getParentFragment() instanceof PickFragment) {
      isRefresh = ((PickFragment) getParentFragment()).isRefreshAdapter();
    }

    // Once an adapter exists, later binds keep the current row unless the PickFragment's refresh
    // flag is set. The flag is cleared once it has been read.
    if (adapter == null || isRefresh) {
      if (getParentFragment() instanceof PickFragment) {
        ((PickFragment) getParentFragment()).setRefreshAdapter(false);
      }

      adapter = new StarPickAdapter();
      recyclerContainer.setAdapter(adapter);
      // The cast requires the DTO's list to actually be an ArrayList; any other List type throws
      // ClassCastException here.
      adapter.addItems((ArrayList<MusicRoomAlbumSimpleDto>) musicRoomDto.getMusicRoomAlbumList());
    }
  }

  public class StarPickItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView profileImage;
    public final TextView artistNameText;
    public final View rootLayout;

    public StarPickItemViewHolder(View itemView) {
      super(itemView);
      rootLayout = itemView.findViewById(R.id.layout_root);
      profileImage = (ImageView) itemView.findViewById(R.id.img_profile);
      artistNameText = (TextView) itemView.findViewById(R.id.txt_artist_name);
    }

    public void bind(final MusicRoomAlbumSimpleDto musicRoomGroup) {
      artistNameText.setText(musicRoomGroup.getNickName());
      View.OnClickListener rolelayoutclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Records the event page label 스타브랜드 for one use before navigating.
          SessionState.getInstance().setLastEventPageOneTimeUse("스타브랜드");

          // Opens the room with 0 as the third argument and passes the item's S2 impression id.
          FragmentNavigator.openMusicRoom(getParentFragment().getActivity(),
              musicRoomGroup.getMrId(), 0, musicRoomGroup.getS2ImpressionId());
        }
      };
      rootLayout.setOnClickListener(rolelayoutclick);

      ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicRoomGroup
          .getMemberImageUrl(), "C320x320"), profileImage);
      // Screen readers hear the nickname followed by 버튼.
      rootLayout.setContentDescription(musicRoomGroup.getNickName() + " 버튼");
    }
  }

  public class StarPickAdapter extends RecyclerView.Adapter<StarPickItemViewHolder> {
    public final ArrayList<MusicRoomAlbumSimpleDto> items;

    public StarPickAdapter() {
      items = new ArrayList<MusicRoomAlbumSimpleDto>();
    }

    public void addItems(ArrayList<MusicRoomAlbumSimpleDto> addItems) {
      items.addAll(addItems);
      notifyDataSetChanged();
    }

    @Override
    public StarPickItemViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
      // Inflating against the parent gives the view layout params of the parent's type, which the
      // margin code below needs.
      View view = LayoutInflater.from(getParentFragment().getContext()).inflate(R.layout.item_pick_star, parent, false);
      ViewGroup.LayoutParams param = view.getLayoutParams();

      // Every row gets dp10 on the right. A single item gets dp12 on both sides, because both
      // position checks match.
      if (param instanceof ViewGroup.MarginLayoutParams) {
        if (position == 0) {//첫번째 항목은 좌측 여백 추가
          ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin =
              ResourceUtils.getDimensionPixelSize(R.dimen.dp12);
        }
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin =
            ResourceUtils.getDimensionPixelSize(R.dimen.dp10);
        if (position == items.size() - 1) {//마지막 항목은 우측 여백 추가
          ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin =
              ResourceUtils.getDimensionPixelSize(R.dimen.dp12);

        }
      }

      return new StarPickItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StarPickItemViewHolder holder, int position) {
      holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int position) {
      // A distinct view type per position keeps creation-time margins tied to one row.
      return position;
    }
  }
}
