/*
 * Holds the root LinearLayout of layout_password_1 together with its inputMobile text input
 * layout, label and nextButton. Both inflate overloads build the tree from
 * R.layout.layout_password_1 and pass the root to bind. bind looks up the three ids in a fixed
 * order and constructs the binding only if all are found. On the first missing id it throws
 * NullPointerException carrying that id's resource name.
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
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.pinkapp.R;

/** View binding for layout_password_1.xml */
public final class LayoutPassword1Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * A TextInputLayout, so the text field itself is a child of this view, not this reference.
   */
  @NonNull public final TextInputLayout inputMobile;

  @NonNull public final TextView label;

  @NonNull public final MaterialButton nextButton;

  private LayoutPassword1Binding(@NonNull final LinearLayout rootView,
      @NonNull final TextInputLayout inputMobile, @NonNull final TextView label,
      @NonNull final MaterialButton nextButton) {
    this.rootView = rootView;
    this.inputMobile = inputMobile;
    this.label = label;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassword1Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassword1Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent; the parent only supplies
    // LayoutParams for the root.
    final View root = inflater.inflate(R.layout.layout_password_1, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassword1Binding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if inputMobile and label are found but nextButton is not, id holds
      // R.id.nextButton at the break and the message names it.
      id = R.id.inputMobile;
      final TextInputLayout inputMobile = rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.label;
      final TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.nextButton;
      final MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPassword1Binding((LinearLayout) rootView, inputMobile, label, nextButton);
    }
    // The failed id is turned into its full resource name so the exception shows which view the
    // layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
