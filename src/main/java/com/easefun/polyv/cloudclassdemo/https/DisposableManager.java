/*
 * Process-wide registry that groups RxJava Disposables by string key, one CompositeDisposable per
 * key, so every subscription filed under a key can be cancelled together with clear.
 */
package com.easefun.polyv.cloudclassdemo.https;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DisposableManager {
    private static DisposableManager mManager;
    private Map<String,CompositeDisposable> map=new HashMap<>();
    private DisposableManager() {
    }
    public synchronized static DisposableManager getInstance() {
        if (mManager==null){
            mManager=new DisposableManager();
            return mManager;
        }else{
            return mManager;
        }
    }

    /**
     * The first add under a key creates its composite; later adds under the same key join it.
     */
    public void add(String key, Disposable disposable){
        if(map.keySet().contains(key)){
            map.get(key).add(disposable);
        }else{
            CompositeDisposable compositeDisposable=new CompositeDisposable();
            compositeDisposable.add(disposable);
            map.put(key,compositeDisposable);
        }
    }

    /**
     * Disposes the whole group, then drops the key so a later add starts a fresh composite, since
     * a disposed CompositeDisposable would dispose anything added to it at once.
     */
    public void clear(String  key){
        if(map.keySet().contains(key)){
            CompositeDisposable compositeDisposable=  map.get(key);
            compositeDisposable.dispose();
            map.remove(key);
        }
    }

    /**
     * In RxJava, CompositeDisposable.remove also disposes the removed item; keys never added are
     * ignored.
     */
    public void remove(String  key,Disposable disposable){
        if(map.keySet().contains(key)){
            map.get(key).remove(disposable);
        }
    }
}
