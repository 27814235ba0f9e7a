/*
 * Resolves an ad request into lists of VMapModel grouped by ad break time offset and reports them
 * to a listener. The XML, either preset or fetched from the ad tag URL, is sorted by its root
 * element. A VAST document becomes a single entry under "start", while a VMAP document is split
 * into entries that are queued and fetched one at a time. A parsed entry, with or without ads, or
 * a failed fetch moves on to the next entry, and the listener gets onRequestComplete once the
 * queue is empty. The result map and the queue are instance state that VAST and VMAP parses clear
 * and refill.
 */
package com.kakao.tv.player.ad.impl;

import android.text.TextUtils;
import android.util.Xml;

import com.kakao.tv.player.ad.MonetAdRequest;
import com.kakao.tv.player.ad.model.VMapModel;
import com.kakao.tv.player.ad.model.VastModel;
import com.kakao.tv.player.ad.parser.VASTXmlParser;
import com.kakao.tv.player.ad.parser.VMapParser;
import com.kakao.tv.player.ad.provider.MonetApiRequestProvider;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.PlayerLog;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.xmlpull.v1.XmlPullParser;

public class MonetAdRequestImpl implements MonetAdRequest {
    /**
     * The listener receives this same instance, not a copy. Insertion order keeps the offsets in
     * the order in which their first ad arrived.
     */
    public final LinkedHashMap<String, List<VMapModel>> adsByTimeOffset = new LinkedHashMap<>();

    public final MonetApiRequestProvider apiRequestProvider = new MonetApiRequestProvider();

    /**
     * Holds the VMAP entries still to be fetched; requestNextAd drains it from the head, one
     * request at a time.
     */
    public final ConcurrentLinkedQueue<VMapModel> pendingVMapModels = new ConcurrentLinkedQueue<>();

    public String adsResponse;

    public String adTagUrl;

    public OnMonetAdRequestListener listener;

    public Map<String, String> extraParameters;

    public Map<String, String> extraHeaders;

    @Override
    public void setAdsResponse(String adsResponse) {
        this.adsResponse = adsResponse;
    }

    @Override
    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setOnMonetAdRequestListener(OnMonetAdRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the ads of the response that was set, or else fetches the ad tag URL's response
     * first. A failed fetch tells the listener's onError.
     */
    public void requestAds() {
        if (!TextUtils.isEmpty(adsResponse)) {
            handleAdsResponse(adsResponse);
            return;
        }
        apiRequestProvider.requestAds(adTagUrl, extraParameters, extraHeaders, new Action1<String>() {
            @Override
            public void call(String response) {
                handleAdsResponse(response);
            }
        }, new Action1<Exception>() {
            @Override
            public void call(Exception e) {
                PlayerLog.e(e);
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    public final void handleAdsResponse(final String adsResponse) {
        // Empty input clears earlier results and returns without calling the listener.
        if (TextUtils.isEmpty(adsResponse)) {
            adsByTimeOffset.clear();
            return;
        }

        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(adsResponse));
            // One event is enough to read the root element name; the parser chosen below reads the
            // whole document again.
            parser.next();
            final String rootElementName = parser.getName();

            if (TextUtils.equals(rootElementName, "VAST")) {
                final VastModel vastModel = new VASTXmlParser(adsResponse).parse();
                adsByTimeOffset.clear();
                if (vastModel.getVastAdModels() != null && !vastModel.getVastAdModels().isEmpty()) {
                    // Example: a VAST with ads gives {"start": [one VMapModel holding the whole
                    // VastModel]}. A VAST without ads leaves the map empty, and the listener still
                    // receives it.
                    adsByTimeOffset.put("start", new ArrayList<>(Collections.singletonList(VMapModel.builder().vastModel(vastModel).build())));

                }

                if (listener != null) {
                    listener.onRequestComplete(adsByTimeOffset);
                }

            } else if (TextUtils.equals(rootElementName, "VMAP")) {
                adsByTimeOffset.clear();
                pendingVMapModels.clear();

                Map<String, List<VMapModel>> vMapModel = new VMapParser(adsResponse).parse();
                pendingVMapModels.clear();

                // Queue order follows the parsed map's key order, then list order within each
                // break. That order sets both the request sequence and the order of ads under a
                // shared offset.
                for (String adBreak : vMapModel.keySet()) {

                    List<VMapModel> vmapList = vMapModel.get(adBreak);
                    for (VMapModel model : vmapList) {
                        pendingVMapModels.offer(model);
                    }
                }

                if (pendingVMapModels.size() > 0) {
                    requestNextAd();
                }
            }

        } catch (Exception exception) {
            // Parse failures are logged and reported to the listener's onError.
            PlayerLog.e(exception);
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Callers check that the queue is non-empty first, since poll returns null on an empty queue.
     */
    public final void requestNextAd() {
        final VMapModel vMapModel = pendingVMapModels.poll();
        final String adTagUrl = vMapModel.getAdTagUri().getAdTagUri();
        final Action1<VastModel> vastModelAction = new Action1<VastModel>() {
            @Override
            public void call(VastModel vastModel) {

                // Example: two entries with offset "start" whose fetches both return ads give
                // {"start": [first, second]}. An entry whose VAST has no ads is dropped.
                if (vastModel.getVastAdModels() != null && !vastModel.getVastAdModels().isEmpty()) {
                    vMapModel.setVastModel(vastModel);

                    if(adsByTimeOffset.containsKey(vMapModel.getAdBreak().getTimeOffset())){
                        adsByTimeOffset.get(vMapModel.getAdBreak().getTimeOffset()).add(vMapModel);
                    }else{
                        List<VMapModel> vMapModelList=new ArrayList<VMapModel>();
                        vMapModelList.add(vMapModel);
                        adsByTimeOffset.put(vMapModel.getAdBreak().getTimeOffset(),vMapModelList);
                    }

                    requestNextOrComplete();
                } else {
                    requestNextOrComplete();
                }

            }
        };

        // A failed entry is skipped so that the remaining entries are still fetched.
        final Action1<Exception> errorAction = new Action1<Exception>() {
            @Override
            public void call(Exception e) {
                PlayerLog.e(e);
                requestNextOrComplete();
            }
        };

        apiRequestProvider.requestAds(adTagUrl, extraParameters, extraHeaders, new VastParseAction(vastModelAction),
                new LoggingErrorAction(errorAction));
    }

    /**
     * This is one step of the sequential fetch loop: it starts the next entry or, when the queue
     * is empty, delivers the accumulated map.
     */
    public final void requestNextOrComplete() {

        if (pendingVMapModels.size() > 0) {
            requestNextAd();
        } else if (listener!=null) {
            listener.onRequestComplete(adsByTimeOffset);
        }
    }

    @Override
    public void setExtraHeaders(final Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    @Override
    public void setExtraParameter(final Map<String, String> extraParameters) {

        this.extraParameters = extraParameters;
    }

    /**
     * Within this class, onError is called when the top-level fetch or parse fails, while a
     * failing VMAP entry is only logged and skipped.
     */
    public interface OnMonetAdRequestListener {
        void onRequestComplete(Map<String, List<VMapModel>> adsByTimeOffset);

        void onError();
    }

}
