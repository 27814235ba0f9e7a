/*
 * Handles the server's reply to adding songs to the wish list: it shows a toast for the outcome,
 * logs a wish event on success, and posts three marker events on the event bus. Errors are logged
 * and, when a message object is present, reported with a toast.
 */
package app.listeners;

import android.text.TextUtils;

import app.event.EmptyMarkerXi;
import app.event.EmptyMarkerZeta;
import app.event.EmptyMarkerEpsilonTwo;
import app.event.EventBusHolder;
import app.navigation.Logger2;
import text2.StringUtils;
import text.StringFormatter;
import com.kakao.music.home.viewholder.CommonSongListViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import java.util.HashMap;

public final class SubmitWishCallback extends ApiCallback<MessageDto>
{
	public final CommonSongListViewHolder holder;

	public SubmitWishCallback(CommonSongListViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onSuccess(MessageDto res)
	{
		Logger2.e(StringUtils.withPrefix(res, "onLoadFinished API_WISHES messageDto : "));

		// A message starting with "0" marks songs already owned, so the toast says they were not
		// added and no event is logged; an empty message counts as success.
		if (!TextUtils.isEmpty(res.getMessage()) && res.getMessage().startsWith("0"))
		{
			ToastUtils.showInBottom(holder.getParentFragment().getActivity(), "보유 중인 곡은 위시에 추가되지 않습니다.");
		}
		else
		{
			ToastUtils.showInBottom(holder.getParentFragment().getActivity(), "선택한 곡을 위시에 담았습니다.");

			// 이벤트 - 성공시에
			HashMap<String, Object> kakaoEventMap = new HashMap<String, Object>();
			kakaoEventMap.put("유입", holder.getCurrentPageName());
			holder.addEvent("위시 담기", kakaoEventMap);
		}

		// The three markers are posted after every successful reply, whichever toast was shown.
		EventBusHolder.getInstance().post(new EmptyMarkerEpsilonTwo());
		EventBusHolder.getInstance().post(new EmptyMarkerZeta());
		EventBusHolder.getInstance().post(new EmptyMarkerXi());
	}


	@Override
	public void onError(ErrorMessage errorMessage)
	{
		Logger2.e(StringFormatter.concat("onError API_WISHES errorMessage : ", errorMessage));
		if (errorMessage != null)
		{
			ToastUtils.showInBottom(holder.getParentFragment().getActivity(), "구매했거나 이미 위시에 추가한 곡입니다.");
		}
	}
}
