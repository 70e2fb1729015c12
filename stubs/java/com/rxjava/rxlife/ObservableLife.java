// Stand-in for the RxLife library (not served by any registry): an Observable bound to a
// Lifecycle; the subscription is disposed on ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Watcher watcher = new Watcher(owner.getLifecycle());
        // Terminal events arrive on the main thread (observeOn), where the watcher is removed.
        Disposable disposable = upstream.doFinally(watcher::stop).subscribe(onNext, onError);
        watcher.start(disposable);
        return disposable;
    }

    /** Lifecycle calls must be made on the main thread; start and stop both run there. */
    private static final class Watcher implements LifecycleEventObserver {
        private final Lifecycle lifecycle;
        private Disposable disposable;
        private boolean done;

        Watcher(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        void start(Disposable d) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> start(d));
                return;
            }
            if (done) return;
            disposable = d;
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                d.dispose();
            } else {
                lifecycle.addObserver(this);
            }
        }

        void stop() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(this::stop);
                return;
            }
            done = true;
            lifecycle.removeObserver(this);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY && disposable != null) {
                disposable.dispose();
            }
        }
    }
}
