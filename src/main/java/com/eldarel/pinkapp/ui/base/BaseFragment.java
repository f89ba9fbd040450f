/*
 * Fragment base that builds its loading dialog on the first getLoading call and returns that same
 * dialog afterwards.
 */
package com.eldarel.pinkapp.ui.base;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.eldarel.pinkapp.databinding.DialogLoadingBinding;

/** Java, so that both `loading` and `getLoading()` reach the one dialog from Kotlin. */
public class BaseFragment extends Fragment {

    private Dialog loading;

    /** The progress dialog every screen shows while a request runs. */
    public Dialog getLoading() {
        if (loading == null) {
            // requireContext throws while the fragment is not attached, so the first call must
            // come while it is.
            loading = new Dialog(requireContext());
            loading.setContentView(DialogLoadingBinding.inflate(getLayoutInflater()).getRoot());
            loading.setCancelable(false);
        }
        return loading;
    }
}
