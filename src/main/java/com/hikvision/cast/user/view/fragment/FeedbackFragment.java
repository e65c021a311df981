/*
 * Collects a feedback message and an email address and sends them through the presenter. The title
 * bar's send text starts disabled. A single ButtonEnabledWatcher on both fields enables it only
 * when neither field is empty. Pressing send passes both strings to submitFeedback, and
 * onFeedbackDone closes the page with a success toast. Back closes the hosting activity directly.
 */
package com.hikvision.cast.user.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import com.hikvision.cast.android.R;
import app.res.StringResources;
import app.res.ViewIds;
import app.cast.view.FeedbackDoneView;
import app.cast.view.FeedbackView;
import cast.user.presenter.FeedbackPresenter;
import app.thread.ActivityUtils;
import app.dialog.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.basic.utils.StringUtils;
import com.hikvision.frame.fragment.BaseMvpFragment;
import com.hikvision.frame.title.widget.CommonTitleBar;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

/**
 * 反馈.
 */
@Route(path = "/user/FeedbackFragment")
public final class FeedbackFragment extends BaseMvpFragment<FeedbackView> implements FeedbackDoneView{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void onViewCreatedHook() {
        super.onViewCreatedHook();
        ((CommonTitleBar) findCachedView(ViewIds.bar_feedback)).setListener((view, action, content) -> {
            // Action 2 is back and action 3 is send; other codes do nothing.
            if (action == 2) {
                // 返回
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ActivityUtils.safeFinish(activity);
                }
            } else if (action == 3) {
                // Both fields are read as plain strings with no checks here, so non-empty input is
                // assured only by the send button being disabled otherwise.
                String feedbackMessage = ((EditText) findCachedView(ViewIds.edt_feedback)).getText().toString();
                String emailAddress = ((EditText) findCachedView(ViewIds.edt_email)).getText().toString();

                // The toast is shown right after the call returns, independent of the result.
                // Success is reported separately through onFeedbackDone.
                getPresenter().submitFeedback(feedbackMessage, emailAddress);
                ToastUtils.showToast("点击了反馈发送");
            }
        });

        CommonTitleBar feedbackBar = (CommonTitleBar) findCachedView(ViewIds.bar_feedback);
        // A color state list is used, so the send text's color can vary with the enabled state set
        // next.
        feedbackBar.getRightTextView()
                .setTextColor(requireContext().getColorStateList(R.color.sel_primary));
        // Starts disabled because the watcher only runs once text changes, so nothing would
        // disable it before the first edit.
        feedbackBar.getRightTextView().setEnabled(false);
        TextView rightView = feedbackBar.getRightTextView();

        // Order matters only for the watcher's loop: feedback is checked first, then email.
        List<EditText> editTextList = CollectionsKt.listOf(new EditText[]{
                (EditText) findCachedView(ViewIds.edt_feedback),
                (EditText) findCachedView(ViewIds.edt_email)});

        // One watcher serves both fields, so an edit in either one rechecks both.
        ButtonEnabledWatcher watcher = new ButtonEnabledWatcher(rightView, editTextList);
        ((EditText)findCachedView(ViewIds.edt_feedback)).addTextChangedListener(watcher);
        ((EditText)findCachedView(ViewIds.edt_email)).addTextChangedListener(watcher);
    }

    /**
     * Called when the submission completes. It shows success and closes the hosting activity if
     * the fragment is still attached.
     */
    @Override
    public void onFeedbackDone() {
        ToastUtils.showSuccess(StringResources.feedback_success);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityUtils.safeFinish(activity);
        }
    }

    /**
     * 输入了文字，取消按钮的disable.
     */
    private static final class ButtonEnabledWatcher implements TextWatcher {

        private final TextView watchedButton;
        private final List<EditText> editTexts;

        /**
         * The list is only read, so the unchecked cast from a wildcard list is never used to add
         * elements.
         */
        public ButtonEnabledWatcher(TextView watchedButton, List<? extends EditText> editTexts) {
            this.watchedButton = watchedButton;
            this.editTexts = (List<EditText>) editTexts;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The first empty field disables the button and returns; otherwise it is enabled after
            // each non-empty field. For example, feedback "abc" with email "" enables and then
            // disables, leaving it disabled, while two non-empty fields leave it enabled. An empty
            // list would leave the button untouched.
            for (EditText editText : editTexts) {
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    watchedButton.setEnabled(false);
                    return;
                }
                watchedButton.setEnabled(true);
            }
        }
    }

    @Override
    public Class<FeedbackPresenter> presenterClass() {
        return FeedbackPresenter.class;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views of the destroyed hierarchy before a possible new one.
        clearCache();
    }

    private HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null while getView() is null, so it must only be called between view creation and
     * destruction. A missing id is stored as null and looked up again.
     */
    public View findCachedView(int viewId) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        } else {
            view = cachedView;
        }

        return view;
    }

}
