/*
 * Stand-in for the request library's call (not served): g(life) binds it to a lifecycle owner,
 * a(observer) runs it off the main thread and hands the result or the error to the observer on
 * the main thread, unless the owner has been destroyed by then.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import e.a.a.g.a;

import java.util.concurrent.Callable;

public class f_2<T> {
    private final Callable<T> call;
    private LifecycleOwner owner;

    public f_2(Callable<T> call) {
        this.call = call;
    }

    public f_2<T> g(h_2 life) {
        owner = life.owner;
        return this;
    }

    public void a(a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable delivery;
            try {
                T result = call.call();
                delivery = () -> {
                    observer.e(result);
                    observer.a();
                };
            } catch (Throwable e) {
                delivery = () -> observer.onError(e);
            }
            Runnable deliver = delivery;
            main.post(() -> {
                if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    deliver.run();
                }
            });
        }).start();
    }
}
