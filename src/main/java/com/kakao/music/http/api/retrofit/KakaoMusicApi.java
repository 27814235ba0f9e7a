/*
 * Declares the client's server endpoints as a Retrofit interface, so Retrofit builds the
 * implementation at runtime from a base URL. Each method maps to one HTTP request: the verb, path,
 * path variables, query parameters and request body come from its annotations, and the response
 * body is converted into the DTO named in the returned Call. Most paths are relative strings led
 * by one of four shared version constants, several methods take a caller-built URL through @Url,
 * and one targets an absolute host. Calling a method performs no I/O; the caller must execute or
 * enqueue the returned Call, and because a Call runs once, a retry needs clone().
 */
package com.kakao.music.http.api.retrofit;

import com.kakao.music.billing.data.CompletePaymentReqDto;
import com.kakao.music.billing.data.CompletePaymentResDto;
import com.kakao.music.billing.data.IapPaymentDataStorageResDto;
import com.kakao.music.billing.data.PurchaseInfoDto;
import com.kakao.music.billing.data.StartPaymentResDto;
import com.kakao.music.billing.data.SubscriptionStatusDto;
import com.kakao.music.fcm.RegistrationIntentService;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.IllegalReportUrlDto;
import com.kakao.music.model.PickDto;
import com.kakao.music.model.RecommendS2graphFeedback;
import com.kakao.music.model.ScrapData;
import com.kakao.music.model.ScrapResponseData;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.StoreDto;
import com.kakao.music.model.StoryProfileDto;
import com.kakao.music.model.dto.AdContentArrayList;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.AgreeDto;
import com.kakao.music.model.dto.AlbumDetailDto;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.AppVersionDto;
import com.kakao.music.model.dto.ArtistDetailV2Dto;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.BgmGroupDataDto;
import com.kakao.music.model.dto.BgmGroupDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackEditDto;
import com.kakao.music.model.dto.BgmTrackSimpleDto;
import com.kakao.music.model.dto.BgmTrackStateDto;
import com.kakao.music.model.dto.BgmTrackVisitorDto;
import com.kakao.music.model.dto.BgmTracksInMusicRoomAlbumDto;
import com.kakao.music.model.dto.BizInfoAboutCompanyData;
import com.kakao.music.model.dto.BtOrderChangeDto;
import com.kakao.music.model.dto.CategorizedHashtagListDto;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.model.dto.ClipLinkDetailDto;
import com.kakao.music.model.dto.CommentAddDto;
import com.kakao.music.model.dto.ContentComplaintAddDto;
import com.kakao.music.model.dto.CountDto;
import com.kakao.music.model.dto.CouponRegisterDto;
import com.kakao.music.model.dto.DecadeCategoryDto;
import com.kakao.music.model.dto.DeletedBgmTrackSimpleDto;
import com.kakao.music.model.dto.FeaturedBgmTrackDto;
import com.kakao.music.model.dto.FeedTabDto;
import com.kakao.music.model.dto.FolloweeMusicRoomAlbumDto;
import com.kakao.music.model.dto.FriendsDto;
import com.kakao.music.model.dto.HashtagBgmTrackSimpleDto;
import com.kakao.music.model.dto.HaveArtistDto;
import com.kakao.music.model.dto.HaveHashtagDto;
import com.kakao.music.model.dto.IllegalReportDto;
import com.kakao.music.model.dto.ImageUrlListDto;
import com.kakao.music.model.dto.InfoDto;
import com.kakao.music.model.dto.InitializationDto;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.LikeMemberDto;
import com.kakao.music.model.dto.LikeMusicRoomAlbumDto;
import com.kakao.music.model.dto.LikeMusicRoomTrackDto;
import com.kakao.music.model.dto.LikeMusicRoomTrackTabDto;
import com.kakao.music.model.dto.LikeStoreAlbumDto;
import com.kakao.music.model.dto.LikeStoreArtistDto;
import com.kakao.music.model.dto.LikeStoreMusicListDto;
import com.kakao.music.model.dto.LikeStoreProgramDto;
import com.kakao.music.model.dto.LikeStoreTrackDto;
import com.kakao.music.model.dto.LyricsDto;
import com.kakao.music.model.dto.MemberDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MoreDto;
import com.kakao.music.model.dto.MoreSettingDto;
import com.kakao.music.model.dto.MrIdDto;
import com.kakao.music.model.dto.MusicRoomAlbumDetailDto;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.model.dto.MusicRoomAlbumTrackIds;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.MusicroomAlbumSaveDto;
import com.kakao.music.model.dto.MusicroomAlbumStateDto;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.model.dto.MyCommentDto;
import com.kakao.music.model.dto.MyGiftDto;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.model.dto.MyVoucherListDto;
import com.kakao.music.model.dto.NewFriendRecommendDto;
import com.kakao.music.model.dto.NotiCountDto;
import com.kakao.music.model.dto.NotiEventDto;
import com.kakao.music.model.dto.NotiFriendListDto;
import com.kakao.music.model.dto.NotiMeDto;
import com.kakao.music.model.dto.NowPlayingCount;
import com.kakao.music.model.dto.NowPlayingDto;
import com.kakao.music.model.dto.OrderResultDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.model.dto.PlayListSimpleDto;
import com.kakao.music.model.dto.PlayListTrackDto;
import com.kakao.music.model.dto.PushForbiddenDto;
import com.kakao.music.model.dto.RecommendMusicRoomAlbumDto;
import com.kakao.music.model.dto.RecommendMusicRoomListItemDto;
import com.kakao.music.model.dto.RegisterDto;
import com.kakao.music.model.dto.ShareBgmTrackDto;
import com.kakao.music.model.dto.SpecialMusicDto;
import com.kakao.music.model.dto.StoryPostingDto;
import com.kakao.music.model.dto.ThemeGenreDecadeHeaderDto;
import com.kakao.music.model.dto.ThemeGenreDto;
import com.kakao.music.model.dto.TodaysHashTagDetailItem;
import com.kakao.music.model.dto.TrackDetailDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackListenLogAddDto;
import com.kakao.music.model.dto.TrackMigrationDto;
import com.kakao.music.model.dto.TrackSearchParentDto;
import com.kakao.music.model.dto.TrackSourceDto;
import com.kakao.music.model.dto.UrlDto;
import com.kakao.music.model.dto.WishTrackDto;
import com.kakao.music.model.dto.kakaotv.KakaoTvProgramChannelDto;
import com.kakao.music.model.dto.my.MyTabDto;
import com.kakao.music.player.PlayerService;
import com.kakao.music.search.data.SuggestData;

import retrofit2.Call;
import friend.Friend;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

/**
 * 카카오 뮤직 서버 API 정의
 */
public interface KakaoMusicApi {

    String apiVersion = "v11";
    /**
     * Prefixes the settings toggles, the in-app payment calls, getBtId, the plaza curation lists
     * and some playlist and album-profile calls; since it equals apiVersion, those requests are
     * identical to what apiVersion would give until this value alone is changed.
     */
    String apiVersion2 = "v11";
    /**
     * Prefixes the track middle/detail reads, the bgm track state, detail and comment calls, album
     * track ordering and id lists, and the wish removal; changing it moves only those paths to
     * another version segment.
     */
    String apiVersion3 = "v11";
    /**
     * Prefixes only getInitialization and postWish; postWish pairs with deleteWishTrack, which
     * uses apiVersion3, so the add and remove paths share a version only while both constants hold
     * the same value.
     */
    String apiVersion4 = "v11";
    /**
     * *************************************************
     * MORE TAB API
     * *
     *                              세팅 푸시 설정
     * **************************************************
     */


    /**
     * 세팅 푸시 설정
     */
    @POST(apiVersion + "/tabs/more/{type}")
    Call<Object> settingPush(@Body MessageDto member,
                            @Path("type") String type);


    /*
     * 측면 어플 설정 정보 가져오기
     */
    @GET(apiVersion + "/tabs/more/settings")
    Call<MoreSettingDto> settingStat();

    /**
     * 어플 설정 값 반영
     */
    @PUT(apiVersion + "/musicRooms/me/settings")
    Call<Object> settingMusicroomStat(@Body MoreSettingDto body);


    /*
     * 측면 탭 푸시 금지 설정
     */
    @PUT(apiVersion + "/tabs/more/pushForbidden")
    Call<MessageDto> putPushForbidden(@Body PushForbiddenDto pushForbidden);

    /**
     * 측면 app start page
     */
    @PUT(apiVersion2 + "/tabs/more/appStartPage")
    Call<MessageDto> putAppStartPage(@Body MessageDto page);

    /**
     * 측면 트랙 추가 설정
     */
    @PUT(apiVersion2 + "/tabs/more/trackAppendYn")
    Call<MessageDto> putTrackAppendYn(@Body MessageDto page);

    /**
     * 측면 트랙 추가 위치 설정
     */
    @PUT(apiVersion2 + "/tabs/more/trackAppendPosition")
    Call<MessageDto> putTrackAppendPosition(@Body MessageDto page);

    /**
     * 측면 푸시 소리 켜기 끄기
     */
    @PUT(apiVersion2 + "/tabs/more/pushSoundYn")
    Call<MessageDto> putPushSoundYn(@Body MessageDto page);

    /**
     * 게시글 작성 설정 변경
     */
    @POST(apiVersion2 + "/tabs/more/writeOpenYn")
    Call<MessageDto> putWriteOpenYn(@Body MessageDto page);

