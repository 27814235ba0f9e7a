/*
 * Shows one category's hashtags as a multiple-choice list, checks the ones already chosen, and
 * reports each check or uncheck on the shared Otto event bus. newInstance packs the category and
 * the earlier selection into the arguments. onViewCreated unpacks them and registers for events,
 * and onActivityCreated, which runs later, builds the adapter from the category. getView checks
 * rows whose tag is in selectedTagNames, the click listener posts TagNameHolder or TagNameWrapper,
 * and a TagNameBox event unchecks a tag from outside; selectedTagNames is the state all three
 * share.
 */
package com.kakao.music.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;

import com.squareup.otto.Subscribe;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.model.dto.CategorizedHashtagListDto;
import com.kakao.music.model.dto.HashTagDto;
import com.kakao.music.model.dto.HashTagListDto;
import com.kakao.music.util.ArrayAdapterUtils;

import app.event.EventBusHolder;
import app.event.TagNameBox;
import app.event.TagNameHolder;
import app.event.TagNameWrapper;

import java.util.ArrayList;
import java.util.List;

public class BgmTagListFragment extends BaseFragment {

    public static final String TAG = BgmTagListFragment.class.getSimpleName();

    public CategorizedHashtagListDto categorizedTags;
    public HashTagListDto selectedTags;
    /**
     * Receives the same tag objects that onActivityCreated puts into the adapter.
     */
    public final ArrayList hashTags = new ArrayList();;
    public TagListAdapter tagAdapter;
    public final TagClickListener tagClickListener = new TagClickListener();
    /**
     * Names of tags to show as checked; set in onViewCreated and only ever shrunk in this class,
     * by an uncheck click or a TagNameBox event.
     */
    public List<String> selectedTagNames;
    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Stores both DTOs as Serializable arguments under the keys that onViewCreated reads back, so
     * they are kept with the fragment's arguments.
     */
    public static BgmTagListFragment newInstance(CategorizedHashtagListDto categorizedHashtagListDto, HashTagListDto
            selectedTags) {
        BgmTagListFragment fragment = new BgmTagListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key.data", categorizedHashtagListDto);
        bundle.putSerializable("key.selected", selectedTags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView.setDividerHeight(0);
        listView.setOnItemClickListener(tagClickListener);
        // Multiple-choice mode gives the ListView a checked flag per row, which getView, the click
        // listener and the delete handler set directly.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        tagAdapter = new TagListAdapter(getActivity());
        listView.setAdapter(tagAdapter);

        // categorizedTags was set in onViewCreated, which the fragment lifecycle runs before
        // onActivityCreated.
        List<HashTagDto> hashTagDtoList = categorizedTags.getHashTagList();
        hashTags.addAll(hashTagDtoList);

        ArrayAdapterUtils.addAll(tagAdapter, categorizedTags.getHashTagList());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_bgm_tag_list;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    public class TagListAdapter extends ArrayAdapter<HashTagDto> {
        public TagListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TagViewHolder holder;
            View view = convertView;

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_tag_list_edit, parent, false);

                holder = new TagViewHolder();
                holder.tagNameView = (TextView) view.findViewById(R.id.tag_name);

                view.setTag(holder);
            } else {
                holder = (TagViewHolder) view.getTag();
            }

            HashTagDto tagDto = getItem(position);
            holder.tagNameView.setText(tagDto.getHashtag());

            // ListView row positions include header views, so the adapter position is offset by
            // the header count; with one header, adapter item 0 is list row 1. Rows are only
            // checked here, never unchecked.
            if (selectedTagNames != null && selectedTagNames.contains(tagDto.getHashtag())) {
                listView.setItemChecked(listView.getHeaderViewsCount() + position, true);
            }

            return view;
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    /**
     * Caches the tag name view so a recycled row skips findViewById.
     */
    public class TagViewHolder {
        public TextView tagNameView;
    }

    private class TagClickListener implements AdapterView.OnItemClickListener {
        public TagClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof CheckableRelativeLayout) {
                // The row view's own checked state decides the outcome and is copied into the
                // list's check record.
                boolean isChecked = ((CheckableRelativeLayout) view).isChecked();

                listView.setItemChecked(position, isChecked);

                // position counts header rows and the adapter does not, so the header count is
                // subtracted to find the tag.
                HashTagDto hashTagDto = tagAdapter.getItem(position - listView.getHeaderViewsCount());
                // Checking posts the tag name in a TagNameHolder. Unchecking posts it in a
                // TagNameWrapper and drops it from selectedTagNames, so getView no longer checks
                // the row when it is rebound.
                if (isChecked) {
                    EventBusHolder.getInstance().post(new TagNameHolder(hashTagDto.getHashtag()));
                } else {
                    EventBusHolder.getInstance().post(new TagNameWrapper(hashTagDto.getHashtag()));
                    //제거
                    selectedTagNames.remove(hashTagDto.getHashtag());
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so no TagNameBox event reaches this
        // fragment after its view is destroyed.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Without arguments, both DTOs and selectedTagNames stay null.
        if (getArguments() != null) {
            categorizedTags = (CategorizedHashtagListDto) getArguments().getSerializable("key.data");
            selectedTags = (HashTagListDto) getArguments().getSerializable("key.selected");

            // Falls back to an empty list so that later contains and remove calls have a list to
            // work on.
            if (selectedTags != null && selectedTags.getTagList() != null) {
                selectedTagNames = selectedTags.getTagList();
            } else {
                selectedTagNames = new ArrayList<>();
            }
        }

        EventBusHolder.getInstance().register(this);
    }

    @Subscribe
    public void onBgmTagDeleteDetail(TagNameBox tagNameBox) {
        final int count = tagAdapter.getCount();
        for (int i = 0; i < count; i++) {
            HashTagDto hashTagDto = tagAdapter.getItem(i);
            if (tagNameBox.tagName.equals(hashTagDto.getHashtag())) {
                //언체크 on click 리스너는 호출 안됨.
                listView.setItemChecked(listView.getHeaderViewsCount() + i, false);
            }
        }

        selectedTagNames.remove(tagNameBox.tagName);
    }
}
