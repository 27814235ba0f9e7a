/*
 * Reads a VAST XML string with an Android pull parser and turns each Ad element into a VastAdModel
 * collected by a VastModel.Builder. The constructor runs parseXml, which walks VAST > Ad > InLine
 * or Wrapper and hands each Creatives element to readCreatives. Both methods write into the shared
 * adBuilder field for the Ad in progress, so readCreatives only works while parseXml has an Ad
 * open. Every handler leaves the parser on the END_TAG of the element it handled, which lets each
 * enclosing loop step on with next(). After construction, parse() builds the model and
 * hasWrapper() reports whether any Ad had a Wrapper element.
 */
package com.kakao.tv.player.ad.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.kakao.tv.player.ad.model.SkipOffset;
import com.kakao.tv.player.ad.model.TRACKING_EVENTS_TYPE;
import com.kakao.tv.player.ad.model.TextBanner;
import com.kakao.tv.player.ad.model.Tracking;
import com.kakao.tv.player.ad.model.VastAdModel;
import com.kakao.tv.player.ad.model.VastMediaFile;
import com.kakao.tv.player.ad.model.VastModel;
import com.kakao.tv.player.utils.PlayerLog;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VASTXmlParser {
    public static final String VAST_START_TAG = "VAST";
    /**
     * Set to true by parseXml when any Ad contains a Wrapper element; nothing in this class sets
     * it back to false.
     */
    public volatile boolean wrapper;
    /**
     * Created by parseXml once the root VAST tag checks out, or by the constructor after a
     * failure, so it is non-null once the constructor returns.
     */
    public VastModel.Builder modelBuilder;
    /**
     * Holds the list from the most recent TrackingEvents element; readCreatives replaces it each
     * time one is read and passes it to adBuilder.
     */
    public ArrayList<Tracking> trackings;
    /**
     * Builder for the Ad currently being read; parseXml replaces it at each Ad start tag and
     * readCreatives fills it in.
     */
    public VastAdModel.Builder adBuilder;

    /**
     * Parsing runs in the constructor and any exception is logged. A failure anywhere drops the
     * Ads read so far, so parse() then gives a model with no ads.
     */
    public VASTXmlParser(String vastXMLString) {
        try {
            parseXml(vastXMLString);
        } catch (Exception e) {
            PlayerLog.e("VASTXmlParser", "Error parsing VAST XML", e);
            modelBuilder = VastModel.builder();
        }
    }

    /**
     * Moves one event past the current start tag. If that event is text, it returns the text
     * trimmed and calls nextTag so the parser sits on the closing tag. Otherwise it returns an
     * empty string and leaves the parser on that event, which for an empty element such as
     * <Duration/> is already its END_TAG, so the caller's require(END_TAG) still holds.
     */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        } else {
            PlayerLog.w("VASTXmlParser", "No text: " + parser.getName());
        }
        return result.trim();
    }


    /**
     * Consumes the element whose start tag is current, including all nested elements, and stops on
     * that element's own END_TAG by counting depth. For <A><B/></A> the depth goes 1, 2, 1, 0.
     * Throws IllegalStateException when called while not on a start tag.
     */
    public static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Reads one Creatives element into adBuilder and leaves the parser on its END_TAG. Within each
     * Creative it handles Linear (skip offset, duration, tracking events, mp4 media files, clicks)
     * and CreativeExtensions (text ad and ad description), and skips all other elements at each
     * level whole. adBuilder must already be set by parseXml for the current Ad, and a position
     * other than a Creatives start tag makes require throw XmlPullParserException.
     */
    public final void readCreatives(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Creatives");

        // Text and other non-start events between children are stepped over; the loop ends on the
        // Creatives END_TAG.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();


            if (name == null || !name.equals("Creative")) {
                skipElement(parser);
                continue;
            }
            // creatives > creative
            parser.require(XmlPullParser.START_TAG, null, "Creative");
            // Reads the Creative's children until its END_TAG; several Creative elements in one Ad
            // all write into the same adBuilder.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String creativeTag = parser.getName();
                if (creativeTag != null && creativeTag.equals("Linear")) {

                    // A missing skipoffset leaves the builder's skip offset untouched. A value
                    // without a colon is taken as a percentage whose last character is dropped, so
                    // "25%" becomes offset "25" with format 0. A value with a colon such as
                    // "00:00:05" is kept whole with format 1.
                    String skipOffset = parser.getAttributeValue(null, "skipoffset");
                    SkipOffset.Builder offsetBuilder = new SkipOffset.Builder();
                    if (skipOffset != null && skipOffset.indexOf(":") < 0) { // for percentage format
                        skipOffset = skipOffset.substring(0, skipOffset.length() - 1);//remove last % char
                        offsetBuilder.format(0);
                        offsetBuilder.offset(skipOffset);
                        adBuilder.skipOffset(offsetBuilder.build());
                    } else if (skipOffset != null && skipOffset.indexOf(":") >= 0) { //for 00:00:00 format(hh:mm:ss)
                        offsetBuilder.format(1);
                        offsetBuilder.offset(skipOffset);
                        adBuilder.skipOffset(offsetBuilder.build());
                    }
                    // build() here only makes a throwaway model so its toString can be logged; the
                    // other log lines that call adBuilder.build() do the same.
                    PlayerLog.i("VASTXmlParser", "Linear skip offset is " + adBuilder.build().toString());
                    parser.require(XmlPullParser.START_TAG, null, "Linear");
                    // The loop ends on the Linear END_TAG; each branch below first leaves the
                    // parser on its child's END_TAG.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        String linearTag = parser.getName();

                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }

                        if (linearTag != null && linearTag.equals("Duration")) {
                            parser.require(XmlPullParser.START_TAG, null, "Duration");
                            // Stored as the raw trimmed text, for example "00:00:15", with no
                            // parsing here.
                            String duration = readText(parser);
                            adBuilder.duration(duration);
                            parser.require(XmlPullParser.END_TAG, null, "Duration");
                            PlayerLog.i("VASTXmlParser", "Video duration: " + adBuilder.build().getDuration());
                        } else if (linearTag != null && linearTag.equals("TrackingEvents")) {
                            parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                            // A fresh list is made for each TrackingEvents element, so a second
                            // TrackingEvents in the same Linear hands adBuilder a new list instead
                            // of adding to the first.
                            trackings = new ArrayList<>();
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.getEventType() != XmlPullParser.START_TAG) {
                                    continue;
                                }
                                String eventTag = parser.getName();
                                if (eventTag != null && eventTag.equals("Tracking")) {
                                    // Both attributes are read before readText moves the parser
                                    // off this start tag, because attributes are only available
                                    // while on it.
                                    String event = parser.getAttributeValue(null, "event");
                                    String offset = parser.getAttributeValue(null, "offset");

                                    PlayerLog.i("tracking event : " + event);

                                    parser.require(XmlPullParser.START_TAG, null, "Tracking");
                                    Tracking.Builder trackingBuilder = new Tracking.Builder();
                                    trackingBuilder.event(TRACKING_EVENTS_TYPE.convert(event));

                                    // An absent or empty offset attribute leaves the tracking's
                                    // offset unset.
                                    if (!TextUtils.isEmpty(offset)) {
                                        trackingBuilder.offset(offset);
                                    }

                                    // The element text is the tracking URL; readText leaves the
                                    // parser on the Tracking END_TAG for the require below.
                                    trackingBuilder.url(readText(parser));

                                    trackings.add(trackingBuilder.build());

                                    PlayerLog.i("VASTXmlParser", "Added VAST tracking \"" + trackingBuilder.toString() + "\"");

                                    parser.require(XmlPullParser.END_TAG, null, "Tracking");
                                } else {
                                    skipElement(parser);
                                }
                            }
                            adBuilder.trackings(trackings);
                        } else if (linearTag != null && linearTag.equals("MediaFiles")) {
                            parser.require(XmlPullParser.START_TAG, null, "MediaFiles");
                            ArrayList<VastMediaFile> mediaFiles = new ArrayList<>();
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.getEventType() != XmlPullParser.START_TAG) {
                                    continue;
                                }
                                String mediaFileTag = parser.getName();
                                if (mediaFileTag != null && mediaFileTag.equals("MediaFile")) {
                                    parser.require(XmlPullParser.START_TAG, null, "MediaFile");
                                    // Attributes are read while still on the MediaFile start tag,
                                    // before readText advances.
                                    String mediaType = parser.getAttributeValue(null, "type");
                                    String bitrateString = parser.getAttributeValue(null, "bitrate");
                                    String width = parser.getAttributeValue(null, "width");
                                    String height = parser.getAttributeValue(null, "height");
                                    // The text is read for every MediaFile, including ones dropped
                                    // below, so the parser always reaches the MediaFile END_TAG.
                                    String url = readText(parser);

                                    // The pull parser has already decoded entities once, so this
                                    // undoes a second level. For example, "a&amp;amp;b" in the XML
                                    // arrives as "a&amp;b" and becomes "a&b".
                                    url = url.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">");

                                    // Only video/mp4 entries are kept. A missing bitrate, width or
                                    // height becomes 0. A non-numeric value makes Integer.valueOf
                                    // throw NumberFormatException, which ends parsing and reaches
                                    // the constructor's catch.
                                    if (mediaType != null && "video/mp4".equals(mediaType)) {
                                        VastMediaFile.Builder mediaFileBuilder = new VastMediaFile.Builder();

                                        mediaFileBuilder.url(url);
                                        mediaFileBuilder.bitrate(bitrateString != null ? Integer.valueOf(bitrateString) : 0);
                                        mediaFileBuilder.width(width != null ? Integer.valueOf(width) : 0);
                                        mediaFileBuilder.height(height != null ? Integer.valueOf(height) : 0);

                                        PlayerLog.i("VASTXmlParser", "MediaFile: " + mediaFileBuilder.toString());
                                        mediaFiles.add(mediaFileBuilder.build());
                                    }
                                    parser.require(XmlPullParser.END_TAG, null, "MediaFile");

                                } else {
                                    skipElement(parser);
                                }
                            }
                            // Set even when no mp4 file was found, in which case the list is
                            // empty.
                            adBuilder.mediaFiles(mediaFiles);
                        } else if (linearTag != null && linearTag.equals("VideoClicks")) {
                            parser.require(XmlPullParser.START_TAG, null, "VideoClicks");

                            // Every ClickTracking URL is collected in document order and set on
                            // adBuilder only once the VideoClicks END_TAG is reached.
                            ArrayList<String> clickTrackings = new ArrayList<>();
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.getEventType() != XmlPullParser.START_TAG) {
                                    continue;
                                }
                                String clickTag = parser.getName();

                                if (clickTag != null && clickTag.equals("ClickThrough")) {
                                    parser.require(XmlPullParser.START_TAG, null, "ClickThrough");
                                    adBuilder.clickThroughUrl(readText(parser));
                                    PlayerLog.i("VASTXmlParser", "Video clickthrough url: " + adBuilder.build().getClickThroughUrl());
                                    parser.require(XmlPullParser.END_TAG, null, "ClickThrough");
                                } else if (clickTag != null && clickTag.equals("ClickTracking")) {
                                    parser.require(XmlPullParser.START_TAG, null, "ClickTracking");
                                    clickTrackings.add(readText(parser));
                                    PlayerLog.i("VASTXmlParser", "Video clicktracking url: " + adBuilder.build().getClickTrackingUrls());
                                    parser.require(XmlPullParser.END_TAG, null, "ClickTracking");
                                } else {
                                    skipElement(parser);
                                }
                            }
                            adBuilder.clickTrackingUrls(clickTrackings);
                        } else {
                            skipElement(parser);
                        }
                    }
                } else if (creativeTag != null && creativeTag.equals("CreativeExtensions")) {

                    // Walks CreativeExtensions > CreativeExtension > TextAd or AdDesc; each of
                    // these loops stops on its own element's END_TAG.
                    parser.require(XmlPullParser.START_TAG, null, "CreativeExtensions");

                    while (parser.next() != XmlPullParser.END_TAG) {

                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }

                        String creativeTagName = parser.getName();
                        if (creativeTagName != null && creativeTagName.equals("CreativeExtension")) {

                            parser.require(XmlPullParser.START_TAG, null, "CreativeExtension");

                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.getEventType() != XmlPullParser.START_TAG) {
                                    continue;
                                }

                                String textAdTag = parser.getName();
                                if (textAdTag == null) {
                                    skipElement(parser);
                                    continue;
                                }

                                if (textAdTag.equals("TextAd")) {

                                    parser.require(XmlPullParser.START_TAG, null, "TextAd");

                                    // A TextAd's fields go into a separate TextBanner builder.
                                    // Impression and ClickTracking may repeat and are collected
                                    // into lists, while each other child maps to a single setter.
                                    TextBanner.Builder textBuilder = new TextBanner.Builder();
                                    ArrayList<String> impressionTrackingUrls = new ArrayList<>();
                                    ArrayList<String> clickTrackingTrackingUrls = new ArrayList<>();

                                    while (parser.next() != XmlPullParser.END_TAG) {
                                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                                            continue;
                                        }
                                        String textAdChildTag = parser.getName();
                                        if (textAdChildTag == null) {
                                            skipElement(parser);
                                            continue;
                                        }
                                        // Unknown children fall to the default and are skipped
                                        // whole, which keeps the loop aligned on the TextAd
                                        // END_TAG.
                                        switch (textAdChildTag) {

                                            case "Duration": {
                                                parser.require(XmlPullParser.START_TAG, null, "Duration");
                                                textBuilder.duration(readText(parser));
                                                parser.require(XmlPullParser.END_TAG, null, "Duration");
                                            }
                                            break;
                                            case "Title": {
                                                parser.require(XmlPullParser.START_TAG, null, "Title");
                                                textBuilder.title(readText(parser));
                                                parser.require(XmlPullParser.END_TAG, null, "Title");
                                            }
                                            break;
                                            case "DisplayPer": {
                                                parser.require(XmlPullParser.START_TAG, null, "DisplayPer");
                                                textBuilder.displayPer(readText(parser));
                                                parser.require(XmlPullParser.END_TAG, null, "DisplayPer");
                                            }
                                            break;
                                            case "Click": {
                                                parser.require(XmlPullParser.START_TAG, null, "Click");
                                                textBuilder.clickThroughUrl(readText(parser));
                                                parser.require(XmlPullParser.END_TAG, null, "Click");
                                            }
                                            break;
                                            case "Impression": {
                                                parser.require(XmlPullParser.START_TAG, null, "Impression");
                                                impressionTrackingUrls.add(readText(parser));
                                                parser.require(XmlPullParser.END_TAG, null, "Impression");
                                            }
                                            break;
                                            case "ClickTracking": {
                                                parser.require(XmlPullParser.START_TAG, null, "ClickTracking");
                                                clickTrackingTrackingUrls.add(readText(parser));
                                                parser.require(XmlPullParser.END_TAG, null, "ClickTracking");
                                            }
                                            break;
                                            default: {
                                                skipElement(parser);
                                            }
                                            break;
                                        }
                                    }

                                    // The finished banner is attached to the current Ad only once
                                    // the TextAd END_TAG is reached.
                                    TextBanner textBanner = textBuilder.impressionTrackingUrls(impressionTrackingUrls).clickTrackingUrls(clickTrackingTrackingUrls).build();
                                    PlayerLog.i("VASTXmlParser", "TextBanner: " + textBanner.toString());
                                    adBuilder.textBanner(textBanner);
                                } else if (textAdTag.equals("AdDesc")) {
                                    parser.require(XmlPullParser.START_TAG, null, "AdDesc");

                                    // AdDesc text becomes the advertiser description of the
                                    // current Ad.
                                    adBuilder.advertiserDesc(readText(parser));
                                    PlayerLog.i("VASTXmlParser", "Video ad desc : " + adBuilder.build().getAdvertiserDesc());

                                    parser.require(XmlPullParser.END_TAG, null, "AdDesc");
                                } else {
                                    skipElement(parser);
                                }
                            }
                        } else {
                            skipElement(parser);
                        }
                    }
                } else {
                    skipElement(parser);
                }
            }
        }

    }

    /**
     * Parses a full VAST document and adds one VastAdModel per Ad to a new modelBuilder. An
     * XmlPullParserException or IOException, including one for a root element other than VAST,
     * propagates to the caller; the constructor catches it.
     */
    public final void parseXml(String xml) throws XmlPullParserException, IOException {
        XmlPullParser xmlParser = Xml.newPullParser();
        // With namespace processing off, getName returns element names as written, so a prefixed
        // name would not match the plain names compared below.
        xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        xmlParser.setInput(new StringReader(xml));
        // nextTag moves from the document start to the root start tag, skipping whitespace;
        // require then checks that the root is VAST.
        xmlParser.nextTag();
        xmlParser.require(XmlPullParser.START_TAG, null, VAST_START_TAG);

        // Created only after the root check passes; if parsing fails before this point, the
        // constructor supplies an empty builder.
        modelBuilder = VastModel.builder();

        // Runs until the VAST END_TAG; children other than Ad are skipped whole.
        while (xmlParser.next() != XmlPullParser.END_TAG) {

            if (xmlParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            if (!xmlParser.getName().equals("Ad")) {
                skipElement(xmlParser);
                continue;
            }

            // vast > ad
            adBuilder = VastAdModel.builder();
            adBuilder.id(xmlParser.getAttributeValue(null, "id"));
            adBuilder.sequence(xmlParser.getAttributeValue(null, "sequence"));
            PlayerLog.i("VASTXmlParser", "AD sequence : " + adBuilder.build().getSequence());

            xmlParser.require(XmlPullParser.START_TAG, null, "Ad");
            // Ad children other than InLine and Wrapper are skipped. An Ad holding both gets data
            // from both into the same builder.
            while (xmlParser.next() != XmlPullParser.END_TAG) {


                if (xmlParser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                String tag = xmlParser.getName();


                if (!tag.equals("InLine") && !tag.equals("Wrapper")) {
                    skipElement(xmlParser);
                    continue;
                }
                if (tag.equals("InLine")) {
                    PlayerLog.i("VASTXmlParser", "VAST file contains inline ad information.");

                    xmlParser.require(XmlPullParser.START_TAG, null, "InLine");
                    while (xmlParser.next() != XmlPullParser.END_TAG) {
                        if (xmlParser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String inlineTag = xmlParser.getName();
                        // Impression URLs accumulate, so several Impression elements give several
                        // URLs.
                        if (inlineTag != null && inlineTag.equals("Impression")) {
                            xmlParser.require(XmlPullParser.START_TAG, null, "Impression");
                            String _impressionUrl = readText(xmlParser);
                            adBuilder.addImpressionTrackingUrl(_impressionUrl);
                            xmlParser.require(XmlPullParser.END_TAG, null, "Impression");
                            PlayerLog.i("VASTXmlParser", "Impression tracker url: " + adBuilder.build().getImpressionTrackingUrls());
                        } else if (inlineTag != null && inlineTag.equals("Creatives")) {
                            readCreatives(xmlParser);
                        } else if (inlineTag != null && inlineTag.equals("Error")) {
                            xmlParser.require(XmlPullParser.START_TAG, null, "Error");
                            // The Error text becomes the Ad's error URL.
                            adBuilder.errorUrl(readText(xmlParser));
                            PlayerLog.i("VASTXmlParser", "Error url: " + adBuilder.build().getErrorUrl());
                            xmlParser.require(XmlPullParser.END_TAG, null, "Error");
                        } else {
                            skipElement(xmlParser);
                        }
                    }
                }


                // Wrapper is read like InLine, except that Error is skipped and VASTAdTagURI is
                // consumed; it also marks this parser as having a wrapper.
                if (tag.equals("Wrapper")) {
                    PlayerLog.i("VASTXmlParser", "VAST file contains wrapped ad information. [" + this + "]");
                    this.wrapper = true;
                    xmlParser.require(XmlPullParser.START_TAG, null, "Wrapper");
                    while (xmlParser.next() != XmlPullParser.END_TAG) {


                        if (xmlParser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }

                        String inlineTag = xmlParser.getName();
                        if (inlineTag != null && inlineTag.equals("Impression")) {
                            xmlParser.require(XmlPullParser.START_TAG, null, "Impression");
                            String wrapperImpressionUrl = readText(xmlParser);
                            adBuilder.addImpressionTrackingUrl(wrapperImpressionUrl);
                            xmlParser.require(XmlPullParser.END_TAG, null, "Impression");
                            PlayerLog.d("VASTXmlParser", "Impression tracker url: " + adBuilder.build().getImpressionTrackingUrls());
                        } else if (inlineTag != null && inlineTag.equals("Creatives")) {
                            readCreatives(xmlParser);
                        } else if (inlineTag != null && inlineTag.equals("VASTAdTagURI")) {
                            xmlParser.require(XmlPullParser.START_TAG, null, "VASTAdTagURI");
                            // readText moves the parser onto the VASTAdTagURI END_TAG so the
                            // require below holds.
                            readText(xmlParser);
                            xmlParser.require(XmlPullParser.END_TAG, null, "VASTAdTagURI");
                        } else {
                            skipElement(xmlParser);
                        }
                    }
                }
            }
            // Added after the Ad's END_TAG, so an Ad with neither InLine nor Wrapper still yields
            // a model carrying only its id and sequence.
            modelBuilder.addVastAdModel(adBuilder.build());
        }

    }

    public boolean hasWrapper() {
        return wrapper;
    }

    /**
     * Builds a new VastModel from the collected ads on each call. Because VastModel.Builder.build
     * assigns the builder's list, every returned model shares that same list.
     */
    public synchronized VastModel parse() {
        return modelBuilder.build();
    }

}