    /**
     * 디바이스 토큰 해제
     */
    @HTTP(method = "DELETE", path = apiVersion + "/push", hasBody = true)
    Call<Object> unregisterPushToken(@Body RegistrationIntentService.RegistrationRequest deviceToken);

    /**
     * 디바이스 토큰 설정
     */
    @POST(apiVersion + "/push")
    Call<Object> registerPushToken(@Body RegistrationIntentService.RegistrationRequest deviceToken);

    /**
     * *************************************************
     * HTTP REQUEST API
     * *
     *                              HTTP
     * **************************************************
     */

    /**
     * SU ID 로 뮤직룸 아이디 조회
     */
    @GET(apiVersion + "/musicRoomId/{suId}")
    Call<MrIdDto> mrId(@Path("suId") String suId);

    /**
     * SU ID 와 TRACK ID 로 BT ID 조회
     */
    @GET(apiVersion2 + "/btId/{serviceUserId}/{trackId}")
    Call<Object> getBtId(@Path("serviceUserId") String suId, @Path("trackId") long trackId);

    @GET(apiVersion + "/musicRoomId/{serviceUserId}")
    Call<MrIdDto> getMusicroomId(@Path("serviceUserId") String serviceUserId);

    /**
     * 구매 정보 가져오기
     */
    @GET(apiVersion + "/info")
    Call<List<PurchaseInfoDto>> getPurchaseInfo(@Query("itemType") String itemType);

    /**
     * 로그인 정보
     */
    @GET(apiVersion + "/members/me")
    Call<MemberDto> me();

    /**
     * Requests the same /members/me endpoint as me() but has the converter map the body onto
     * ErrorMessage, so a caller can read error fields from a reply that does not fit MemberDto;
     * each method makes its own request, so the two never share one response.
     */
    @GET(apiVersion + "/members/me")
    Call<ErrorMessage> meError();

    /*
     * 로그인시 추천인
     */
    @PUT(apiVersion2 + "/members/me/referrer")
    Call<MessageDto> memberReferrer(@Body MessageDto auth);

    /**
     * 닉네임
     */
    @PUT(apiVersion + "/members/me/nickName")
    Call<MessageDto> putNickName(@Body MessageDto param);

    /**
     * 회원 가입 정보
     */
    @POST(apiVersion + "/members/me")
    Call<MemberDto> registrationMeV2(@Body RegisterDto param);

    /**
     * 신고 url 가져오기
     */
    @POST
    Call<IllegalReportUrlDto> getIllegalReportUrl(@Url String url, @Body IllegalReportDto complaintAddData);

    /**
     * *************************************************
     * DISPALY ITEM API
     * *
     *                              아이템 정보 리스트
     * **************************************************
     */

    /**
     * 아이템 정보 리스트 요청
     */
    @GET(apiVersion + "/items")
    Call<List<ItemDto>> displayItems(@Query("displayType") String displayType);

    /**
     * 1BGM 아이템 요청
     */
    @GET(apiVersion + "/items/1BGM")
    Call<ItemDto> item1BGM();

    /**
     * 무료 BGM 아이템 요청
     */
    @GET(apiVersion + "/items/freeBGM")
    Call<ItemDto> freeBGM();

    /**
     * 바우처 단건 조회 요청
     */
    @GET(apiVersion + "/items/{voucherItemId}")
    Call<ItemDto> voucherItem(@Path("voucherItemId") long itemId);

    /**
     * *************************************************
     * Purchase Vouchers API
     * *
     *                              구매내역을 불러온다.
     * **************************************************
     */

    /**
     * 나의 주문목록을 본다.
     * 보관중인 바우처 상태 이력 정보를 가져온다.
     *
     * @param lastPurchaseId 이전 리스트 마지막 아이템 ID
     */
    @GET(apiVersion + "/members/me/purchase/vouchers")
    Call<MyVoucherListDto> getHistoryVouchers(@Query("pivotId") long lastPurchaseId);

    /**
     * 나의 구매 주문 또는 즉시 결재를 시도한다.
     *
     * @param talkVersionCode 카카오톡 버전
     */
    @POST(apiVersion + "/orders")
    Call<OrderResultDto> orderV3(@Body OrderSheetDto orderSheet, @Query("talkVersionName") String talkVersionCode);

    /**
     * 결제 데이터 저장
     */
    @POST(apiVersion2 + "/music/inapp/iapPaymentDataStorage")
    Call<IapPaymentDataStorageResDto> postPaymentData(
            @Query("orderId") String orderId,
            @Query("memberId") String memberId,
            @Query("gcmToken") String gcmToken);

    /**
     * 결제정보(토큰값)를 조회
     */
    @POST(apiVersion2 + "/music/inapp/startPayment")
    Call<StartPaymentResDto> getStartPayment(
            @Query("memberId") String memberId,
            @Query("itemCode") String itemCode,
            @Query("authReturnUrl") String authReturnUrl,
            @Body OrderSheetDto orderSheetDto);

    /**
     * 결제 완료 요청
     */
    @POST(apiVersion2 + "/music/inapp/completePayment")
    Call<CompletePaymentResDto> getCompletePayment(@Body CompletePaymentReqDto completePaymentReqDto);

    /**
     * 0원 결제
     */
    @POST(apiVersion2 + "/music/inapp/nonePayment")
    Call<OrderResultDto> getNonePayment(@Query("memberId") String memberId, @Body OrderSheetDto orderSheetDto);

    /**
     * 구독 상태 조회
     */
    @POST(apiVersion2 + "/music/inapp/subscriptionStatus")
    Call<SubscriptionStatusDto> getSubscriptionStatus(@Query("batchKeyId") String memberId);

    /**
     * 주문 유효성 확인
     *
     * @param orderSheet 선물정보
     */
    @POST(apiVersion + "/order/consumption/validity")
    Call<MessageDto> validity(@Body OrderSheetDto orderSheet);

    /**
     * 쿠폰 번호 유효성 확인
     *
     * @param couponNumber 쿠폰 번호
     */
    @GET(apiVersion + "/kakaoVouchers/{couponNumber}/validity")
    Call<MessageDto> validityVoucher(@Path("couponNumber") String couponNumber);

    /**
     * *************************************************
     * Purchase Vouchers API
     * *
     *                              선물함
     * **************************************************
     */

    /**
     * 바우쳐 리스트 불러오기
     */
    @GET(apiVersion + "/members/me/vouchers?status=5")
    Call<List<MyVoucherDto>> vouchers(@Query("itemType") String itemType);

    /**
     * 보관함 쿠폰 리스트 불러오기
     */
    @GET(apiVersion + "/members/me/vouchers?status=1")
    Call<List<MyVoucherDto>> getStoragedVouchers();

    /**
     * 활성화된 쿠폰 리스트 불러오기
     */
    @GET(apiVersion + "/members/me/vouchers?status=5")
    Call<List<MyVoucherDto>> getActivationVouchers();

    /**
     * 쿠폰 등록
     */
    @POST(apiVersion + "/coupons")
    Call<CouponRegisterDto> registerVoucher(@Body MessageDto param);

    /**
     * 선물 받기
     */
    @PUT(apiVersion + "/members/me/gifts/{giftId}/receive")
    Call<MessageDto> receiveGift(@Body MessageDto param, @Path("giftId") long giftId);

    /**
     * 선물 받고 삭제
     */
    @PUT(apiVersion + "/members/me/gifts/{giftId}/receiveAndDelete")
    Call<MessageDto> deleteGift(@Body MessageDto param, @Path("giftId") long giftId);

    /**
     * 받은 선물함 화면에 노출되지 않게 변경
     */
    @PUT(apiVersion + "/members/me/gifts/{giftId}/receiverListingYn")
    Call<MessageDto> hiddenReceiveGift(@Body MessageDto param, @Path("giftId") long giftId);

    /**
     * 보낸 선물함 화면에 노출되지 않게 변경
     */
    @PUT(apiVersion + "/members/me/gifts/{giftId}/senderListingYn")
    Call<MessageDto> hiddenSendGift(@Body MessageDto param, @Path("giftId") long giftId);


    /**
     * 쿠폰 활성화
     */
    @GET(apiVersion + "/members/me/vouchers/{voucherId}/activate")
    Call<MessageDto> getVoucherEnabled(@Path("voucherId") String voucherId);

    /**
     * *************************************************
     * Kakao Link API
     * *
     *                              객체 공유 URL
     * **************************************************
     */

    /**
     * 트랙 상세정보 URL 요청
     */
    @GET(apiVersion + "/tracks/{trackId}/shortenUrl")
    Call<ShortenUrlDto> getTrackLinkUrl(@Path("trackId") long trackId, @Query("channelId") String channelId);


    /**
     * 배경음악 상세정보 URL 요청
     */
    @GET(apiVersion + "/bgmTracks/{btId}/shortenUrl")
    Call<ShortenUrlDto> getBgmTracksLinkUrl(@Path("btId") long btId, @Query("channelId") String channelId);


    /**
     * 앨범 상세정보 URL 요청
     */
    @GET(apiVersion + "/albums/{albumId}/shortenUrl")
    Call<ShortenUrlDto> getAlbumLinkUrl(@Path("albumId") long albumId, @Query("channelId") String channelId);

    /**
     * 아티스트 상세정보 URL 요청
     */
    @GET(apiVersion + "/artists/{artistId}/shortenUrl")
    Call<ShortenUrlDto> getArtistLinkUrl(@Path("artistId") long artistId, @Query("channelId") String channelId);


