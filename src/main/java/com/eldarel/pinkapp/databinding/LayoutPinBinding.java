/*
 * Holds the root LinearLayout of layout_pin and its four EditText fields pin1 to pin4. The inflate
 * overloads build the tree and pass its root to bind. bind finds the four fields in numeric order
 * and constructs the binding only if all exist. A missing field causes a NullPointerException
 * naming its id. LayoutPinGrayBinding uses the same ids and field shape for a different layout
 * resource.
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

/** View binding for layout_pin.xml */
public final class LayoutPinBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The four EditText fields share one type, so their order in the constructor call decides which
   * field holds which view.
   */
  @NonNull public final EditText pin1;

  @NonNull public final EditText pin2;

  @NonNull public final EditText pin3;

  @NonNull public final EditText pin4;

  private LayoutPinBinding(@NonNull final LinearLayout rootView, @NonNull final EditText pin1,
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
  public static LayoutPinBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches, so the layout root, not the parent, is what gets bound.
    final View root = inflater.inflate(R.layout.layout_pin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if pin1 and pin2 exist but pin3 does not, id is R.id.pin3 at the break and pin4
      // is not looked up.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPinBinding((LinearLayout) rootView, pin1, pin2, pin3, pin4);
    }
    // The resource name of the failed id goes into the NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
