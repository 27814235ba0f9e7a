/*
 * Shows up to three albums in fixed slots with cover, name, artist names and release date, and
 * each slot opens its album through its own click listener. onInitialize groups the fifteen bound
 * views into five parallel lists indexed by slot. bindView walks the item's albums, fills the slot
 * at the same index and then hides the rest. bindView also records the item's objType, which
 * getTypeId and getTypeText map to a key name and a display label.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.CommonArtistAlbumClickListener;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

public class CommonArtistAlbumViewHolder extends ItemAdapter.BaseViewHolder {

    /**
     * Five parallel lists: index i in each refers to the same slot, so all five must keep the same
     * order.
     */
    public List<View> slotItemViews;
    public List<ImageView> imageCovers;
    public List<TextView> descriptions;
    public List<TextView> nickNames;
    public List<TextView> dates;
    @BindView(R.id.layout_slot_item_0)
    View slotItemView0;
    @BindView(R.id.image_cover_0)
    ImageView imageCover0;
    @BindView(R.id.txt_recommend_description_0)
    TextView description0;
    @BindView(R.id.txt_nick_name_0)
    TextView nickName0;
    @BindView(R.id.txt_date_0)
    TextView txtDate0;

    @BindView(R.id.layout_slot_item_1)
    View slotItemView1;
    @BindView(R.id.image_cover_1)
    ImageView imageCover1;
    @BindView(R.id.txt_recommend_description_1)
    TextView description1;
    @BindView(R.id.txt_nick_name_1)
    TextView nickName1;
    @BindView(R.id.txt_date_1)
    TextView txtDate1;

    @BindView(R.id.layout_slot_item_2)
    View slotItemView2;
    @BindView(R.id.image_cover_2)
    ImageView imageCover2;
    @BindView(R.id.txt_recommend_description_2)
    TextView description2;
    @BindView(R.id.txt_nick_name_2)
    TextView nickName2;
    @BindView(R.id.txt_date_2)
    TextView txtDate2;
    /**
     * Set only inside the album loop, so an empty item leaves the value from the previous bind, or
     * 0 before any bind.
     */
    public int objType;

    public CommonArtistAlbumViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_common_artist_album_list;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        AlbumSimpleDto.CommonAlbumSimpleDtoHolderItem commonArtistAlbumItem = (AlbumSimpleDto.CommonAlbumSimpleDtoHolderItem) item;
        // size must not exceed three, the number of slots. A fourth entry makes the list get calls
        // throw IndexOutOfBoundsException. Slots past size are hidden and lose their click listener.
        int size = commonArtistAlbumItem.size();


        for (int i = 0; i < size; i++) {
            final AlbumSimpleDto albumSimpleDto = commonArtistAlbumItem.get(i);
            commonArtistAlbumItem.getObjId();
            // Read from the holder item, so every iteration stores the same value.
            objType = commonArtistAlbumItem.getObjType();

            final View slotItemView = slotItemViews.get(i);
            final ImageView imageCover = imageCovers.get(i);
            final TextView descriptionView = descriptions.get(i);
            final TextView nickName = nickNames.get(i);
            final TextView dateView = dates.get(i);

            slotItemView.setVisibility(View.VISIBLE);
            // The album name fills the description view.
            descriptionView.setText(albumSimpleDto.getName());
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumSimpleDto.getImageUrl(), "C320x320"),
                    imageCover, R.drawable.albumart_null_big);

            // The artist list is joined into one display string by TextFormatUtils.
            String artistNames = TextFormatUtils.getDisplayNameListString(albumSimpleDto.getArtistList());

            nickName.setText(artistNames);
            dateView.setText(DateUtils.convertReleaseDate(albumSimpleDto.getReleaseThen()));
            // TextUtils.isEmpty treats null and "" alike, so either hides the date view.
            dateView.setVisibility(TextUtils.isEmpty(albumSimpleDto.getReleaseThen()) ? View.GONE : View.VISIBLE);
            // Accessibility label: album name, a space, the artist names and a " 버튼" suffix.
            slotItemView.setContentDescription(descriptionView.getText().toString() + " " + nickName.getText().toString() + " 버튼");
            // Each bind installs a new listener that carries this slot's album.
            slotItemView.setOnClickListener(new CommonArtistAlbumClickListener(this, albumSimpleDto));
        }

        // Example: size 1 makes slots 1 and 2 INVISIBLE and clears their listeners, so albums from
        // a previous bind can't be tapped.
        for (int i = size; i < slotItemViews.size(); i++) {
            slotItemViews.get(i).setVisibility(View.INVISIBLE);
            slotItemViews.get(i).setOnClickListener(null);
        }
    }

    /**
     * Maps objType to a key name: 4 to "artistId", 5 to "albumId", 6 to "plId", and any other
     * value to "".
     */
    public String getTypeId() {
        switch (objType) {
            case 4:
                return "artistId";
            case 5:
                return "albumId";
            case 6:
                return "plId";
        }

        return "";
    }

    /**
     * Maps the same codes to display labels; any unlisted code gives "".
     */
    public String getTypeText() {
        switch (objType) {
            case 4:
                return "아티스트";
            case 5:
                return "앨범";
            case 6:
                return "플레이리스트";
        }

        return "";
    }

    @Override
    public final void onInitialize() {
        // Arrays.asList reads the current field values and gives fixed-size lists, so the binding
        // must have assigned every slot view before this runs.
        slotItemViews = Arrays.asList(slotItemView0, slotItemView1, slotItemView2);
        imageCovers = Arrays.asList(imageCover0, imageCover1, imageCover2);
        descriptions = Arrays.asList(description0, description1, description2);
        nickNames = Arrays.asList(nickName0, nickName1, nickName2);
        dates = Arrays.asList(txtDate0, txtDate1, txtDate2);
    }
}
