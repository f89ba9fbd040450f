/*
 * Binds the dialog_promt layout, a FrameLayout root with a title, a button row, and cancel and
 * confirm buttons. inflate creates the views and calls bind, which looks up the row, the two
 * buttons and the title by id and fails on the first one that is absent.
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
import com.eldarel.pinkapp.R;

public final class DialogPromtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Refers to the same FrameLayout as rootView, exposed as a public field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title;

  private DialogPromtBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonsView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull FrameLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it; addView
    // below attaches only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_promt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonsView;
      LinearLayout buttonsView = rootView.findViewById(id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root comes from rootView itself instead of a lookup, so no id is set for it and it can
      // never be reported missing. The cast runs before the title lookup, so a non-FrameLayout
      // root throws ClassCastException even when title is also absent.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogPromtBinding((FrameLayout) rootView, buttonsView, cancelButton, confirmButton,
          root, title);
    }
    // Maps the absent id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
