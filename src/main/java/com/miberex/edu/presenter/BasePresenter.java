package com.miberex.edu.presenter;

/**
 * Base of the screens' presenters. The screen calls detachView when it is destroyed, which cancels
 * the presenter's pending requests.
 */
public abstract class BasePresenter {

    public void detachView() {
        cancelRequests();
    }

    public void cancelRequests() {
    }
}
