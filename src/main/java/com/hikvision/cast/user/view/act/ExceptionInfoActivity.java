/*
 * Error screen at route /user/ExceptionInfoActivity that shows a title and a message taken from
 * the launching Intent. onCreate inflates the layout and binds the title bar and two text views.
 * It then makes title-bar actions 1 and 2 go back, and copies the key_exception_title and
 * key_exception_content extras into the text views.
 */
package com.hikvision.cast.user.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hikvision.cast.android.R;
import app.res.ViewIds;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.frame.title.widget.CommonTitleBar;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/user/ExceptionInfoActivity")
public final class ExceptionInfoActivity extends AppCompatActivity {
    private CommonTitleBar titleBar;

    private TextView titleMainTv;

    private TextView contentTv;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exception_info);
        // Each lookup is checked for null before its cast, so a layout missing one of these ids
        // fails here in onCreate.
        View findViewById = this.findViewById(ViewIds.bar_title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.bar_title)");
        titleBar = (CommonTitleBar) findViewById;
        View findViewById2 = this.findViewById(ViewIds.tv_title_main);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.tv_title_main)");
        titleMainTv = (TextView) findViewById2;
        View findViewById3 = this.findViewById(ViewIds.tv_content);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.tv_content)");
        contentTv = (TextView) findViewById3;


        // The listener and the extras are applied only when the bar is bound. The else branch
        // throws an UninitializedPropertyAccessException.
        if (titleBar != null) {
            titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {

                @Override
                public final void onClicked(View v, int action, String extra) {
                    // Both actions route to onBackPressed, so the screen closes the same way as
                    // with the system back key.
                    if (action == 2 || action == 1) {
                        ExceptionInfoActivity.this.onBackPressed();
                    }
                }
            });

            // A missing extra leaves the layout's own text unchanged. Only a non-null extra
            // replaces it.
            String stringExtra = getIntent().getStringExtra("key_exception_title");
            if (stringExtra != null) {
                TextView textView = titleMainTv;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTitleMainTv");
                    throw null;
                }
                textView.setText(stringExtra);
            }
            // The content extra is handled apart from the title, so one can be present without the
            // other.
            String stringExtra2 = getIntent().getStringExtra("key_exception_content");
            if (stringExtra2 != null) {
                TextView textView2 = contentTv;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContentTv");
                    throw null;
                }
                textView2.setText(stringExtra2);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBarTitle");
            throw null;
        }
    }
}
