/*
 * Shows one ad banner built from an AdContentDto: setAdContentData unpacks the content into the
 * public fields, sizes and positions the image and the caption text, and then fixes the view
 * height. onMeasure always forces the measured height to viewHeight, so setViewHeight must run
 * after the content is applied. onClick reads the stored linkUrl, asId and acId to report the
 * click. It then routes the link either to the in-app URL scheme handler or to a payment web view.
 * Fields set by one setAdContentData call stay in place for the next call unless that call
 * overwrites them.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import app.urlscheme.UrlSchemeHandler;

import com.kakao.music.AbstractActivity;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.ad.AbstractAdContent;
import com.kakao.music.model.dto.ad.AdContentHelper;
import com.kakao.music.model.dto.ad.Image;
import com.kakao.music.model.dto.ad.Image2AdContent;
import com.kakao.music.model.dto.ad.ImageAdContent;
import com.kakao.music.model.dto.ad.Text;
import com.kakao.music.model.dto.ad.TextImageAdContent;
import com.kakao.music.model.dto.ad.TextOverImageAdContent;
import com.kakao.music.util.DensityUtils;

import java.util.HashMap;

/**
 * A RelativeLayout holding the inflated image, the description text and two dividers, and acting
 * as its own click listener.
 */
public class BannerView extends RelativeLayout implements View.OnClickListener {

    public String imageUrl;
    public String linkUrl;
    public String caption;
    public String textAlign;
    public String textVerticalAlign;
    public String layoutSequence;
    public String layoutType;
    public String backgroundColor;

    public Image image;
    public Text text;

    /**
     * Set to true in the constructor and final, so onMeasure always applies viewHeight.
     */
    public final boolean fixedHeight;
    /**
     * The height in pixels that onMeasure forces. It is set by setAdContentData and setViewHeight.
     */
    public int viewHeight;
    public long asId;
    public long acId;

    public final ImageView imageView;
    public final TextView descriptionView;
    public final View dividerTop;
    public final View dividerBottom;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        fixedHeight = true;
        // Inflates with attachToRoot true, so the returned view is this layout and the
        // findViewById lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_banner, this, true);

        imageView = (ImageView) view.findViewById(R.id.img_banner);
        descriptionView = (TextView) view.findViewById(R.id.txt_banner_description);
        dividerTop = view.findViewById(R.id.view_divider_top);
        dividerBottom = view.findViewById(R.id.view_divider_bottom);

        setOnClickListener(this);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Scales the image height to the screen width while keeping the aspect ratio. For example, a
     * 1080-pixel-wide screen and a 720x240 image give 1080 / 720 * 240 = 360. Float division does
     * not throw, so the fallback to DensityUtils.fromXHighDensityPixel(height) applies when the
     * result is not positive. For example, a height of 0 gives 0, and 0x0 gives NaN, which casts
     * to 0.
     */
    public int getDensityPixelHeight(int width, int height) {
        int pixelHeight = 0;
        try {
            pixelHeight = (int) ((float) getScreenWidth() / width * height);
        } catch (Exception e) {
        }
        return pixelHeight > 0 ? pixelHeight : DensityUtils.fromXHighDensityPixel(height);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public void onClick(View v) {

        // Only a FragmentActivity context can report events and navigate, so other contexts and
        // empty links make the click do nothing.
        FragmentActivity activity = null;
        if (getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) getContext();
        }

        if (activity == null || TextUtils.isEmpty(linkUrl)) {
            return;
        }

        // 이벤트 리포팅
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("acId", acId);
        params.put("asId", asId);
        ((AbstractActivity) activity).addEvent("\uad11\uace0\ud074\ub9ad", params);

        // Pops the top back-stack entry before navigating, but only for this one asId value.
        if (asId == 31L) {
            activity.getSupportFragmentManager().popBackStack();
        }

        // URL 핸들링
        if (!linkUrl.startsWith("kakaomusic://") || !(activity instanceof MusicActivity)) {

            boolean isPushOn = true;
            if (!TextUtils.isEmpty(linkUrl)) {
                Uri linkUri = Uri.parse(linkUrl);
                String pushYn = linkUri.getQueryParameter("pushYn");
                // Push is treated as on unless the link carries pushYn=Y. For example,
                // "...?pushYn=Y" gives false, and a missing or "N" value gives true.
                isPushOn = pushYn == null || !"Y".equals(pushYn);
            }
            FragmentNavigator.openPaymentWebViewFragment(activity, linkUrl, caption, isPushOn);
            return;
        }

        Uri uri = Uri.parse(linkUrl);
        String pushYn = uri.getQueryParameter("pushYn");
        // Wraps the in-app URI in an Intent so that UrlSchemeHandler can process it as if it had
        // arrived from outside, and passes pushYn along only when the URL has it.
        Intent intent = new Intent();
        intent.setData(uri);
        if (pushYn != null) {
            intent.putExtra("pushYn", pushYn);
        }
        UrlSchemeHandler.processUrlScheme((MusicActivity) activity, intent, false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the superclass measure the children first, then replaces only the height. The width
        // stays the size from the parent's spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fixedHeight) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewHeight);
        }
    }

