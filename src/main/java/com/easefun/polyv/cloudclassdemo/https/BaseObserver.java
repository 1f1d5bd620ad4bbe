/*
 * Base RxJava observer that files each subscription's Disposable under its key in the shared
 * DisposableManager, so clearing that key cancels it; errors are only printed and completion does
 * nothing.
 */
package com.easefun.polyv.cloudclassdemo.https;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private final String mKey;

    public BaseObserver(String key){
        mKey=key;
    }
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        DisposableManager.getInstance().add(mKey, d);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
