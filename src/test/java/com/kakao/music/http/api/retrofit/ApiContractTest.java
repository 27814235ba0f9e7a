/*
 * Checks two sides of the API layer. The first test signs in through LocalApi, fetches room 11's
 * profile with ApiClient and copies it into the wish list header DTO. The second builds an ad list
 * as a URL-encoded header value and decodes it with Gson into AdContentDto objects. It then stores
 * them by slot in a FeedTabDto and parses the winning ad's content into a text-image banner.
 */
package com.kakao.music.http.api.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.FeedTabDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.MusicroomWishlistHeaderDto;
import com.kakao.music.model.dto.ad.AdContentHelper;
import com.kakao.music.model.dto.ad.TextImageAdContent;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalApi;

import app.model.RecyclerItemType;

/**
 * The API contract: an answer of the replacement server read through the program's ApiClient, and
 * the ad contents that ApiCallback takes from the "adContentList" header.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiContractTest {

    /**
     * The date pattern only matters for Date fields of parsed DTOs; here this Gson escapes the
     * inner content string and parses the decoded ad list.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    @Test
    public void musicRoomAnswerBecomesTheWishListHeader() throws Exception {
        // the program's own client, signed in, asking the replacement server for a seed room
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5002);
        // execute() runs the call synchronously on the test thread, so body() already holds the
        // parsed profile for room 11 when the next line runs.
        MusicRoomProfileDto profile = ApiClient.API().musicroomProfile(11L, "N").execute().body();

        // the wish list screen copies the room's profile into its header row
        MusicroomWishlistHeaderDto header = (MusicroomWishlistHeaderDto) new MusicroomWishlistHeaderDto().copyProperties(profile);

        // copyProperties carries the profile's fields over by name, so id, nickname and message
        // must match room 11 as the local server holds it.
        assertEquals(Long.valueOf(11), header.getMrId());
        assertEquals("민지", header.getNickName());
        assertEquals("비 오는 날 듣는 노래", header.getMessage());
        // The row type is checked separately because it is not among the values taken from the
        // profile.
        assertEquals(RecyclerItemType.MUSICROOM_WISH_HEADER_ITEM, header.getRecyclerItemType());
    }

    @Test
    public void adHeaderFillsTheAnswerAndTheBannerReadsItsContent() throws Exception {
        // The banner content is itself JSON kept as a string; gson.toJson at the next line turns
        // it into an escaped string literal so it can sit as the "content" value.
        String content = "{\"linkUrl\":\"kakaomusic://open\",\"caption\":\"ad\",\"layout\":{\"type\":\"Z_AXIS\",\"sequence\":\"TI\"},"
                + "\"text\":{\"value\":\"New album\",\"font\":{\"size\":14,\"color\":\"FFFFFF\",\"bold\":1},\"marginLeft\":20},"
                + "\"image\":{\"url\":\"http://img/1.png\",\"size\":\"720x240\"}}";
        // Two ads name the same slot 58: an image ad with empty content, then a text_image ad with
        // bannerHeight -2.
        String list = "[{\"acId\":1,\"asId\":58,\"contentType\":\"image\",\"content\":\"{}\"},"
                + "{\"acId\":2,\"asId\":58,\"contentType\":\"text_image\",\"bannerHeight\":-2,\"content\":" + gson.toJson(content) + "}]";
        // Encoding here and decoding below reproduce the header's round trip, so quotes and braces
        // in the nested content must survive it.
        String header = URLEncoder.encode(list, "UTF-8");

        // as ApiCallback.onResponse reads the header into an IAdContent answer
        List<AdContentDto> ads = gson.fromJson(URLDecoder.decode(header, "UTF-8"), new AdContentTypeToken().getType());
        FeedTabDto answer = new FeedTabDto();
        // Ads are put in list order, so ad 2 replaces ad 1 in slot 58.
        for (AdContentDto ad : ads) {
            answer.putAdContent(ad);
        }

        assertTrue(answer.containsAdContent(58L));
        // Slot 38 appears in no ad, so the answer must not report it.
        assertFalse(answer.containsAdContent(38L));
        AdContentDto ad = answer.getAdContent(58L);
        // the same slot twice keeps the last ad
        assertSame(ads.get(1), ad);
        // The negative height passes through unchanged, not clamped.
        assertEquals(-2, ad.getBannerHeight());

        // AdContentHelper picks the content class from contentType "text_image" and parses the
        // content string; the cast fails if it picked another class.
        TextImageAdContent banner = (TextImageAdContent) AdContentHelper.getContent(ad.getContentType(), ad.getContent());
        assertEquals("Z_AXIS", banner.getLayout().getType());
        assertEquals("kakaomusic://open", banner.getLinkUrl());
        assertEquals("New album", banner.getText().getValue());
        assertEquals("FFFFFF", banner.getText().getFont().getColor());
        // bold arrives as the number 1 and is read back as an int.
        assertEquals(1, banner.getText().getFont().getBold());
        assertEquals(20, banner.getText().getMarginLeft());
        assertEquals("720x240", banner.getImage().getSize());
    }
}
