/*
 * Adapts View.OnClickListener to a shared Listener, passing along with each click the integer
 * source id fixed at construction.
 */
package com.eldarel.pinkapp.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    public void onClick(android.view.View callbackArg_0) {
        // The id lets one Listener tell apart clicks coming from several views.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
