package com.kakao.music.friends.notification.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import app.urlscheme.UrlSchemeHandler;

import com.kakao.music.MusicActivity;
import com.kakao.music.model.dto.NotiEventDto;

import java.util.HashMap;

/**
 *
 * 공지사항 카테고리 별 url scheme 처리
 */
public final class NotiEventClickListener implements View.OnClickListener {
    public final ItemNotificationFriendViewHolder viewHolder;
    public final NotiEventDto event;

    public NotiEventClickListener(ItemNotificationFriendViewHolder viewHolder, NotiEventDto event) {
        this.viewHolder = viewHolder;
        this.event = event;
    }

    @Override
    public void onClick(View v) {

        String pushNotificationMarketing = "Y";
        boolean noPush = false;

        // NOTICE, MAGAZINE and PLAYLIST keep pushNotificationMarketing at "Y". EVENT logs its two
        // events and then falls into default, so EVENT and every unknown type send "N".
        switch (event.getType()) {
            case "NOTICE":
                // Each known type logs twice: once as a category, action and label event with the
                // id as text, and once as a named event with the id in a map.
                viewHolder.addEvent("카뮤 소식 확인", "공지 확인", String.valueOf(event.getEventId()));
                viewHolder.addEvent("카뮤소식_공지사항", new HashMap<String, Object>() {{
                    put("eventId", event.getEventId());
                }});
                break;
            case "MAGAZINE":
                viewHolder.addEvent("카뮤 소식 확인", "매거진 확인", String.valueOf(event.getEventId()));
                viewHolder.addEvent("카뮤소식_매거진", new HashMap<String, Object>() {{
                    put("eventId", event.getEventId());
                }});
                break;
            case "PLAYLIST":
                viewHolder.addEvent("카뮤 소식 확인", "플레이리스트 확인", String.valueOf(event.getEventId()));
                viewHolder.addEvent("카뮤소식_플레이리스트", new HashMap<String, Object>() {{
                    put("eventId", event.getEventId());
                }});
                break;
            case "EVENT":
                viewHolder.addEvent("카뮤 소식 확인", "이벤트 확인", String.valueOf(event.getEventId()));
                viewHolder.addEvent("카뮤소식_이벤트", new HashMap<String, Object>() {{
                    put("eventId", event.getEventId());
                }});
                // 이벤트와 그 외 타입은 pushYn 을 N 으로 전달
            default:
                // This value is used only by the scheme-handler branch below; the web view branch
                // relies on noPush instead.
                pushNotificationMarketing = "N";
                break;
        }

        // 외부 url인 경우 웹뷰 실행
        if (event.getLinkUrl() != null && !TextUtils.isEmpty(event.getLinkUrl())
                && (event.getLinkUrl().startsWith("http://") || event.getLinkUrl().startsWith("https://"))) {
            Uri uri = Uri.parse(event.getLinkUrl());
            if (uri != null) {
                // Only an explicit pushYn=N in the link turns noPush on. A missing parameter, or a
                // value such as Y, leaves it false.
                if (uri.getQueryParameter("pushYn") != null) {
                    String push = uri.getQueryParameter("pushYn");
                    if (push.equals("N")) {
                        noPush = true;
                    }
                }
            }

            String linkUrl = event.getLinkUrl();
            String title = event.getTitle();

            // One exact address is swapped for a fixed link before opening; every other URL passes
            // through unchanged.
            if (TextUtils.equals("www.portal.example", linkUrl))
                linkUrl = "http://www.company.example/services/5";

            // The holder's context is cast to FragmentActivity, so the row must live inside one.
            FragmentNavigator.openWebViewFragment((FragmentActivity) viewHolder.getContext(), linkUrl, title, noPush);

        } else { // 내부 링크, url scheme 처리 entry -> UrlSchemeHandler.processUrlScheme(MusicActivity, Intent)

            // A null link does nothing here, so only the analytics events are recorded.
            if (event.getLinkUrl() != null) {
                Uri uri = Uri.parse(event.getLinkUrl());
                Intent intent = new Intent();

                intent.setData(uri);

                intent.putExtra("pushYn", pushNotificationMarketing); // 푸시 수신 동의 정보

                // The parent fragment's activity is cast to MusicActivity, which the scheme
                // handler takes as its entry point.
                UrlSchemeHandler.processUrlScheme((MusicActivity) viewHolder.getParentFragment().getActivity(), intent);
            }
        }
    }
}
