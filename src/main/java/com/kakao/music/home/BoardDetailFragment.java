/*
 * Shows a music room's guestbook as one list: a profile header at adapter position 0, an optional
 * "previous entries" row at position 1, then comments loaded page by page (with an empty-list
 * placeholder when there are none). onViewCreated adds the header, builds the placeholder and
 * registers with the event bus; onDestroyView unregisters. loadData, onRefresh, onLoadMore and
 * onLoadMorePrevBgmComment set the shared cursor fields (prevCursor, noMoreNext, loading) and then
 * call loadComments. loadComments picks a query direction, tags each fetched comment with a
 * permission level, passes the page to the inherited appendComments and scrolls. submitComment and
 * onCommentDelete call the API and then either reload or edit the adapter in place.
 */
package com.kakao.music.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.MusicRoomProfileDtoItemNew;
import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.CommentAddDto;
import com.kakao.music.model.dto.CommonCommentDto;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.account.PreferenceStore;
import app.image.ApiUrls;
import app.image.ErrorToaster;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import text.StringFormatter;
import app.event.CommentAddedEvent;
import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import app.event.CommentRemoveEvent;
import app.event.EventBusHolder;
import app.event.HideCommentKeyboardEvent;
import app.event.HideInputMethodEvent;
import app.event.MemberEvent;
import app.event.ProfileImageChangedEvent;
import app.event.ProfileNameChangedEvent;
import com.squareup.otto.Subscribe;
import app.dto.CommentMoreActionItem;
import app.dto.EmptyItem;
import app.dialog.ProgressDialogFragment;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.util.ConcatHelpers;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class BoardDetailFragment extends CommentAbstractFragment {
	public static final String TAG = "BoardDetailFragment";

	/**
	 * True while the first page came back empty and the placeholder was inserted; submitComment
	 * checks it to rebuild the list without the placeholder.
	 */
	public boolean noComments;
	/**
	 * Copied into every new profile header; onRefresh resets it to false, so a refresh always
	 * shows the header collapsed.
	 */
	public boolean boardDetailDescExpanded = false;
	/**
	 * True while the "previous" row sits at position 1, which moves the first comment or the
	 * placeholder from index 1 to index 2.
	 */
	public boolean loadingPrev = false;
	public EmptyItem emptyView;
	/**
	 * loadComments sets this to 5 for a first load (prevCursor 0) and to 10 for cursor pages, and
	 * asks the server for pageSize + 1 entries.
	 */
	public  int           pageSize      = 5;
	public BoardDetailFragment() {
	}

	@Override
	public final void submitComment(final CommentAddDto dto) {
		// The compare-and-set drops repeat sends while a post is in flight; the flag is cleared on
		// success, on a handled prohibited word and on other errors, but not on the access-blocked
		// path.
		if (requesting.compareAndSet(false, true)) {
			ProgressDialogFragment.getInstance().show(getFragmentManager());

			String url = String.format(ApiUrls.API_MUSIC_ROOM_COMMENT_POST, objectId, dto.isProhibitedWordReplaced());
			ApiClient.API().postComment(url, dto)
					.enqueue(new ApiCallback<MessageDto>(BoardDetailFragment.this) {
						@Override
						public void onSuccess(MessageDto Result) {
							if (getActivity() == null) {
								return;
							}

							EventBusHolder.getInstance().post(new CommentAddedEvent());
							// With no comments the list is just header plus placeholder, so
							// clearing it and re-adding the header removes the placeholder before
							// the new comment loads.
							if (noComments) {
								adapter.clear();
								prevCursor = 0;
								addProfileItem();
							}

							ProgressDialogFragment.getInstance().hide();
							commentText.setText("");
							CommonUtils.hideKeyboard(getActivity(), commentText);
							hide(true);
							setActionBarTitle(1);

							// When opened around a target comment, the whole list is reloaded;
							// otherwise only entries newer than maxCommentId are fetched with
							// greater = true and appended at the bottom.
							if (hasAroundId) {
								onRefresh();
							} else {
								prevCursor = maxCommentId;
								loadComments(false, true);
							}
							requesting.set(false);
						}

						@Override
						public void onError(final ErrorMessage errorMessage) {
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									commentText.setText("");
									CommonUtils.hideKeyboard(getActivity(), commentText);
									hide(true);
								}
							};
							// A true result ends handling here; the listener clears the draft and
							// hides the input when the dialog button is pressed.
							if (handleProhibitedWord(errorMessage, listener)) {
								requesting.set(false);
								return;
							}

							ProgressDialogFragment.getInstance().hide();
							onHideCommentKeyboard(new HideCommentKeyboardEvent());
							if(ErrorToaster.isAccessBlocked(errorMessage)) {
								// The back-stack pop is posted so it runs on a later message-loop
								// pass, after this callback has returned.
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										FragmentNavigator.popBackStack(getFragmentManager());
									}
								});
								return;
							}
							ErrorToaster.onErrorComment(errorMessage);

							requesting.set(false);
						}
					});
		}
	}

	/**
	 * Appends, so the header lands at position 0 only because every caller runs it on a cleared or
	 * new adapter; the index offsets of 1 and 2 elsewhere depend on this.
	 */
	public final void addProfileItem() { //프로파일 뷰 붙이기.
		MusicRoomProfileDtoItemNew dto = new MusicRoomProfileDtoItemNew();
		dto.setExpanded(boardDetailDescExpanded);
		dto.setMusicRoomProfileDto((MusicRoomProfileDto) data);
		adapter.add(dto);
	}

	@Subscribe
	public void onCommentDelete(CommentChangeEvent event) {
		int idx = 0;
		for (RecyclerItemTypeProvider object : adapter.getItem()) {
			if (RecyclerItemType.COMMENT_ITEM.equals(object.getRecyclerItemType())) {
				if (((CommonComment) object).equals(event.data)) {
					final int position = idx;

					ApiClient.API().deleteMusicRoomComment(((CommonComment) object).getMrcId()).enqueue(new
							 ApiCallback<MessageDto>(BoardDetailFragment.this) {
								 @Override
								 public void onSuccess(MessageDto result) {
									 EventBusHolder.getInstance().post(new CommentRemoveEvent(event.data));
									 ToastUtils.showInBottom(getActivity(), "방명록 글을 삭제했습니다.");

									 // The position was captured before the async call; if the
									 // list has since shrunk below it, a full refresh replaces the
									 // in-place removal.
									 if (adapter.getItemCount() <= position) {
										 onRefresh();
									 }
									 else {
										 adapter.remove(position);
										 setActionBarTitle(-1);

										 // Example: [header, comment] minus position 1 leaves
										 // [header], count 1, so the placeholder goes in at index
										 // 1. With the "previous" row present, comments start at
										 // 2, so position 1 never matches here.
										 if (position == 1 && adapter.getItemCount() == 1) {
											 adapter.add(loadingPrev ? 2 : 1, emptyView);
											 noComments = true;
										 }
									 }
								 }

								 @Override
								 public void onError(ErrorMessage errorMessage) {
									 ToastUtils.showInBottom(getActivity(), "방명록 삭제가 실패했습니다.");
								 }
							}
					);
					return;
				}
			}

			idx++;
		}
	}

	@Subscribe
	public void onHideCommentKeyboard(HideCommentKeyboardEvent empty) {
		if (getActivity() == null) {
			return;
		}
		CommonUtils.hideKeyboard(getActivity(), commentText);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The page view is logged only when the screen was not opened from a tab.
		if (!fromTab) {
			addPageView("Room_방명록");
		}

		MusicRoomProfileDto dto = (MusicRoomProfileDto) data;
		dto.getVistorBookCount();

		// only the owner of the room gets the more menu
		if (PreferenceStore.getInstance().getMyMrId().equals(dto.getMrId())) {
			actionBarCustomLayout.addRightBtn(R.drawable.action_more, "더보기", new ActionBarCustomLayout.OnItemClickListener() {
				@Override
				public void onClick() {
					String[] list = new String[]{"인사말 변경"};
					SelectSlideDialogFragment.showDialog(getFragmentManager(), list, -1, CommonUtils.getViewBackground
									(getActivity())).addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
						@Override
						public void onClick(int position) {
							// The menu has one entry, so any clicked position opens the profile
							// editor.
							FragmentNavigator.pushFragment(getActivity(), MusicroomProfileEditFragment.newInstance((MusicRoomProfileDto)data, true), "MusicroomProfileEditFragment", false);
						}
					});
				}
			});
		}

		setActionBarTitle(0);
		addProfileItem();

		commentText.setHint("방명록을 남겨보세요.");

		// Built once here and reused: loadComments and onCommentDelete insert this same instance
		// at index 1 or 2.
		emptyView = new EmptyItem();
		emptyView.setEmptyMessage("방명록이 없습니다.");
		emptyView.setBackgroundColorResId(R.color.main_white);
		emptyView.setBackgroundHeight(ResourceUtils.getDimensionPixelSize(R.dimen.comment_empty_height));

		// Registered last, after emptyView and the header exist; onDestroyView undoes it.
		EventBusHolder.getInstance().register(this);
	}

	public final void setActionBarTitle(int compare) {
		actionBarCustomLayout.setTitle("방명록");
	}

	public static CommentAbstractFragment newInstance(long objectId, int type, AbstractDto data, boolean fromTab) {
		return newInstance(objectId, 0, type, data, fromTab);
	}

	/**
	 * An aroundId of 0 means no target comment; loadComments treats 0 as "absent".
	 */
	public static CommentAbstractFragment newInstance(long objectId, long aroundId, int type, AbstractDto data, boolean fromTab) {
		CommentAbstractFragment fragment = new BoardDetailFragment();
		Bundle bundle = StringFormatter.newLongBundle(objectId, "key.objectId");
		bundle.putLong("key.aroundId", aroundId);
		bundle.putInt("key.type", type);
		bundle.putBoolean("key.fromTab", fromTab);
		bundle.putSerializable("key.data", data);

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public final void loadData(boolean refresh) {
		loadComments(refresh, false);
	}


	@Override
	public final void loadPrevious() {
		if (adapter.getItemCount() <= 0) {
			return;
		}
		loadingPrev  = true;
		CommentMoreActionItem moreActionItem = new CommentMoreActionItem();
		moreActionItem.setTitle("이전 방명록 보기...");
		moreActionItem.setRequestType(FragmentTarget.MORE_BGM_COMMENT);

		adapter.add(1, moreActionItem);
	}

	@Override
	public void onLoadMorePrevBgmComment(int requestType) {
		if (loading) {
			return;
		}

		Logger2.e("onLoadMorePrevBgmComment");

		// Starts from the oldest loaded id; noMoreNext = false makes loadComments query in LESS
		// mode.
		prevCursor = minCommentId;
		noMoreNext = false;
		loading = true;
		loadComments(false, false);
	}
	/**
	 * URL selection: greater asks for up to 100 entries after prevCursor (GREATER); prevCursor 0
	 * with an aroundId asks AROUND that id; prevCursor 0 without one asks LESS from the start;
	 * otherwise LESS or GREATER from prevCursor depending on noMoreNext. Example: onLoadMore with
	 * maxCommentId 500 gives pageSize 10, count 11, GREATER, &mrcId=500.
	 */
	public final void loadComments(final boolean refresh, final boolean greater) {
		if (prevCursor != 0) {
			pageSize =10;
		} else {
			pageSize = 5;
		}

		String url;
		if (greater) {  // 글 아래로 추가 새로 달린 것을 찾아가는 것이다.
			url = String.format(ApiUrls.API_MUSIC_ROOM_COMMENT + ApiUrls.PARAM_MUSIC_ROOM_COMMENT, objectId, 100, "GREATER");
			if (prevCursor != 0) {
				url = ConcatHelpers.newBuilderPair(url, "&mrcId=").append(prevCursor).toString();
			}
		} else {
			// prevCursor가 없다면
			if (prevCursor == 0) {
				if (aroundId != 0) { // aroundId를 이용하여 그 사람의 글을 노출해야 한다.
					url = String.format(ApiUrls.API_MUSIC_ROOM_COMMENT  +  ApiUrls.PARAM_MUSIC_ROOM_COMMENT, objectId, pageSize + 1, "AROUND");
					url = ConcatHelpers.newBuilderPair(url, "&mrcId=").append(aroundId).toString();
				} else { // 시작점
					url = String.format(ApiUrls.API_MUSIC_ROOM_COMMENT +  ApiUrls.PARAM_MUSIC_ROOM_COMMENT, objectId, pageSize + 1, "LESS");
					if (prevCursor != 0) {
						url = ConcatHelpers.newBuilderPair(url, "&mrcId=").append(prevCursor).toString();
					}
				}

			} else {
				url = String.format(ApiUrls.API_MUSIC_ROOM_COMMENT  +  ApiUrls.PARAM_MUSIC_ROOM_COMMENT, objectId, pageSize +1, (!noMoreNext? "LESS" : "GREATER"));
				if (prevCursor != 0) {
					url = ConcatHelpers.newBuilderPair(url, "&mrcId=").append(prevCursor).toString();
				}
			}

		}

		/**
		 * 코멘트보는 페이지는..
		 *
		 * 기본로딩 prevCursor = 0 aroundId 있을수있음
		 *
		 * 더보기는 prevCursor 만있음
		 */
		ApiClient.API().getComment(url).enqueue(new ApiCallback<List<CommonComment>>(BoardDetailFragment.this) {
			@Override
			public void onSuccess(List<CommonComment> list) {
				CommonCommentDto dto;
				clearErrorView();

				// The placeholder appears only when the first page is empty, and only if the
				// header is already in the adapter.
				if (prevCursor == 0 && list.isEmpty()) {
					if (adapter.getItemCount() > 0) {
						adapter.add(loadingPrev ? 2 : 1, emptyView);
					}
					noComments = true;
				} else {
					noComments = false;
				}

				Iterator<CommonComment> it = list.iterator();
				while(it.hasNext()) {
					// Each element is cast to CommonCommentDto, so the list must hold that
					// subtype.
					dto = (CommonCommentDto) it.next();
					dto.setCommentType(type);

					// Permission level: 1 for the viewer's own comments, 0 for others' comments
					// when the viewer owns the room, 2 otherwise; checking own comments first
					// gives 1 even in one's own room.
					if (PreferenceStore.getInstance().getMemberId().equals(dto.getMemberId())) {
						dto.setAuth(1);
					} else if (PreferenceStore.getInstance().getMyMrId().equals(((MusicRoomProfileDto)data).getMrId())) {
						dto.setAuth(0);
					} else {
						dto.setAuth(2);
					}

					// Comments of this content type carry a JSON array in their content; the
					// TypeToken keeps the List<ComponentDto> element type that erasure would
					// otherwise lose in Gson.
					if (TextUtils.equals("text/hanover-comment-json", dto.getContentType())) {
						Type tokenType = new TypeToken<List<ComponentDto>>() {
						}.getType();
						Gson gson = new Gson();
						dto.setComponentDtoList((List<ComponentDto>) gson.fromJson(dto.getContent(), tokenType));
					}
				}

				int size = list.size();
				// The offset passed is the first comment index: 1 after the header, or 2 when the
				// "previous" row is present.
				CommentMoreCheck commentMoreCheck = appendComments(list, aroundId, pageSize, noMoreNext,greater, loadingPrev? 2 : 1 );
				// When no older entries remain, the "previous" row at index 1 is removed and the
				// offset drops back to 1.
				if (noMorePrev && loadingPrev) {
					loadingPrev = false;
					adapter.remove(1);
				}

				if (!noComments) {
					RecyclerView recyclerView = getRecyclerContainer().getRecyclerView();
					if (aroundId != 0) {
						// Scrolls to the target comment: entries placed before it plus the offset.
						// Example: prevCount 3 without the "previous" row gives position 4.
						recyclerView.smoothScrollToPosition(commentMoreCheck.getPrevCount() + (loadingPrev? 2 : 1));
					} else {
						if (noMoreNext) {
							// nothing to do
						} else {
							// After a refresh or an append of newer entries, the list jumps near
							// the end and then smooth-scrolls to the last item; lists with fewer
							// than two items are left alone.
							if (greater || refresh) {
								if (adapter.getItemCount() < 2) {
									// nothing to do
								} else {
									recyclerView.scrollToPosition(adapter.getItemCount() - 2);
									recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
								}
							} else {
								// After an older page, for example 11 entries, this scrolls to
								// position 12, just past the inserted block when counting the
								// header.
								recyclerView.scrollToPosition(size + 1);
							}
						}
					}
				}
				// Cleared so later loads never fall back into AROUND mode.
				aroundId = 0;
				loading = false;
			}

			@Override
			public void onError(ErrorMessage errorMessage) {
				loading = false;
				onHideCommentKeyboard(new HideCommentKeyboardEvent());
				if(ErrorToaster.isAccessBlocked(errorMessage)) {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							FragmentNavigator.popBackStack(getFragmentManager());
						}
					});
					return ;
				}
				noMorePrev = true;
			}
		});
	}

	@Override
	public final String getPageName() {
		return "";
	}

	@Override
	@Subscribe
	public void commentCopy(CommentEvent event) {
		super.commentCopy(event);
	}

	public boolean isBoardDetailDescExpanded() {
		return boardDetailDescExpanded;
	}

	public void setBoardDetailDescExpanded(boolean boardDetailDescExpanded) {
		this.boardDetailDescExpanded = boardDetailDescExpanded;
	}

	@Subscribe
	public void onCommentMention(final MemberEvent event) {
		// Mention insertion and keyboard focus run after a 500 ms delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				commentMention(event);
				focusCommentAndShowKeyboard();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			// Fetches entries newer than maxCommentId; noMoreNext = true selects GREATER in
			// loadComments, and the loading flag blocks overlapping requests.
			prevCursor = maxCommentId;
			noMoreNext = true;
			loading = true;
			loadComments(false, false);
		}
	}

	@Subscribe
	public void hideInputMethod(HideInputMethodEvent event) {
		onHideCommentKeyboard(new HideCommentKeyboardEvent());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ProgressDialogFragment.getInstance().hide();
		EventBusHolder.getInstance().unregister(this);
	}

	@Override
	public void onRefresh() {
		// Rebuilds from scratch: clears the list, resets the cursor and the "previous" row flag,
		// adds a collapsed header, then loads with refresh = true so the view scrolls to the
		// bottom.
		super.onRefresh();
		adapter.clear();
		prevCursor = 0;

		loadingPrev = false;
		boardDetailDescExpanded = false;
		addProfileItem();
		loadComments(true, false);
	}


	@Subscribe
	public void onUpdateProfileName(ProfileNameChangedEvent event) { // 방명록에서 이름이 변경됨
		// Re-fetches the room profile, replaces data and refreshes, so the header shows the
		// changed name.
		ApiCallback apiCallback = new ApiCallback<MusicRoomProfileDto>() {
			@Override
			public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {
				data = musicRoomProfileDto;
				onRefresh();
			}

			@Override
			public void onError(ErrorMessage errorMessage) {
			}
		};

		long mrId = (((MusicRoomProfileDto)data).getMrId());
		ApiClient.API().musicroomProfile(mrId, "N").enqueue(apiCallback);
	}

	@Subscribe
	public void onUpdateProfileImage(ProfileImageChangedEvent event) {
		// Reuses the same profile reload; the event argument is not read there.
		onUpdateProfileName(null);

	}
}