    /**
     * Applies the ad to the views in the order content fields, image, text, relative placement,
     * text gravity, then height and background. This method returns before touching any view if
     * the context is not a FragmentActivity. If the content cannot be parsed, it returns after
     * only the dividers have been updated.
     */
    public void setAdContentData(AdContentDto adContentDto) {
        FragmentActivity activity = null;
        if (getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) getContext();
        }
        if (activity == null) {
            return;
        }

        dividerTop.setVisibility(adContentDto.isDividerTop() ? View.VISIBLE : View.GONE);
        dividerBottom.setVisibility(adContentDto.isDividerBottom() ? View.VISIBLE : View.GONE);

        // Turns the raw content into a typed subclass based on the content type. The instanceof
        // chain below depends on which subclass comes back.
        AbstractAdContent contentDto = AdContentHelper.getContent(adContentDto.getContentType(), adContentDto.getContent());
        if (contentDto == null) {
            return;
        }

        asId = adContentDto.getAsId();
        acId = adContentDto.getAcId();
        imageUrl = contentDto.getImageUrl();
        linkUrl = contentDto.getLinkUrl();
        caption = contentDto.getCaption();
        // Alignment values are lowercased so that the later switch statements can match "left",
        // "right", "top", "bottom" and "center" whatever the case in the payload.
        textAlign = (contentDto.getTextAlign() == null) ? null : contentDto.getTextAlign().toLowerCase();
        textVerticalAlign = (contentDto.getTextVerticalAlign() == null) ? null : contentDto.getTextVerticalAlign().toLowerCase();
        backgroundColor = contentDto.getBackgroundColor();

