/*
 * Binds the login screen layout R.layout.activity_login: two TextInputLayout fields and four
 * MaterialButtons beneath a ConstraintLayout root. inflate creates the tree and hands its root to
 * bind, which resolves the six ids in declaration order and calls the private constructor once all
 * are found. The first missing id aborts with a NullPointerException naming it. The input fields
 * point at the TextInputLayout wrappers, so the text field inside each is reached through that
 * view rather than through a field here.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.pinkapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this up by R.id.fortgetButton with the same spelling, so renaming the id in the
   * layout also means changing that lookup.
   */
  @NonNull
  public final MaterialButton fortgetButton;

  @NonNull
  public final TextInputLayout inputMobile;

  @NonNull
  public final TextInputLayout inputPass;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton skipButton;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton fortgetButton, @NonNull TextInputLayout inputMobile,
      @NonNull TextInputLayout inputPass, @NonNull MaterialButton loginButton,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.fortgetButton = fortgetButton;
    this.inputMobile = inputMobile;
    this.inputPass = inputPass;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on the layout root instead of the parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.fortgetButton;
      MaterialButton fortgetButton = rootView.findViewById(id);
      if (fortgetButton == null) {
        break missingId;
      }

      id = R.id.inputMobile;
      TextInputLayout inputMobile = rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.inputPass;
      TextInputLayout inputPass = rootView.findViewById(id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; the cast still requires a
      // ConstraintLayout root.
      return new ActivityLoginBinding((ConstraintLayout) rootView, fortgetButton, inputMobile,
          inputPass, loginButton, registerButton, skipButton);
    }
    // E.g. with skipButton removed from the layout, the five earlier lookups pass, id is
    // R.id.skipButton and the message ends in id/skipButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
