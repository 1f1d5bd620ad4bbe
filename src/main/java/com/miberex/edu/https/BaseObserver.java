/*
 * Registers each subscription with DisposableManager under the constructor's key, prints errors
 * and ignores completion, and leaves onNext and any further error handling to subclasses.
 */
package com.miberex.edu.https;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private final String mKey;

    public BaseObserver(String key) {
        mKey = key;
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
