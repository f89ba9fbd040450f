/*
 * Holds the root LinearLayout of layout_driver_reg_5 together with its finishButton and label
 * views. The inflate overloads build the tree and pass its root to bind. bind looks up both ids in
 * turn and builds the binding only if both are present. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.eldarel.pinkapp.R;

/** View binding for layout_driver_reg_5.xml */
public final class LayoutDriverReg5Binding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialButton finishButton;

  @NonNull public final TextView label;

  private LayoutDriverReg5Binding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton finishButton, @NonNull final TextView label) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriverReg5Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverReg5Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root, not the parent;
    // attaching happens below only on request.
    final View root = inflater.inflate(R.layout.layout_driver_reg_5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriverReg5Binding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if finishButton is found but label is not, id is R.id.label at the break and the
      // message names it.
      id = R.id.finishButton;
      final MaterialButton finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.label;
      final TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDriverReg5Binding((LinearLayout) rootView, finishButton, label);
    }
    // Converts the failed id into its full resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
