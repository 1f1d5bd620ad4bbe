package com.miberex.edu.https;

import io.reactivex.ai;
import io.reactivex.annotations.NonNull;
import io.reactivex.b.c;

public abstract class BaseObserver<T> implements ai<T> {

    private final String mKey;

    public BaseObserver(String key) {
        mKey = key;
    }

    @Override
    public void onSubscribe(@NonNull c d) {
        DisposableManager.getInstance().add(mKey, d);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed; subclasses get no failure callback unless they override this.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
