// Stand-in for EventLiveData (com.fenriren.eventlivedata, not served): a LiveData that hands each
// value to an observer once, so an observer that subscribes later does not get it again.
package com.fenriren.eventlivedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class EventLiveData<T> extends LiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) observer.onChanged(value);
        });
    }

    @Override
    protected void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
