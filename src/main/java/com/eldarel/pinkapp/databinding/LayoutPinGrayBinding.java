/*
 * Holds the root LinearLayout of layout_pin_gray and its four EditText fields pin1 to pin4. The
 * fields and lookup order match LayoutPinBinding; only the inflated resource,
 * R.layout.layout_pin_gray, differs. Both inflate overloads pass the inflated root to bind. bind
 * constructs the binding only if all four ids are found, and otherwise throws NullPointerException
 * naming the first missing one.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

/** View binding for layout_pin_gray.xml */
public final class LayoutPinGrayBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final EditText pin1;

  @NonNull public final EditText pin2;

  @NonNull public final EditText pin3;

  @NonNull public final EditText pin4;

  /**
   * All four parameters are EditText, so the fields are assigned by position only; the call in
   * bind must keep pin1 to pin4 in order.
   */
  private LayoutPinGrayBinding(@NonNull final LinearLayout rootView, @NonNull final EditText pin1,
      @NonNull final EditText pin2, @NonNull final EditText pin3,
      @NonNull final EditText pin4) {
    this.rootView = rootView;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinGrayBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinGrayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes the inflater return the layout root; attaching, if requested, happens
    // just below.
    final View root = inflater.inflate(R.layout.layout_pin_gray, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinGrayBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if pin1 is missing, id is R.id.pin1 at the break and none of the other three
      // fields are looked up.
      id = R.id.pin1;
      final EditText pin1 = rootView.findViewById(id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      final EditText pin2 = rootView.findViewById(id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      final EditText pin3 = rootView.findViewById(id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      final EditText pin4 = rootView.findViewById(id);
      if (pin4 == null) {
        break missingId;
      }

      // Reached only when all four fields are found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutPinGrayBinding((LinearLayout) rootView, pin1, pin2, pin3, pin4);
    }
    // Looks up the full resource name of the failed id so the exception shows which field the
    // layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
