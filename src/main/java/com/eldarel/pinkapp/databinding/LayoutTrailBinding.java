/*
 * Binds the layout layout_trail, whose root is a ConstraintLayout, to typed references for two
 * image views. bind finds R.id.ic_1 and R.id.ic_2, stores them in ic1 and ic2, and throws with the
 * resource name of the first one that is missing. inflate creates the tree and delegates to bind.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class LayoutTrailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ic1;

  @NonNull
  public final ImageView ic2;

  private LayoutTrailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ic1,
      @NonNull ImageView ic2) {
    this.rootView = rootView;
    this.ic1 = ic1;
    this.ic2 = ic2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.layout_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookup uses the resource id ic_1, while the field is named ic1, so renaming either one
      // does not rename the other.
      id = R.id.ic_1;
      ImageView ic1 = (ImageView) rootView.findViewById(id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic_2;
      ImageView ic2 = (ImageView) rootView.findViewById(id);
      if (ic2 == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutTrailBinding((ConstraintLayout) rootView, ic1, ic2);
    }
    // For example, if ic_2 is absent, ic1 has already passed and the message names ic_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
