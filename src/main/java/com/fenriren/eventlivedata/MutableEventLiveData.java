package com.fenriren.eventlivedata;

/**
 * EventLiveData that exposes {@code setValue} and {@code postValue} publicly.
 */
public class MutableEventLiveData<T> extends EventLiveData<T> {

    /**
     * Adds no behaviour; both methods delegate to EventLiveData unchanged.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
