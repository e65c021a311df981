/*
 * MVP base on NativeActivity with the same wiring as the other activity bases. onCreate
 * instantiates presenterClass() reflectively, attaches this activity as the view and calls
 * presenter.onCreate. Start, resume, pause, stop and destroy are forwarded after each super call,
 * and onDestroy releases the presenter.
 */
package com.hikvision.frame.view;

import android.app.NativeActivity;
import android.os.Bundle;

import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.contract.Presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * mvp框架的NativeActivity基类，Presenter由 {@link PresenterProvider#presenterClass()} 创建
 * @param <P> Presenter类型
 */
public abstract class MvpNativeActivity<P extends Presenter> extends NativeActivity implements PresenterProvider<P>,MvpView{
	private P presenter;

	/**
	 * Null before onCreate and after onDestroy; in that case Intrinsics.throwNpe() is called before the return.
	 */
	protected final P getPresenter() {
		if(presenter==null){
			Intrinsics.throwNpe();
		}
		return presenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The presenter is created only after NativeActivity's own onCreate completes, so
		// presenter.onCreate runs with the activity already initialised.
		super.onCreate(savedInstanceState);
		initPresenter();
		if(presenter!=null){
			presenter.onCreate();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		if(presenter!=null){
			presenter.onStart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(presenter!=null){
			presenter.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(presenter!=null){
			presenter.onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(presenter!=null){
			presenter.onStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(presenter!=null){
			if(presenter!=null) {
				presenter.onDestroy();
			}
			presenter=null;
		}
	}
	private void initPresenter(){
		try {
			// newInstance needs an accessible no-argument constructor; any Throwable it raises
			// leaves onCreate unchanged via sneakyThrow.
			presenter = presenterClass().newInstance();
			if(presenter!=null){
				presenter.attachView(this);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// 不经声明直接抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure turns the cast into a no-op, so the caught throwable is rethrown as is.
		throw (T) thrown;
	}

}
