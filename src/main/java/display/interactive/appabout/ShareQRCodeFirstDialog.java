/*
 * Shows a first-use disclaimer for QR code sharing as a view added straight to LegalPopupManager's
 * WindowManager, centred from the intent's screen size; the activity sets no content view of its
 * own. onCreate runs ensureWindowManager, readScreenSize, showDisclaimer, bindViews and setupText
 * in that order, since later steps use the window manager, size and inflated view made earlier.
 * Agree sets result 100 and closes, close only closes, and dialogShown keeps dismissDialog and
 * onDestroy from removing the view twice.
 */
package display.interactive.appabout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.legal.LegalPopupLauncher;
import app.legal.LegalPopupManager;

/**
 * 二维码分享第一次使用弹窗
 *
 */
public class ShareQRCodeFirstDialog extends Activity {

    private LegalPopupManager qrHelper;
    private Context context;
    private TextView qrcodeContentView, closeButton, agreeButton;
    private boolean dialogShown = false;
    private View disclaimerView;
    private int screenWidth, screenHeight;

    /**
     * Clearing the flag before finish makes the removal check in onDestroy skip.
     */
    private void dismissDialog() {
        if (dialogShown) {
            dialogShown = false;
            qrHelper.getWindowManager().removeViewImmediate(disclaimerView);
        }
        finish();
    }

    /**
     * Width is read from index 0 and height from index 1 of the int array; a shorter or missing
     * array throws.
     */
    private void readScreenSize() {
        screenWidth = getIntent().getIntArrayExtra("appabout_screenWidthHeight")[0];
        screenHeight = getIntent().getIntArrayExtra("appabout_screenWidthHeight")[1];
    }


    /**
     * Looks views up in the inflated disclaimer view, so it must follow showDisclaimer.
     */
    private void bindViews() {
        qrcodeContentView = disclaimerView.findViewById(ViewIds.appabout_qrcode_content);
        agreeButton = disclaimerView.findViewById(ViewIds.appabout_btn_agree);
        closeButton = disclaimerView.findViewById(ViewIds.appabout_btn_close);
        bindClicks();
    }

    private void bindClicks() {
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement reaches the starting activity as result code 100; the close button
                // sets no result.
                setResult(100);
                dismissDialog();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * 给指定字符串添加点击事件
     */
    class LinkSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener mListener;

        public LinkSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        /**
         * Delegates the span's click to the wrapped listener.
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); //去掉下划线
            ds.setColor(getResources().getColor(R.color.colorBlue));
        }
    }

    //用于给指定字符串拼接点击事件
    private void linkify(SpannableString spannableString, String name, String content, boolean status) {
        // Only the first occurrence of name is linked; if name is absent, indexOf returns -1 and
        // setSpan throws. status true opens the service agreement, false the privacy policy.
        spannableString.setSpan(new LinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status) {
                    LegalPopupLauncher.showServiceAgreement(context, screenWidth, screenHeight, 2);
                } else {
                    LegalPopupLauncher.showPrivacyPolicy(context, screenWidth, screenHeight, 2);
                }
            }
        }), content.indexOf(name), content.indexOf(name) + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.colorBlue)), content.indexOf(name), content.indexOf(name) + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setupText() {
        String content = getString(R.string.app_privacy__scan_qr_code_content);
        String serviceAgreementText = getString(R.string.app_privacy_text_service_agreement);
        String privacyPolicyText = getString(R.string.app_privacy_text_privacy_policy);
        SpannableString spannableString = new SpannableString(content);
        linkify(spannableString, serviceAgreementText, content, true);
        linkify(spannableString, privacyPolicyText, content, false);
        qrcodeContentView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // hides the tap highlight on a link.
        qrcodeContentView.setMovementMethod(LinkMovementMethod.getInstance());
        qrcodeContentView.setHighlightColor(ContextCompat.getColor(this, R.color.colorTransparent));
    }



    private void showDisclaimer(Context baseContext, int screenWidth, int screenHeight) {
        // At density 1.5 the panel is 405 by 323 px; on 1920 by 1080, x = (int)(0.5 × 1515) = 757
        // and y = (int)(0.5 × 757) = 378. Height goes in as WRAP_CONTENT, so 323 only sets y.
        int width = DensityUtil.dpToPx(baseContext, 270);
        int height = DensityUtil.dpToPx(baseContext, 215);
        Log.e("PRIVACY", "screenWidth = " + screenWidth + "screenHeight = " + screenHeight + "width = " + width + "height = " + height);
        WindowManager.LayoutParams disclaimerDialogParams = qrHelper.createLayoutParams(context, (int) (0.5f * (screenWidth - width)), (int) (0.5f * (screenHeight - height)), width, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START, 2);
        disclaimerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.appabout_dialog_qrshare_disclaimer, null);
        qrHelper.getWindowManager().addView(disclaimerView, disclaimerDialogParams);
        dialogShown = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        qrHelper = new LegalPopupManager();
        qrHelper.ensureWindowManager(context);
        readScreenSize();
        showDisclaimer(context, screenWidth, screenHeight);
        bindViews();
        setupText();
    }

    @Override
    protected void onDestroy() {
        // Removes the view when no button tap has already done so.
        if (dialogShown) {
            dialogShown = false;
            qrHelper.getWindowManager().removeViewImmediate(disclaimerView);
        }
        super.onDestroy();
    }



}
