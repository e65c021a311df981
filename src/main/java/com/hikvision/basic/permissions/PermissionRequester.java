/*
 * Wraps runtime-permission requests in an RxJava Observable that emits whether every requested
 * permission is granted. request first checks each permission against the activity; if all are
 * already held, it answers at once with true. Otherwise it finds or adds a headless
 * RequestFragment under TAG, and that fragment asks the system. The fragment's
 * onRequestPermissionsResult then pushes the single answer into the subject that request returned.
 */
package com.hikvision.basic.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and emits true when all of them are granted (RxPermissions'
 * request, on RxJava 2). A headless fragment makes the request and receives the answer.
 */
public final class PermissionRequester {
    /**
     * Fragment tag used both to add the headless fragment and to find it again, so repeated
     * requests reuse one fragment per activity.
     */
    private static final String TAG = "com.hikvision.basic.permissions.PermissionRequester";
    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // Starts true and ANDs in each check, so an empty permissions array also counts as granted
        // and returns true without any request.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // After a rotation the retained fragment is still registered under TAG, so it is looked up
        // before a new one is made.
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, so it is added before
            // requestPermissions is called on it.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.request(permissions);
    }

    public static final class RequestFragment extends Fragment {
        private PublishSubject<Boolean> result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept across rotation, so the answer reaches the subject that the request returned.
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            // A fresh subject per call, so each request's subscribers get only the answer to that
            // request.
            result = PublishSubject.create();
            requestPermissions(permissions, 42);
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty grantResults array means no answer came back, so it is reported as not
            // granted instead of staying true.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            // Completing after the single value ends each subscription returned by request.
            result.onComplete();
        }
    }
}
