/*
 * Builds request URLs for a remote video API, queues HTTP requests, and turns JSON replies into
 * model objects delivered through callbacks. Every public loader follows the same path: UrlBuilder
 * makes the URL from the inherited hostName, buildHeaders adds auth and caller headers, and
 * RequestQueue.addRequest takes an ApiRequest with a success callback and a transport-failure
 * callback. The success callback parses the body with JSONObjectHelper and hands the model to
 * action. Parse errors and transport errors both end in failAction, so a caller gets at most one
 * of the two per request.
 */
package com.kakao.tv.player.access.provider;

import android.content.Context;
import android.text.TextUtils;

import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.access.BaseProvider2;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.models.VideoLocation;
import com.kakao.tv.player.models.klimt.ClipLinkResult;
import com.kakao.tv.player.models.klimt.LiveLinkResult;
import com.kakao.tv.player.models.livelink.LiveStat;
import com.kakao.tv.player.models.relate.RelateClipLinks;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.common.HttpMethod;
import com.kakao.tv.player.network.http.HttpRequest;
import com.kakao.tv.player.network.request.ApiRequest;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.network.url.UrlBuilder;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.utils.PlayerVersionUtils;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provider with no fields of its own: each method builds its URL from the host name inherited from
 * BaseProvider2 and the static buildHeaders, so calls are independent and may be made in any
 * order.
 */
public class KlimtProvider extends BaseProvider2 {
    /**
     * Returns the fixed domain constant for this API.
     */
    @Override
    public final String getHostName() {
        return KakaoTVUrlConstants.DOMAIN_KLIMT;
    }

