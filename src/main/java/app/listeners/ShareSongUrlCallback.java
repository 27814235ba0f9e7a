/*
 * Receives a shortened link for a single store track and shares it to the chosen channel, using
 * the track's name, artists and album image from the holder, then logs a share event; errors go to
 * the holder's load error display.
 */
package app.listeners;

import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;

import app.navigation.SessionState;
import text2.StringUtils;

import java.util.HashMap;

public final class ShareSongUrlCallback extends ApiCallback<ShortenUrlDto>
{

		public final StatViewHolder holder;
		public final String channel;

		public ShareSongUrlCallback(StatViewHolder holder, String channel){
			this.holder = holder;
			this.channel = channel;
		}

		@Override
		public void onSuccess(ShortenUrlDto shortenUrlDto)
		{
			String title = holder.statData.getTrackDto().getName();
			String artistName = holder.statData.getTrackDto().getArtistNameListString();
			String imageUrl = holder.statData.getTrackDto().getAlbum().getImageUrl();

			// The message starts with the signed-in user's nickname.
			String userMsg = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 음악입니다.";
			String link = shortenUrlDto.getUrl();

			HashMap<String, Object> kakaoEventMap = new HashMap<String, Object>();
			// Page and content entries are added after the switch, so an unmatched channel still
			// logs the event, just without a channel entry.
			switch(this.channel){
				case "카카오스토리에 공유" :
					// KakaoStory gets title by artist, a fixed promotional description and a
					// 500x500 CDN image; Facebook and BAND get only the message and link.
					ShareHelper.shareKakaoStory(holder.getParentFragment().getActivity(), StringUtils.concat(title, " by ", artistName), "카카오뮤직에서 음악을 공유하고 감상해보세요.",
									TextFormatUtils.getCdnImageUrl(imageUrl, "C500x500t", true), link,  userMsg);
					kakaoEventMap.put("채널", "카카오스토리");
					break;
				case "Facebook에 공유" :
					ShareHelper.shareFacebook(holder.getParentFragment().getActivity(), userMsg, link);
					kakaoEventMap.put("채널", "페이스북");
					break;
				case "BAND에 공유" :
					ShareHelper.shareBand(holder.getParentFragment().getActivity(), userMsg, link);
					kakaoEventMap.put("채널", "밴드");
					break;
			}
			// 이벤트
			kakaoEventMap.put("유입", holder.getCurrentPageName());
			kakaoEventMap.put("콘텐츠", "스토어개별곡");
			holder.addEvent("공유하기", kakaoEventMap);
		}

		@Override
		public void onError(ErrorMessage errorMessage) {
			StatViewHolder.showLoadError(holder, errorMessage);
		}
	}
