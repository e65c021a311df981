/*
 * Shows the bundled service-agreement page in a WebView inside the shared legal detail layout,
 * forwarding close-button clicks to one listener. It also holds the static size helpers that both
 * popup managers and both views use for the window and content size. getDialogHeight yields the
 * 270 dp value and getDialogWidth the 220 dp value. Callers use the first as width and the second
 * as height.
 */
package app.legal;


import com.hikvision.cast.android.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class ServiceAgreementView extends LinearLayout {
    private View contentView;
    private WebView webView;
    private WebSettings webSettings;
    private View closeButton;
    private ServiceAgreementListener listener;

    public ServiceAgreementView(Context context, int screenW, int screenH) {
        super(context);
        initView(context, screenW, screenH);
    }

    /**
     * 220 dp in pixels, for example 440 at density 2.0. centerParams and initView use it as the
     * height.
     */
    public static int getDialogWidth(Context context) {
        return DisplayUtils.dpToPx(context, 220.0F);
    }

    /**
     * 270 dp in pixels, for example 540 at density 2.0. centerParams and initView use it as the
     * width.
     */
    public static int getDialogHeight(Context context) {
        return DisplayUtils.dpToPx(context, 270.0F);
    }

    @Override
    public void requestLayout() {
        // Only forwards to LinearLayout, so layout behaviour is unchanged.
        super.requestLayout();
    } 

    private void bindWebView(Context context) {
        // Children are looked up by the literal ids in ResourceIds. If webview does not match the
        // inflated layout, findViewById returns null and getSettings below throws.
        this.webView = (WebView) this.findViewById(ResourceIds.webview);

        LinearLayout linear_layout_detail_webView = (LinearLayout) this.findViewById(ResourceIds.linear_layout_detail_webView);

        this.closeButton = this.findViewById(ResourceIds.detail_close_btn);
        this.webSettings = this.webView.getSettings();

        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Text zoom is halved only when the display is exactly 1920 pixels wide.
        if (dm.widthPixels == 1920) {
            webSettings.setTextZoom(50);
        }

        // Reads protocol.html from the app's assets folder.
        webView.loadUrl("file:///android_asset/protocol.html");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is ignored.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    private void initView(Context context, int screenW, int screenH) {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.legal_info_detail_layout, null);
        removeAllViews();
        // Explicit size from the static helpers, with width 270 dp and height 220 dp. This matches
        // the window params, so the content fills the popup window.
        addView(contentView, getDialogHeight(context), getDialogWidth(context));
        bindWebView(context);
    }

    /**
     * set dialog event listener
     */
    public void setServiceAgreementDetailListener(ServiceAgreementListener l) {
        // Stores a single listener; calling again replaces the previous one.
        this.listener = l;
    }

    public interface ServiceAgreementListener {
        void onClose();
    }
}
