/*
 * Shows the user's own music lists in a ListView with a tap-to-create header row, and lets each
 * list be played, opened, renamed or deleted. onViewCreated sets up the action bar and inflates
 * the header. onActivityCreated then attaches the header and adapter and starts the first fetch,
 * so the header must already exist by that second step. Every row binds its album to play,
 * more-menu and row-click listeners, and the more menu reaches the rename or delete handlers
 * through MoreClickListener and MoreMenuClickCallback. A successful delete posts
 * MusicroomUpdateEvent on the event bus, and this fragment, registered while its view exists,
 * answers by clearing the adapter and fetching again.
 */
package com.kakao.music.myalbum;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.event.MusicroomUpdateEvent;
import app.event.MyAlbumDeletedEvent;
import com.squareup.otto.Subscribe;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import play.PlayAllTracksCallback;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

/**
 * 내가 만든 뮤직리스트
 */
public class MyAlbumListFragment extends BaseFragment{
	public static final String TAG = "MyAlbumListFragment";

	@BindView(R.id.playlist_view)
    ListView songListView;
    /**
     * Created in onActivityCreated; the event handler that clears it relies on that step having
     * run first.
     */
    public MyAlbumListAdapter adapter;
    
    @BindView(R.id.txt_empty)    
    TextView emptyTxt ;

    @BindView(R.id.empty_view)
    View emptyView;
    public View editButton;



    /**
     * Inflated in onViewCreated but not attached there; onActivityCreated adds it as the list
     * header, and tapping it opens the editor for a new list.
     */
    public View headerView;
    
