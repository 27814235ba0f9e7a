/*
 * Runs an album search inside one music room. newInstance packs a profile and a starting keyword
 * into arguments. onViewCreated reads them, fills the search field, wires its listeners and shows
 * the keyboard after a short delay, while onActivityCreated attaches SearchAlbumAdapter to the
 * list. A search in onClickSearch empties the adapter, adds a loading footer and enqueues an
 * mraList request for the profile's mrId with the keyword, handing the reply to
 * MusicroomAlbumSearchCallback. As the collapsing app bar scrolls, the search area fades out and a
 * close button in the action bar fades in.
 */
package com.kakao.music.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.common.widget.NestedListView;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ViewAnimationHelper;

/**
 * MusicroomAlbumSearchFragment 음악감상실 앨범 검색 페이지
 */
public class MusicroomAlbumSearchFragment extends BaseFragment {
	public static final String TAG = "MusicroomAlbumSearchFragment";

	@BindView(R.id.list_view)
	ViewGroup listView;
	@BindView(R.id.search_text)
	EditText searchText;
	@BindView(R.id.albumlist_view)
	NestedListView albumListView;
    @BindView(R.id.layout_search_clear)
	View searchClearView;
    @BindView(R.id.layout_header_actionbar)
	ActionBarCustomLayout actionBarCustomLayout;
	@BindView(R.id.appbar)
	AppBarLayout appBarLayout;
	@BindView(R.id.toolbar)
	Toolbar toolBar;
	@BindView(R.id.collapse_toolbar)
	CollapsingToolbarLayout collapsingToolbarLayout;
	@BindView(R.id.layout_search_area)
	View layoutSearchArea;

    /**
     * Created in onActivityCreated, and onClickSearch clears it, so a search must not run before
     * that point.
     */
    public SearchAlbumAdapter searchAdapter;
	/**
	 * Close button added to the action bar in onViewCreated, before the offset listener that reads
	 * it on every app bar offset change is added.
	 */
	public View addedRightButton;

	/**
	 * Holds the keyword from the arguments at first, then the field's text at each search, where
	 * it also becomes the action bar title.
	 */
	public String searchKeyword;

	/**
	 * Read from the arguments, and onClickSearch takes its mrId, so it must be non-null before any
	 * search runs.
	 */
	public MusicRoomProfileDto musicRoomProfile;
	public EmptyLayout emptyLayout;

    /**
     * The keys written here must match the ones read back in onViewCreated: key.mraId,
     * key.searchText and key.musicRoomProfileDto for the serialized profile.
     */
    public static MusicroomAlbumSearchFragment newInstance(MusicRoomProfileDto musicRoomProfile, long mraId, String searchKeyword) {
        MusicroomAlbumSearchFragment fragment = new MusicroomAlbumSearchFragment();
        Bundle args = new Bundle();
        args.putLong("key.mraId", mraId);
        args.putString("key.searchText", searchKeyword);
        args.putSerializable("key.musicRoomProfileDto", musicRoomProfile);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_musicroom_search_album_list;
	}

	@Override
	public final String getPageName() {
		return "Room_앨범검색";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Divider height 0 removes the gaps between rows; the adapter is created here, after
		// onViewCreated has run, so the list is bound once the host activity exists.
		albumListView.setDividerHeight(0);
        albumListView.setOnItemClickListener(albumItemClickListener);
		searchAdapter = new SearchAlbumAdapter(getActivity());
		albumListView.setAdapter(searchAdapter);
	}


