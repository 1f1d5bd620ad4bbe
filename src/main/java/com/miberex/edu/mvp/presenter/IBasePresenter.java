/*
 * Presenters subclass this to cancel their pending requests in destroyPresenter.
 */
package com.miberex.edu.mvp.presenter;

/**
 * 管理器基类
 */

public abstract class IBasePresenter {

   public abstract void destroyPresenter();
}
