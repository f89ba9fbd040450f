/*
 * Binds the layout_driver_reg_2 layout, a LinearLayout root holding a label, a title, next and
 * resend buttons, and a nested view with id input that is wrapped in a LayoutPinBinding. inflate
 * builds the tree and passes the root to bind. bind finds each view by id, delegating the input
 * subtree to LayoutPinBinding.bind before it goes on. Failure at any step stops binding.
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

public final class LayoutDriverReg2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object for the nested view, not the view itself.
   */
  @NonNull
  public final LayoutPinBinding input;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final TextView title;

  private LayoutDriverReg2Binding(@NonNull LinearLayout rootView, @NonNull LayoutPinBinding input,
      @NonNull TextView label, @NonNull MaterialButton nextButton,
      @NonNull MaterialButton resendButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.input = input;
    this.label = label;
    this.nextButton = nextButton;
    this.resendButton = resendButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriverReg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverReg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_driver_reg_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriverReg2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input;
      // Kept as a plain View because it is handed on to LayoutPinBinding.bind rather than cast
      // here.
      View input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces first,
      // even when label, nextButton, resendButton or title are also missing.
      LayoutPinBinding binding_input = LayoutPinBinding.bind(input);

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

      id = R.id.resendButton;
      MaterialButton resendButton = (MaterialButton) rootView.findViewById(id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new LayoutDriverReg2Binding((LinearLayout) rootView, binding_input, label, nextButton,
          resendButton, title);
    }
    // Reached only when one of this layout's own lookups returns null; the name comes from the id
    // of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
