/*
 * Fills an ad banner from an AdContentDto. makeBannerContentType parses the DTO into one of
 * several ad-content kinds and sizes the background container and image view from the ad's size
 * string. It then starts an asynchronous bitmap load, sets the background colour, the click
 * handler and the text styling. For text-image ads laid out along X_AXIS or Y_AXIS, it also
 * positions text and image and sets their gravity and margins through the other helpers. Ad sizes
 * and margins are converted to pixels through DensityUtils, and heights are scaled so the image's
 * original width spans the screen width.
 */
package com.kakao.music.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.image.ImageLoader2;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.ad.AbstractAdContent;
import com.kakao.music.model.dto.ad.AdContentHelper;
import com.kakao.music.model.dto.ad.Image;
import com.kakao.music.model.dto.ad.Image2AdContent;
import com.kakao.music.model.dto.ad.ImageAdContent;
import com.kakao.music.model.dto.ad.Text;
import com.kakao.music.model.dto.ad.TextImageAdContent;
import com.kakao.music.model.dto.ad.TextOverImageAdContent;
import text2.StringUtils;

public class AdBannerHelper {

    /**
     * Calling equals on the literal makes a null content type return false instead of throwing.
     */
    public static boolean isTextImageType(final AdContentDto dto) {
        if ("text_image".equals(dto.getContentType())) {
            return true;
        }
        return false;
    }

