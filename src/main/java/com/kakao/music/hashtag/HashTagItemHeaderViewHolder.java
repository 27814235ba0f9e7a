/*
 * List row holder for the hashtag header. BaseViewHolder inflates view_hashtag_info through
 * setContentView, and bindView casts the list item to HashtagHeader and shows its tag text in the
 * single injected TextView. Any other ListItem type passed in throws ClassCastException at the
 * cast.
 */
package com.kakao.music.hashtag;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.adapter.holder.BaseViewHolder;
import com.kakao.music.common.item.ListItem;
import com.kakao.music.model.dto.HashtagBgmTrackSimpleDto;

public class HashTagItemHeaderViewHolder extends BaseViewHolder {

    @InjectView(R.id.txt_hashtag_name)
    TextView hashtagTxt;

    public HashTagItemHeaderViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_hashtag_info;
    }

    @Override
    protected void bindView(ListItem item) {
        showHashtag((HashtagBgmTrackSimpleDto.HashtagHeader) item);
    }

    protected void showHashtag(HashtagBgmTrackSimpleDto.HashtagHeader dto) {
        hashtagTxt.setText(dto.getHashTag());
    }

}
