/*
 * Error toast view that inflates its own layout and shows either a plain message or a message with
 * a detail button, then hides itself after a delay. setToastInfo and setToastInfoWithBtn set the
 * text and switch the mode through setShowDetail. setShowDetail also picks the delay: 2000 ms for
 * plain, 5000 ms with the button. Each show method then posts a HideToastRunnable on a Handler.
 * That runnable, like a click on the detail view handled by DetailClickListener, sets the layout
 * to GONE and removes pending hides. Neither show method changes the layout's own visibility.
 */
package com.hikvision.cast.wediget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.IdRes;
import com.hikvision.cast.android.R;

import java.util.HashMap;

public final class CommonErrorToastLayout extends RelativeLayout {
    /**
     * Delay used by scheduleHide. setShowDetail overwrites it, so a value from setShowTime lasts
     * only until the next setToastInfo or setToastInfoWithBtn call.
     */
    private long showTime = TOAST_SHOW_TIME_2SECOND;
    private boolean mShowDetail;
    private DetailListener detailListener;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the hide
     * runs on that thread.
     */
    private final Handler handler;
    private final Runnable hideRunnable;
    private static final long TOAST_SHOW_TIME_2SECOND = 2000L;
    private static final long TOAST_SHOW_TIME_5SECOND = 5000L;
    public static final Companion Companion = new Companion();

    /**
     * Needs the inflated layout. The 800 ms is how long the detail view stays unclickable after a
     * click.
     */
    private final void setupDetailClick() {
        TextView detailView = (TextView)this._$_findCachedViewById(IdRes.tv_detail);
        detailView.setOnClickListener(new DetailClickListener(detailView, 800L, this));
    }

    /**
     * Adds a new delayed hide without removing an earlier pending one, so a hide posted for a
     * previous message still fires at its own time.
     */
    public final void scheduleHide() {
        this.handler.postDelayed(this.hideRunnable, this.showTime);
    }

    /**
     * Removes every pending post of the shared hideRunnable.
     */
    public final void cancelHide() {
        this.handler.removeCallbacks(this.hideRunnable);
    }

    public final DetailListener getDetailListener() {
        return this.detailListener;
    }

    public final void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    public final boolean getMShowDetail() {
        return this.mShowDetail;
    }

    /**
     * Only sets the flag; unlike setShowDetail it changes neither visibility nor showTime.
     */
    public final void setMShowDetail(boolean showDetail) {
        this.mShowDetail = showDetail;
    }

    public CommonErrorToastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        // Attached to this layout, so this.findViewById in the cache lookup finds the toast's
        // child views.
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_common_error_toast, this, true);
        this.hideRunnable = new HideToastRunnable(this);
        this.setupDetailClick();
    }

    public CommonErrorToastLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handler = new Handler();
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_common_error_toast, this, true);
        this.hideRunnable = new HideToastRunnable(this);
        this.setupDetailClick();
    }

    /**
     * Example: true shows tv_detail and tv_toast_string_with_btn, hides tv_toast_string and sets
     * showTime to 5000 ms. False does the reverse and sets 2000 ms.
     */
    public final void setShowDetail(boolean showDetail) {
        this.mShowDetail = showDetail;
        TextView textView = (TextView)this._$_findCachedViewById(IdRes.tv_detail);
        textView.setVisibility(this.mShowDetail ? VISIBLE : GONE);
        textView = (TextView)this._$_findCachedViewById(IdRes.tv_toast_string_with_btn);
        textView.setVisibility(this.mShowDetail ? VISIBLE : GONE);
        textView = (TextView)this._$_findCachedViewById(IdRes.tv_toast_string);
        textView.setVisibility(this.mShowDetail ? GONE : VISIBLE);
        this.showTime = this.mShowDetail ? TOAST_SHOW_TIME_5SECOND : TOAST_SHOW_TIME_2SECOND;
    }

    public final long getShowTime() {
        return this.showTime;
    }

    public final void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * The text goes to the plain view and the mode switches to plain, which sets 2000 ms. The hide
     * is then posted with that delay.
     */
    public final void setToastInfo(String toast) {
        TextView toastView = (TextView)this._$_findCachedViewById(IdRes.tv_toast_string);
        toastView.setText(toast);
        this.setShowDetail(false);
        this.scheduleHide();
    }

    public final void setToastInfoWithBtn(String toast) {
        TextView toastView = (TextView)this._$_findCachedViewById(IdRes.tv_toast_string_with_btn);
        toastView.setText(toast);
        this.setShowDetail(true);
        this.scheduleHide();
    }

    public static final long getTOAST_SHOW_TIME_2SECOND() {
        return TOAST_SHOW_TIME_2SECOND;
    }

    public static final long getTOAST_SHOW_TIME_5SECOND() {
        return TOAST_SHOW_TIME_5SECOND;
    }

    public interface DetailListener {
            void onDetailClick();
    }

    public static final class Companion {
        private Companion() {}
    }

    private HashMap _$_findViewCache;

    /**
     * Searches only this layout's subtree and caches found views by id. A null result is stored
     * but treated as a miss, so it is looked up again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

}
