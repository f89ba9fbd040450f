/*
 * Binds the layout layout_reg_3, which holds two text views, a register button, a resend button
 * and a nested layout bound through LayoutPinBinding. bind resolves the nested child first and
 * hands its subtree to LayoutPinBinding.bind. It then checks the remaining ids one by one, and a
 * binding is built only when every lookup succeeds. inflate creates the tree, attaches it when
 * asked and delegates to bind.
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

public final class LayoutReg3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a single view; the nested layout's root is reached through
   * input.getRoot().
   */
  @NonNull
  public final LayoutPinBinding input;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton regButton;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final TextView title;

  private LayoutReg3Binding(@NonNull LinearLayout rootView, @NonNull LayoutPinBinding input,
      @NonNull TextView label, @NonNull MaterialButton regButton,
      @NonNull MaterialButton resendButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.input = input;
    this.label = label;
    this.regButton = regButton;
    this.resendButton = resendButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReg3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater call, so the returned
    // root is always this layout's LinearLayout.
    View root = inflater.inflate(R.layout.layout_reg_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReg3Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.input;
      // Looked up as a plain View with no cast, because its contents are resolved separately by
      // LayoutPinBinding.bind.
      View input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }
      // Runs before the label and button lookups, so any exception from the nested bind propagates
      // before those ids are checked.
      LayoutPinBinding binding_input = LayoutPinBinding.bind(input);

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.regButton;
      MaterialButton regButton = (MaterialButton) rootView.findViewById(id);
      if (regButton == null) {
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

      // The nested binding is stored instead of the raw View found above.
      return new LayoutReg3Binding((LinearLayout) rootView, binding_input, label, regButton,
          resendButton, title);
    }
    // For example, if title is absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
