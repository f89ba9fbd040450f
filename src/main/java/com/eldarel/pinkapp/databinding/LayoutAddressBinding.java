/*
 * Gives typed access to the six views of the layout_address layout below a ConstraintLayout root:
 * an image, three address texts, a FrameLayout and a navigation button. The static inflate forms
 * create the tree and call bind. bind resolves each view by id and throws on the first id it
 * cannot find, so a binding always carries all six references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.eldarel.pinkapp.R;

public final class LayoutAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id __pic in bind. The field name differs from the id, so a search for one will
   * not find the other.
   */
  @NonNull
  public final ImageView Pic;

  @NonNull
  public final TextView addressDetails;

  @NonNull
  public final TextView addressDis;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MaterialButton navButton;

  private LayoutAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView Pic,
      @NonNull TextView addressDetails, @NonNull TextView addressDis, @NonNull TextView addressName,
      @NonNull FrameLayout frame, @NonNull MaterialButton navButton) {
    this.rootView = rootView;
    this.Pic = Pic;
    this.addressDetails = addressDetails;
    this.addressDis = addressDis;
    this.addressName = addressName;
    this.frame = frame;
    this.navButton = navButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used here only to build LayoutParams for the root. Attaching is left
    // to addView so that inflate still returns the layout root for bind.
    View root = inflater.inflate(R.layout.layout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is __pic, address_details, address_dis, address_name, frame, navButton,
      // and when several are missing the first of these is the one reported.
      id = R.id.__pic;
      ImageView Pic = (ImageView) rootView.findViewById(id);
      if (Pic == null) {
        break missingId;
      }

      id = R.id.address_details;
      TextView addressDetails = (TextView) rootView.findViewById(id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_dis;
      TextView addressDis = (TextView) rootView.findViewById(id);
      if (addressDis == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = (TextView) rootView.findViewById(id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.frame;
      // findViewById searches rootView and its descendants and returns the first match, so if two
      // views share the frame id the binding holds whichever comes first in the tree.
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.navButton;
      MaterialButton navButton = (MaterialButton) rootView.findViewById(id);
      if (navButton == null) {
        break missingId;
      }

      return new LayoutAddressBinding((ConstraintLayout) rootView, Pic, addressDetails, addressDis,
          addressName, frame, navButton);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
