/*
 * Binds the item_payment layout, whose root is a ConstraintLayout, to fields for its check image,
 * pic image and title text. inflate builds the tree and passes its root to bind, and bind either
 * returns a binding with all fields set or throws naming the first missing id.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * Same object as rootView, because bind assigns the root itself here; item and getRoot()
   * therefore return one view.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView title;

  private ItemPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ConstraintLayout item, @NonNull ImageView pic, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.item = item;
    this.pic = pic;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams. Attaching is done by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the item view. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.pic;
      ImageView pic = (ImageView) rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemPaymentBinding((ConstraintLayout) rootView, check, item, pic, title);
    }
    // Only check, pic or title can be named here, since the item step never breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
