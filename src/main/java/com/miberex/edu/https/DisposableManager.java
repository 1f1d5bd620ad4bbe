/*
 * Keeps one process-wide map from a string key to a CompositeDisposable, so RxJava subscriptions
 * registered under the same key can later be cancelled together. The observers' onSubscribe calls
 * add, and clear disposes and forgets a whole group.
 */
package com.miberex.edu.https;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DisposableManager {

    private static DisposableManager mManager;
    private Map<String, CompositeDisposable> map;

    private DisposableManager() {
        map = new HashMap<>();
    }

    public synchronized static DisposableManager getInstance() {
        if (mManager == null) {
            mManager = new DisposableManager();
        }
        return mManager;
    }

    public void add(String key, Disposable disposable) {
        if (map.keySet().contains(key)) {
            map.get(key).add(disposable);
        } else {
            CompositeDisposable disposableSet = new CompositeDisposable();
            disposableSet.add(disposable);
            map.put(key, disposableSet);
        }
    }

    public void clear(String key) {
        if (map.keySet().contains(key)) {
            // Disposing before removing the key means a later add for this key builds a fresh
            // composite instead of reusing the disposed one, which would dispose each new item
            // right away.
            map.get(key).dispose();
            map.remove(key);
        }
    }

    public void remove(String key, Disposable disposable) {
        if (map.keySet().contains(key)) {
            // CompositeDisposable.remove also disposes the item it takes out, and an unknown key
            // does nothing.
            map.get(key).remove(disposable);
        }
    }

}
