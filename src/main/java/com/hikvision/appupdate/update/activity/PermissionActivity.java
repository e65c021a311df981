/*
 * Empty-layout activity that requests the permissions passed in its "extra_permissions"
 * string-array extra through PermissionUtil.getPermission. It finishes as soon as a permission
 * result arrives, whatever was granted. Without that extra it logs an error and stays open.
 */
package com.hikvision.appupdate.update.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.PermissionUtil;

public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i(LogUtil.tag(), "PermissionActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        initData();

    }

    @Override
    protected void onDestroy() {
        LogUtil.i(LogUtil.tag(), "PermissionActivity onDestroy");
        super.onDestroy();
    }

    private void initData() {
        LogUtil.i(LogUtil.tag(), "PermissionActivity initData");
        Intent intent = getIntent();
        // Callers must put a String[] under this key; any other type reads as null and takes the
        // error branch.
        String[] permissions = intent.getStringArrayExtra("extra_permissions");
        if (permissions != null ) {
            LogUtil.i(LogUtil.tag(), "PermissionActivity getPermission");
            PermissionUtil.getPermission(this, permissions);
        } else {
            LogUtil.e(LogUtil.tag(), "permissions is null!!!");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(LogUtil.tag(), "PermissionActivity onRequestPermissionsResult");
        // Neither the request code nor grantResults is checked, so denial and grant both just
        // close the activity.
        finish();
    }
}