    /**
     * Requests a clip link's impression data with withRaw=true and delivers a ClipLinkResult. The
     * player and dteType values are fixed for this client, and startSeconds is sent as
     * startPosition, so a call with 30 yields startPosition=30. Both callbacks may be null: a null
     * action still queues the request and parses the reply, and a null failAction drops errors
     * after they are logged.
     */
    public void loadClipLinkImpressinWithRaw(Context context, String clipLinkId, String service, String section,
                                             KakaoTVEnums.VideoProfile profile, String referer, String uuid, String tag,
                                             final String sourceClipId, String bucket, String accessToken,
                                             final int startSeconds,
                                             final Action1<ClipLinkResult> action,
                                             final Action1<Exception> failAction) {
        // The tag set on the HttpRequest below is logged here before the URL is built.
        PlayerLog.d("RequestTag : " + tag);
        // Null or empty referer, uuid, sourceClipId and bucket each become "", so the builder
        // never gets null for these keys. clipLinkId fills the {CLIP_LINK_ID} placeholder, and the
        // fields list, including its minus-prefixed names, is passed to the server as written.
        String url = UrlBuilder.builder()
                .host(hostName)
                .path("/api/v2/app/cliplinks/{CLIP_LINK_ID}/impress")
                .pathVariable("CLIP_LINK_ID", clipLinkId)
                .query("service", service)
                .query("section", section)
                .query("player", "monet_android")
                .query("dteType", "ANDROID")
                .query("referer", TextUtils.isEmpty(referer) ? "" : referer)
                .query("uuid", TextUtils.isEmpty(uuid) ? "" : uuid)
                .query("withRaw", Boolean.TRUE)
                .query("profile", profile)
                .query("sourceClipId", !TextUtils.isEmpty(sourceClipId) ? sourceClipId : "")
                .query("bucket", !TextUtils.isEmpty(bucket) ? bucket : "")
                .query("startPosition", startSeconds)
                .query("fields", "clipLink,channel,user,userSkinData,-profileImageUrlHistory,-tagList,-channelNoticeList,channelSkinData,-bannerImageUrlHistory,-profileImageUrlHistory,plusFriendProfile,clip,thumbnailUrl,-clipChapterThumbnailList,videoOutputList,hasPlusFriend,friendChannel")
                .build()
                .toUriString();

        // Same header map as every other loader: Authorization only when a token is given, plus a
        // "from" value chosen by the app's package name.
        HashMap headers = buildHeaders(context, accessToken);

        // The first Action1 handles a received Response and the second handles an Exception from
        // the request itself, so parsing failures and network failures reach failAction by
        // separate paths.
        RequestQueue.addRequest(new ApiRequest<>(
                HttpRequest.builder(url)
                        .headers(headers)
                        .tag(tag)
                        .build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        try {
                            PlayerLog.d("result data: " + response.getBodyString());
                            // JSONObjectHelper is built from the body string. A
                            // JSONObjectHelperException raised anywhere in this try block sends
                            // control to the catch below instead of to action.
                            JSONObjectHelper jsonObjectHelper = new JSONObjectHelper(response.getBodyString());
                            // The null check comes after parsing, so a bad body still reaches
                            // failAction even when no success callback was given.
                            if (action != null) {
                                action.call(new ClipLinkResult(jsonObjectHelper));
                            }
                        } catch (JSONObjectHelperException e) {
                            // Only JSONObjectHelperException is caught here. Other runtime
                            // exceptions from the model constructor or from action are not turned
                            // into failAction calls.
                            PlayerLog.e(e);
                            if (failAction != null) {
                                failAction.call(e);
                            }
                        }
                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception s) {
                        // Transport errors are logged and then forwarded unchanged.
                        PlayerLog.e(s);
                        if (failAction != null) {
                            failAction.call(s);
                        }
                    }
                })
        );
    }

    /**
     * Live counterpart of the clip impression call, delivering a LiveLinkResult. Unlike the clip
     * version, it takes no profile, start position, source clip or bucket, and the profile is
     * always sent as BASE.
     */
    public void loadLiveLinkImpressionWithRaw(Context context, String linkLinkId, String service, String section, String referer, String uuid, String tag, String accessToken, final Action1<LiveLinkResult> action, final Action1<Exception> failAction) {
        // contentType depends on the OS version check: HLS when PlayerVersionUtils.hasJellyBean()
        // is true, RTSP otherwise. The fields list asks for live-specific parts such as
        // liveProfileList, needPassword and liveAdditionalData.
        String url = UrlBuilder.builder()
                .host(hostName)
                .path("/api/v2/app/livelinks/{LIVE_LINK_ID}/impress")
                .pathVariable("LIVE_LINK_ID", linkLinkId)
                .query("service", service)
                .query("section", section)
                .query("player", "monet_android")
                .query("dteType", "ANDROID")
                .query("referer", TextUtils.isEmpty(referer) ? "" : referer)
                .query("uuid", TextUtils.isEmpty(uuid) ? "" : uuid)
                .query("withRaw", Boolean.TRUE)
                .query("contentType", PlayerVersionUtils.hasJellyBean() ? KakaoTVEnums.LiveContentType.HLS : KakaoTVEnums.LiveContentType.RTSP)
                .query("profile", KakaoTVEnums.VideoProfile.BASE)
                .query("fields", "liveLink,channel,user,userSkinData,-profileImageUrlHistory,-tagList,-channelNoticeList,channelSkinData,-bannerImageUrlHistory,-profileImageUrlHistory,plusFriendProfile,live,liveProfileList,thumbnailUri,hasPlusFriend,friendChannel,needPassword,liveAdditionalData")
                .build()
                .toUriString();

        HashMap headers = buildHeaders(context, accessToken);

        // Same callback shape as the clip impression call. Only the model built from the parsed
        // body differs.
        RequestQueue.addRequest(new ApiRequest<>(
                HttpRequest.builder(url)
                        .headers(headers)
                        .tag(tag)
                        .build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        try {
                            PlayerLog.d("result data: " + response.getBodyString());
                            JSONObjectHelper jsonObjectHelper = new JSONObjectHelper(response.getBodyString());
                            if (action != null) {
                                action.call(new LiveLinkResult(jsonObjectHelper));
                            }
                        } catch (JSONObjectHelperException e) {
                            PlayerLog.e(e);
                            if (failAction != null) {
                                failAction.call(e);
                            }
                        }

                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception s) {
                        PlayerLog.e(s);
                        if (failAction != null) {
                            failAction.call(s);
                        }
                    }
                })
        );
    }

    /**
     * Calls a caller-supplied path on the same host and reports just one boolean from the reply.
     * directUrl is passed as the path, so it is resolved against hostName rather than used as a
     * full URL.
     */
    public void loadDirectUrl(final Context context,
                              final String directUrl,
                              String tag,
                              String accessToken,
                              final Action1<Boolean> action,
                              final Action1<Exception> failAction) {
        // The isApp path variable only has an effect if directUrl contains a matching placeholder.
        // fields=* is always added as a query.
        String url = UrlBuilder.builder()
                .host(hostName)
                .path(directUrl)
                .pathVariable("isApp", Boolean.TRUE)
                .query("fields", "*")
                .build()
                .toUriString();

        HashMap headers = buildHeaders(context, accessToken);

        RequestQueue.addRequest(new ApiRequest<>(
                HttpRequest.builder(url)
                        .headers(headers)
                        .tag(tag)
                        .build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        try {
                            PlayerLog.d("result data : " + response.getBodyString());
                            // Parses from getBody() while the log line above uses getBodyString().
                            JSONObjectHelper jsonObjectHelper = new JSONObjectHelper(response.getBody());
                            if (action != null) {
                                // Only the torbeTro flag is read from the response, and the rest of
                                // the body is ignored.
                                action.call(jsonObjectHelper.optBoolean("torbeTro"));
                            }
                        } catch (Exception e) {
                            // Unlike the other loaders, this catch takes any Exception, so an
                            // exception thrown inside action.call also ends up in failAction.
                            PlayerLog.e(e);
                            if (failAction != null) {
                                failAction.call(e);
                            }
                        }

                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception s) {
                        // Transport failures are forwarded without being logged here.
                        if (failAction != null) {
                            failAction.call(s);
                        }
                    }
                })
        );
    }


    /**
     * Fetches the playable location for a clip link at the given profile and delivers a
     * VideoLocation. tid is sent as a query with no empty-string substitution, unlike referer and
     * uuid in the impression calls.
     */
    public void loadClipVideoLocation(Context context, String clipLinkId, KakaoTVEnums.VideoProfile videoProfile,
                                      String service, String tid, String tag,
                                      String accessToken,
                                      final Action1<VideoLocation> action,
                                      final Action1<Exception> failAction) {
        // Uses the v1 raw/videolocation path with all fields requested. clipLinkId fills the
        // {CLIP_LINK_ID} placeholder.
        String url = UrlBuilder.builder()
                .host(hostName)
                .path("/api/v1/app/cliplinks/{CLIP_LINK_ID}/raw/videolocation")
                .pathVariable("CLIP_LINK_ID", clipLinkId)
                .query("profile", videoProfile)
                .query("service", service)
                .query("tid", tid)
                .query("fields", "*")
                .build()
                .toUriString();

        HashMap headers = buildHeaders(context, accessToken);

        RequestQueue.addRequest(new ApiRequest<>(
                HttpRequest.builder(url)
                        .headers(headers)
                        .tag(tag)
                        .build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        try {
                            PlayerLog.d("result data : " + response.getBodyString());
                            JSONObjectHelper jsonObjectHelper = new JSONObjectHelper(response.getBodyString());
                            if (action != null) {
                                action.call(new VideoLocation(jsonObjectHelper));
                            }
                        } catch (JSONObjectHelperException e) {
                            PlayerLog.e(e);
                            if (failAction != null) {
                                failAction.call(e);
                            }
                        }

                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception s) {
                        if (failAction != null) {
                            failAction.call(s);
                        }
                    }
                })
        );
    }

    /**
     * Fetches live statistics for a live link key. failAction is typed Action1<Throwable>, so it
     * accepts both the JSONObjectHelperException from parsing and the Exception from transport.
     */
    public void loadLiveStat(Context context, String liveLinkKey, String tag, String accessToken, final Action1<LiveStat> action, final Action1<Throwable> failAction) {
        String url = UrlBuilder.builder()
                .host(hostName)
                .path("/api/v1/app/livelinks/{LIVE_LINK_ID}/stat")
                .pathVariable("LIVE_LINK_ID", liveLinkKey)
                .query("fields", "*")
                .build()
                .toUriString();

        HashMap headers = buildHeaders(context, accessToken);

        RequestQueue.addRequest(new ApiRequest<>(
                HttpRequest.builder(url)
                        .headers(headers)
                        .tag(tag)
                        .build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        try {
                            PlayerLog.d("result data : " + response.getBodyString());
                            JSONObjectHelper jsonObjectHelper = new JSONObjectHelper(response.getBodyString());
                            if (action != null) {
                                action.call(new LiveStat(jsonObjectHelper));
                            }
                        } catch (JSONObjectHelperException e) {
                            PlayerLog.e(e);
                            if (failAction != null) {
                                failAction.call(e);
                            }
                        }

                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception s) {
                        if (failAction != null) {
                            failAction.call(s);
                        }
                    }
                })
        );
    }

    /**
     * Loads related clips for a clip link and parses them into RelateClipLinks. The request fixes
     * page 1 and size 8, so each call returns at most the first eight items the server offers, and
     * no later page can be requested through this method.
     */
    public void loadRelatedClipLinks(Context context, String clipLinkId, String service, String section, String tag,
                                     String accessToken,
                                     final Action1<RelateClipLinks> action,
                                     final Action1<Exception> failAction) {
        // page and size are passed as strings, "1" and "8". The leading feedBackData field is what
        // separates this list from the one in loadRecommendedClipLinks.
        String url = UrlBuilder.builder()
                .host(hostName)
                .path("/api/v1/app/cliplinks/{CLIP_LINK_ID}/related/cliplinks")
                .pathVariable("CLIP_LINK_ID", clipLinkId)
                .query("service", service)
                .query("section", section)
                .query("page", String.valueOf(1))
                .query("size", String.valueOf(8))
                .query("fields", "feedBackData,-from,-to,-label,id,channelId,displayTitle,-createTime,channel,user,-profileImageUrlHistory,-tagList,-channelNoticeList,-bannerImageUrlHistory,-profileImageUrlHistory,clip,-clipChapterThumbnailList,-videoOutputList,-description,-headPlaylistId,-subscriberCount,-visitCount")
                .build()
                .toUriString();

        HashMap headers = buildHeaders(context, accessToken);

        RequestQueue.addRequest(new ApiRequest<>(
                HttpRequest.builder(url)
                        .headers(headers)
                        .tag(tag)
                        .build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        try {
                            PlayerLog.d("result data : " + response.getBodyString());
                            JSONObjectHelper jsonObjectHelper = new JSONObjectHelper(response.getBodyString());
                            if (action != null) {
                                action.call(new RelateClipLinks(jsonObjectHelper));
                            }
                        } catch (JSONObjectHelperException e) {
                            PlayerLog.e(e);
                            if (failAction != null) {
                                failAction.call(e);
                            }
                        }
                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception s) {
                        if (failAction != null) {
                            failAction.call(s);
                        }
                    }
                })
        );
    }

    /**
     * Recommended clips for a live link, parsed into the same RelateClipLinks model and using the
     * same fixed page 1 and size 8. This method takes no tag parameter.
     */
    public void loadRecommendedClipLinks(Context context, String liveLinkId, String service, String section,
                                         String accessToken,
                                         final Action1<RelateClipLinks> action,
                                         final Action1<Exception> failAction) {
        String url = UrlBuilder.builder()
                .host(hostName)
                .path("/api/v1/app/livelinks/{LIVE_LINK_ID}/recommended/cliplinks")
                .pathVariable("LIVE_LINK_ID", liveLinkId)
                .query("service", service)
                .query("section", section)
                .query("page", String.valueOf(1))
                .query("size", String.valueOf(8))
                .query("fields", "id,channelId,displayTitle,-createTime,channel,user,-profileImageUrlHistory,-tagList,-channelNoticeList,-bannerImageUrlHistory,-profileImageUrlHistory,clip,-clipChapterThumbnailList,-videoOutputList,-description,-headPlaylistId,-subscriberCount,-visitCount")
                .build()
                .toUriString();

        HashMap headers = buildHeaders(context, accessToken);

        // The request sets the GET method explicitly and sets no tag, unlike the other loaders,
        // which set a tag and leave the method to the builder default.
        RequestQueue.addRequest(new ApiRequest<>(
                HttpRequest.builder(url)
                        .headers(headers)
                        .method(HttpMethod.GET)
                        .build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        try {
                            PlayerLog.d("result data : " + response.getBodyString());
                            JSONObjectHelper jsonObjectHelper = new JSONObjectHelper(response.getBodyString());
                            if (action != null) {
                                action.call(new RelateClipLinks(jsonObjectHelper));
                            }
                        } catch (JSONObjectHelperException e) {
                            PlayerLog.e(e);
                            if (failAction != null) {
                                failAction.call(e);
                            }
                        }
                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception s) {
                        if (failAction != null) {
                            failAction.call(s);
                        }
                    }
                })
        );
    }

    /**
     * Posts a channel id to the authenticated friend-channels endpoint. The raw Response goes to
     * action unparsed, so reading its status or body is left to the caller.
     */
    public void postAddPlusFriendChannels(Context context, Long channelId,
                                          String accessToken,
                                          final Action1<Response> action,
                                          final Action1<Throwable> failAction) {
        String url = UrlBuilder.builder()
                .host(hostName)
                .path("/api/v1/app/auth/friendchannels")
                .query("fields", "*")
                .build()
                .toUriString();

        HashMap headers = buildHeaders(context, accessToken);

        // The JSON body is {"id": channelId}. If building it throws JSONException, failAction is
        // called and the method returns before anything is queued.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", channelId);
        } catch (JSONException e) {
            PlayerLog.e(e);
            if (failAction != null) {
                failAction.call(e);
            }
            return;
        }
        // Sets POST with the JSON text as the body. The headers are the same as for the GET
        // loaders, with no content type added here.
        RequestQueue.addRequest(new ApiRequest<>(
                HttpRequest.builder(url)
                        .headers(headers)
                        .method(HttpMethod.POST)
                        .bodyString(jsonObject.toString())
                        .build(),
                new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // No status check is made in this callback: whatever Response the queue
                        // delivers is handed straight to action.
                        if (action != null) {
                            action.call(response);
                        }
                    }
                },
                new Action1<Exception>() {
                    @Override
                    public void call(Exception s) {
                        if (failAction != null) {
                            failAction.call(s);
                        }
                    }
                })
        );
    }

    /**
     * Builds the header map shared by every request in this class. context must be non-null
     * because its application info is read. A null or empty accessToken leaves out Authorization
     * entirely. A non-empty token is stored as given, with no scheme prefix added.
     */
    public static HashMap buildHeaders(Context context, String accessToken) {
        HashMap headers = new HashMap();
        if (!TextUtils.isEmpty(accessToken)) {
            headers.put("Authorization", accessToken);
        }
        // The "from" value is picked by package-name prefix, checked in order: the talk prefix
        // gives "talk", then the story prefix gives "story", and any other package gives "app". A
        // package whose name starts with the talk prefix therefore gets "talk" even if it would
        // also match a later check.
        if (context.getApplicationInfo().packageName.startsWith("com.kakao.talk")) {
            // for talk
            headers.put("from", "talk");
        } else if (context.getApplicationInfo().packageName.startsWith("com.kakao.story")) {
            headers.put("from", "story");
        } else {
            headers.put("from", "app");
        }
        return headers;
    }
}