    /**
     * 플레이리스트 상세정보 URL 요청
     */
    @GET(apiVersion + "/playLists/{plId}/shortenUrl")
    Call<ShortenUrlDto> playlistShortenUrl(@Path("plId") long plId, @Query("channelId") String channelId);


    /**
     * 뮤직룸앨범 상세정보 URL 요청
     */
    @GET(apiVersion + "/musicRoomAlbums/{mraId}/shortenUrl")
    Call<ShortenUrlDto> getMusicRoomAlbumsLinkUrl(@Path("mraId") long mraId, @Query("channelId") String channelId);


    /**
     * TV 클립 상세정보 URL 요청
     */
    @GET(apiVersion + "/kakaoTvClipLinks/{clipLinkId}/shortenUrl")
    Call<ShortenUrlDto> getVideoLinkUrl(@Path("clipLinkId") long clipLinkId, @Query("channelId") String channelId);

    /**
     * 뮤직룸 URL 요청
     */
    @GET(apiVersion + "/musicRooms/{mrId}/shortenUrl")
    Call<UrlDto> musicroomUrl(@Path("mrId") long mrId, @Query("channelId") String channelId);

    /**
     * Same endpoint as musicroomUrl, but the room id is a String, so an id held as text can be
     * passed without parsing; Retrofit URL-encodes it into the {mrId} segment.
     */
    @GET(apiVersion + "/musicRooms/{mrId}/shortenUrl")
    Call<UrlDto> musicroomShortenUrl(@Path("mrId") String mrId, @Query("channelId") String channelId);


    /**
     * 뮤직룸 소개멘트 요청
     */
    @GET(apiVersion + "/musicRooms/{mrId}/introduce")
    Call<InfoDto> musicroomInfo(@Path("mrId") long mrId);


    /**
     * *************************************************
     * BACKGROUND HTTP REQUEST API
     * *
     *                              HTTP
     * **************************************************
     */

    /**
     * 배경음악 상태 변경(백그라운드)
     */
    @PUT(apiVersion + "/bgmTracks/status")
    Call<Object> putBgmStateChangeOnlyBackground(@Body List<Long> btId, @Query("status") String status);

    /**
     * 뮤직룸의 배경음악 목록
     */
    @GET(apiVersion + "/musicRooms/{mrId}/bgmTracks/deprecated")
    Call<List<ShareBgmTrackDto>> getBgmTrackListDeprecated(@Path("mrId") long mrId,
                                                          @Query("countPerPage") int countPerPage,
                                                          @Query("pivotId") long pivotId);

    /**
     * 배경음악 방문자 목록
     */
    @GET(apiVersion + "/bgmTracks/{btId}/visitors")
    Call<BgmTrackVisitorDto> getBgmVisitor(@Path("btId") long btId, @Query("countPerPage") int countPerPage,
                                          @Query("page") int page);

    /**
     * 배경음악 방문자 삭제
     */
    @DELETE(apiVersion + "/bgmTracks/{btId}/visitors/{memberId}")
    Call<MessageDto> deleteBgmVisitor(@Path("btId") long btId, @Path("memberId") long memberId);

    /**
     * 배경음악 좋아요 멤버 리스트
     */
    @GET(apiVersion + "/bgmTracks/{btId}/likeMembers")
    Call<LikeMemberDto> getBgmLikeMember(@Path("btId") long btId,
                                        @Query("countPerPage") int countPerPage,
                                        @Query("page") int page);

    /**
     * 배경음악 그룹 데이터
     */
    @GET(apiVersion + "/members/me/bgmTrack/criteria/{criterion}/indexes/{indexId}")
    Call<BgmGroupDataDto> getBgmGroupData(@Path("criterion") String criterion, @Path("indexId") long indexId);

    /**
     * The caller supplies the whole endpoint: a relative url is resolved against the Retrofit base
     * URL and an absolute one replaces it, so path and query string must be fully built
     * beforehand. The body is converted into a list of BgmGroupDto.
     */
    @GET
    Call<List<BgmGroupDto>> getBgmGroupList(@Url String url);

    /**
     * *************************************************
     * PLAYER API
     * *
     *                              PLAYER
     * **************************************************
     */

    /**
     * 오디오 소스 조회
     */
    @GET(apiVersion + "/tracks/{trackId}/source")
    Call<TrackSourceDto> getTrackSource(@Path("trackId") long id,
                                       @Query("sourceType") String type,
                                       @Query("deviceId") String deviceId,
                                       @Query(value = "secure", encoded = true) String secure);

    /**
     * *************************************************
     * Broadcast API
     * *
     *                              Broadcast API
     * **************************************************
     */
    @PUT(apiVersion + "/musicRooms/me/message")
    Call<MessageDto> putMessage(@Body MessageDto message);

    @GET
    Call<Object> search(@Url String url);

    /**
     * Same pattern as search: a ready URL in, an untyped Object out, with no parameters added by
     * Retrofit.
     */
    @GET
    Call<Object> songList(@Url String url);

    /**
     * *************************************************
     * KAKAO STORY API
     * *
     *                              STORY
     * **************************************************
     */
    @POST(apiVersion + "/kakao/story/aboutMe")
    Call<MessageDto> setKakaoStoryAboutMeTrack(@Body MessageDto trackId);

    /**
     * Takes no argument; the me segment of the path, not a parameter, identifies whose story
     * profile is returned as StoryProfileDto.
     */
    @GET(apiVersion + "/kakao/story/me")
    Call<StoryProfileDto> getStoryProfile();

    /**
     * The StoryPostingDto is serialized by the configured converter as the request body, and the
     * server's reply is read as a MessageDto.
     */
    @POST(apiVersion + "/kakao/story/post")
    Call<MessageDto> postingKakaoStory(@Body StoryPostingDto storyPosting);

    /**
     * *************************************************
     * 카카오 친구 관련 API
     * *
     *                              FRIENDS
     * **************************************************
     */

    /**
     * 추천 친구 팔로우
     */
    @POST(apiVersion + "/members/me/followees/{memberId}")
    Call<Object> followRecommend(@Body RecommendS2graphFeedback recommendS2graphFeedback, @Path("memberId") long memberId);

    /**
     * 팔로우
     */
    @POST(apiVersion + "/members/me/followees/{memberId}")
    Call<Object> followRecommend(@Path("memberId") long memberId);

    /**
     * 팔로우 하고 있지 않은 친구들 리스트 가져오기.
     */
    @GET(apiVersion + "/members/me/friendsWOfollowee")
    Call<List<MemberSimpleDto.FollowerMember>> kakaoFriendWOfolloweeList(
            @Query("countPerPage") long countPerPage, @Query("page") Integer page, @Query("trackId") String trackId);


    /**
     * 친구 언팔 얼럿창 체크
     */
    @GET(apiVersion + "/members/me/unfriends/{memberId}")
    Call<Object> unfriendCheck(@Path("memberId") long memberId);

    /**
     * 카카오 친구 조회
     *
     * @param countPerPage 페이지 per countPerPage
     * @param page         페이지 index
     * @param kw           검색 키워드
     * @return member 리스트 return
     */
    @GET(apiVersion + "/members/me/kakaoFriends")
    Call<List<MemberSimpleDto.FollowerMember>> kakaoFriendList(@Query("countPerPage") long countPerPage, @Query("page") Integer page,
                                                              @Query("keyword") String kw);


    /**
     * 초대 가능한 친구 조회
     *
     * @param countPerPage 페이지 per countPerPage
     * @param page         페이지 index
     * @return member 리스트 return
     */
    @GET(apiVersion + "/members/me/invitableFriends")
    Call<List<MemberSimpleDto.FollowerMember>> kakaoStoryFriendList(@Query("countPerPage") long countPerPage, @Query("page") Integer page);


    /**
     * 추천 팔로이 제외
     */
    @POST(apiVersion + "/members/me/recommendedFolloweeException/{memberId}")
    Call<Object> recommendedFolloweeException(@Path("memberId") long memberId);


    /**
     * 언팔로우 하기
     *
     * @param memberId : 언팔로우 하고 싶은 팔로이의 memberId
     */
    @HTTP(method = "DELETE", path = apiVersion + "/members/me/followees/{memberId}", hasBody = true)
    Call<MessageDto> unfollow(@Path("memberId") long memberId);

    /**
     * 팔로워 친구 목록 조회
     *
     * @param countPerPage 페이지 per countPerPage
     * @param page         페이지 index
     * @param kw           검색 키워드
     * @return member 리스트 return
     */
    @GET(apiVersion + "/members/me/followers")
    Call<List<MemberSimpleDto.FollowerMember>> followerList(@Query("countPerPage") long countPerPage, @Query("page") Integer page, @Query("keyword") String kw);


    /**
     * 팔로이 친구 목록 조회
     *
     * @param countPerPage 페이지 per countPerPage
     * @param page         페이지 index
     * @param kw           검색 키워드
     * @return member 리스트 return
     */
    @GET(apiVersion + "/members/me/followees")
    Call<List<MemberSimpleDto.FollowerMember>> followeeList(@Query("orderBy") String orderBy, @Query("countPerPage") long countPerPage, @Query("page") Integer page,
                                                           @Query("mrTypes") String mrTypes, @Query("keyword") String kw, @Query("trackId") String trackId);

