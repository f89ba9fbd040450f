/*
 * Binds the type sheet, whose root is a LinearLayout containing three LinearLayout options: both,
 * ordersCap and passCap. inflate and bind follow the same path as the other sheet bindings, but
 * the root is cast to LinearLayout rather than FrameLayout.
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

public final class SheetTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout both;

  @NonNull
  public final LinearLayout ordersCap;

  @NonNull
  public final LinearLayout passCap;

  private SheetTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout both,
      @NonNull LinearLayout ordersCap, @NonNull LinearLayout passCap) {
    this.rootView = rootView;
    this.both = both;
    this.ordersCap = ordersCap;
    this.passCap = passCap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is LinearLayout here, so callers can use LinearLayout methods on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static SheetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only drives layout parameter creation. Attachment follows below only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.sheet_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run both, then ordersCap, then passCap. The first absent one ends the block, and
      // its id is reported.
      id = R.id.both;
      LinearLayout both = rootView.findViewById(id);
      if (both == null) {
        break missingId;
      }

      id = R.id.ordersCap;
      LinearLayout ordersCap = rootView.findViewById(id);
      if (ordersCap == null) {
        break missingId;
      }

      id = R.id.passCap;
      LinearLayout passCap = rootView.findViewById(id);
      if (passCap == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails this cast with ClassCastException.
      return new SheetTypeBinding((LinearLayout) rootView, both, ordersCap, passCap);
    }
    // id holds the id whose lookup returned null. Its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