    /**
     * Converts the ad's image and text margins from extra-high-density pixels and writes them into
     * the views' RelativeLayout params. Each half is skipped when its model is null or its view's
     * params are not RelativeLayout params. The X_AXIS layout passes true and the Y_AXIS layout
     * passes false.
     */
    public static void applyViewMargins(ImageView imgView, TextView txtView, Image image, Text text, boolean isHorizontal) {
        if (image != null && imgView.getLayoutParams() != null && imgView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int marginLeft = 0;
            int marginTop = 0;
            int marginRight = 0;
            int marginBottom = 0;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            marginLeft = DensityUtils.fromXHighDensityPixel(image.getMarginLeft());
            marginTop = DensityUtils.fromXHighDensityPixel(image.getMarginTop());
            marginRight = DensityUtils.fromXHighDensityPixel(image.getMarginRight());
            marginBottom = DensityUtils.fromXHighDensityPixel(image.getMarginBottom());

            // Equal non-zero top and bottom margins in a horizontal layout are replaced by
            // vertical centring, so only left and right margins are set. For example, top 10 and
            // bottom 10 give CENTER_VERTICAL. The vertical branch mirrors this with left and
            // right.
            if (isHorizontal && marginTop > 0 && marginBottom > 0 && marginTop == marginBottom) {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.rightMargin = marginRight;
                layoutParams.leftMargin = marginLeft;
            } else if (!isHorizontal && marginLeft > 0 && marginRight > 0 && marginLeft == marginRight) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.topMargin = marginTop;
                layoutParams.bottomMargin = marginBottom;
            } else {
                layoutParams.topMargin = marginTop;
                layoutParams.bottomMargin = marginBottom;
                layoutParams.rightMargin = marginRight;
                layoutParams.leftMargin = marginLeft;
            }
        }
        if (text != null && txtView.getLayoutParams() != null && txtView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int marginLeft = 0;
            int marginTop = 0;
            int marginRight = 0;
            int marginBottom = 0;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtView.getLayoutParams();
            marginLeft = DensityUtils.fromXHighDensityPixel(text.getMarginLeft());
            marginTop = DensityUtils.fromXHighDensityPixel(text.getMarginTop());
            marginRight = DensityUtils.fromXHighDensityPixel(text.getMarginRight());
            marginBottom = DensityUtils.fromXHighDensityPixel(text.getMarginBottom());

            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            layoutParams.rightMargin = marginRight;
            layoutParams.bottomMargin = marginBottom;
        }
    }


    /**
     * Combines one horizontal and one vertical Gravity flag, with null or unknown values falling
     * back to centre: ("right", null) gives RIGHT | CENTER_VERTICAL. Matching is exact and
     * case-sensitive, which is why makeBannerContentType lower-cases the values first.
     */
    public static void applyTextGravity(TextView txtView, String textAlign, String verticalAlign) {
        int imgGravity = 0;
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string, which takes the default branch.
        if (textAlign == null) textAlign = "";
        switch (textAlign) {
            case "left":
                imgGravity = imgGravity | Gravity.LEFT;
                break;
            case "right":
                imgGravity = imgGravity | Gravity.RIGHT;
                break;
            default:
                imgGravity = imgGravity | Gravity.CENTER_HORIZONTAL;
                break;
        }
        if (verticalAlign == null) verticalAlign = "";
        switch (verticalAlign) {
            case "top":
                imgGravity = imgGravity | Gravity.TOP;
                break;
            case "bottom":
                imgGravity = imgGravity | Gravity.BOTTOM;
                break;
            default:
                imgGravity = imgGravity | Gravity.CENTER_VERTICAL;
                break;
        }
        txtView.setGravity(imgGravity);
    }

    /**
     * Scales the original height by screen width over original width. With a 1080 px screen and a
     * 720x240 image, 1080 / 720 * 240 = 360.
     */
    public static int getDensityPixelHeight(FragmentActivity activity, int originWidth, int originHeight) {
        int result = 0;
        try {
            int screenWidthPx = getScreenWidth(activity);
            result = (int) (((float) screenWidthPx / originWidth) * originHeight);
        } catch (Exception e) {
        }

        // When the computation throws or gives zero or less, the original height is only converted
        // from extra-high-density pixels.
        if (result <= 0) {
            result = DensityUtils.fromXHighDensityPixel(originHeight);
        }
        return result;
    }

    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Returns without touching any view when the activity, image view or DTO is null, or when the
     * content cannot be parsed. A null bgView skips container sizing, image loading, background
     * colour and the click listener.
     */
    public static void makeBannerContentType(final FragmentActivity activity, final View bgView, final ImageView imgView, final TextView txtView, final AdContentDto dto) {
        if (activity == null || imgView == null || dto == null) return;

        AbstractAdContent content = AdContentHelper.getContent(dto.getContentType(), dto.getContent());
        if (content == null) return;

        long asId = dto.getAsId();
        long acId = dto.getAcId();

        // Full-width, wrap-content scaling applies to every non-text-image content and to
        // text-image content whose layout type is Z_AXIS. Other text-image layouts use the DTO's
        // fixed banner size.
        boolean isBGScaling = false;
        if (content instanceof TextImageAdContent) {
            if (((TextImageAdContent) content).getLayout() != null) {
                if (TextUtils.equals("Z_AXIS", ((TextImageAdContent) content).getLayout().getType())) {
                    isBGScaling = true;
                }
            }
        } else {
            isBGScaling = true;
        }
        // Resize the banner container except for ad slot 31
        if (asId != 31) {
            if (bgView != null && isBGScaling) {
                bgView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                bgView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (bgView != null) {
                // Zero in either dimension leaves the params unchanged. Negative values pass
                // through as they are, so layout constants such as MATCH_PARENT (-1) survive,
                // while positive values go through DensityUtils.getPixelToDip.
                if (dto.getBannerWidth() != 0 && dto.getBannerHeight() != 0) {
                    bgView.getLayoutParams().width = dto.getBannerWidth() < 0 ? dto.getBannerWidth() : DensityUtils.getPixelToDip(dto.getBannerWidth());
                    bgView.getLayoutParams().height = dto.getBannerHeight() < 0 ? dto.getBannerHeight() : DensityUtils.getPixelToDip(dto.getBannerHeight());
                }
            }
        }

        String img = content.getImageUrl();
        final String link = content.getLinkUrl();
        final String alt = content.getCaption();
        // Alignment values are lower-cased so the later "left", "right", "top" and "bottom" cases
        // match whatever case the ad uses.
        String textAlign = null;
        if (content.getTextAlign() != null) {
            textAlign = content.getTextAlign().toLowerCase();
        }
        String textVerticalAlign = null;
        if (content.getTextVerticalAlign() != null) {
            textVerticalAlign = content.getTextVerticalAlign().toLowerCase();
        }

        String bgColor = content.getBackgroundColor();
        Text text = null;
        Image image = null;
        String textLayout = null;
        String flexiableAxis = null;

        if (content instanceof ImageAdContent) {
            // a plain image banner has no separate text or image layout
        } else if (content instanceof Image2AdContent) {
            image = ((Image2AdContent) content).getImage();
            if (TextUtils.isEmpty(img)) {
                img = image.getUrl();
            }
        } else if (content instanceof TextOverImageAdContent) {
            // Text-over-image content always takes the nested image's URL in place of the
            // top-level one.
            img = ((TextOverImageAdContent) content).getImage().getUrl();
            text = ((TextOverImageAdContent) content).getText();
            image = ((TextOverImageAdContent) content).getImage();
        } else if (content instanceof TextImageAdContent) {
            // If the nested image is missing, the exception is swallowed and the top-level URL is
            // kept; image may then be null below.
            try {
                img = ((TextImageAdContent) content).getImage().getUrl();
            } catch (Exception e) {
            }

            text = ((TextImageAdContent) content).getText();
            // Text-image alignment comes from the nested text and overrides the content-level
            // values, becoming null when the text or the value is absent.
            textAlign = text != null && text.getTextAlign() != null ? text.getTextAlign().toLowerCase() : null;
            textVerticalAlign = text != null && text.getTextVerticalAlign() != null ? text.getTextVerticalAlign().toLowerCase() : null;
            image = ((TextImageAdContent) content).getImage();

            // The layout's sequence decides the text and image order later, and its type selects
            // the axis; both stay null without a layout.
            if (((TextImageAdContent) content).getLayout() != null) {
                textLayout = ((TextImageAdContent) content).getLayout().getSequence();
                flexiableAxis = ((TextImageAdContent) content).getLayout().getType();
            }
        }

        // The size string is expected as "WIDTHxHEIGHT"; for example "720x240" splits into the two
        // numbers passed to getDensityPixelHeight.
        if (image != null && asId != 31) {
            String[] sizePixel = null;
            if (image.getSize().contains("x")) {
                sizePixel = image.getSize().split("x");
            }
            if ((sizePixel != null && sizePixel.length == 2) && (imgView.getLayoutParams() != null && bgView != null && bgView.getLayoutParams() != null)) {
                int bgHeight = getDensityPixelHeight(activity, Integer.parseInt(sizePixel[0]), Integer.parseInt(sizePixel[1]));
                // Image and container take the scaled height for non-text-image banners and Z_AXIS
                // text-image banners. X_AXIS and Y_AXIS text-image banners keep the container's
                // current height and only report it to BannerView.
                if (!isTextImageType(dto) || (isTextImageType(dto) && TextUtils.equals("Z_AXIS", flexiableAxis))) {
                    if (bgHeight > 0) {
                        if (bgView instanceof BannerView) {
                            ((BannerView) bgView).setViewHeight(bgHeight);
                        }
                        imgView.getLayoutParams().height = bgHeight;
                        bgView.getLayoutParams().height = bgHeight;
                    }
                } else {
                    if (bgView instanceof BannerView) {
                        ((BannerView) bgView).setViewHeight(bgView.getLayoutParams().height);
                    }
                }
            } else {
                if (bgView instanceof BannerView) {
                    ((BannerView) bgView).setViewHeight(bgView.getLayoutParams().height);
                }
            }
        }

        if (bgView != null) {
            final String finalFlexiableAxis = flexiableAxis;
            // The bitmap arrives asynchronously. AdBannerLoadCallback receives the activity, image
            // view, DTO, axis type, image model and container.
            ImageLoader2.requestBitmap(img, new AdBannerLoadCallback(activity, imgView, dto, finalFlexiableAxis, image, bgView), true);
            if (!TextUtils.isEmpty(bgColor)) {
                // The colour is stored without a leading '#', so one is prepended.
                // Color.parseColor throws IllegalArgumentException on a malformed value.
                bgView.setBackgroundColor(Color.parseColor("#" + bgColor));
            }
            bgView.setOnClickListener(new AdClickListener(link, dto, acId, asId, activity, alt));
        }

        // Text styling comes from the font model: size in dp, colour as hex without '#', and bold
        // only when the bold flag equals 1.
        if (text != null) {
            txtView.setText(text.getValue());
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, text.getFont().getSize());
            txtView.setTextColor(Color.parseColor("#" + text.getFont().getColor()));
            txtView.setVisibility(View.VISIBLE);
            txtView.setTypeface(null, text.getFont().getBold() == 1 ? Typeface.BOLD : Typeface.NORMAL);

            // When both alignments are known, fresh wrap-content params pin the text to the parent
            // edges or centre. X_AXIS and Y_AXIS text-image layouts replace these params again
            // further down.
            if (textVerticalAlign != null && textAlign != null) {
                if ((txtView.getLayoutParams() != null) && (txtView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                    RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    switch (textAlign) {
                        case "left":
                            p2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            break;
                        case "right":
                            p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            break;
                        default:
                            p2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            break;
                    }
                    switch (textVerticalAlign) {
                        case "top":
                            p2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            break;
                        case "bottom":
                            p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            break;
                        default:
                            p2.addRule(RelativeLayout.CENTER_VERTICAL);
                            break;
                    }
                    txtView.setLayoutParams(p2);
                }
            }
        } else {
            txtView.setVisibility(View.GONE);
        }

        // Only text-image ads with an X_AXIS or Y_AXIS layout get the custom positioning below.
        // Any other axis value matches no case and leaves the views as they are.
        if (!isTextImageType(dto)) {
            // not support
        } else if (TextUtils.equals("Z_AXIS", flexiableAxis)) {
            // not support
        } else {
            // The flag stays true unless the layout sequence is exactly TEXT_IMAGE.
            boolean isTextImageTextFirst = true;

            if (textLayout != null) {
                if (TextUtils.equals("TEXT_IMAGE", textLayout)) {
                    isTextImageTextFirst = false;
                }
            }

            if (txtView != null && flexiableAxis != null) {

                switch (flexiableAxis) {
                    case "X_AXIS":
                        // New params discard every rule set earlier, including the alignment rules
                        // applied above.
                        txtView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        imgView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        RelativeLayout.LayoutParams imgLayoutParam = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
                        RelativeLayout.LayoutParams txtLayoutParam = (RelativeLayout.LayoutParams) txtView.getLayoutParams();
                        // With the flag true, the image is pinned left and the text fills the
                        // space to its right; otherwise the image is pinned right and the text
                        // lies to its left. RIGHT_OF and LEFT_OF refer to imgView's id, so the
                        // rule has an anchor only when the image view has an id.
                        if (isTextImageTextFirst) {
                            imgLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            txtLayoutParam.addRule(RelativeLayout.RIGHT_OF, imgView.getId());
                        } else {
                            imgLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            txtLayoutParam.addRule(RelativeLayout.LEFT_OF, imgView.getId());
                        }
                        applyTextGravity(txtView, textAlign, textVerticalAlign);
                        applyViewMargins(imgView, txtView, image, text, true);
                        break;
                    case "Y_AXIS":
                        txtView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        imgView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        RelativeLayout.LayoutParams imgLayoutParam2 = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
                        RelativeLayout.LayoutParams txtLayoutParam2 = (RelativeLayout.LayoutParams) txtView.getLayoutParams();
                        // With the flag true, the text is placed below the image. Otherwise the
                        // image is pinned to the bottom and the text is placed above it.
                        if (isTextImageTextFirst) {
                            txtLayoutParam2.addRule(RelativeLayout.BELOW, imgView.getId());
                        } else {
                            txtLayoutParam2.addRule(RelativeLayout.ABOVE, imgView.getId());
                            imgLayoutParam2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        applyTextGravity(txtView, textAlign, textVerticalAlign);
                        applyViewMargins(imgView, txtView, image, text, false);
                        break;
                }
            }
        }

        // The accessibility description is the caption followed by a fixed suffix, or the suffix
        // alone when there is no caption.
        imgView.setContentDescription(!TextUtils.isEmpty(alt) ? StringUtils.concat(alt, " , 배너") : "배너");
    }

}
