/*
 * Base Fragment that empties its private cache map whenever the fragment's view is destroyed.
 */
package com.hikvision.frame.view;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * 自定义Fragment基类
 */
public abstract class HikFragment extends Fragment{

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearCache();
	}

	public void clearCache(){
	{
		if(cache!=null){
			cache.clear();
		}
	}}

	private HashMap cache;
}
