/*
 * Binds the item_place layout, a FrameLayout root holding an address text, an icon image and a
 * name text. inflate feeds its new root to bind. bind finds the three children by id in the order
 * address, ico, name and builds the binding, or throws naming the first one that is absent.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class ItemPlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView ico;

  /**
   * Refers to the root itself, so it duplicates getRoot().
   */
  @NonNull
  public final FrameLayout item;

  @NonNull
  public final TextView name;

  private ItemPlaceBinding(@NonNull FrameLayout rootView, @NonNull TextView address,
      @NonNull ImageView ico, @NonNull FrameLayout item, @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.ico = ico;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item_place root, which is what bind
    // needs. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextView address = (TextView) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.ico;
      ImageView ico = (ImageView) rootView.findViewById(id);
      if (ico == null) {
        break missingId;
      }

      // Taken from rootView without findViewById, so this step cannot fail with a missing id; a
      // root of another type fails on this cast instead.
      FrameLayout item = (FrameLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemPlaceBinding((FrameLayout) rootView, address, ico, item, name);
    }
    // Example: if name is absent, the address and ico lookups succeed, id was last set to the name
    // id, and that resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
