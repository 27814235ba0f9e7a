/*
 * Handles a tap on the share menu by looking up the chosen label in shareOptions. KakaoTalk shares
 * the video's clip link directly and logs an event, while the other channels hand the label and a
 * channel name to StatViewHolder.requestVideoLinkUrl.
 */
package app.listeners;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

public final class ShareChannelSelectListener implements SelectSlideDialogFragment.OnMenuClickListener
{

	public final StatViewHolder holder;
	public final String[] shareOptions;

	public ShareChannelSelectListener(StatViewHolder holder, String [] shareOptions){
		this.holder = holder;
		this.shareOptions = shareOptions;
	}

	// 각 채널별 url 세팅전 처리
	@Override
	public void onClick(int position)
	{
		// position indexes shareOptions, so the menu must show this same array in the same order;
		// labels not listed below are ignored.
		switch (shareOptions[position]) {
			case "카카오톡에 공유" :
				// Without clip link data there is nothing to send, so a toast is shown and no
				// event is logged.
				if (this.holder.statData.getClipLinkDetailDto() == null)
				{
					ToastUtils.showInBottom(holder.getContext(), "동영상 정보가 없어서 공유할 수 없습니다.");
					return;
				}

				// 카카오 링크 연동(clipLinkDto)
				ShareHelper.kakaoLinkV2StoreVideo(holder.getParentFragment().getActivity(), holder.statData.getClipLinkDetailDto());

				// 이벤트
				HashMap<String, Object> kakaoEventMap = new HashMap<String, Object>();
				kakaoEventMap.put("유입", holder.getCurrentPageName());
				kakaoEventMap.put("채널", "카카오톡");
				kakaoEventMap.put("콘텐츠", "동영상");

				holder.addEvent("공유하기", kakaoEventMap);
				break;

			case "BAND에 공유" :
				StatViewHolder.requestVideoLinkUrl(holder, shareOptions[position], "Band");
				break;

			case "동영상 주소 복사" :
				// Copying the address passes an empty channel name.
				StatViewHolder.requestVideoLinkUrl(holder, shareOptions[position], "");
				break;

			case "Facebook에 공유" :
				StatViewHolder.requestVideoLinkUrl(holder, shareOptions[position], "Facebook");
				break;

			case "카카오스토리에 공유" :
				StatViewHolder.requestVideoLinkUrl(holder, shareOptions[position], "KakaoStory");
				break;

			default:
				break;

		}

	}
}
