package com.hikvision.basic.results;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.f.h.d_2;
import e.a.e0;
import e.a.o0.n;
import e.a.o0.o;
import e.a.v0.a;

/**
 * All results share this subject; callers separate them only by request code.
 */
public class RxActivityResultFragment extends Fragment {

    protected a<d_2<Integer, ActivityResult>> resultSubject = a.f();

    private o<d_2<Integer, ActivityResult>> filterByRequestCode(final int requestCode) {
        return new o<d_2<Integer, ActivityResult>>() {
            @Override public boolean a(d_2<Integer, ActivityResult> pair) throws Exception {
                return pair.a.intValue() == requestCode;
            }
        };
    }

    private n<d_2<Integer, ActivityResult>, ActivityResult> extractResult() {
        return new n<d_2<Integer, ActivityResult>, ActivityResult>() {
            @Override public ActivityResult apply(d_2<Integer, ActivityResult> pair) throws Exception {
                return pair.b_4;
            }
        };
    }

    /**
     * Publishes each result paired with its request code.
     */
    @Override public void F0(int requestCode, int resultCode, Intent data) {
        c.e.a.i.a.a("Cast.J.Debug", "RxActivityResultFragment 返回：" + resultCode);
        resultSubject.onNext(d_2.a(requestCode, new ActivityResult(resultCode, data)));
    }

    @Override public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        W1(true);
    }

    /**
     * Each call draws a new request code; the filter and firstOrError deliver only the first
     * result carrying that code.
     */
    public e0<ActivityResult> requestResult(Intent intent) {
        int requestCode = RequestCodeGenerator.nextRequestCode();
        b2(intent, requestCode);
        return resultSubject.filter(filterByRequestCode(requestCode)).map(extractResult()).firstOrError();
    }
}
