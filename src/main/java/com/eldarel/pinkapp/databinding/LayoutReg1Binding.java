/*
 * Binds the layout layout_reg_1 to typed, final references for its two buttons, three text input
 * fields and label. There are two ways to get a binding: inflate builds the view tree and passes
 * its root to bind, or a caller with an already inflated tree calls bind directly. bind looks up
 * each child by id in a fixed order. It returns a binding only when all six are found, and
 * otherwise it throws. Because the fields are final, a binding keeps the views it was created with
 * for its whole life.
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

public final class LayoutReg1Binding implements ViewBinding {
  /**
   * Root of the tree all lookups ran against; it is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton driverRegButton;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputMobile;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton nextButton;

  private LayoutReg1Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton driverRegButton, @NonNull TextInputLayout inputLastName,
      @NonNull TextInputLayout inputMobile, @NonNull TextInputLayout inputName,
      @NonNull TextView label, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.driverRegButton = driverRegButton;
    this.inputLastName = inputLastName;
    this.inputMobile = inputMobile;
    this.inputName = inputName;
    this.label = label;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReg1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and false keeps it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent. The parent, when given, only supplies layout params. Attaching is done by hand with
    // addView.
    View root = inflater.inflate(R.layout.layout_reg_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReg1Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.driverRegButton;
      MaterialButton driverRegButton = (MaterialButton) rootView.findViewById(id);
      if (driverRegButton == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextInputLayout inputLastName = (TextInputLayout) rootView.findViewById(id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputMobile;
      TextInputLayout inputMobile = (TextInputLayout) rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputLayout inputName = (TextInputLayout) rootView.findViewById(id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = (MaterialButton) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new LayoutReg1Binding((LinearLayout) rootView, driverRegButton, inputLastName,
          inputMobile, inputName, label, nextButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // inputMobile is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller never receives a binding with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
