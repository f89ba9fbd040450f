/*
 * Holds direct references to the ten child views of the item_order layout, which sits under a
 * CardView root, so callers reach them through fields instead of repeated lookups. Instances come
 * only from the static methods. inflate creates the view tree through LayoutInflater and hands its
 * root to bind. bind looks up each view by id and passes them all to the private constructor. bind
 * either returns a binding with every field set or throws, so code holding an instance never sees
 * a null field.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.marijangazica.yetanotherratingbar.YetAnotherRatingBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.pinkapp.R;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView rather than plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView captainName;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carNamelbl;

  @NonNull
  public final TextView distanceTxt;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final ShapeableImageView pic;

  @NonNull
  public final YetAnotherRatingBar rating;

  @NonNull
  public final TextView statusTxt;

  /**
   * Private, so a binding can only be built by bind after every lookup has succeeded; the
   * references are stored as given with no further checks.
   */
  private ItemOrderBinding(@NonNull CardView rootView, @NonNull MaterialButton cancelButton,
      @NonNull TextView captainName, @NonNull TextView carName, @NonNull TextView carNamelbl,
      @NonNull TextView distanceTxt, @NonNull MaterialButton followButton,
      @NonNull MaterialButton payButton, @NonNull ShapeableImageView pic,
      @NonNull YetAnotherRatingBar rating, @NonNull TextView statusTxt) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.captainName = captainName;
    this.carName = carName;
    this.carNamelbl = carNamelbl;
    this.distanceTxt = distanceTxt;
    this.followButton = followButton;
    this.payButton = payButton;
    this.pic = pic;
    this.rating = rating;
    this.statusTxt = statusTxt;
  }

  /**
   * Returns the same CardView on every call, and the narrowed return type spares callers a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build LayoutParams for, so the root's
   * layout_ attributes are not applied; pass a parent to the three-argument form when they matter.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and that root is what bind casts to CardView. Attaching happens separately below,
    // and attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so both paths build
    // the binding the same way.
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message reports.
    int id;
    // The lookups run in a fixed order and break out at the first null, so when several views are
    // missing only the earliest in this order is named.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = (MaterialButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.captainName;
      TextView captainName = (TextView) rootView.findViewById(id);
      if (captainName == null) {
        break missingId;
      }

      id = R.id.carName;
      TextView carName = (TextView) rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.carNamelbl;
      TextView carNamelbl = (TextView) rootView.findViewById(id);
      if (carNamelbl == null) {
        break missingId;
      }

      id = R.id.distanceTxt;
      TextView distanceTxt = (TextView) rootView.findViewById(id);
      if (distanceTxt == null) {
        break missingId;
      }

      id = R.id.followButton;
      MaterialButton followButton = (MaterialButton) rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = (MaterialButton) rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pic;
      ShapeableImageView pic = (ShapeableImageView) rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.rating;
      YetAnotherRatingBar rating = (YetAnotherRatingBar) rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = (TextView) rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the NullPointerException below, if the view
      // passed in is not a CardView; the same holds for each child cast above when a view with the
      // right id has another type.
      return new ItemOrderBinding((CardView) rootView, cancelButton, captainName, carName,
          carNamelbl, distanceTxt, followButton, payButton, pic, rating, statusTxt);
    }
    // getResourceName gives the id in package:type/entry form. For example, a layout lacking pic
    // passes the first seven lookups, breaks with id set to pic's id, and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
