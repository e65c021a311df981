package com.hikvision.basic.results;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.f_2;
import androidx.fragment.app.i;

import e.a.e0;

public class ActivityResultRequester {
    private RxActivityResultFragment fragment;

    public ActivityResultRequester(FragmentActivity fragmentActivity) {
        f_2 fragmentManager = fragmentActivity.getSupportFragmentManager();
        // Looks up the fragment by this fixed tag so every requester on one activity shares a
        // single fragment; a different fragment type under this tag makes the cast throw.
        RxActivityResultFragment fragment = (RxActivityResultFragment) fragmentManager.d("com.petarmarijanovic.rxactivityresult.RxActivityResultFragment");
        if (fragment == null) {
            fragment = new RxActivityResultFragment();
            i fragmentTransaction = fragmentManager.a();
            fragmentTransaction.d(fragment, "com.petarmarijanovic.rxactivityresult.RxActivityResultFragment");
            fragmentTransaction.i();
            fragmentManager.c();
        }
        this.fragment = fragment;
    }

    public e0<ActivityResult> startForResult(Intent intent) {
        return fragment.requestResult(intent);
    }
}