    /**
     * 친구 삭제
     *
     * @param unfriends : 친구의 memberId List
     */
    @POST(apiVersion + "/members/me/unfriends")
    Call<Object> unfriend(@Body List<Long> unfriends);

    /**
     * 친구 삭제 취소
     *
     * @param unfriends : 취소하고 싶은 친구의 memberId List
     */
    @HTTP(method = "DELETE", path = apiVersion + "/members/me/unfriends", hasBody = true)
    Call<Object> deleteUnfriend(@Body List<Long> unfriends);

    /**
     * 삭제한 친구 목록 반환
     *
     * @param countPerPage 페이지 page limit
     * @param pivotId      마지막으로 본 친구의 memberId
     */
    @GET(apiVersion + "/members/me/unfriends")
    Call<List<Friend>> unfriendList(@Query("countPerPage") long countPerPage, @Query("pivotId") long pivotId);


    /**
     * *************************************************
     * KAKAO SCRAP API
     * *
     *                              SCRAP
     * **************************************************
     */


    /**
     * 썸네일 추출
     */
    @POST("https://preview.example/scrap/v5")
    Call<ScrapResponseData> getScrap(@Body ScrapData url);

    /**
     * *************************************************
     * 코멘트 API
     * *
     *                              comment
     * **************************************************
     */

    /**
     * 코멘트 가져오기
     */
    @GET
    Call<List<CommonComment>> getComment(@Url String url);

    /**
     * 코멘트 개수 가져오기
     */
    @GET
    Call<CountDto> getCommentCount(@Url String url);

    /**
     * 코멘트 입력 하기
     */
    @POST
    Call<MessageDto> postComment(@Url String url, @Body CommentAddDto addData);

    /**
     * 코멘트 삭제 하기
     */
    @DELETE
    Call<MessageDto> deleteComment(@Url String url);

    /**
     * 커뮤니티 피드 탭 불러오기
     */
    @GET
    Call<FeedTabDto> getFeeds(@Url String url);

    /**
     * 피드에서 특정 멤버 숨기기
     */
    @POST(apiVersion + "/tabs/feeds/ignore/members/{targetMemberId}")
    Call<MessageDto> ignoreFeed(@Path("targetMemberId") long targetMemberId);

    /**
     * 피드에서 특정 객체 숨기기
     */
    @POST(apiVersion + "/tabs/feeds/ignore/objects/{objectType}/{objectId}")
    Call<MessageDto> ignoreFeed(@Path("objectType") String objectType, @Path("objectId") String objectId);

    /**
     * 신고 글 작성
     */
    @POST(apiVersion + "/contentComplaints")
    Call<MessageDto> postComplaint(@Body ContentComplaintAddDto contentComplaintAddDto);


// 앨범
//=====================================================================================================================
//=====================================================================================================================

    /**
     * *************************************************
     * ARTIST ALBUM GET INFO API
     * *
     *                               앨범 리스트
     * **************************************************
     */

    /**
     * 특정 아티스트의 음원들 요청
     */
    @GET(apiVersion + "/artists/{artistId}/tracks")
    Call<List<TrackDto>> getArtistTrackList(@Path("artistId") long id,
                                           @Query("countPerPage") int countPerPage,
                                           @Query("page") int page);

    /**
     * Returns the same ImageUrlListDto type as imageUrlList and getAlbumImageList, so artist,
     * track and album image lists share one response shape.
     */
    @GET(apiVersion + "/artists/{artistId}/imageUrls")
    Call<ImageUrlListDto> getArtistImageList(@Path("artistId") long id);

    /**
     * 특정 아티스트 상세정보 조회
     */
    @GET(apiVersion + "/artists/{artistId}")
    Call<ArtistDetailV2Dto> getArtistDetail(@Path("artistId") long artistId);

    /**
     * Batch lookup: the artist ids go in the POST body rather than in the query, so the number of
     * ids is not bounded by URL length; an empty list still sends a request, and the reply is a
     * list of ArtistSimpleDto.
     */
    @POST(apiVersion + "/artists/getBugsMelonArtist")
    Call<List<ArtistSimpleDto>> getArtistMigrationList(@Body List<Long> artistIds);


    /**
     * 최신 앨범 리스트
     */
    @GET(apiVersion2 + "/brandNew/albums")
    Call<List<AlbumSimpleDto>> getNewestPlayList(@Query("areaFlag") String areaFlag,
                                                @Query("countPerPage") long countPerPage,
                                                @Query("page") int page);

    /**
     * 특정 앨범 정보 요청
     */
    @GET(apiVersion + "/albums/{albumId}")
    Call<AlbumDetailDto> getAlbumDetail(@Path("albumId") long albumId, @Query("pushFeedbackProperty") String sirenpushFeedbackProperty);

    /**
     * Album counterpart of the artist batch lookup above: the ids are posted as a list body and
     * the reply is converted into AlbumSimpleDto items.
     */
    @POST(apiVersion + "/albums/getBugsMelonAlbum")
    Call<List<AlbumSimpleDto>> getAlbumMigrationList(@Body List<Long> albumIds);

    /**
     * 트랙 리스트 불러오기
     */
    @GET
    Call<List<AlbumSimpleDto>> getTrackList(@Url String url, @Query("countPerPage") int countPerPage,
                                           @Query("sortType") String sortType,
                                           @Query("page") int page);

    /**
     * 참여 뮤지션 불러오기
     */
    @GET
    Call<List<ArtistSimpleDto>> getAlbumArticipantsList(@Url String url);


    /**
     * *************************************************
     * ARTIST ALBUM GET INFO API
     * *
     *                              이미지 URL
     * **************************************************
     */


    /**
     * 트랙의 이미지 URL 리스트를 꺼내옴.
     */
    @GET(apiVersion + "/tracks/{trackId}/imageUrls")
    Call<ImageUrlListDto> imageUrlList(@Path("trackId") long id);

    /**
     * 앨범의 이미지 URL 리스트를 꺼내옴.
     */
    @GET(apiVersion + "/albums/{albumId}/imageUrls")
    Call<ImageUrlListDto> getAlbumImageList(@Path("albumId") long id);

    /**
     * 앨범의 음원들 요청
     */
    @GET(apiVersion + "/albums/{albumId}/tracks")
    Call<List<TrackDto>> getAlbumTracks(@Path("albumId") long id);

    /**
     * *************************************************
     * HASH TAG API
     * *
     *                              Hash Tag
     * **************************************************
     */

    /**
     * 해쉬 태그 리스트 가져오기
     */
    @GET(apiVersion + "/hashtags")
    Call<List<CategorizedHashtagListDto>> getHashTags();

    /**
     * 해쉬 태그 상세 가져오기
     */
    @GET
    Call<List<HashtagBgmTrackSimpleDto>> getHashTagDetail(@Url String url);

    /**
     * *************************************************
     * Today's Hashtag
     * *
     *                              오늘의 해쉬 태그
     * **************************************************
     */

    /**
     * 오늘의 해쉬 태그 가져오기
     */
    @GET(apiVersion + "/tabs/plaza/hashtag")
    Call<TodaysHashTagDetailItem> getTodaysHashTag();
// 음원
//=====================================================================================================================
//=====================================================================================================================

    /**
     * 가사
     */
    @GET(apiVersion + "/tracks/{trackId}/lyrics")
    Call<LyricsDto> getLyrics(@Path("trackId") long id, @Query("sourceType") String type, @Query("deviceId") String deviceId);

    /**
     * Unlike getLyrics, sends only the track id, without source type or device id, and reads the
     * reply as a MessageDto rather than a LyricsDto.
     */
    @GET(apiVersion + "/tracks/{trackId}/webLyrics")
    Call<MessageDto> getWebLyrics(@Path("trackId") long id);

    /**
     * 트랙 듣기 로그
     */
    @POST(apiVersion + "/trackListenLog")
    Call<MessageDto> postTrackListenLog(@Body TrackListenLogAddDto trackListenLogAdd);


    /**
     * 인기차트(Top 100)
     */
    @GET(apiVersion + "/chartTypes/TRACK_ALL_3HOURS_KAKAOMUSIC/charts/latest")
    Call<ChartDto> getTop100WithPlay();


    /**
     * 트랙 정보
     */
    @GET(apiVersion + "/tracks/{trackId}")
    Call<TrackDto> track(@Path("trackId") long trackId);

    /**
     * 트랙 정보(middle)
     */
    @GET(apiVersion3 + "/tracks/{trackId}?type=middle")
    Call<TrackDetailDto> getTrackMiddle(@Path("trackId") long trackId);


    /**
     * 트랙 정보(detail)
     */
    @GET(apiVersion3 + "/tracks/{trackId}?type=detail")
    Call<TrackDetailDto> getTrackDetail(@Path("trackId") long trackId);

    /**
     * Track counterpart of the artist and album batch lookups: a list of track ids in the body, a
     * list of TrackMigrationDto back.
     */
    @POST(apiVersion + "/tracks/getBugsMelonTrack")
    Call<List<TrackMigrationDto>> getTrackMigrationList(@Body List<Long> trackIds);

    @GET
    Call<List<TrackDto>> trackList(@Url String url);

    /**
     * *************************************************
     * Track Search
     * *
     *                              검색
     * **************************************************
     */

    /**
     * 검색 자동완성
     */
    @GET(apiVersion + "/search/suggest")
    Call<SuggestData> searchSuggest(@Query("query") String keyword);

    /**
     * 트랙 검색
     */
    @GET(apiVersion + "/search/track")
    Call<TrackSearchParentDto> trackSearch(@Query("query") String keyword);

