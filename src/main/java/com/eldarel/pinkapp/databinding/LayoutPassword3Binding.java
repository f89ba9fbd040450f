/*
 * Holds the root LinearLayout of layout_password_3 together with two TextInputLayout fields, a
 * label and a saveButton. The inflate overloads build the tree from R.layout.layout_password_3 and
 * pass its root to bind. bind looks up inputPass, inputPassNew, label and saveButton in that order
 * and builds the binding only if all four exist. Otherwise it throws NullPointerException naming
 * the first id it failed to find.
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

/** View binding for layout_password_3.xml */
public final class LayoutPassword3Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * inputPass and inputPassNew have the same type, so the constructor can only tell them apart by
   * argument position.
   */
  @NonNull public final TextInputLayout inputPass;

  @NonNull public final TextInputLayout inputPassNew;

  @NonNull public final TextView label;

  @NonNull public final MaterialButton saveButton;

  private LayoutPassword3Binding(@NonNull final LinearLayout rootView,
      @NonNull final TextInputLayout inputPass, @NonNull final TextInputLayout inputPassNew,
      @NonNull final TextView label, @NonNull final MaterialButton saveButton) {
    this.rootView = rootView;
    this.inputPass = inputPass;
    this.inputPassNew = inputPassNew;
    this.label = label;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassword3Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassword3Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; any attach is done
    // explicitly below.
    final View root = inflater.inflate(R.layout.layout_password_3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassword3Binding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if inputPass is found but inputPassNew is not, id is R.id.inputPassNew at the
      // break, so label and saveButton are never looked up.
      id = R.id.inputPass;
      final TextInputLayout inputPass = rootView.findViewById(id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.inputPassNew;
      final TextInputLayout inputPassNew = rootView.findViewById(id);
      if (inputPassNew == null) {
        break missingId;
      }

      id = R.id.label;
      final TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.saveButton;
      final MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The LinearLayout cast throws
      // ClassCastException for any other root class.
      return new LayoutPassword3Binding((LinearLayout) rootView, inputPass, inputPassNew, label,
          saveButton);
    }
    // Resolves the failed id to its full resource name for the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
