/*
 * Starts activities for result from a fragment with no view and turns each answer into a Single.
 * requestResult takes a fresh request code, launches the Intent, and returns the subject filtered
 * down to that code. onActivityResult pushes every incoming result into the subject, paired with
 * its code, so each waiting Single picks out only its own result. onCreate asks for the instance
 * to be retained, so this fragment and its subject can outlive a configuration change of the
 * activity.
 */
package com.hikvision.basic.results;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.core.util.Pair;

import app.log2.Logger;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

public class RxActivityResultFragment extends Fragment {

    /**
     * A PublishSubject replays nothing, so a result reaches only the Singles that are subscribed
     * when onActivityResult runs; subscribing after the result has arrived sees nothing.
     */
    protected PublishSubject<Pair<Integer, ActivityResult>> resultSubject = PublishSubject.create();

    private Predicate<Pair<Integer, ActivityResult>> filterByRequestCode(final int requestCode) {
        return new Predicate<Pair<Integer, ActivityResult>>() {
            @Override public boolean test(Pair<Integer, ActivityResult> pair) throws Exception {
                return pair.first.intValue() == requestCode;
            }
        };
    }

    private Function<Pair<Integer, ActivityResult>, ActivityResult> extractResult() {
        return new Function<Pair<Integer, ActivityResult>, ActivityResult>() {
            @Override public ActivityResult apply(Pair<Integer, ActivityResult> pair) throws Exception {
                return pair.second;
            }
        };
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("Cast.J.Debug", "RxActivityResultFragment 返回：" + resultCode);
        // Every result goes into the subject, whatever its code; telling results apart is left to
        // the filter each requestResult sets up.
        resultSubject.onNext(Pair.create(requestCode, new ActivityResult(resultCode, data)));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public Single<ActivityResult> requestResult(Intent intent) {
        int requestCode = RequestCodeGenerator.nextRequestCode();
        startActivityForResult(intent, requestCode);
        // The activity is started before the Single is returned, and the Single completes with the
        // first result whose code matches; results carrying other codes pass by unseen.
        return resultSubject.filter(filterByRequestCode(requestCode)).map(extractResult()).firstOrError();
    }
}
