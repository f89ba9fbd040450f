/*
 * Binds the confirm sheet layout: a FrameLayout root with a title and a row holding cancel and
 * confirm buttons. inflate builds the layout from R.layout.sheet_confirm and hands the result to
 * bind. bind checks four ids before constructing the object, so its fields are never null.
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

public final class SheetConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after each of the four views has been found.
   */
  private SheetConfirmBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonsView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. attachToParent decides afterwards whether
    // the root is added to it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id appears in the exception when more than one is
      // absent. For example, a layout lacking both cancelButton and title reports cancelButton.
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means bind accepts only a root of that class.
      return new SheetConfirmBinding((FrameLayout) rootView, buttonsView, cancelButton,
          confirmButton, title);
    }
    // The id left in id is the one whose lookup came back null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
