/*
 * Builds and shows the privacy-agreement dialogs and the software license dialog. Both privacy
 * dialogs share createView, which puts the privacy_message text into a scrolling TextView. A
 * clickable range in that text opens the license dialog through LicenseSpan, so the license is
 * reached from inside the privacy text. showAuthorizationDialog adds agree and disagree buttons
 * that report to an optional AgreementListener, while showDisplayDialog offers only a close
 * button. Each show call builds a fresh dialog and view inside launchTimedDefault, and nothing is
 * cached between calls.
 */
package app.cast.model

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppEnvironment
import app.cast.R
import app.thread.launchTimedDefault
import com.github.barteksc.pdfviewer.PDFView
import com.hikvision.basic.utils.ChinaLocaleChecker

/**
 * 隐私协议相关界面或对话框构造辅助类
 */
internal object PrivacyProtocolDialogHelper {

    /**
     * 处理隐私协议同意结果的监听接口。
     */
    interface AgreementListener {

        /**
         * 同意隐私协议时的回调函数。
         */
        fun onAgree()

        /**
         * 不同意隐私协议时的回调函数。
         */
        fun onDisagree()
    }

    /**
     * 跳转至软件使用许可协议的超链接文本类。
     */
    private class LicenseSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Each click builds and shows a new license dialog, using the Context the span was
            // created with.
            openSoftwareLicense(context)
        }
    }

    /**
     * 关闭软件授权使用许可协议界面处理类，运行于UI线程。
     */
    private object LicenseDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Closes only the license dialog; the privacy dialog that opened it is a separate
            // dialog and stays open.
            dialog.dismiss()
        }
    }

    /**
     * 关闭隐私协议界面处理类，运行于UI线程。
     */
    private object DisplayDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Closes the read-only privacy dialog without reporting any result, since
            // showDisplayDialog takes no listener.
            dialog.dismiss()
        }
    }

    /**
     * 创建隐私协议滚动视图。
     *
     * @param context 上下文信息。
     * @return 隐私协议视图。
     */
    private fun createView(context: Context): View {
        val svPrivacyProtocol = ScrollView(context)

        val tvInput = TextView(context)
        tvInput.setTextColor(Color.BLACK)
        // The TextView is added first so the ScrollView gives it layout params of its own type,
        // which the margin step below then edits in place.
        svPrivacyProtocol.addView(tvInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        tvInput.layoutParams.apply {
            // The type check guards the cast; params of any other type would leave the text
            // without side margins.
            if (this is FrameLayout.LayoutParams) {
                // Converts dp10 to whole pixels, dropping any fraction, and uses it for both start
                // and end so the text is inset on each side.
                val margin = context.resources.getDimension(R.dimen.dp10).toInt()
                marginStart = margin
                marginEnd = margin
            }
        }

        tvInput.text = context.buildSimpleMessage()
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the license link would not respond.
        tvInput.movementMethod = LinkMovementMethod.getInstance()
        return svPrivacyProtocol
    }

    /**
     * 构造结构化的隐私协议内容。
     */
    private fun Context.buildSimpleMessage(): SpannableString {
        val value = AppEnvironment.get().getString(R.string.privacy_message)
        val ss = SpannableString(value)

        val licenseSpan = LicenseSpan(this)

        // The link always starts at index 248 and ends, exclusively, at 256 for the China locale
        // or 258 otherwise. Because these offsets are fixed, each localized privacy_message must
        // be at least that long and keep the link words at that position, or setSpan throws or
        // marks the wrong words.
        if (ChinaLocaleChecker.instance.isChinaLocale(this)) {
            ss.setSpan(licenseSpan, 248, 256, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            ss.setSpan(licenseSpan, 248, 258, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ss
    }

    /**
     * 显示软件授权使用许可协议页面对话框。
     *
     * @param context 上下文信息。
     */
    private fun openSoftwareLicense(context: Context) {
        launchTimedDefault {
            val dialogBuilder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog)
            dialogBuilder.setTitle(AppEnvironment.get().getString(R.string.softwareLicense))

            val isChinese = ChinaLocaleChecker.instance.isChinaLocale(context)

            // Inflated without a parent; setView attaches it to the dialog's own container later.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_software_license, null, false)

            val pdfView = view.findViewById<PDFView>(R.id.layout_software_license_pdf_view)
            val layoutParams = pdfView.layoutParams

            // The PDF view is resized to dp320 by dp408 only when its params are ConstraintLayout
            // params; otherwise the size from the layout file stays.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                val width = context.resources.getDimension(R.dimen.dp320).toInt()
                val height = context.resources.getDimension(R.dimen.dp408).toInt()
                layoutParams.width = width
                layoutParams.height = height
            }

            // Uses the same locale check as the link range: the China locale gets one asset and
            // every other locale gets the English one.
            val path = if (isChinese) "softwareLicense.pdf" else "Software_License_Agreement_english.pdf"

            // Opens on the first page with swipe paging on; load starts rendering, and the 1.75
            // zoom is applied after that call.
            val configurator = pdfView.fromAsset(path)
            configurator.defaultPage(0)
            configurator.enableSwipe(true)
            configurator.load()
            pdfView.zoomTo(1.75F)

            dialogBuilder.setView(view)
            // The only button; it dismisses just this dialog through the shared listener object.
            dialogBuilder.setPositiveButton(AppEnvironment.get().getString(R.string.close), LicenseDismissListener)
            dialogBuilder.show()
        }
    }

    /**
     * 显示隐私协议对话框。
     *
     * @param listener 隐私协议同意操作的监听函数。
     */
    fun showAuthorizationDialog(context: Context, listener: AgreementListener?) {
        launchTimedDefault {
            val dialogBuilder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog)
            dialogBuilder.setTitle(AppEnvironment.get().getString(R.string.privacy_protocol))
            val svPrivacyProtocol = createView(context)
            dialogBuilder.setView(svPrivacyProtocol)
            // With a null listener both buttons still close the dialog, because AlertDialog
            // buttons dismiss by default, but no result is reported.
            dialogBuilder.setPositiveButton(AppEnvironment.get().getString(R.string.agree)) { _, _ ->
                listener?.onAgree()
            }
            dialogBuilder.setNegativeButton(AppEnvironment.getString(R.string.not_agree)) { _, _ ->
                listener?.onDisagree()
            }
            dialogBuilder.show()
        }
    }

    /**
     * 显示隐私协议内容对话框。
     */
    fun showDisplayDialog(context: Context) {
        launchTimedDefault {
            val dialogBuilder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog)
            dialogBuilder.setTitle(AppEnvironment.get().getString(R.string.privacy_protocol))
            // Uses the same view builder as the authorization dialog, so the text and license link
            // are identical and only the buttons differ.
            val svPrivacyProtocol = createView(context)
            dialogBuilder.setView(svPrivacyProtocol)
            dialogBuilder.setPositiveButton(AppEnvironment.get().getString(R.string.close), DisplayDismissListener)
            dialogBuilder.show()
        }
    }
}
