/*
 * Base fragment that inflates the subclass's layout id as its root view. It forwards the create,
 * activity-created and view-created callbacks to empty hook methods after the superclass has run.
 * It keeps at most one loading dialog, which showLoading creates lazily and dismissLoading tears
 * down, and it clears its view cache in onDestroyView.
 */
package com.hikvision.frame.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hikvision.frame.contract.Presenter;
import com.hikvision.frame.view.DialogUtils;
import com.hikvision.frame.view.MvpFragment;

import java.util.HashMap;

/**
 * 页面基类（请继承本类）
 */
public abstract class BaseMvpFragment<P extends Presenter> extends MvpFragment<P> {

    /**
     * 根View
     */
    protected View rootView;
    
    /**
     * Null means no dialog exists; dismissLoading always resets it, so the next showLoading builds
     * a fresh one.
     */
    private AlertDialog mLoadingDialog;

    /**
     * 加载布局文件ID，由子类提供
     */
    protected abstract int getLayoutId();

    /**
     * 查看每个函数，是否可供子类重写，Fragment的生命周期发生变化，由本类回调给子类
     */
    protected void onActivityCreatedHook() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hooks run only after super has finished, so subclasses see the fragment in its updated
        // state.
        onActivityCreatedHook();
    }

    /**
     * 查看每个函数，是否可供子类重写，Fragment的生命周期发生变化，由本类回调给子类
     */
    protected void onCreateHook(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateHook(savedInstanceState);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; attaching here as well would add it twice.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 关联layout
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /**
     * 查看每个函数，是否可供子类重写，Fragment的生命周期发生变化，由本类回调给子类
     */
    protected void onViewCreatedHook() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedHook();
    }

    /**
     * 获取上下文
     */
    @Override
    public Context getViewContext() {
        // requireContext throws IllegalStateException when the fragment is not attached, instead
        // of returning null.
        return requireContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void dismissLoading() {
        try {
            if (null != mLoadingDialog) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even when dismiss throws, so a dialog that failed to close is never reused.
            mLoadingDialog = null;
        }
    }

    @Override
    public void showLoading() {
        // Repeated calls reuse the same dialog and show it again only when it is hidden, so
        // loading dialogs never stack.
        if (null == mLoadingDialog) {
            mLoadingDialog = DialogUtils.showLoadingDialog(getContext());
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    private HashMap viewCache;

    /**
     * 清除ViewCache
     */
    @Override
    public void clearCache() {
        // The cache may never have been created, hence the null check.
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
