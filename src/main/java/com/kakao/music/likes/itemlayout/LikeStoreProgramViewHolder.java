/*
 * Shows one liked broadcast program as a list row: bindView stores the program and fills in its
 * image, name and status line, and wires the delete control. Tapping the row opens that program's
 * screen, so onClick relies on bindView having set program first. The row reuses the track row
 * layout, whose ids this holder binds.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.LikeStoreProgramDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

import app.model.RecyclerItemTypeProvider;

import app.navigation.FragmentNavigator;

import adapter2.ItemAdapter;

import program.ProgramDeleteClickListener;

public class LikeStoreProgramViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.view_album_image_view)
    ImageView albumImageView;
    @BindView(R.id.txt_item_title)
    TextView itemTitleTxt;
    @BindView(R.id.txt_item_description)
    TextView itemDescriptionTxt;
    @BindView(R.id.img_delete)
    View deleteView;
    public LikeStoreProgramDto program;

    public LikeStoreProgramViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        // The shared track row layout must provide all four ids bound above.
        return R.layout.item_like_track;
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // A row item of any other type fails this cast with a ClassCastException.
        this.program = (LikeStoreProgramDto) item;

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(program.getImageUrl(), "C150x150t"), albumImageView);
        itemTitleTxt.setText(program.getBpName());
        // Any end flag other than "N" means the program has finished airing
        itemDescriptionTxt.setText(program.getBcName() + " · " + (program.getEndYn() != null && !"N".equals(program.getEndYn().toUpperCase()) ? "방영종료" : "방영중"));
        // A new listener is attached on every bind, so it always refers to this holder and reads
        // its current program.
        deleteView.setOnClickListener(new ProgramDeleteClickListener(this));
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openProgramFragment(this.getParentFragment().getActivity(), program.getBpId());
    }
}
