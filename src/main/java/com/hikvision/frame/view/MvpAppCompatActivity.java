/*
 * AppCompatActivity variant of the MVP base. onCreate instantiates the class from
 * presenterClass(), attaches this activity as its view and calls presenter.onCreate. Each later
 * lifecycle callback is forwarded after its super call. onDestroy calls presenter.onDestroy and
 * drops the reference, after which getPresenter reaches Intrinsics.throwNpe.
 */
package com.hikvision.frame.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.contract.Presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * mvp框架的AppCompatActivity基类，Presenter由 {@link PresenterProvider#presenterClass()} 创建
 * @param <P> Presenter类型
 */
public abstract class MvpAppCompatActivity<P extends Presenter> extends AppCompatActivity implements PresenterProvider<P>,MvpView{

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
	private void initPresenter(){
		try {
			// Reflection requires an accessible no-argument constructor; any Throwable, checked or
			// not, escapes onCreate unchanged through sneakyThrow.
			presenter = presenterClass().newInstance();
			if(presenter!=null){
				presenter.attachView(this);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns the presenter attached in onCreate; when it is null, Intrinsics.throwNpe() is called first and the
	 * null is returned if that call returns.
	 */
	protected final P getPresenter() {
		if(presenter==null){
			Intrinsics.throwNpe();
		}
		return presenter;
	}
	private P presenter;

	// 不经声明直接抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because T is erased, the cast does nothing at run time and the original throwable
		// propagates; the RuntimeException return type only lets callers write throw
		// sneakyThrow(t).
		throw (T) thrown;
	}
}