    @BindView(R.id.header)
    ActionBarCustomLayout header;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_my_album_list;
    }

    @Override
    public final String getPageName() {
        return "More_내가만든뮤직리스트";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        songListView.setDividerHeight(0);
        adapter = new MyAlbumListAdapter(getActivity());
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        songListView.addHeaderView(headerView);
        songListView.setAdapter(adapter);
        // The loading footer is shown while the first request for the lists runs; the same
        // footer-then-fetch pair is repeated on each MusicroomUpdateEvent.
        addLoadingFooter(songListView);
       ApiClient.API().myAlbumList().enqueue(new MyAlbumListCallback(this,this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyTxt.setText("뮤직리스트를 만들어보세요.\n마음에 드는 곡을 편하게 감상할 수 있습니다.");
        header.setTitle("내가 만든 뮤직리스트");
        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
        // Keeps the view returned for the right-hand edit button, whose tap pushes the bulk-edit
        // screen.
        editButton = header.addRightBtn("편집", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                onClickEdit();
            }
        });
        // Passing the list as parent with attachToRoot false lets the header's layout params
        // resolve against the ListView without adding it yet.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_myalbum_header,songListView,false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMakeMyalbum();
            }
        });
        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its view exists.
        EventBusHolder.getInstance().register(this);
    }

    /**
     * Starts empty; resource id 0 is never used for inflation because getView inflates its own row
     * layout.
     */
    public class MyAlbumListAdapter extends ArrayAdapter<MyAlbumDto>{

        public MyAlbumListAdapter(Context context){
        	super(context,0);
        }

		@Override
		public long getItemId(int position) {			
			return super.getItemId(position);
		}

		@Override
		public int getCount() {
			return super.getCount();
		}		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			 // Recycles convertView when one is given and keeps the row's child views in a
			 // ViewHolder tag, so findViewById runs once per inflated row.
			 if(convertView == null){
				 LayoutInflater vi = (LayoutInflater)MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 convertView = vi.inflate(R.layout.item_song, parent, false);
				 holder = new ViewHolder();
				 holder.trackNameView = (TextView)convertView.findViewById(R.id.track_name);
				 holder.artistNameView = (TextView)convertView.findViewById(R.id.artist_name);
				 holder.albumImageView = (ImageView)convertView.findViewById(R.id.img_album_image);
				 holder.playButtonView = (ImageView)convertView.findViewById(R.id.img_play_btn);
				 holder.moreButtonView = (ImageView)convertView.findViewById(R.id.track_more);
				 holder.playTimeView = (TextView) convertView.findViewById(R.id.play_time);
				 convertView.setTag(holder);
			 }else{
				 holder = (ViewHolder)convertView.getTag();
			 }
			 
			final MyAlbumDto album = getItem(position);
			holder.trackNameView.setText(album.getMaName());
			// The subtitle is the formatted registration date, a middle dot, then the track count
			// with 곡, so a list of 12 tracks ends in " · 12곡".
			holder.artistNameView.setText(DateUtils.convertReleaseDate(album.getRegAt()) + " · " + album.getTrackCount() + "곡");
			// item_song is also a track-row layout; a list has no single play time, so that view
			// is hidden.
			holder.playTimeView.setVisibility(View.GONE);
			ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(album.getImageUrl(),"C150x150t"),
					holder.albumImageView, R.drawable.albumart_null_small);
			// Both branches set visibility because rows are recycled: without the GONE branch an
			// empty list could keep a play button left over from an earlier row.
			if (album.getTrackCount() > 0) {
				holder.playButtonView.setVisibility(View.VISIBLE);
				holder.playButtonView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The progress dialog is shown before the track request for this album's
						// id, whose response goes to PlayAllTracksCallback.
						ProgressDialogFragment.getInstance().show(getActivity());
						ApiClient.API().myAlbumTrackList(album.getMaId()).enqueue(
								new PlayAllTracksCallback(MyAlbumListFragment.this, MyAlbumListFragment.this));
					}
				});
			} else {
				holder.playButtonView.setVisibility(View.GONE);
			}
			// Listeners are rebuilt on every bind so they capture this position's album, not the
			// one a recycled row showed before.
			holder.moreButtonView.setOnClickListener(new MoreClickListener(MyAlbumListFragment.this, album));
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens this list's tracks, with the API path filled in with the list id.
					FragmentNavigator.pushFragment(getActivity(),
							MyAlbumSongListFragment.newInstance(String.format(ApiUrls.API_MY_ALBUM_SONG, album.getMaId()), album, MyAlbumTrackDto.class, true),
							"MyAlbumSongListFragment", false);
				}
			});
			
			return convertView;
		}		

		@Override
		public boolean hasStableIds() {
			return true;
		}
    }

	/**
	 * Child views of one row, stored in the row's tag.
	 */
	public class ViewHolder{
		public TextView trackNameView;
		public TextView artistNameView;
		public TextView playTimeView;
		public ImageView albumImageView;
		public ImageView playButtonView;
		public ImageView moreButtonView;
	}

    /**
     * Opens the editor with id 0, an empty name and null, whereas onClickDetailEdit passes an
     * existing list's id and name.
     */
    public void onClickMakeMyalbum() {
		FragmentNavigator.pushFragment(getActivity(), MyAlbumEditFragment.newInstance(0L, "", null), "MyAlbumEditFragment", false);
	}
	
    public void onClickEdit(){
		FragmentNavigator.pushFragment(getActivity(), new MyAlbumListEditFragment(), "MyAlbumListEditFragment", false);
	}

    public void onClickDelete(long maId) {
		ApiClient.API().deleteMyAlbum(maId).enqueue(new ApiCallback<MessageDto>(MyAlbumListFragment.this) {
			@Override
			public void onError(ErrorMessage error) {
				ToastUtils.showInBottom(MyAlbumListFragment.this.getActivity(), "리스트 삭제가 실패했습니다.");
			}

			@Override
			public void onSuccess(MessageDto result) {
				ToastUtils.showInBottom(MyAlbumListFragment.this.getActivity(), "목록에서 삭제되었습니다.");

				// The events go through a Handler on the current thread's looper, so they are
				// posted after this callback returns; MusicroomUpdateEvent then makes
				// onUpdateMyAlbumlist reload the lists.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						EventBusHolder.getInstance().post(new MusicroomUpdateEvent());
						EventBusHolder.getInstance().post(new MyAlbumDeletedEvent());
					}
				});
			}
		});

	}

    public void onClickDetailEdit(long maId, String maName) {
		FragmentNavigator.pushFragment(getActivity(), MyAlbumEditFragment.newInstance(maId, maName, null), "MyAlbumEditFragment", false);
	}

	@SuppressWarnings("rawtypes")
	class MoreClickListener implements View.OnClickListener {
		private final MyAlbumListFragment fragment;
		private final MyAlbumDto album;

		MoreClickListener(MyAlbumListFragment fragment, MyAlbumDto album) {
			this.fragment = fragment;
			this.album = album;
		}
		
		@Override
		public void onClick(View v) {
			// Menu labels map by index to MoreMenuClickCallback's switch, with 0 for rename and 1
			// for delete; reordering this array means changing those cases too.
			SelectSlideDialogFragment.showDialog(fragment.getFragmentManager(),
					new String[]{"이름 변경", "삭제"},
					-1, CommonUtils.getViewBackground(fragment.getActivity()))
					.addMenuClickCallback(new MoreMenuClickCallback(this));
		}
	}
	

	class MoreMenuClickCallback implements SelectSlideDialogFragment.OnMenuClickListener{
		private final MoreClickListener moreClickListener;

		MoreMenuClickCallback(MoreClickListener moreClickListener) {
			this.moreClickListener = moreClickListener;
		}
		@Override
		public void onClick(int position) {
			// Any position other than 0 or 1 is ignored.
			switch (position) {
				case 0:
					moreClickListener.fragment.onClickDetailEdit(moreClickListener.album.getMaId(), moreClickListener.album.getMaName());
					break;
				case 1:
					moreClickListener.fragment.onClickDelete(moreClickListener.album.getMaId());
					break;
				default:
					break;
			}
		}
	}

	@SuppressWarnings({ "unused" })
	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressWarnings({ "unused" })
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the register call in onViewCreated; without it the bus would keep delivering
		// events to this fragment after its view is gone.
		EventBusHolder.getInstance().unregister(this);

	}

	@Subscribe
	public void onUpdateMyAlbumlist(MusicroomUpdateEvent event){
        // Current rows are cleared and the loading footer shown before refetching, so stale rows
        // are gone while the new request runs.
        adapter.clear();
		addLoadingFooter(songListView);
		ApiClient.API().myAlbumList().enqueue(new MyAlbumListCallback(this,this));

	}

}
