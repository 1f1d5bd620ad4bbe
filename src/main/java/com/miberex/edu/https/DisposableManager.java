package com.miberex.edu.https;

import io.reactivex.b.b;
import io.reactivex.b.c;

import java.util.HashMap;
import java.util.Map;

public class DisposableManager {

    private static DisposableManager mManager;
    private Map<String, b> map;

    private DisposableManager() {
        map = new HashMap<>();
    }

    /**
     * Created lazily on first call; synchronized so concurrent first calls still share one
     * instance.
     */
    public synchronized static DisposableManager getInstance() {
        if (mManager == null) {
            mManager = new DisposableManager();
        }
        return mManager;
    }

    /**
     * The first add for a key creates its group; later adds with that key join the same group.
     */
    public void add(String key, c disposable) {
        if (map.keySet().contains(key)) {
            map.get(key).a(disposable);
        } else {
            b disposableSet = new b();
            disposableSet.a(disposable);
            map.put(key, disposableSet);
        }
    }

    public void clear(String key) {
        if (map.keySet().contains(key)) {
            // The key is then removed, so the next add under it starts a fresh group. Unknown keys
            // are ignored here and in remove.
            map.get(key).a();
            map.remove(key);
        }
    }

    public void remove(String key, c disposable) {
        if (map.keySet().contains(key)) {
            map.get(key).b(disposable);
        }
    }

}
