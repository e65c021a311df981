package com.hikvision.frame.view;

import android.os.Bundle;

import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.contract.Presenter;

import f.r.c.i;

import java.util.HashMap;

/**
 * mvp框架的Fragment基类，Presenter由 {@link PresenterProvider#presenterClass()} 创建
 * @param <P> Presenter类型
 */
public abstract class MvpFragment<P extends Presenter> extends HikFragment implements PresenterProvider<P>,MvpView{



	private P presenter;

	/**
	 * Presenter creation is tied to this callback, so presenter hooks are skipped until it has
	 * run.
	 */
	@Override
	public void K0(Bundle savedInstanceState) {
		super.K0(savedInstanceState);
		initPresenter();
		if(presenter!=null){
			presenter.onCreate();
		}
	}

	@Override
	public void h1() {
		super.h1();
		if(presenter!=null){
			presenter.onStart();
		}
	}

	@Override
	public void f1() {
		super.f1();
		if(presenter!=null){
			presenter.onResume();
		}
		// Subclasses receive the resumed and focus flags only after the presenter has been
		// resumed.
		setResumedState(true);
		setFocusState(true);
	}

	public void setResumedState(boolean isResumedState){

	}

	public void setFocusState(boolean isFocusState){

	}

	@Override
	public void P0() {
		super.P0();
		if(presenter!=null){
			presenter.onDestroy();
			// Cleared so getPresenter() after teardown takes the null branch.
			presenter=null;
		}
	}

	@Override
	public void a1() {
		super.a1();
		if(presenter!=null){
			presenter.onPause();
		}
		// On pause the fragment also reports itself as not visible, in addition to the
		// hidden-state changes from U0.
		setResumedState(false);
		setUserVisible(false);
		setFocusState(false);
	}

	@Override
	public void i1() {
		super.i1();
		if(presenter!=null){
			presenter.onStop();
		}
	}

	private void initPresenter(){
		try {
			presenter = presenterClass().newInstance();
			if(presenter!=null){
				presenter.attachView(this);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	protected final P getPresenter() {
		if(presenter==null){
			i.g();
		}
		return presenter;
	}

	@Override
	public void U0(boolean hidden) {
		super.U0(hidden);
		// A hidden fragment reports invisible; a shown one reports visible.
		if(hidden){
			setUserVisible(false);
		}else {
			setUserVisible(true);
		}
	}

	/**
	 * 对用户可见状态变化时回调
	 */
	public void setUserVisible(boolean visible) {}

	private HashMap cache2;

	@Override
	public void R0() {
		super.R0();
		clearCache();
	}

	@Override
	public void clearCache(){
		if(cache2!=null){
			cache2.clear();
		}
	}

	// 不经声明直接抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
