/*
 * Receives a shortened link for a video clip and either posts it to Facebook, KakaoStory or BAND
 * with a fixed message, or copies it to the clipboard. It then logs a share event for the channel.
 * Title and thumbnail come from the holder's clip link detail and are used only by KakaoStory, and
 * errors are shown through the holder.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.ClipLinkDetailDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

public final class ShareVideoUrlCallback extends ApiCallback<ShortenUrlDto>
{

		public final StatViewHolder holder;
		public final String channel;

		public ShareVideoUrlCallback(StatViewHolder holder, String channel){
			this.holder = holder;
			this.channel = channel;
		}

		@Override
		public void onSuccess(ShortenUrlDto shortenUrlDto)
		{
			HashMap<String, Object> kakaoEventMap = new HashMap<String, Object>();
			kakaoEventMap.put("유입", holder.getCurrentPageName());
			kakaoEventMap.put("콘텐츠", "동영상");

			// Read before the switch but dereferenced only in the KakaoStory branch.
			ClipLinkDetailDto clipLinkDetailDto = holder.statData.getClipLinkDetailDto();
			String link = shortenUrlDto.getUrl();

			switch(this.channel){
				case "Facebook에 공유" :
					kakaoEventMap.put("채널", "페이스북");
					ShareHelper.shareFacebook(holder.getParentFragment().getActivity(), "동영상 감상하고 연관 음악도 들어 보세요!", link);
					break;
				case "카카오스토리에 공유" :
					kakaoEventMap.put("채널", "카카오스토리");
					// KakaoStory gets the clip title, an empty description, a 500x500 CDN
					// thumbnail, the link and the fixed message.
					ShareHelper.shareKakaoStory(holder.getParentFragment().getActivity(), clipLinkDetailDto.getTitle(), "",
									TextFormatUtils.getCdnImageUrl(clipLinkDetailDto.getThumbnailUrl(), "C500x500t", true),
									link, "동영상 감상하고 연관 음악도 들어 보세요!");
					break;
				case "BAND에 공유" :
					kakaoEventMap.put("채널", "밴드");
					ShareHelper.shareBand(holder.getParentFragment().getActivity(),  "동영상 감상하고 연관 음악도 들어 보세요!", link);
					break;
				case "동영상 주소 복사" :
					kakaoEventMap.put("채널", "주소복사");
					ClipboardManager m = (ClipboardManager) holder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					// The clip label is fixed; the copied text is the shortened URL.
					ClipData clip = ClipData.newPlainText("kakaomusic_url", shortenUrlDto.getUrl());
					m.setPrimaryClip(clip);
					ToastUtils.showInBottom(holder.getContext(), "동영상 주소를 복사했습니다.");
					break;
				// Any other channel, including an empty one, logs the event with only page and
				// content entries.
				default :
					break;

			}
			holder.addEvent("공유하기", kakaoEventMap);

		}

		@Override
		public void onError(ErrorMessage errorMessage) {

			StatViewHolder.showLoadError(holder, errorMessage);
		}
}
