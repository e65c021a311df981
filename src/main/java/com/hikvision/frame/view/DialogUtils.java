/*
 * Builds and immediately shows loading dialogs themed with R.style.AlertDialog. Each factory
 * method inflates a layout into the dialog, shows it, then clears the window background and
 * centers the window. showLoadingDialog returns the raw dialog. showMessageDialog first fills the
 * message TextView, then returns a LoadingDialog that keeps weak references to the dialog and that
 * TextView for later text changes and dismissal.
 */
package com.hikvision.frame.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hikvision.cast.android.R;

import app.res2.ViewIds;

import java.lang.ref.WeakReference;

public class DialogUtils {


    public static AlertDialog showLoadingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        View view = View.inflate(context, R.layout.loading_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getWindow() can be null, so the styling runs only when a window exists; the transparent
        // background leaves the inflated layout as the only visible drawing.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }

    public static LoadingDialog showMessageDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        View view = View.inflate(context, R.layout.message_loading_dialog, null);
        // The layout must contain ViewIds.tv_dialogMsg; otherwise findViewById yields null and
        // setText throws.
        TextView textView = view.findViewById(ViewIds.tv_dialogMsg);
        textView.setText(msg);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
        }
        return new LoadingDialog(dialog, textView);
    }

    public static class LoadingDialog{
        /**
         * Weak references let the dialog and its TextView be collected while this wrapper is still
         * held; once the dialog is collected, dismiss2 does nothing.
         */
        private WeakReference<AlertDialog> dialogRef;
        private WeakReference<TextView> messageRef;
        protected LoadingDialog(AlertDialog dialog, TextView messageText){
            dialogRef = new WeakReference<>(dialog);
            messageRef = new WeakReference<>(messageText);
        }
        public void dismiss2(){
            // Any exception thrown while dismissing is printed and swallowed, so callers never see
            // a failure from dismiss2.
            try {
                if(dialogRef.get() != null && dialogRef.get().isShowing()){
                    dialogRef.get().dismiss();
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }

        public void setMessage(String msg){
            messageRef.get().setText(msg);
        }
    }
}
