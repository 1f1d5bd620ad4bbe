/*
 * Process-wide event bus: post pushes any object into one PublishSubject, and toObservable filters
 * it by class, so subscribers receive only events posted after they subscribe.
 */
package com.easefun.polyv.cloudclassdemo.https;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus2 {

    private Subject<Object> bus;

    private static volatile RxBus2 defaultRxBus;

    private RxBus2() {
        // toSerialized lets post be called from several threads without breaking the Observable
        // contract.
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus2 getInstance() {
        // Double-checked locking; the volatile field makes the built instance fully visible to
        // other threads.
        if (defaultRxBus == null) {
            synchronized (RxBus2.class) {
                if (defaultRxBus == null) {
                    defaultRxBus = new RxBus2();
                }
            }
        }
        return defaultRxBus;
    }

    public void post(Object obj) {
        bus.onNext(obj);
    }

    public boolean hasObservable() {
        return bus.hasObservers();
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        return bus.ofType(tClass);
    }

}
