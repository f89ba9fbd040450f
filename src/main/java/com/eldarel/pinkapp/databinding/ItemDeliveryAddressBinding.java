/*
 * Binds the item_delivery_address layout, whose root is a ConstraintLayout, to typed fields for
 * its text, icons, delete image and radio button. bind checks six child IDs in order and throws on
 * the first one missing. The item field is not looked up at all but taken from the root itself.
 * Both inflate methods finish by calling bind.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class ItemDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final View anchor;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView ico;

  /**
   * Always the same object as rootView, because bind assigns the root here instead of finding a
   * child.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView title;

  private ItemDeliveryAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull View anchor, @NonNull ImageView deleteButton, @NonNull ImageView ico,
      @NonNull ConstraintLayout item, @NonNull RadioButton radio, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.anchor = anchor;
    this.deleteButton = deleteButton;
    this.ico = ico;
    this.item = item;
    this.radio = radio;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_ attributes are dropped when no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then added to the parent only when attachToParent is true.
    // A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block is left by break it names the view that was
    // not found.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.anchor;
      View anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.ico;
      ImageView ico = rootView.findViewById(id);
      if (ico == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.ico and this step cannot break. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.radio;
      RadioButton radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemDeliveryAddressBinding((ConstraintLayout) rootView, address, anchor,
          deleteButton, ico, item, radio, title);
    }
    // Resolves the integer ID to its package:id/name form so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
