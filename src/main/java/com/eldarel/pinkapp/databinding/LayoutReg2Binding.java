/*
 * Binds the layout layout_reg_2 to typed references for two text input fields, a label and a next
 * button. inflate creates the tree with the parent used only for layout params, optionally adds it
 * to that parent, and then calls bind. bind checks each child in a fixed order, and either returns
 * a complete binding or throws with the resource name of the first id that is missing.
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

public final class LayoutReg2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputPass;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton nextButton;

  private LayoutReg2Binding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputEmail,
      @NonNull TextInputLayout inputPass, @NonNull TextView label,
      @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.inputEmail = inputEmail;
    this.inputPass = inputPass;
    this.label = label;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params matching that container even when
    // it is not attached.
    View root = inflater.inflate(R.layout.layout_reg_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReg2Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both inputEmail and label are absent,
      // the message names inputEmail, because the block is left at the first failure.
      id = R.id.inputEmail;
      TextInputLayout inputEmail = (TextInputLayout) rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputPass;
      TextInputLayout inputPass = (TextInputLayout) rootView.findViewById(id);
      if (inputPass == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutReg2Binding((LinearLayout) rootView, inputEmail, inputPass, label,
          nextButton);
    }
    // Reached only through a break, so id always holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