        if (contentDto instanceof ImageAdContent) {

        } else if (contentDto instanceof Image2AdContent) {
            Image2AdContent content = (Image2AdContent) contentDto;
            image = content.getImage();
            // Image2 content uses the nested image's URL only when the content itself has no
            // top-level imageUrl.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = image.getUrl();
            }
        } else if (contentDto instanceof TextOverImageAdContent) {
            // Any exception from a missing image or text is ignored here, so those fields simply
            // keep their earlier values.
            try {
                image = ((TextOverImageAdContent) contentDto).getImage();
                imageUrl = ((TextOverImageAdContent) contentDto).getImage().getUrl();
            } catch (Exception e) {
            }
            try {
                text = ((TextOverImageAdContent) contentDto).getText();
            } catch (Exception e) {
            }
        } else if (contentDto instanceof TextImageAdContent) {
            try {
                imageUrl = ((TextImageAdContent) contentDto).getImage().getUrl();
            } catch (Exception e) {
            }
            TextImageAdContent content = ((TextImageAdContent) contentDto);
            text = content.getText();
            // For text-image content, alignment comes from the nested text object and replaces the
            // content-level values read above.
            textAlign = (text == null || text.getTextAlign() == null) ? null : text.getTextAlign().toLowerCase();
            textVerticalAlign = (text == null || text.getTextVerticalAlign() == null) ? null : text.getTextVerticalAlign().toLowerCase();
            image = content.getImage();
            layoutSequence = content.getLayout().getSequence();
            layoutType = content.getLayout().getType();
        }

        // Starts from the configured banner height converted by DensityUtils.getPixelToDip. The
        // image branch below may replace this value.
        viewHeight = DensityUtils.getPixelToDip(adContentDto.getBannerHeight()); // 기본이미지 높이 dp
        int marginLeft = 0;
        int marginTop = 0;
        int marginRight = 0;
        int marginBottom = 0;
        int imageWidth = 0;
        int imageHeight = 0;

        // Defaults for the image: full width, wrap-content height, and offsets applied as margins.
        int layoutParamsWidth = LayoutParams.MATCH_PARENT;
        int layoutParamsHeight = LayoutParams.WRAP_CONTENT;
        boolean useMargin = true;

        // 이미지 처리
        if (image != null) {
            // 공통 정보
            marginLeft = DensityUtils.getPixelToDip(image.getMarginLeft());
            marginTop = DensityUtils.getPixelToDip(image.getMarginTop());
            marginRight = DensityUtils.getPixelToDip(image.getMarginRight());
            marginBottom = DensityUtils.getPixelToDip(image.getMarginBottom());
            String sizes[] = null;
            // Parses a size of the form "WIDTHxHEIGHT". For example, "720x240" gives 720 and 240.
            // Any other shape leaves both values at 0.
            if (image.getSize().contains("x")) {
                sizes = image.getSize().split("x");
            }
            if (sizes != null && sizes.length == 2) {
                imageWidth = Integer.parseInt(sizes[0]);
                imageHeight = Integer.parseInt(sizes[1]);
            }

            // With no layout type, or with Z_AXIS, the image fills the width at its own aspect
            // ratio and sets the banner height itself.
            boolean actualSizeImage = (layoutType == null || (TextUtils.equals("Z_AXIS", layoutType)));

            if (actualSizeImage) {
                // The banner grows or shrinks to the scaled image height, and the image gets no
                // offsets.
                layoutParamsHeight = viewHeight = getDensityPixelHeight(imageWidth, imageHeight);
                useMargin = true;
                marginLeft = marginTop = marginRight = marginBottom = 0;
            } else {
                // Scaling is only possible when viewHeight is a real pixel value and not one of
                // the MATCH_PARENT or WRAP_CONTENT constants.
                if (viewHeight != LayoutParams.MATCH_PARENT && viewHeight != LayoutParams.WRAP_CONTENT) {
                    if (imageHeight + marginTop + marginBottom > viewHeight) {
                        // Shrinks the image to the banner height and keeps its proportions. For
                        // example, viewHeight 200 and a 300x400 image give a ratio of 0.5, so the
                        // image becomes 150x200. The compound assignment truncates the width to an
                        // int.
                        float ratio = (float) viewHeight / imageHeight;
                        imageWidth *= ratio;
                        imageHeight = viewHeight;
                        // 배너 높이에 맞춰 줄인 이미지는 여백을 패딩으로 준다
                        useMargin = false;
                    }

                    // 고밀도 화면에서는 이미지의 1/2 사이즈를 보여준다
                    if (getResources().getDisplayMetrics().density >= 2.0f) {
                        // On screens with density 2.0 or more, half the image size is passed
                        // through DensityUtils.getPixelToDip. For example, 150x200 is converted
                        // from 75x100.
                        layoutParamsWidth = DensityUtils.getPixelToDip(imageWidth / 2);
                        layoutParamsHeight = DensityUtils.getPixelToDip(imageHeight / 2);
                    } else {
                        layoutParamsWidth = imageWidth;
                        layoutParamsHeight = imageHeight;
                    }
                }

                // 이미지 부착 영역 지정
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

                // Centers the image across the axis it does not run along, but only when the
                // offsets on that axis are equal. Rules added to these LayoutParams remain on them
                // after this call.
                switch (layoutType) {
                    case "X_AXIS":
                        if (marginTop == marginBottom) {
                            imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        }
                        break;
                    case "Y_AXIS":
                        if (marginLeft == marginRight) {
                            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        }
                        break;
                }
            }

            // Margins push the image inward inside the layout. Padding keeps the scaled image's
            // box and insets its content instead.
            if (useMargin) {
                if (imageView.getLayoutParams() instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) imageView.getLayoutParams()).leftMargin = marginLeft;
                    ((MarginLayoutParams) imageView.getLayoutParams()).topMargin = marginTop;
                    ((MarginLayoutParams) imageView.getLayoutParams()).rightMargin = marginRight;
                    ((MarginLayoutParams) imageView.getLayoutParams()).bottomMargin = marginBottom;
                }
            } else {
                imageView.setPadding(marginLeft, marginTop, marginRight, marginBottom);
            }

            // Writes the computed size straight into the existing LayoutParams object. Setting
            // them this way does not trigger a layout pass itself; the requestLayout in
            // setViewHeight below does.
            imageView.getLayoutParams().width = layoutParamsWidth;
            imageView.getLayoutParams().height = layoutParamsHeight;

            ImageLoader2.requestUrlWithImageView(imageUrl, imageView);

        } else {
            // Without an Image object, the image is loaded only when a URL was found, and its size
            // and offsets are left as they are.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.requestUrlWithImageView(imageUrl, imageView);
            }
        }

        // 텍스트 처리
        if (text != null) {
            // Text offsets reuse the margin variables. By this point the image has already taken
            // its values, so overwriting them is harmless.
            marginLeft = DensityUtils.getPixelToDip(text.getMarginLeft());
            marginTop = DensityUtils.getPixelToDip(text.getMarginTop());
            marginRight = DensityUtils.getPixelToDip(text.getMarginRight());
            marginBottom = DensityUtils.getPixelToDip(text.getMarginBottom());

            descriptionView.setText(text.getValue());
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.getFont().getSize());
            // The color string is expected without a leading '#', so one is added before parsing.
            descriptionView.setTextColor(Color.parseColor("#" + text.getFont().getColor()));
            descriptionView.setTypeface(null, text.getFont().getBold() == 1 ? Typeface.BOLD : Typeface.NORMAL);

            descriptionView.setPadding(marginLeft, marginTop, marginRight, marginBottom);

            // Limits the lines to those that fit in the padded height. For example, (300 - 20 -
            // 20) / 40 = 6 lines. The last visible line ends with an ellipsis.
            int maxLines = (getViewHeight() - marginTop - marginBottom) / descriptionView.getLineHeight();
            descriptionView.setMaxLines(maxLines);

            descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            descriptionView.setVisibility(VISIBLE);
        } else {
            descriptionView.setVisibility(GONE);
        }

        // 전체 레이아웃 설정
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) descriptionView.getLayoutParams();

        // Gives the text the full banner height, so that vertical gravity places it within the
        // banner.
        descParams.height = viewHeight;
        if (layoutType != null && (!TextUtils.equals("Z_AXIS", layoutType))) {
            // isTextFirst is false only for the sequence "TEXT_IMAGE". Null or any other sequence
            // counts as true.
            boolean isTextFirst = !(layoutSequence != null && TextUtils.equals("TEXT_IMAGE", layoutSequence));

            switch (layoutType) {
                case "X_AXIS":
                    // On X_AXIS, the image is pinned to one side and the text fills the space
                    // beside it. Placement relies on imageView having an id from the inflated
                    // layout.
                    if (isTextFirst) {
                        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        descParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
                    } else {
                        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        descParams.addRule(RelativeLayout.LEFT_OF, imageView.getId());
                    }
                    break;
                case "Y_AXIS":
                    if (isTextFirst) {
                        imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        descParams.addRule(RelativeLayout.BELOW, imageView.getId());
                    } else {
                        imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        descParams.addRule(RelativeLayout.ABOVE, imageView.getId());
                    }
                    break;
            }
        }

        // Null or unknown alignments fall into the default case, which centers the text.
        String align = textAlign == null ? "" : textAlign;
        int horizontalAlign;
        switch (align) {
            case "left":
                horizontalAlign = Gravity.LEFT;
                break;
            case "right":
                horizontalAlign = Gravity.RIGHT;
                break;
            case "center":
            default:
                horizontalAlign = Gravity.CENTER_HORIZONTAL;
                break;
        }

        String verticalAlignValue = textVerticalAlign == null ? "" : textVerticalAlign;
        int verticalAlign;
        switch (verticalAlignValue) {
            case "bottom":
                verticalAlign = Gravity.BOTTOM;
                break;
            case "top":
                verticalAlign = Gravity.TOP;
                break;
            case "center":
            default:
                verticalAlign = Gravity.CENTER_VERTICAL;
                break;
        }

        descriptionView.setGravity(horizontalAlign | verticalAlign);

        // Goes through setViewHeight so that a layout pass runs and onMeasure picks up the final
        // height.
        setViewHeight(viewHeight);

        if (!TextUtils.isEmpty(backgroundColor)) {
            // Like the text color, the background color is a hex string without '#'. When it is
            // empty, any background already set is kept.
            setBackgroundColor(Color.parseColor("#" + backgroundColor));
        }
    }

    /**
     * Stores the height that onMeasure will force, then requests a new layout so that the change
     * takes effect.
     */
    public void setViewHeight(int height) {
        this.viewHeight = height;
        requestLayout();
    }
}
