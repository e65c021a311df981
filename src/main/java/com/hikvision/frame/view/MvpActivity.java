/*
 * MVP base on a plain Activity that builds its presenter from presenterClass() in onCreate and
 * forwards each lifecycle callback to it after the matching super call. The presenter is attached
 * to this activity as its view before presenter.onCreate runs. onDestroy releases it, so
 * getPresenter returns null before onCreate and after onDestroy.
 */
package com.hikvision.frame.view;

import android.app.Activity;
import android.os.Bundle;

import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.contract.Presenter;

/**
 * mvp框架的Activity基类，Presenter由 {@link PresenterProvider#presenterClass()} 创建
 * @param <P> Presenter类型
 */
public abstract class MvpActivity<P extends Presenter> extends Activity implements PresenterProvider<P>,MvpView{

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
			presenter.onDestroy();
			presenter=null;
		}
	}
	private void initPresenter(){
		try {
			// newInstance needs an accessible no-argument constructor; a failure there is rethrown
			// unwrapped through sneakyThrow, aborting onCreate.
			presenter = presenterClass().newInstance();
			if(presenter!=null){
				presenter.attachView(this);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	private P presenter;

	protected P getPresenter(){
		return presenter;
	}

	// 不经声明直接抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
