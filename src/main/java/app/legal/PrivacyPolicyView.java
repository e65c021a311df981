/*
 * A LinearLayout that inflates the shared legal detail layout, shows the bundled privacy page in
 * its WebView, and reports close-button clicks to one listener. Its content is sized from the same
 * dp values that the popup window uses.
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

public class PrivacyPolicyView extends LinearLayout {
    private View contentView;
    private WebView webView;
    private WebSettings webSettings;
    private View closeButton;
    private PrivacyPolicyListener listener;

    public PrivacyPolicyView(Context context, int screenW, int screenH) {
        super(context);
        initView(context, screenW, screenH);
    }

    private void bindWebView(Context context) {
        LinearLayout linear_layout_detail_webView = (LinearLayout) this.findViewById(ResourceIds.linear_layout_detail_webView);
        closeButton = this.findViewById(ResourceIds.detail_close_btn);
        webView = (WebView) this.findViewById(ResourceIds.webview);
        webSettings = webView.getSettings();

        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Only an exact display width of 1920 pixels halves the text zoom to 50 percent. Widths
        // such as 1919 or 2560 keep the default zoom.
        if (dm.widthPixels == 1920) {
            webSettings.setTextZoom(50);
        }

        webView.loadUrl("file:///android_asset/privacy.html");
        closeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Until a listener is set, clicks on the close button do nothing.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    private void initView(Context context, int screenW, int screenH) {
        // Inflated without a parent, then added with an explicit size: width from getDialogHeight
        // (270 dp) and height from getDialogWidth (220 dp), matching the window centerParams
        // builds. removeAllViews leaves this single content view as the only child.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.legal_info_detail_layout, null);
        removeAllViews();
        addView(contentView, ServiceAgreementView.getDialogHeight(context), ServiceAgreementView.getDialogWidth(context));
        bindWebView(context);
    }

    /**
     * set dialog event listener
     */
    public void setPrivacyPolicyDetailListener(PrivacyPolicyListener l) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = l;
    }

    public interface PrivacyPolicyListener {
        void onClose();
    }
}
