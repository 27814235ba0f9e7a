/*
 * Handles the reply to a request for BGM tracks during a gift order and chooses the next screen.
 * When the list is not empty, it tags each track as a musicroom album song item and opens
 * FriendMusicroomSongListFragment with the order sheet, the first track DTO and the first member.
 * When the list is empty or the request fails, it binds the gift recipients into the order sheet
 * and opens GiftMessageFragment. The four fields are fixed at construction and shared by both
 * callbacks.
 */
package com.kakao.music.util;

import androidx.fragment.app.FragmentActivity;

import app.model.RecyclerItemType;

import com.kakao.music.home.FriendMusicroomSongListFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.CommonBgmListDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.payment.GiftMessageFragment;

import java.util.ArrayList;
import java.util.List;

public final class OrderSheetCallback
        extends ApiCallback<List<BgmTrackDto>>
{
    public final OrderSheetDto orderSheet;
    public final CommonTrack track;
    /**
     * This is a raw list; onSuccess casts its first element to MemberSimpleDto.
     */
    public final ArrayList memberList;
    public final FragmentActivity activity;

    public OrderSheetCallback(OrderSheetDto dto, CommonTrack track, ArrayList list, FragmentActivity activity)
    {
        super();
        orderSheet = dto;
        this.track = track;
        memberList = list;
        this.activity = activity;
    }

    @Override
    public void onError(ErrorMessage errormessage)
    {
        // The error path does the same as the empty-list path, so a failed lookup still leads to
        // the gift message screen.
        CommonUtils.bindGiftRecipients(track, memberList, orderSheet);
        GiftMessageFragment fragment = GiftMessageFragment.newInstance(orderSheet);
        FragmentNavigator.pushFragment(activity, fragment, "GiftMessageFragment", false);
    }

    @Override
    public void onSuccess(List<BgmTrackDto> list)
    {
        if(!list.isEmpty())
        {
            // The item type is set before the list is wrapped, so the song list fragment receives
            // every track already tagged.
            for(BgmTrackDto dto : list) dto.setRecyclerItemType(RecyclerItemType.MUSICROOM_ALBUM_SONG_ITEM);
            CommonBgmListDto commonbgmlistdto = new CommonBgmListDto();
            commonbgmlistdto.setBgmTrackList(list);
            // Only the first track DTO and the first member are passed on, so both
            // track.getCommonTrackDtoList() and memberList must hold at least one element here.
            FragmentNavigator.pushFragment(activity, FriendMusicroomSongListFragment.newInstance(orderSheet, (CommonTrackDto)track.getCommonTrackDtoList().get(0), commonbgmlistdto, (MemberSimpleDto)memberList.get(0)), "FriendMusicroomSongListFragment", false);
            return;
        } else
        {
            CommonUtils.bindGiftRecipients(track, memberList, orderSheet);
            FragmentNavigator.pushFragment(activity, GiftMessageFragment.newInstance(orderSheet), "GiftMessageFragment", false);
            return;
        }
    }
}
