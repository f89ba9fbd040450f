/*
 * Binds the dialog_success layout: a FrameLayout root with two buttons, a card, a parent
 * container, a timer text and a title text. Either inflate overload creates the tree and passes it
 * to bind, and bind can also be called on a root inflated elsewhere. All six views are required,
 * and the instance is built only after every one is found.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.pinkapp.R;

public final class DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final MaterialCardView inputView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView titleTxt;

  private DialogSuccessBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialButton dismissButton, @NonNull MaterialCardView inputView,
      @NonNull LinearLayout parent, @NonNull TextView timer, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.button = button;
    this.dismissButton = dismissButton;
    this.inputView = inputView;
    this.parent = parent;
    this.timer = timer;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container; the caller decides where the root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because false prevents attaching; the optional
    // addView below attaches it once.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The search stops at the first absent view, and id names it. A missing dismissButton ends the
    // block at its lookup, so inputView, parent, timer and titleTxt are never checked.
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

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast still requires a FrameLayout root and throws
      // ClassCastException otherwise.
      return new DialogSuccessBinding((FrameLayout) rootView, button, dismissButton, inputView,
          parent, timer, titleTxt);
    }
    // Reports the absent view by resource name rather than numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
