/*
 * Shows a sliding dialog of up to four sort choices and reports the tapped choice to a
 * caller-supplied listener. showDialog packs the current sort type and an optional result class
 * into the fragment arguments. onCreateView reads them back and hides the choices that do not
 * apply to that class, plus the choice already in use. A tap maps the pressed view's id to a sort
 * parameter, passes it to the listener and collapses the panel. Call addSelectListener on the
 * returned instance, since the listener is not stored in the arguments.
 */
package com.kakao.music.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.image.ApiUrls;
import com.kakao.music.R;
import app.dialog.SlideDialogFragment;
import com.kakao.music.model.dto.ArtistSearchParentDto;
import com.kakao.music.model.dto.ArtistTrackDto;
import com.kakao.music.model.dto.PlayListSearchParentDto;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SortDialogFragment extends SlideDialogFragment {

    /**
     * Read from the arguments in onCreateView; when null or empty, no choice is hidden for being
     * the current one.
     */
    public String selectedSortType;
    /**
     * Optional class of the results being sorted. When it is, or extends, one of three DTO types,
     * the options that type cannot use are hidden.
     */
    public Class filterClass;
    /**
     * Cleared in onDestroy so the dialog stops holding the caller once it is destroyed.
     */
    public SelectListener selectListener;

    public interface SelectListener {
        void onSelect(String sortType);
    }
    public static SortDialogFragment showDialog(FragmentManager fragmentManager, String sortType) {
        return showDialog(fragmentManager, sortType, null);
    }

    public static SortDialogFragment showDialog(FragmentManager fragmentManager, String sortType, Class<?> filterClass) {


        // With no manager nothing is shown and the caller gets null, so callers must check before
        // adding a listener.
        if(fragmentManager == null) {
            return null;
        }

        SortDialogFragment dialogFragment = new SortDialogFragment();

        Bundle bundle = new Bundle();
        // Values go through the arguments bundle rather than fields so they are restored when the
        // framework recreates the fragment.
        bundle.putString("key_selected_sort_type", sortType);
        bundle.putSerializable("key_class", filterClass);
        dialogFragment.setArguments(bundle);

        dialogFragment.setStyle(STYLE_NO_FRAME, 0);
        dialogFragment.show(fragmentManager, null);

        return dialogFragment;
    }

    public void addSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_sort_dialog;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @BindView(R.id.exact) TextView exact;
    @BindView(R.id.pop) TextView pop;
    @BindView(R.id.latest) TextView latest;
    @BindView(R.id.alphabet) TextView alphabet;

    @OnClick({R.id.exact, R.id.pop, R.id.latest, R.id.alphabet})
    public void onClick(View view) {
        // Stays null for an id outside the four cases, and that null is still passed to the
        // listener.
        String sortType = null;

        switch (view.getId()) {
            case R.id.exact: {
                sortType = ApiUrls.PARAM_SORT_EXACT;
                break;
            }
            case R.id.pop: {
                sortType = ApiUrls.PARAM_SORT_POP;
                break;
            }
            case R.id.latest: {
                sortType = ApiUrls.PARAM_SORT_NEW;
                break;
            }
            case R.id.alphabet: {
                sortType = ApiUrls.PARAM_SORT_ALPHABET;
                break;
            }
        }

        if(selectListener != null) {
            selectListener.onSelect(sortType);
        }
        // Collapsing runs even when there is no listener, so every tap closes the panel.
        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if(getArguments() != null) {
            selectedSortType = getArguments().getString("key_selected_sort_type");
            filterClass = (Class) getArguments().getSerializable("key_class");
        }

        // Each check is independent, so a class matching more than one DTO type hides the union of
        // their options.
        if(filterClass != null) {
            if(ArtistSearchParentDto.class.isAssignableFrom(filterClass)) {
                latest.setVisibility(View.GONE);
            }

            if(PlayListSearchParentDto.class.isAssignableFrom(filterClass)) {
                pop.setVisibility(View.GONE);
                alphabet.setVisibility(View.GONE);
            }

            if(ArtistTrackDto.class.isAssignableFrom(filterClass)) {
                exact.setVisibility(View.GONE);
            }
        }

        // Hides the current option so only a different order can be picked. For example, an
        // ArtistSearchParentDto filter with PARAM_SORT_POP selected hides latest and pop, leaving
        // exact and alphabet.
        if(!TextUtils.isEmpty(selectedSortType)) {
            if(ApiUrls.PARAM_SORT_EXACT.equals(selectedSortType)) {
                exact.setVisibility(View.GONE);
            } else if(ApiUrls.PARAM_SORT_POP.equals(selectedSortType)) {
                pop.setVisibility(View.GONE);
            } else if(ApiUrls.PARAM_SORT_NEW.equals(selectedSortType)) {
                latest.setVisibility(View.GONE);
            } else if(ApiUrls.PARAM_SORT_ALPHABET.equals(selectedSortType)) {
                alphabet.setVisibility(View.GONE);
            }
        }

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        selectListener = null;
        super.onDestroy();
    }
}