    /**
     * 트랙 더보기 검색
     */
    @GET(apiVersion + "/search/track")
    Call<TrackSearchParentDto> trackSearch(@Query("query") String keyword,
                                          @Query("sortType") String sortType,
                                          @Query("countPerPage") long countPerPage);


    /**
     * targetId fills the path and type is sent as ?type=; a null type is left out of the URL by
     * Retrofit, while the primitive id is always present.
     */
    @GET(apiVersion + "/members/me/bgmTracks/{targetId}")
    Call<BgmTrackSimpleDto> bgmTrack(@Path("targetId") long id, @Query("type") String type);


    /**
     * *************************************************
     * MUSIC ROOM HTTP REQUEST API
     * *
     *                              MUSIC ROOM
     * **************************************************
     */

    /**
     * 개인 프로필 정보 요청 memberId
     */
    @GET(apiVersion + "/members/{memberId}/musicRoom")
    Call<MusicRoomProfileDto> getMemberProfile(@Path("memberId") long memberId,
                                              @Query("visitYn") String visitYn);

    /**
     * Issues exactly the same request as getMemberProfile, with the same path, parameters and
     * response type, so either may be called; a null visitYn drops that query parameter.
     */
    @GET(apiVersion + "/members/{memberId}/musicRoom")
    Call<MusicRoomProfileDto> musicroomProfileFromMemberId(@Path("memberId") long memberId,
                                                          @Query("visitYn") String visitYn);

    /**
     * 개인 프로필 정보 요청 mrId
     */
    @GET(apiVersion + "/musicRooms/{mrId}/profile")
    Call<MusicRoomProfileDto> musicroomProfile(@Path("mrId") long mrId,
                                              @Query("s2ImpressionId") String faceFeedImpressionInfo,
                                              @Query("metaKey") String sriVersion,
                                              @Query("where") String where,
                                              @Query("label") String label,
                                              @Query("visitYn") String visitYn);

    /**
     * 개인 프로필 정보 요청 mrId
     */
    @GET(apiVersion + "/musicRooms/{mrId}/profile")
    Call<MusicRoomProfileDto> musicroomProfile(@Path("mrId") long mrId, @Query("visitYn") String visitYn);


    /**
     * 뮤직룸 상세정보
     */
    @GET(apiVersion + "/musicRooms/{mrId}")
    Call<MusicRoomDetailDto> musicroom(@Path("mrId") long mrId, @Query("s2ImpressionId") String faceFeedImpressionInfo,
                                      @Query("metaKey") String sriVersion, @Query("where") String where, @Query("label") String label, @Query("visitYn") String visitYn);


    /**
     * 차단된 뮤직룸 프로필 정보 요청
     */
    @GET(apiVersion + "/musicRooms/block/{mrId}")
    Call<MusicRoomDetailDto> musicroomBlockedProfile(@Path("mrId") long mrId);

    /**
     * 차단된 뮤직룸 프로필 정보 요청
     */
    @GET(apiVersion + "/musicRooms/block/memberId/{memberId}")
    Call<MusicRoomDetailDto> musicroomBlockedProfileMemberId(@Path("memberId") long memberId);

    /**
     * 지금 듣는 중 목록
     */
    @GET(apiVersion + "/musicRooms/{mrId}/nowPlayings")
    Call<List<NowPlayingDto>> nowplayingList(@Path("mrId") long mrId);

    /**
     * 친구 추천
     */
    @GET(apiVersion + "/tabs/friend/recommend")
    Call<List<RecommendMusicRoomListItemDto>> getRecommendFriends(@Query("where") String where);

    /**
     * 지금 듣는 중 카운트
     */
    @GET(apiVersion + "/musicRooms/{mrId}/nowPlayingCount")
    Call<NowPlayingCount> nowplayingCount(@Path("mrId") long mrId);


    /**
     * 배경음악 모두 끄기와 켜기
     */
    @PUT(apiVersion + "/musicRooms/{mrId}/bgmTracks/status")
    Call<MessageDto> putBgmAllState(@Path("mrId") long mrId, @Query("status") int status);


    /**
     * *************************************************
     * EXPLORE TAB API
     * *
     *                               SIDE MORE
     * **************************************************
     */
    @GET(apiVersion + "/kakaoTvChannels")
    Call<List<KakaoTvProgramChannelDto>> getKakaoTvChannel(@Query("broadcastDayOfWeekType") String broadcastDayOfWeekType
            , @Query("page") int page, @Query("size") int size);

    @GET(apiVersion + "/kakaoTvClipLinks/{clipLinkId}?type=detail")
    Call<ClipLinkDetailDto> getClipLinkDetail(@Path("clipLinkId") long clipLinkId);


    /*
     * 측면 탭 정보 불러오기
     */
    @GET(apiVersion + "/tabs/more")
    Call<MoreDto> sideMore();

    /**
     * 새 알림 정보
     */
    @GET(apiVersion + "/tabs/plaza/newNoti")
    Call<MoreDto.NewNotiIdsDto> getNewNoti();

    /**
     * 측면 탭 앱 버전 정보
     */
    @GET(apiVersion + "/tabs/more/settings/appVersion?os=android")
    Call<AppVersionDto> settingAppVersion(@Query("osVersion") int osVersion);


    /**
     * *************************************************
     * PLAZA TAB API
     * *
     *                              PLAZA TAB
     * **************************************************
     */

    /**
     * 플라자 탭 메인 정보
     */
    @GET(apiVersion + "/tabs/plaza")
    Call<PickDto> getPickV3();

    /**
     * Page-numbered listing whose arguments are both primitives and therefore always sent; for
     * example countPerPage 20 and page 2 yield ?countPerPage=20&page=2, in parameter order.
     */
    @GET(apiVersion + "/tabs/plaza/featuredBgmTracks")
    Call<List<FeaturedBgmTrackDto>> getFeaturedBgmTrackDto(@Query("countPerPage") int countPerPage,
                                                          @Query("page") long page);


    /*
     * 팔로이 친구의 뮤직룸 정보 가져오기
     */
    @GET(apiVersion + "/tabs/friend/followee")
    Call<List<FolloweeMusicRoomAlbumDto>> getFriendMore(@Query("countPerPage") long countPerPage,
                                                       @Query("page") int page);

    /**
     * *************************************************
     * SPECIAL ALBUM API
     * *
     *                               SPECIAL ALBUM LIST
     * **************************************************
     */

    /**
     * Special Album 리스트
     */
    @GET(apiVersion + "/tabs/store/1boon/categories/music/contents")
    Call<List<SpecialMusicDto>> specialMusicList(@Query("countPerPage") long countPerPage, @Query("page") int page);


    /**
     * *************************************************
     * Store API
     * *
     *                              Store TAB
     * **************************************************
     */

    /**
     * 스토어 메인 정보
     */
    @GET(apiVersion + "/tabs/store")
    Call<StoreDto> getStoreV4();

    /**
     * *************************************************
     * MORE THEME GENRE API (Store Theme Music list)
     * *
     *                              테마 장르
     * **************************************************
     */

    @GET(apiVersion + "/tabs/store/themeGenre/{type}")
    Call<List<ThemeGenreDto>> themeGenreListV2(@Path("type") String type);

    /**
     * Same path as the one-argument overload but adds countPerPage and converts the items into
     * PlayListSimpleDto instead of ThemeGenreDto, so the overload chosen decides how the same
     * URL's body is read.
     */
    @GET(apiVersion + "/tabs/store/themeGenre/{type}")
    Call<List<PlayListSimpleDto>> themeGenreListV2(@Path("type") String type, @Query("countPerPage") long countPerPage);

    /**
     * The literal decade segment occupies the place of {type} in themeGenreListV2, so
     * themeGenreListV2 with type "decade" would hit this same path but convert the body into
     * another type.
     */
    @GET(apiVersion + "/tabs/store/themeGenre/decade")
    Call<List<ThemeGenreDecadeHeaderDto>> themeGenreDecadeList();

    /**
     * Both path variables fill the template in order; for example id 3 and type "abc" produce
     * v11/tabs/store/themeGenre/decade/3/abc.
     */
    @GET(apiVersion + "/tabs/store/themeGenre/decade/{id}/{type}")
    Call<DecadeCategoryDto> decadeCategory(@Path("id") long id, @Path("type") String type);

    /**
     * *************************************************
     * Play List API
     * *
     *                              PlayList
     * **************************************************
     */

    /**
     * 플레이리스트 조회
     */
    @GET
    Call<List<PlayListSimpleDto>> playList(@Url String url);


    /**
     * 나의 코멘트 목록
     */
    @GET(apiVersion + "/members/me/comments")
    Call<List<MyCommentDto>> myCommentList(@Query("count") long count, @Query("pivotId") Long pivotId);

    /**
     * Uses apiVersion while playListV3 uses apiVersion2; both constants equal v11, so today the
     * two requests are identical and would only diverge if one constant changed.
     */
    @GET(apiVersion + "/playLists/{plId}")
    Call<PlayListDetailDto> playListV2(@Path("plId") long plId);

    /**
     * 플레이리스트 상세
     */
    @GET(apiVersion2 + "/playLists/{plId}")
    Call<PlayListDetailDto> playListV3(@Path("plId") long plId);

    /**
     * 플레이리스트 트랙 목록
     */
    @GET(apiVersion + "/playLists/{plId}/tracks")
    Call<List<PlayListTrackDto>> playlistTrackListV2(@Path("plId") long plId);

