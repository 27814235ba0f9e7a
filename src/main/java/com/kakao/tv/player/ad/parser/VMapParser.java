/*
 * Reads a VMAP XML string into an insertion-ordered map from each ad break's timeOffset to the
 * VMapModels that share it. parse() creates a pull parser with namespace processing off, so tags
 * are matched with their vmap: prefix, and hands it to parseAdBreaks, which walks events to the
 * end of the document. A model is started at each vmap:AdBreak start tag and receives the AdSource
 * and AdTagURI that follow. It is filed into adBreaks at the AdBreak end tag.
 */
package com.kakao.tv.player.ad.parser;

import android.text.TextUtils;

import com.kakao.tv.player.ad.exception.MonetAdException;
import com.kakao.tv.player.ad.model.AdBreak;
import com.kakao.tv.player.ad.model.AdSource;
import com.kakao.tv.player.ad.model.AdTagUri;
import com.kakao.tv.player.ad.model.VMapModel;
import com.kakao.tv.player.utils.PlayerLog;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VMapParser {

    public static final String VMAP = "VMAP";
    public static final String VMAP_OFFSET_START = "start";
    public static final String VMAP_OFFSET_END = "end";

    public final String xml;
    /**
     * Keys keep the order in which timeOffsets first appear. The map is never cleared, so a second
     * parse() adds every break again to the existing lists.
     */
    public final LinkedHashMap<String, List<VMapModel>> adBreaks = new LinkedHashMap<>();

    public VMapParser(String xml) {
        this.xml = xml;
    }

    /**
     * Starts from the parser's current event, START_DOCUMENT for a fresh parser, and calls next()
     * at the bottom of each pass so each event is handled once.
     */
    public final void parseAdBreaks(XmlPullParser parser) throws XmlPullParserException, IOException {

        int eventType = parser.getEventType();

        //endDocument 까지 파싱한다
        VMapModel vMapModel = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_TAG:

                    String tag = parser.getName();

                    // vmap:AdBreak 가 시작인 경우 model을 구현한다, vmap:AdBreak 가 종료 되었을 경우 timeOffset 을 키로 adBreaks 에 담는다.
                    //같은 timeOffset 이 있다면, list 로 담는다.
                    if (TextUtils.equals(tag, "vmap:AdBreak")) {
                        // Replaces the model in progress; attributes missing from the tag are
                        // passed to the builder as null.
                        vMapModel = new VMapModel();

                        String timeOffset = parser.getAttributeValue(null, "timeOffset");
                        String breakType = parser.getAttributeValue(null, "breakType");
                        String breackId = parser.getAttributeValue(null, "breakId");

                        AdBreak adBreak = new AdBreak.Builder().timeOffset(timeOffset).breakType(breakType).breakId(breackId).build();
                        vMapModel.setAdBreak(adBreak);

                    } else if (TextUtils.equals(tag, "vmap:AdSource")) {
                        String id = parser.getAttributeValue(null, "id");
                        // Boolean.parseBoolean gives false for a missing attribute and for any
                        // value other than "true" in any letter case.
                        boolean allowMultipleAds = Boolean.parseBoolean(parser.getAttributeValue(null, "allowMultipleAds"));
                        boolean followRedirects = Boolean.parseBoolean(parser.getAttributeValue(null, "followRedirects"));

                        // An AdSource or AdTagURI before any AdBreak throws MonetAdException,
                        // which parse() catches and logs, keeping the breaks already filed.
                        if (vMapModel == null) {
                            throw new MonetAdException("VmapModel must be not null!!");

                        }

                        AdSource adSource = new AdSource.Builder().id(id).allowMultipleAds(allowMultipleAds).followRedirects(followRedirects).build();
                        vMapModel.setAdsource(adSource);

                    } else if (TextUtils.equals(tag, "vmap:AdTagURI")) {
                        // nextText returns the element text and leaves the parser on the AdTagURI
                        // END_TAG, so the next() at the bottom moves past it.
                        String uri = parser.nextText();

                        if (vMapModel == null) {
                            throw new MonetAdException("VmapModel must be not null!!");

                        }

                        AdTagUri adTagUri = new AdTagUri.Builder().adTagUri(uri).build();
                        vMapModel.setAdTagUri(adTagUri);
                    }

                    break;

                case XmlPullParser.END_TAG:

                    String endTag = parser.getName();
                    if (TextUtils.equals(endTag, "vmap:AdBreak")) {

                        // Groups by timeOffset: two breaks with timeOffset "start" end up as a
                        // two-element list under "start", in document order.
                        String key = vMapModel.getAdBreak().getTimeOffset();
                        if (adBreaks.containsKey(key)) {
                            List<VMapModel> models = adBreaks.get(vMapModel.getAdBreak().getTimeOffset());
                            models.add(vMapModel);

                        } else {

                            List<VMapModel> models = new ArrayList<>();
                            models.add(vMapModel);
                            adBreaks.put(vMapModel.getAdBreak().getTimeOffset(), models);
                        }
                    }
                    break;
            }

            eventType = parser.next();
        }
    }


    /**
     * Returns null for a null or empty string. Otherwise every exception during parsing is caught
     * and logged, so the declared exceptions are not thrown from here. The result holds whatever
     * breaks were filed before the failure.
     */
    public Map<String, List<VMapModel>> parse() throws XmlPullParserException, IOException {

        if (TextUtils.isEmpty(xml)) {
            return null;
        }

        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlParser = xmlPullParserFactory.newPullParser();
            xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlParser.setInput(new StringReader(xml));

            parseAdBreaks(xmlParser);
        } catch (Exception e) {
            PlayerLog.e(e);
        }
        return adBreaks;
    }

}
