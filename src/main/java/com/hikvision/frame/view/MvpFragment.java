/*
 * Fragment MVP base that ties a presenter to the fragment lifecycle and adds visibility hooks.
 * onCreate builds the presenter from presenterClass(), attaches this fragment and calls
 * presenter.onCreate. Later callbacks forward after super, and onDestroy releases the presenter.
 * onResume, onPause and onHiddenChanged drive the empty setResumedState, setFocusState and
 * setUserVisible hooks, which subclasses override to react to resume, focus and visibility
 * changes.
 */
package com.hikvision.frame.view;

import android.os.Bundle;

import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.contract.Presenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * mvp框架的Fragment基类，Presenter由 {@link PresenterProvider#presenterClass()} 创建
 * @param <P> Presenter类型
 */
public abstract class MvpFragment<P extends Presenter> extends HikFragment implements PresenterProvider<P>,MvpView{



	private P presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPresenter();
		if(presenter!=null){
			presenter.onCreate();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if(presenter!=null){
			presenter.onStart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(presenter!=null){
			presenter.onResume();
		}
		// Subclasses receive the resumed, focus and (unless hidden) visible flags only after the
		// presenter has been resumed.
		setResumedState(true);
		if(!isHidden()){
			setUserVisible(true);
		}
		setFocusState(true);
	}

	/**
	 * Empty hook for subclasses; it is called with true at the end of onResume and with false in
	 * onPause.
	 */
	public void setResumedState(boolean isResumedState){

	}

	public void setFocusState(boolean isFocusState){

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(presenter!=null){
			presenter.onDestroy();
			presenter=null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(presenter!=null){
			presenter.onPause();
		}
		// On pause the fragment also reports itself as not visible, in addition to the
		// hidden-state changes from onHiddenChanged.
		setResumedState(false);
		setUserVisible(false);
		setFocusState(false);
	}

	@Override
	public void onStop() {
		super.onStop();
		if(presenter!=null){
			presenter.onStop();
		}
	}

	private void initPresenter(){
		try {
			// Needs an accessible no-argument constructor; failures propagate unwrapped via
			// sneakyThrow and abort onCreate.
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
			Intrinsics.throwNpe();
		}
		return presenter;
	}

	/**
	 * Showing a hidden fragment reports visible and hiding it reports invisible, without checking
	 * whether the fragment is resumed.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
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
	public void onDestroyView() {
		// HikFragment.onDestroyView already calls clearCache, which dispatches to the override
		// below, so cache2 is cleared there as well as by the explicit call here.
		super.onDestroyView();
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