    /**
     * 관련 플레이리스트
     */
    @GET(apiVersion + "/playLists/{plId}/related")
    Call<List<PlayListSimpleDto>> playlistRelatedList(@Path("plId") long plId, @Query("countPerPage") long countPerPage, @Query("page") int page);


    /**
     * *************************************************
     * 아티스트 APIS
     * *
     *                              아티스트 API
     * **************************************************
     */

    /**
     * 아티스트 아이디 리스트로 아티스트 정보 가져오기
     */
    @POST(apiVersion + "/artists/get")
    Call<List<ArtistSimpleDto>> getArtists(@Body List<Long> artistIds);


    /**
     * *************************************************
     * GET AND DELETE BACKGROUND MUSIC API
     * *
     *                              BGM API
     * **************************************************
     */

    @POST(apiVersion + "/bgmTracks/get")
    Call<List<BgmTrackDto>> bgmTracks(@Body List<Long> btIds);

    /**
     * DELETE without a body on the same listen path that postBgmListenLog posts to; the btId alone
     * selects the entry removed.
     */
    @DELETE(apiVersion + "/bgmTracks/{btId}/listen")
    Call<MessageDto> deleteBgmListenMember(@Path("btId") long btId);

    /**
     * 배경음악 듣기 로그
     */
    @POST(apiVersion + "/bgmTracks/{btId}/listen")
    Call<Object> postBgmListenLog(@Path("btId") long btId, @Body PlayerService.MusicroomRequest musicroomRequest);

    /**
     * Shares its name with the per-track listen POST above but targets a different path with the
     * same TrackListenLogAddDto body that postTrackListenLog takes; Java picks the endpoint from
     * the argument types.
     */
    @POST(apiVersion + "/bgmTrackListenLog")
    Call<MessageDto> postBgmListenLog(@Body TrackListenLogAddDto trackListenLogAdd);

    /**
     * *************************************************
     * Music List API
     * *
     *                              뮤직 플레이 리스트
     * **************************************************
     */

    /**
     * 좋아요한 플레이리스트
     */
    @GET(apiVersion + "/likes/playLists")
    Call<List<LikeStoreMusicListDto>> getLikeStorePlaylistV2(@Query("countPerPage") long countPerPage);


    /**
     * 좋아요한 아티스트 리스트
     */
    @GET(apiVersion + "/likes/artists")
    Call<List<LikeStoreArtistDto>> getLikeStoreArtist(@Query("countPerPage") long countPerPage, @Query("pivotId") long pivotId);

    /**
     * 좋아요 추가하기
     */
    @POST(apiVersion + "/likes/artists/{artistId}")
    Call<MessageDto> likeStoreArtist(@Path("artistId") long artistId);

    /**
     * 좋아요 취소하기
     */
    @DELETE(apiVersion + "/likes/artists/{artistId}")
    Call<MessageDto> likeCancelStoreArtist(@Path("artistId") long artistId);

    /**
     * Same endpoint and cursor parameters as getLikeStoreArtist, differing only in countPerPage
     * being an int rather than a long; pivotId is the id of the last item already shown.
     */
    @GET(apiVersion + "/likes/artists")
    Call<List<LikeStoreArtistDto>> getStoreArtistList(@Query("countPerPage") int countPerPage, @Query("pivotId") long pivotId);


    /*
     * 뮤직룸 앨범 프로필
     */
    @GET(apiVersion + "/musicRoomAlbums/{mraId}")
    Call<MusicRoomAlbumProfileDto> mraProfile(@Path("mraId") long mraId, @Query("visitYn") String visitYn);

    /**
     * *************************************************
     * Music Room APIS
     * *
     *                              Music Room
     * **************************************************
     */

    @GET
    Call<MusicRoomAlbumProfileDto> mraProfile(@Url String url);

    /**
     * 뮤직룸 앨범 불러오기
     */
    @GET(apiVersion + "/musicRooms/{mrId}/musicRoomAlbums")
    Call<List<MusicRoomAlbumDto>> mraList(@Path("mrId") long mrId, @Query("count") int count,
                                         @Query("pivotId") long pivotId);

    /**
     * 추가된 앨범의 정렬 상태 반영
     */
    @PUT(apiVersion + "/musicRooms/{mraId}/musicRoomAlbums")
    Call<MessageDto> editMusicroomAlbumList(@Body List<Long> mraIds, @Path("mraId") long mraId);

    /**
     * 뮤직룸 앨범 검색 리스트
     */
    @GET(apiVersion + "/musicRooms/{mrId}/musicRoomAlbums")
    Call<List<MusicRoomAlbumDto>> mraList(@Path("mrId") long mrId,
                                         @Query("count") int count, @Query("search") String search);

    /**
     * 특정 앨범의 해당 트랙 삭제 하기
     */
    @DELETE(apiVersion + "/musicRoomAlbums/{mraId}/bgmTracks/{btId}")
    Call<Object> deleteMusicroomAlbumTrack(@Path("mraId") long mraId, @Path("btId") long btrId);

    /**
     * 뮤직룸 앨범 삭제 하기
     */
    @DELETE(apiVersion + "/musicRoomAlbums/{mraId}")
    Call<MessageDto> deleteMusicroomAlbum(@Path("mraId") long mraId);


    /**
     * 맞춤 설정 태그
     */
    @GET(apiVersion + "/musicRoomAlbums/{mraId}/tags")
    @Deprecated
    Call<HaveHashtagDto> mraSearchHashTag(@Path("mraId") long mraId);


    /*
     * 배경음악 >> 검색 시 아티스트 띄우기
     */
    @GET(apiVersion + "/musicRoomAlbums/{mraId}/artists")
    @Deprecated
    Call<List<HaveArtistDto>> mraSearchArtist(@Path("mraId") long mraId, @Query("sortType") String sortType);

    /**
     * 뮤직룸 앨범 프로필
     */
    @GET(apiVersion2 + "/musicRoomAlbums/{mraId}")
    Call<MusicRoomAlbumProfileDto> getMusicroomAlbumProfile(@Path("mraId") long mraId, @Query("visitYn") String visitYn);


    /**
     * 추가할 트랙
     */
    @POST(apiVersion + "/musicRoomAlbums/{mraId}/bgmTracks/get")
    Call<List<BgmTrackDto>> getMusicroomAlbumTracks(@Path("mraId") long mraId, @Body String[] btIds, @Query
            ("visitYn") String visitYn);


    /**
     * Returns a track's artists as ArtistSimpleDto, the same item type as the batch getArtists
     * lookup.
     */
    @GET(apiVersion + "/tracks/{trackId}/artists")
    Call<List<ArtistSimpleDto>> trackArtistList(@Path("trackId") long trackId);

    /**
     * The full URL comes from the caller, and the locale argument is sent under the query name
     * agreement, not locale, giving ?agreement=<value>; a null value omits it.
     */
    @GET
    Call<AgreeDto> getMarketingAgreeString(@Url String url, @Query("agreement") String locale);

    /**
     * 삭제된 배경음악 목록
     */
    @GET(apiVersion + "/members/me/bgmTracks?status=8")
    Call<List<DeletedBgmTrackSimpleDto>> deletedBgmTrackList(@Query("countPerPage") long countPerPage, @Query("pivotId") long pivotId);

    /**
     * No argument: the me segment decides whose tab data is returned; the overload below adds a
     * memberId query to the same path.
     */
    @GET(apiVersion + "/musicRooms/me/my")
    Call<MyTabDto> getMyTab();

    /**
     * Appends ?memberId= to the same path as getMyTab(); the value is a primitive long, so it is
     * always sent, 0 included.
     */
    @GET(apiVersion + "/musicRooms/me/my")
    Call<MyTabDto> getMyTab(@Query("memberId") long memberId);

    /**
     * The BtOrderChangeDto body is listed before the album id, but Retrofit binds parameters by
     * annotation, not position, so the order of arguments in the signature does not affect the
     * request.
     */
    @PUT(apiVersion3 + "/musicRoomAlbums/{mraId}/bgmTracks/btOrder")
    Call<MessageDto> editMusicroomAlbumTracks(@Body BtOrderChangeDto songIds, @Path("mraId") long mraId);

    /**
     * The static os=android stays in the template and osVersion is appended; for example osVersion
     * 33 gives v11/initialization?os=android&osVersion=33.
     */
    @GET(apiVersion4 + "/initialization?os=android")
    Call<InitializationDto> getInitialization(@Query("osVersion") int osVersion);

    // 내 앨범

    @GET(apiVersion + "/myAlbums")
    Call<List<MyAlbumDto>> myAlbumList();

    /**
     * Returns the tracks of album maId as MyAlbumTrackDto items, on the same item path used by the
     * edit, add and delete calls below.
     */
    @GET(apiVersion + "/myAlbums/{maId}")
    Call<List<MyAlbumTrackDto>> myAlbumTrackList(@Path("maId") long maId);

    /**
     * Creates an album from the text in a MessageDto; it shares the /myAlbums path with the list
     * GET and the list PUT, so only the verb tells the three apart.
     */
    @POST(apiVersion + "/myAlbums")
    Call<MessageDto> makeMyAlbum(@Body MessageDto text);

    /**
     * The ids are serialized as the body in the list's iteration order, so that order is what the
     * server receives.
     */
    @PUT(apiVersion + "/myAlbums")
    Call<MessageDto> editMyAlbum(@Body List<Long> maIds);

