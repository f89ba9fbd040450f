/*
 * Binds the cancel dialog layout, rooted at a FrameLayout, to typed references for two
 * MaterialButtons, an EditText, a MaterialCardView, an inner LinearLayout and a timer TextView.
 * inflate builds the layout unattached, optionally adds it to a parent and passes the root to
 * bind. bind finds the six views in order and either builds the object or throws for the first one
 * that is missing.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.pinkapp.R;

public final class DialogCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Here dismissButton is a MaterialButton, unlike the ImageView with the same ID in the balance
   * dialog, so each binding's field type must match its own layout.
   */
  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final EditText inputReason;

  @NonNull
  public final MaterialCardView inputView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView timer;

  private DialogCancelBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialButton dismissButton, @NonNull EditText inputReason,
      @NonNull MaterialCardView inputView, @NonNull LinearLayout parent, @NonNull TextView timer) {
    this.rootView = rootView;
    this.button = button;
    this.dismissButton = dismissButton;
    this.inputReason = inputReason;
    this.inputView = inputView;
    this.parent = parent;
    this.timer = timer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes root the dialog's FrameLayout rather than parent; passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      MaterialButton dismissButton = rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.inputReason;
      EditText inputReason = rootView.findViewById(id);
      if (inputReason == null) {
        break missingId;
      }

      id = R.id.inputView;
      MaterialCardView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // Every lookup has passed; the FrameLayout cast requires that type at the top of the layout.
      return new DialogCancelBinding((FrameLayout) rootView, button, dismissButton, inputReason,
          inputView, parent, timer);
    }
    // Example: if inputView is missing, button, dismissButton and inputReason resolve first, then
    // the break leaves id at R.id.inputView, which this line turns into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
