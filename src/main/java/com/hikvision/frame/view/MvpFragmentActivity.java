/*
 * MVP base built on HikActivity. onCreate creates the presenter reflectively from
 * presenterClass(), attaches this activity as its view and calls presenter.onCreate, and each
 * lifecycle callback is then forwarded after the super call. onDestroy notifies and releases the
 * presenter, so getPresenter returns null before onCreate and after onDestroy.
 */
package com.hikvision.frame.view;

import android.os.Bundle;

import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.contract.Presenter;

/**
 * mvp框架的HikActivity基类，Presenter由 {@link PresenterProvider#presenterClass()} 创建
 * @param <P> Presenter类型
 */
public abstract class MvpFragmentActivity<P extends Presenter> extends HikActivity implements PresenterProvider<P>,MvpView{
	private P presenter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
	protected P getPresenter(){
		return presenter;
	}

	private void initPresenter(){
		try {
			// Requires an accessible no-argument constructor; any failure is rethrown as the
			// original throwable through sneakyThrow, so onCreate does not complete.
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
		throw (T) thrown;
	}

}