    /**
     * The new name travels in a MessageDto to a separate maName sub-path, apart from the
     * track-list PUT on the album path.
     */
    @PUT(apiVersion + "/myAlbums/{maId}/maName")
    Call<MessageDto> editMyAlbumName(@Body MessageDto text, @Path("maId") long maId);

    /**
     * PUT of a list of ids to the album path; addMyAlbumTrack POSTs a list to the same path, so
     * the verb is the only difference between the two.
     */
    @PUT(apiVersion + "/myAlbums/{maId}")
    Call<MessageDto> editMyAlbumTrack(@Body List<Long> data, @Path("maId") long maId);

    @DELETE(apiVersion + "/myAlbums/{maId}")
    Call<MessageDto> deleteMyAlbum(@Path("maId") long maId);


    /**
     * Page-numbered paging through page rather than the pivotId cursor used by the likes lists;
     * both ints are always sent.
     */
    @GET(apiVersion + "/musicRooms/guideFreeBgms")
    Call<List<TrackDto>> getGuideFreeBgms(@Query("countPerPage") int countPerPage, @Query("page") int page);

    // 알리미


    /**
     * 시스템 알림 리스트 가져오기
     */
    @GET(apiVersion + "/notifications?type=me")
    Call<AdContentArrayList<NotiMeDto>> notificationMe();

    /**
     * 친구 알림 리스트 가져오기 >> 페이지네이션
     */
    @GET(apiVersion + "/notifications/friend")
    Call<NotiFriendListDto> notificationFriend(@Query("timestamp") Long timestamp);

    /**
     * 새 알림 개수 가져오기
     */
    @GET(apiVersion + "/notifications/newNoti")
    Call<NotiCountDto> notiCount(@Query("myNotificationId") long myNotificationId);


    /**
     * 이벤트 알림 가져오기
     */
    @GET(apiVersion + "/notifications/event?os=android")
    Call<List<NotiEventDto>> notificationEventV3();

    /**
     * 큐레이션
     */
    @GET(apiVersion2 + "/tabs/plaza/NowMusicRooms")
    Call<List<RecommendMusicRoomAlbumDto>> getNowMusicrooms(@Query("countPerPage") long countPerPage, @Query("page") int page);

    /**
     * 큐레이션
     */
    @GET(apiVersion2 + "/tabs/plaza/newFriendMusicRooms")
    Call<List<NewFriendRecommendDto.MusicRoom>> getNewFriendMusicrooms(@Query("countPerPage") long countPerPage, @Query("page") int page);

    /**
     * 큐레이션
     */
    @GET(apiVersion2 + "/tabs/plaza/starMusicRooms")
    Call<List<RecommendMusicRoomAlbumDto>> getRecommendStarMusicrooms(@Query("countPerPage") long countPerPage, @Query("page") int page);

    /**
     * 큐레이션
     */
    @GET(apiVersion2 + "/tabs/plaza/brandMusicRooms")
    Call<List<RecommendMusicRoomAlbumDto>> getRecommendBrandMusicrooms(@Query("countPerPage") long countPerPage, @Query("page") int page);

    /**
     * 추천 뮤직룸
     */
    @GET(apiVersion2 + "/tabs/plaza/recommendMusicRooms")
    Call<List<RecommendMusicRoomAlbumDto>> getRecommendMusicrooms(@Query("countPerPage") long countPerPage, @Query("page") int page);

    /**
     * Takes the same TrackListenLogAddDto body type as postTrackListenLog and the bgm listen log,
     * so one DTO can be posted to each path, each needing its own Call.
     */
    @POST(apiVersion + "/trackListenSettlementLog")
    Call<MessageDto> postTrackListenSettlementLog(@Body TrackListenLogAddDto addData);


    /**
     * asId is an int path segment, and the reply is read as one AdContentDto for that slot.
     */
    @GET(apiVersion + "/adSlots/{asId}/impression")
    Call<AdContentDto> getAdContent(@Path("asId") int id);

    /**
     * 좋아요 추가하기
     */
    @POST(apiVersion + "/likes/playLists/{plId}")
    Call<MessageDto> likeStoreMusicList(@Path("plId") long plId);

    /**
     * 좋아요 취소하기
     */
    @DELETE(apiVersion + "/likes/playLists/{plId}")
    Call<MessageDto> likeCancelStoreMusicList(@Path("plId") long plId);

    /**
     * 좋아요한 플레이리스트
     */
    @GET(apiVersion + "/likes/playLists")
    Call<List<LikeStoreMusicListDto>> getStoreMusicList(@Query("countPerPage") int countPerPage, @Query("pivotId") Long pivotId);

    /**
     * 좋아요한 프로그램 리스트
     */
    @GET(apiVersion + "/likes/broadcastPrograms")
    Call<List<LikeStoreProgramDto>> getStoreProgramList(@Query("countPerPage") int countPerPage, @Query("pivotId") long pivotId);

    /**
     * 좋아요한 앨범 리스트
     */
    @GET(apiVersion + "/likes/albums")
    Call<List<LikeStoreAlbumDto>> getStoreAlbumList(@Query("countPerPage") int countPerPage, @Query("pivotId") long pivotId);

    /**
     * 좋아요 취소하기
     */
    @DELETE(apiVersion + "/likes/albums/{albumId}")
    Call<MessageDto> likeCancelStoreAlbum(@Path("albumId") long albumId);

    /**
     * 좋아요 추가하기
     */
    @POST(apiVersion + "/likes/albums/{albumId}")
    Call<MessageDto> likeStoreAlbum(@Path("albumId") long albumId);

    /**
     * 좋아요한 음원 리스트
     */
    @GET(apiVersion + "/likes/tracks")
    Call<List<LikeStoreTrackDto>> getStoreTrackList(@Query("countPerPage") int countPerPage, @Query("pivotId") long pivotId);

    /**
     * Adding and removing a track like differ only in verb: POST here, DELETE in likeCancelTrack,
     * on the same path and without a body.
     */
    @POST(apiVersion + "/likes/tracks/{trackId}")
    Call<MessageDto> likeTrack(@Path("trackId") long trackId);

    /**
     * DELETE counterpart of likeTrack on the identical path.
     */
    @DELETE(apiVersion + "/likes/tracks/{trackId}")
    Call<MessageDto> likeCancelTrack(@Path("trackId") long trackId);

    /**
     * Cursor listing with a long count; the same likes/bgmTracks endpoint is declared again below
     * with int counts and, in one case, another item type.
     */
    @GET(apiVersion + "/likes/bgmTracks")
    Call<List<LikeMusicRoomTrackDto>> getLikeMusicroomTracks(@Query("countPerPage") long countPerPage, @Query("pivotId") long pivotId);

    /**
     * Cursor listing of liked music room albums with a long count; getMusicRoomAlbumList sends the
     * same request with an int count.
     */
    @GET(apiVersion + "/likes/musicRoomAlbums")
    Call<List<LikeMusicRoomAlbumDto>> getLikeMusicroomAlbums(@Query("countPerPage") long countPerPage, @Query("pivotId") long pivotId);

    /**
     * Same request and item type as getLikeMusicroomTracks, differing only in countPerPage being
     * an int.
     */
    @GET(apiVersion + "/likes/bgmTracks")
    Call<List<LikeMusicRoomTrackDto>> getMusicRoomTrackList(@Query("countPerPage") int countPerPage, @Query("pivotId") long pivotId);

    /**
     * Same URL again, but the items are converted into LikeMusicRoomTrackTabDto, so the method
     * chosen decides which fields are read from the reply.
     */
    @GET(apiVersion + "/likes/bgmTracks")
    Call<List<LikeMusicRoomTrackTabDto>> getMusicRoomTrackTabList(@Query("countPerPage") int countPerPage, @Query("pivotId") long pivotId);

    /**
     * Int-count twin of getLikeMusicroomAlbums with the same LikeMusicRoomAlbumDto items.
     */
    @GET(apiVersion + "/likes/musicRoomAlbums")
    Call<List<LikeMusicRoomAlbumDto>> getMusicRoomAlbumList(@Query("countPerPage") int countPerPage, @Query("pivotId") long pivotId);

    /**
     * Likes a bgm track by POST with no body; likeCancelMusicRoomTrack issues DELETE on the same
     * path.
     */
    @POST(apiVersion + "/likes/bgmTracks/{btId}")
    Call<MessageDto> likeMusicRoomTrack(@Path("btId") long btId);

    /**
     * DELETE counterpart of likeMusicRoomTrack on the identical path.
     */
    @DELETE(apiVersion + "/likes/bgmTracks/{btId}")
    Call<MessageDto> likeCancelMusicRoomTrack(@Path("btId") long btId);

    /**
     * Likes a music room album by POST with no body; the DELETE below on the same path removes it.
     */
    @POST(apiVersion + "/likes/musicRoomAlbums/{mraId}")
    Call<MessageDto> likeMusicRoomAlbum(@Path("mraId") long mraId);

    /**
     * DELETE counterpart of likeMusicRoomAlbum on the identical path.
     */
    @DELETE(apiVersion + "/likes/musicRoomAlbums/{mraId}")
    Call<MessageDto> likeCancelMusicRoomAlbum(@Path("mraId") long mraId);

