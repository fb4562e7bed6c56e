/*
 * A MutableLiveData that delivers each value set on it to its observers once and does not replay
 * it when an observer attaches later.
 */
package com.lanrevel.live.app.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * True from setValue until the mediator has dispatched; it decides what observers receive.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    private final LiveData<T> liveDataToObserve;

    public SingleLiveEvent() {
        MediatorLiveData<T> data = new MediatorLiveData<>();
        data.addSource(this, t -> onSourceChanged(data, t));
        liveDataToObserve = data;
    }

    @Override
    @MainThread
    public void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Observers attach to the mediator rather than to this object and are called only while a
        // value is pending, so a later observer gets the stored value with the flag false and
        // nothing replays.
        liveDataToObserve.observe(owner, o -> dispatchIfPending(observer, o));
    }

    @MainThread
    @Override
    public void setValue(T value) {
        mPending.set(true);
        super.setValue(value);
    }

    @MainThread
    public void clear() {
        // The flag drops before null is set, so observers never see the cleared value.
        mPending.set(false);
        super.setValue(null);
    }

    private void onSourceChanged(MediatorLiveData<T> data, T t) {
        data.setValue(t);
        // Reset only after the mediator's setValue has dispatched, so each currently active
        // observer receives the value once.
        mPending.set(false);
    }

    private void dispatchIfPending(Observer<? super T> observer, T t) {
        if (mPending.get()) {
            observer.onChanged(t);
        }
    }

}
