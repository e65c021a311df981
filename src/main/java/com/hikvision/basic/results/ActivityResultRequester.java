/*
 * Lets an activity launch an Intent and get its result back as a Single, through a
 * RxActivityResultFragment with no view that is looked up by a fixed tag or added if absent. The
 * constructor sets up the fragment, and startForResult then hands each Intent to it, so every
 * requester built on the same activity shares that one fragment.
 */
package com.hikvision.basic.results;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Single;

public class ActivityResultRequester {
    private RxActivityResultFragment fragment;

    public ActivityResultRequester(FragmentActivity fragmentActivity) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        // The fixed tag is what lets a later requester on the same activity find the fragment
        // already added, instead of adding a second one.
        RxActivityResultFragment fragment = (RxActivityResultFragment) fragmentManager.findFragmentByTag("com.petarmarijanovic.rxactivityresult.RxActivityResultFragment");
        if (fragment == null) {
            fragment = new RxActivityResultFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(fragment, "com.petarmarijanovic.rxactivityresult.RxActivityResultFragment");
            fragmentTransaction.commit();
            // Running the pending transaction now adds the fragment at once, so it is in place
            // before startForResult calls startActivityForResult on it.
            fragmentManager.executePendingTransactions();
        }
        this.fragment = fragment;
    }

    public Single<ActivityResult> startForResult(Intent intent) {
        return fragment.requestResult(intent);
    }
}