    /**
     * Page-numbered list of members who liked an album; loadLikeMember reads the same
     * LikeMemberDto type from a caller-built URL.
     */
    @GET(apiVersion + "/musicRoomAlbums/{mraId}/likeMembers")
    Call<LikeMemberDto> mraLikeMember(@Path("mraId") long mraId, @Query("countPerPage") long countPerPage, @Query("page") int page);

    /**
     * Retrofit appends page to whatever query url already holds; for example a url ending in
     * ?countPerPage=20 with page 3 becomes ?countPerPage=20&page=3.
     */
    @GET
    Call<LikeMemberDto> loadLikeMember(@Url String url, @Query("page") int page);

    /**
     * 뮤직룸 앨범 정보 변경
     */
    @PUT(apiVersion + "/musicRoomAlbums/{mraId}/info")
    Call<MessageDto> putMusicRoomAlbumInfo(@Path("mraId") long mraId, @Body MusicroomAlbumSaveDto body);

    /**
     * The template fixes type=play, count=1000 and visitYn=Y, and pivotId is appended after them,
     * so pivotId 0 gives ...bgmTracks?type=play&count=1000&visitYn=Y&pivotId=0; the count can only
     * change by editing the template.
     */
    @GET(apiVersion + "/musicRoomAlbums/{mraId}/bgmTracks?type=play&count=1000&visitYn=Y")
    Call<List<BgmTrackDto>> mraBgmTrackPlay(@Path("mraId") long mraId, @Query("pivotId") long pivotId);

    /**
     * Same path as mraBgmTrackPlay but with type=default, visitYn=N and a count of 100, a tenth of
     * the play variant's 1000.
     */
    @GET(apiVersion + "/musicRoomAlbums/{mraId}/bgmTracks?type=default&count=100&visitYn=N")
    Call<List<BgmTrackDto>> mraBgmTrackList(@Path("mraId") long mraId, @Query("pivotId") long pivotId);

    /**
     * 선물함 목록 불러오기
     *
     * @return 선물함 목록
     */
    @GET(apiVersion + "/members/me/gifts")
    Call<List<MyGiftDto>> giftList(@Query("sendOrReceive") String sendOrReceive, @Query("status") String status, @Query("countPerPage") long countPerPage, @Query("pivotId") long pivotId);

    /**
     * majorTagId is a primitive long and is always sent, 0 included, while a null visitYn or
     * s2ImpressionId is left out; type=detail is fixed in the template.
     */
    @GET(apiVersion + "/musicRoomAlbums/{mraId}?type=detail")
    Call<MusicRoomAlbumDetailDto> mraDetail(@Path("mraId") long mraId, @Query("visitYn") String visitYn, @Query("s2ImpressionId") String s2ImpressionId, @Query("majorTagId") long majorTagId);

    /**
     * Both paging arguments are boxed: passing null for size or pivotId drops countPerPage or wtId
     * from the URL entirely, which is not the same as sending 0. The cursor travels as wtId, not
     * pivotId.
     */
    @GET(apiVersion + "/members/{memberId}/wishes")
    Call<AdContentArrayList<WishTrackDto>> wishTrackList(@Path("memberId") long memberId,
                                                        @Query("countPerPage") Integer size,
                                                        @Query("wtId") Long pivotId);

    /**
     * Posts the ids as the body under apiVersion4, while the matching removal uses apiVersion3.
     */
    @POST(apiVersion4 + "/members/me/wishes")
    Call<MessageDto> postWish(@Body List<Long> ids);

    @HTTP(method = "DELETE", path = apiVersion3 + "/members/me/wishes", hasBody = true)
    Call<MessageDto> deleteWishTrack(@Body List<Long> ids);

    /**
     * 카카오톡 프로필 설정
     */
    @POST(apiVersion + "/kakao/talk/profile")
    Call<MessageDto> setKakaoTalkProfile(@Body MessageDto catotalkProfile);

    /**
     * 뮤직룸 앨범의 배경음악 아이디 목록
     */
    @GET(apiVersion3 + "/musicRoomAlbums/{mraId}/bgmTrackIds")
    Call<MusicRoomAlbumTrackIds> mraBgmTrackIds(@Path("mraId") long mraId);

    /**
     * Cursor paging: size is sent as count and lastId, the id of the last track already loaded, as
     * pivotId.
     */
    @GET(apiVersion3 + "/musicRooms/{mrId}/bgmTracks")
    Call<List<BgmTrackDto>> bgmTrackList(@Path("mrId") long mrId, @Query("count") int size, @Query("pivotId") long lastId);

    /**
     * Overload taking a ready URL, with no query added by Retrofit, converted into the same
     * BgmTrackDto list.
     */
    @GET
    Call<List<BgmTrackDto>> bgmTrackList(@Url String url);

    /**
     * Carries no album id in the URL, so whatever identifies the target album must be in the
     * BgmTracksInMusicRoomAlbumDto body; the overload below puts the album id in the path instead.
     */
    @POST(apiVersion + "/musicRoomAlbums/bgmTracks")
    Call<MessageDto> addMusicroomAlbumTracks(@Body BgmTracksInMusicRoomAlbumDto data);

    /**
     * Posts a plain list of ids to the item path of album mraId; Java picks between the two
     * overloads by argument types.
     */
    @POST(apiVersion + "/musicRoomAlbums/{mraId}/bgmTracks")
    Call<MessageDto> addMusicroomAlbumTracks(@Body List<Long> data, @Path("mraId") long mraId);

    /**
     * POST to the same path that editMyAlbumTrack PUTs to, with the ids of the tracks to add as
     * the body.
     */
    @POST(apiVersion + "/myAlbums/{maId}")
    Call<MessageDto> addMyAlbumTrack(@Body List<Long> data, @Path("maId") long maId);

    // 코멘트

    @DELETE(apiVersion + "/musicRoomAlbumComments/{commentId}")
    Call<MessageDto> deleteMusicRoomAlbumComment(@Path("commentId") long commentId);

    /**
     * Each comment kind has its own DELETE path: this one takes a music room comment id, next to
     * the album and bgm track comment deletes, while deleteComment takes a whole URL.
     */
    @DELETE(apiVersion + "/musicRoomComments/{commentId}")
    Call<MessageDto> deleteMusicRoomComment(@Path("commentId") long commentId);


    /**
     * Sends a list of MusicroomAlbumStateDto to the collection path, so several albums' states go
     * in one request; an empty list still makes a request.
     */
    @PUT(apiVersion + "/musicRoomAlbums")
    Call<MessageDto> mraStat(@Body List<MusicroomAlbumStateDto> data);


    /**
     * Creates an album by POST to the collection path; putMusicroomAlbum sends the same DTO type
     * to the item path of one album.
     */
    @POST(apiVersion + "/musicRoomAlbums")
    Call<MessageDto> postMusicRoomAlbum(@Body MusicroomAlbumSaveDto data);

    /**
     * Sends a MusicroomAlbumSaveDto to the item path; putMusicRoomAlbumInfo uses the same DTO on
     * the /info sub-path.
     */
    @PUT(apiVersion + "/musicRoomAlbums/{mraId}")
    Call<MessageDto> putMusicroomAlbum(@Path("mraId") long mraId, @Body MusicroomAlbumSaveDto data);

    /**
     * The caller supplies the whole endpoint and the body holds BgmTrackEditDto items; the
     * overload below sends BgmTrackStateDto items to a fixed path, and the two differ in arity, so
     * their generic list types never clash after erasure.
     */
    @PUT
    Call<MessageDto> putBgmState(@Body List<BgmTrackEditDto> data, @Url String url);

    /**
     * Fixed-path overload of putBgmState taking a list of BgmTrackStateDto.
     */
    @PUT(apiVersion3 + "/bgmTracks")
    Call<MessageDto> putBgmState(@Body List<BgmTrackStateDto> data);

    /**
     * Same path and query as putBgmStateChangeOnlyBackground, which uses apiVersion; with both
     * constants equal the requests are identical, differing only in the MessageDto versus Object
     * response type.
     */
    @PUT(apiVersion3 + "/bgmTracks/status")
    Call<MessageDto> putBgmStateChangeOnly(@Body List<Long> btIds, @Query("status") String status);

    @GET(apiVersion3 + "/bgmTracks/{btId}")
    Call<BgmTrackDto> getBgmDetail(@Path("btId") long mrId, @Query("s2ImpressionId") String s2ImpressionId, @Query("visitYn") String visitYn);

    /**
     * Overload without s2ImpressionId; it sends the same request as the three-argument form with a
     * null impression id, since Retrofit omits null query values.
     */
    @GET(apiVersion3 + "/bgmTracks/{btId}")
    Call<BgmTrackDto> getBgmDetail(@Path("btId") long mrId, @Query("visitYn") String visitYn);

    /**
     * Deletes a bgm track comment under apiVersion3, whereas the album and room comment deletes
     * use apiVersion.
     */
    @DELETE(apiVersion3 + "/bgmTrackComments/{commentId}")
    Call<MessageDto> deleteBgmTrackComment(@Path("commentId") long commentId);

    /**
     * Returns the friend tab as a single FriendsDto, unlike the friend list endpoints above that
     * page through members.
     */
    @GET(apiVersion + "/tabs/friend")
    Call<FriendsDto> getFriend();

    /**
     * Has no version prefix and no leading slash, so Retrofit resolves it against the base URL's
     * path; if the base URL does not end with a slash, its last segment is replaced rather than
     * extended.
     */
    @GET("about/company")
    Call<BizInfoAboutCompanyData> getAboutCompany();
}
