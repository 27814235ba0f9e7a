/*
 * Receives a shortened link for a store album, shares it to the channel chosen earlier, then logs
 * a share event. Title, description and report come from the holder's album detail, while the
 * first track supplies the artist names and cover image. On error the holder shows the load error.
 */
package app.listeners;

import android.text.TextUtils;

import app.navigation.SessionState;
import text2.StringUtils;
import app.util.ConcatHelpers;
import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;
import java.util.List;

public final class ShareAlbumUrlCallback extends ApiCallback<ShortenUrlDto>
{

		public final StatViewHolder holder;
		public final String channel;

		public ShareAlbumUrlCallback(StatViewHolder holder, String channel){
			this.holder = holder;
			this.channel = channel;
		}

		@Override
		public void onSuccess(ShortenUrlDto shortenUrlDto)
		{
			String title = holder.statData.getAlbumDetailDto().getName();

			List<TrackDto> trackDtos = holder.statData.getAlbumDetailDto().getTrackList();

			// Artist names come from the first track only; an empty track list makes get(0) throw.
			String artistName =  trackDtos.get(0).getArtistNameListString();
			// 앨범 소개가 없으면 기본 문구 사용
			String des = (TextUtils.isEmpty(holder.statData.getAlbumDetailDto().getReport())) ? ConcatHelpers.concatThree("카카오뮤직에서 ", artistName ,"의 대표곡을 감상해보세요.")  : TextFormatUtils.cutString(holder.statData.getAlbumDetailDto().getReport(), 100);
			String imageUrl = holder.statData.getAlbumDetailDto().getTrackList().get(0).getAlbum().getImageUrl();
			// The share message begins with the signed-in user's nickname from SessionState.
			String userMsg = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 앨범입니다.";
			String link = shortenUrlDto.getUrl();

			// 이벤트
			HashMap<String, Object> kakaoEventMap = new HashMap<String, Object>();
			kakaoEventMap.put("유입", holder.getCurrentPageName());
			kakaoEventMap.put("콘텐츠", "스토어 앨범");

			// The channel must match one of these labels exactly; any other value shares nothing,
			// but the event is still logged without a channel entry.
			switch(this.channel){
				case "카카오스토리에 공유" :
					// KakaoStory gets the title as name by artist, the description and a 500x500
					// CDN cover; Facebook and BAND get only the message and link.
					ShareHelper.shareKakaoStory(holder.getParentFragment().getActivity(), StringUtils.concat(title, " by ", artistName),
									des , TextFormatUtils.getCdnImageUrl(imageUrl, "C500x500t", true), link, userMsg);
					kakaoEventMap.put("채널", "카카오스토리");
					break;
				case "Facebook에 공유" :
					ShareHelper.shareFacebook(holder.getParentFragment().getActivity(),  userMsg, link);
					kakaoEventMap.put("채널", "페이스북");
					break;
				case "BAND에 공유" :
					ShareHelper.shareBand(holder.getParentFragment().getActivity(), userMsg, link);
					kakaoEventMap.put("채널", "밴드");
					break;
			}

			holder.addEvent("공유하기", kakaoEventMap);

		}

		@Override
		public void onError(ErrorMessage errorMessage) {
			StatViewHolder.showLoadError(holder, errorMessage);
		}
	}