    /**
     * Copies the tapped row's own checked state into the list's checked-item state for that
     * position; rows that are not CheckableRelativeLayout are ignored.
     */
    public final AdapterView.OnItemClickListener albumItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof CheckableRelativeLayout) {
                CheckableRelativeLayout checkableLayout = (CheckableRelativeLayout) view;
                boolean isChecked = checkableLayout.isChecked();
                albumListView.setItemChecked(position, isChecked);
            }
        }
    };

	/**
	 * Drops focus from the search field when the given visibility is INVISIBLE or GONE, that is
	 * anything but VISIBLE, and does nothing while the field is not bound.
	 */
	public void clearSearchEditFocus(int visibility) {
		if (searchText != null && visibility != View.VISIBLE) {
			searchText.clearFocus();
		}
	}

	public void hideInputMethod() {
		CommonUtils.hideKeyboard(getActivity(), searchText);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// ADJUST_PAN makes the window pan rather than resize when the keyboard opens.
		setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Without arguments the profile and keyword stay null; a null keyword then leaves the
		// field empty when it is set below.
		if (getArguments() != null) {
			getArguments().getLong("key.mraId");
            // 프로필
			musicRoomProfile = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomProfileDto");
            // 키워드 검색
            searchKeyword = getArguments().getString("key.searchText");
		}

		// The watcher is added before the starting keyword is set, so that setText also passes
		// through it. Its afterTextChanged returns early while the field has no focus, which is
		// why clear-button visibility is set directly after setText.
		searchText.addTextChangedListener(searchTextWatcher);
		searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
		searchClearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSearch(MusicroomAlbumSearchFragment.this);
			}
		});

		// Losing focus hides the keyboard through a posted Runnable, so the hide runs after the
		// focus change completes; gaining focus fully expands the app bar so the field is in view.
		searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					v.post(new Runnable() {
						@Override
						public void run() {
							hideInputMethod();
						}
					});
				} else {
					appBarLayout.setExpanded(true, true);
				}
			}
		});

		searchText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appBarLayout.setExpanded(true, true);
			}
		});

		// Puts the starting keyword in the field; the line after it recomputes the clear button
		// for that text because the watcher skips changes made while the field is unfocused.
		searchText.setText(searchKeyword);
		searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a search and is reported as handled;
				// other actions return false so their default handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					onClickSearch();
					return true;
				}
				return false;
			}
		});

		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				onClickClose();
			}
		});

		// The close button blanks the title and resets the search; its view is kept so the offset
		// listener can fade it.
		addedRightButton = actionBarCustomLayout.addRightBtn(R.drawable.action_close, "검색어 삭제 버튼", new ActionBarCustomLayout.OnItemClickListener() {
			@Override
			public void onClick() {
				actionBarCustomLayout.setTitle("");
				resetSearch(MusicroomAlbumSearchFragment.this);
			}
		});

		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// Example: a collapsing layout of 300 px and a toolbar of 100 px give scrollRange
				// 200. An offset of -50 gives percentage 0.25 and weight 0.5, so the search area
				// and close button are both at half alpha and the title alpha is (int)(255*0.25) =
				// 63.
				int scrollRange = collapsingToolbarLayout.getHeight() - toolBar.getHeight();
				float percentage = (float) Math.abs(verticalOffset) / scrollRange;
				float weight = 0;
				// weight reaches 1 at half collapse, so the cross-fade finishes within the first
				// half of the collapse; from offset -100 in the example above, the search area is
				// fully transparent.
				if (percentage < 0.5f) {
					weight = percentage / 0.5f;
				} else {
					weight = 1.0f;
				}

				layoutSearchArea.setAlpha(1.0f - weight);
				addedRightButton.setAlpha(weight);

				// The title keeps the colour (51,51,51) and only its alpha follows percentage,
				// becoming opaque at full collapse.
				actionBarCustomLayout.getTitleView().setTextColor(Color.argb((int) (255 * percentage), 51, 51, 51));

				// Only one branch runs per call. The search area's visibility is switched first,
				// and the close button is faded in or out only on calls where no switch was
				// needed. At percentage 1.0 with the area still visible, the area is hidden and
				// the button's fade-in waits for the next call.
				if (percentage == 1.0f && layoutSearchArea.getVisibility() == View.VISIBLE) {
					layoutSearchArea.setVisibility(View.INVISIBLE);
				} else if (percentage < 1.0f && layoutSearchArea.getVisibility() == View.INVISIBLE) {
					layoutSearchArea.setVisibility(View.VISIBLE);
				} else if ((1.0f - weight) == 0.0f && addedRightButton.getVisibility() != View.VISIBLE) {
					ViewAnimationHelper.fadeInAnimation(addedRightButton, 400, false);
				} else if ((1.0f - weight) > 0.0f && addedRightButton.getVisibility() != View.GONE) {
					ViewAnimationHelper.fadeOutAnimation(addedRightButton, 400);
				}
			}
		});

        // After 200 ms the field is focused and the keyboard opened; Handler() binds to the
        // calling thread's looper, which for onViewCreated is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchText.requestFocus();
                CommonUtils.showKeyboard(getActivity(), searchText);
            }
        }, 200);

		// Empty-state view with the no-results message, icon, centred content and white
		// background.
		emptyLayout = new EmptyLayout(getActivity());
		emptyLayout.setEmptyText("검색된 앨범이 없습니다.");
		emptyLayout.setEmptyIcon(R.drawable.common_null);
		emptyLayout.setGravityCenter();
		emptyLayout.setBackgroundColor(ResourceUtils.getColor(R.color.kakao_white));

		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusHolder.getInstance().unregister(this);

	}


	/**
	 * 검색어 텍스트 변경에 대한 리스너 (텍스트 길이에 따라 X 버튼 ON/OFF)
	 */
	public final TextWatcher searchTextWatcher = new TextWatcher() {
		// Last non-empty text seen. An empty change leaves it untouched, so clearing the field and
		// retyping the same text does not count as new.
		private String lastText;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String newText = !TextUtils.isEmpty(s) ? s.toString() : null;

			if (newText != null && (lastText == null || !lastText.equals(newText))) {
				lastText = newText;
				if (searchText.hasFocus()) {

				}
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Changes made while the field lacks focus, such as the setText in onViewCreated,
			// leave the clear button alone; the code that makes them sets it itself.
			if (!searchText.hasFocus()) {
				return;
			}

			if (s.toString().isEmpty()) {
				searchClearView.setVisibility(View.INVISIBLE);
			} else {
				searchClearView.setVisibility(View.VISIBLE);
			}
			// Every focused edit re-expands the app bar so the field stays visible.
			appBarLayout.setExpanded(true, true);
		}
	};

	/**
	 * 검색 설정 초기화
	 */
	public static void resetSearch(MusicroomAlbumSearchFragment fragment) {
		// The clear button is hidden directly before setText("") because the field may be
		// unfocused then, and the watcher would skip it. Focus and keyboard come afterwards so
		// typing can restart at once.
		fragment.appBarLayout.setExpanded(true, true);
		fragment.searchClearView.setVisibility(View.INVISIBLE);
		fragment.searchText.setText("");
		fragment.actionBarCustomLayout.setTitle("");
		fragment.searchText.requestFocus();
		CommonUtils.showKeyboard(fragment.getActivity(), fragment.searchText);
	}

	public void onClickClose() {
		// The keyboard is closed before the activity's back handling runs.
		hideInputMethod();
		getActivity().onBackPressed();
	}

	public void onClickSearch() {
		String keyword = searchText.getText().toString();
		// A keyword made only of space characters, e.g. "   ", is cleared to empty. The request
		// below is still sent, with an empty keyword and a blank title.
		if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replaceAll(" ",""))){
			searchText.setText("");
		}

		CommonUtils.hideKeyboard(getActivity(), searchText);
		// String.valueOf on the Editable gives the field's current text, which is empty after the
		// clearing above.
		searchKeyword = String.valueOf(searchText.getText());
		actionBarCustomLayout.setTitle(searchKeyword);
		appBarLayout.setExpanded(true, true);
		// Old results are removed and a loading footer added before the request, so the list shows
		// only the footer until MusicroomAlbumSearchCallback, given this fragment for both
		// arguments, handles the reply.
		searchAdapter.clear();
		addLoadingFooter(albumListView);

		ApiClient.API().mraList(musicRoomProfile.getMrId(), 1000, searchKeyword).enqueue(new MusicroomAlbumSearchCallback(this, this));

		// Clear-button visibility is recomputed because the field may just have been emptied.
		searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }



    /**
     * Items live in the base ArrayAdapter store; getItemId comes from ArrayAdapter, which returns
     * the position, and hasStableIds reports these ids as stable.
     */
    public class SearchAlbumAdapter extends ArrayAdapter<MusicRoomAlbumDto> {
        public SearchAlbumAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchAlbumHolder holder;
			// New rows inflate item_song and cache their child views in a SearchAlbumHolder tag;
			// recycled rows reuse that holder instead of looking the views up again.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) MusicApplication.getInstance()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.item_song, parent, false);
				holder = new SearchAlbumHolder();
				holder.trackName = (TextView) convertView.findViewById(R.id.track_name);
				holder.artistName = (TextView) convertView.findViewById(R.id.artist_name);
				holder.playTime = (TextView) convertView.findViewById(R.id.play_time);

				holder.albumImage = (ImageView) convertView.findViewById(R.id.img_album_image);
				holder.moreButton = (ImageView) convertView.findViewById(R.id.track_more);
				holder.playButton = (ImageView) convertView.findViewById(R.id.img_play_btn);
				convertView.setTag(holder);
			} else {
				holder = (SearchAlbumHolder) convertView.getTag();
			}

			final MusicRoomAlbumDto album = getItem(position);

            // For album rows the play time and play button of item_song are hidden, and the more
            // button is hidden further down.
            holder.playTime.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.GONE);

            SpannableStringBuilder titleStringBuilder = SpannableStringBuilder.valueOf(album.getMraName());

            // When BgmUtils.isClose accepts the album's status, a lock icon is appended to the
            // right of the title with dp4 spacing.
            if (BgmUtils.isClose(album.getStatus())) {
                titleStringBuilder = SpannableUtils.createImageSpanRight(getContext(), titleStringBuilder, R.drawable.icon_lock, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
            }

			holder.trackName.setText(titleStringBuilder);
			// The track count gets the 곡 suffix, e.g. 12 becomes "12곡".
			holder.artistName.setText(String.format("%s곡", album.getBgmTrackCount()));

			String albumImageUrl = TextFormatUtils.getCdnImageUrl(album.getImageUrl(), "C150x150t");
			ImageLoader2.requestUrlWithImageView(albumImageUrl, holder.albumImage, R.drawable.albumart_null_big);

            holder.moreButton.setVisibility(View.GONE);
			// The click listener is set on every bind, so a recycled row opens the album it
			// currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentNavigator.openMusicRoomAlbumDetailFragment(getActivity(), album.getMraId(), 0);
				}
			});

			return convertView;
		}

	}


    /**
     * Holds one row's child views so getView looks them up only when the row is first inflated.
     */
    public class SearchAlbumHolder {
        public TextView trackName;
        public TextView artistName;

        public ImageView playButton;
        public ImageView albumImage;
        public TextView playTime;
        public ImageView moreButton;
    }


}
