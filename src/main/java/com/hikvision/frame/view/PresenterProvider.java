package com.hikvision.frame.view;

import com.hikvision.frame.contract.Presenter;

/**
 * 提供 {@link Presenter } , 在子类中需要被具体业务中的 {@link Presenter } 具体实现类替换
 * @param <P> Presenter类型
 */
public interface PresenterProvider<P extends Presenter> {

	/**
	 * The class is created reflectively by each Mvp base, so it must have an accessible
	 * no-argument constructor.
	 */
	Class<? extends P> presenterClass();
}
