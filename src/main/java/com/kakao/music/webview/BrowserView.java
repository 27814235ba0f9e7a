package com.kakao.music.webview;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.R;

import download.FileDownloadListener;

import java.util.Map;

public class BrowserView extends RelativeLayout implements View.OnLongClickListener {

    /**
     * Assigned exactly once, in the three-argument constructor.
     */
    public final WebView webView;

    /**
     * Last client given to setWebChromeClient; it is compared against new clients to skip passing
     * the same one again.
     */
    public WebChromeClient webChromeClient;
    /**
     * Reused if already present; otherwise created by setDefaultFileDownloadListener.
     */
    public FileDownloadListener fileDownloadListener;

    /**
     * Called from the constructor while the field is still null, so a new listener is always
     * created there.
     */
    private void setDefaultFileDownloadListener(Context context) {
        if (fileDownloadListener == null) {
            fileDownloadListener = new FileDownloadListener(context);
        }
        webView.setDownloadListener(fileDownloadListener);
    }

    public final void showLinkMenu(final String url) {
        // The order of these items matches the switch cases 0, 1 and 2 below.
        String[] items = new String[]{"열기", "다른 브라우저로 열기", "링크 복사"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext(),
                R.style.AppCompatAlertDialogStyle)
                .setTitle("작업선택")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Loads the URL in this same WebView.
                                loadUrl(url);
                                break;
                            case 1:
                                // An ACTION_VIEW intent with the parsed URI lets the system pick
                                // another app to open the link.
                                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(url));
                                try {
                                    getContext().startActivity(linkIntent);
                                } catch (ActivityNotFoundException e) {
                                    // No installed app handles this link; nothing is opened.
                                }
                                break;
                            case 2:
                                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip holds the URL as plain text under the label
                                // "comment_text".
                                ClipData clip = ClipData.newPlainText("comment_text", url);
                                clipboard.setPrimaryClip(clip);
                                break;
                            default:
                                break;
                        }
                    }
                });
        Dialog alertMenu = alertBuilder.create();
        // Touching outside the dialog does not dismiss it, so the user must pick an item or cancel
        // by other means.
        alertMenu.setCanceledOnTouchOutside(false);
        alertMenu.show();
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    public void freeMemory() {
        if (webView != null) {
            webView.freeMemory();
        }
    }

    public WebView getWebView() {
        return this.webView;
    }

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context viewContext = getContext();
        WebView webView;

        try {
            webView = new WebView(viewContext);
            // The WebView is given the android.R.id.content id.
            webView.setId(android.R.id.content);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(true);
            webView.setVerticalScrollbarOverlay(true);
            webView.setHorizontalScrollbarOverlay(true);
            webView.setOnLongClickListener(this);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } catch (Exception e) {
            // Fall back to the application context
            try {
                // Fallback path: only the id and the long-click listener are set, so the scrollbar
                // and layer settings stay at WebView defaults.
                webView = new WebView(viewContext.getApplicationContext());
                webView.setId(android.R.id.content);
                webView.setOnLongClickListener(this);
            } catch (Exception e1) {
                // If both attempts fail, construction fails with the second exception as the
                // cause.
                throw new RuntimeException("Failed to create WebView", e1);
            }
        }
        this.webView = webView;
        // This must follow the field assignment because the helper registers the listener on
        // this.webView.
        setDefaultFileDownloadListener(getContext());
        // The WebView fills this layout in both directions.
        addView(this.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The headers map is passed through as a raw Map to WebView.loadUrl.
     */
    public void loadUrl(String url, Map additionalHttpHeaders) {
        if (webView != null) {
            webView.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The cast holds because this listener is registered only on the WebView created in the
        // constructor.
        WebView.HitTestResult result = ((WebView) view).getHitTestResult();
        // webview 로 보여지거나 다운로드 한 이미지는 롱 클릭 이벤트 발생시키지 않는다
        String url = result.getExtra();
        // A hit with no extra, such as blank page space, returns false so default long-press
        // handling runs.
        if (url != null) {
            if (!url.contains("file://")) {
                switch (result.getType()) {
                    // Link types pass the link URL and image types pass the image URL; both open
                    // the same menu.
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                    case WebView.HitTestResult.ANCHOR_TYPE:
                        showLinkMenu(result.getExtra());
                        return true;
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    case WebView.HitTestResult.IMAGE_TYPE:
                        showLinkMenu(result.getExtra());
                        return true;
                    default:
                        break;
                }
            }
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // On the first call the client is stored unconditionally; later calls compare with equals,
        // so passing the same client again does nothing, while passing null after a client
        // replaces it with null.
        if (this.webChromeClient == null) {
            // always allow overriding it
            this.webChromeClient = webChromeClient;
            if (webView != null) {
                webView.setWebChromeClient(webChromeClient);
            }
        } else {
            if (!this.webChromeClient.equals(webChromeClient)) {
                // check if we need to update / override it
                this.webChromeClient = webChromeClient;
                if (webView != null) {
                    webView.setWebChromeClient(webChromeClient);
                }
            }
        }
    }
}
