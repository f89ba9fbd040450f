/*
 * Wraps the layout layout_shimmer_3 and exposes only its LinearLayout root, with no child lookups.
 * inflate builds the tree and passes it to bind.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class LayoutShimmer3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShimmer3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shimmer_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmer3Binding bind(@NonNull View rootView) {
    // There are no child lookups to dereference rootView, so this check is what stops a null root
    // from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root element of layout_shimmer_3 must be a LinearLayout, or this cast throws.
    return new LayoutShimmer3Binding((LinearLayout) rootView);
  }
}
