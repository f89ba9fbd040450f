/*
 * Binds the dialog_order layout: a FrameLayout root holding accept, reject and navigate buttons,
 * price, distance, detail and payment views, ride and delivery containers, and two nested address
 * sections. inflate builds the view tree and defers to bind, which finds every view by id in a
 * fixed order and stops at the first one absent. The two address sections are wrapped in
 * LayoutAddressBinding objects, so callers reach their children through client and location rather
 * than through fields of this class.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.eldarel.pinkapp.R;

public final class DialogOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Holds a wrapper around the view with id client, not the view itself; the wrapper is created by
   * LayoutAddressBinding.bind during bind.
   */
  @NonNull
  public final LayoutAddressBinding client;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout deliveryView;

  @NonNull
  public final TextView detailsTxt;

  @NonNull
  public final TextView distanceTxt;

  @NonNull
  public final TextView endAddressTxt;

  @NonNull
  public final LayoutAddressBinding location;

  @NonNull
  public final MaterialButton navigateButton;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView payName;

  @NonNull
  public final ImageView payPic;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final MaterialButton rejectButton;

  @NonNull
  public final LinearLayout rideView;

  @NonNull
  public final TextView typeLbl;

  /**
   * Typed only as View, so bind accepts any view class under this id, and callers must cast to use
   * anything beyond View.
   */
  @NonNull
  public final View v;

  @NonNull
  public final ConstraintLayout visaViewDefault;

  private DialogOrderBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton acceptButton,
      @NonNull LayoutAddressBinding client, @NonNull ImageView close,
      @NonNull LinearLayout deliveryView, @NonNull TextView detailsTxt,
      @NonNull TextView distanceTxt, @NonNull TextView endAddressTxt,
      @NonNull LayoutAddressBinding location, @NonNull MaterialButton navigateButton,
      @NonNull LinearLayout parent, @NonNull TextView payName, @NonNull ImageView payPic,
      @NonNull TextView priceTxt, @NonNull MaterialButton rejectButton,
      @NonNull LinearLayout rideView, @NonNull TextView typeLbl, @NonNull View v,
      @NonNull ConstraintLayout visaViewDefault) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.client = client;
    this.close = close;
    this.deliveryView = deliveryView;
    this.detailsTxt = detailsTxt;
    this.distanceTxt = distanceTxt;
    this.endAddressTxt = endAddressTxt;
    this.location = location;
    this.navigateButton = navigateButton;
    this.parent = parent;
    this.payName = payName;
    this.payPic = payPic;
    this.priceTxt = priceTxt;
    this.rejectButton = rejectButton;
    this.rideView = rideView;
    this.typeLbl = typeLbl;
    this.v = v;
    this.visaViewDefault = visaViewDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the returned root is detached, and the caller is responsible for
    // adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from it without being attached;
    // attaching happens separately, below.
    View root = inflater.inflate(R.layout.dialog_order, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so on a break it names the first absent view in this order.
    // If close and priceTxt are both missing, the block stops at close, which is the view the
    // message reports.
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.client;
      // Found as a plain View because only its wrapper is stored; the null check comes before the
      // nested bind so that an absent section is reported here under its own id.
      View client = rootView.findViewById(id);
      if (client == null) {
        break missingId;
      }
      // The nested binding is built in lookup order, which means it runs before close and the
      // later views are checked.
      LayoutAddressBinding binding_client = LayoutAddressBinding.bind(client);

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.deliveryView;
      LinearLayout deliveryView = rootView.findViewById(id);
      if (deliveryView == null) {
        break missingId;
      }

      id = R.id.detailsTxt;
      TextView detailsTxt = rootView.findViewById(id);
      if (detailsTxt == null) {
        break missingId;
      }

      id = R.id.distanceTxt;
      TextView distanceTxt = rootView.findViewById(id);
      if (distanceTxt == null) {
        break missingId;
      }

      id = R.id.endAddressTxt;
      TextView endAddressTxt = rootView.findViewById(id);
      if (endAddressTxt == null) {
        break missingId;
      }

      id = R.id.location;
      // Follows the same pattern as client: find the view, check it for null, then wrap it for the
      // location field.
      View location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }
      LayoutAddressBinding binding_location = LayoutAddressBinding.bind(location);

      id = R.id.navigateButton;
      MaterialButton navigateButton = rootView.findViewById(id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.payName;
      TextView payName = rootView.findViewById(id);
      if (payName == null) {
        break missingId;
      }

      id = R.id.payPic;
      ImageView payPic = rootView.findViewById(id);
      if (payPic == null) {
        break missingId;
      }

      id = R.id.priceTxt;
      TextView priceTxt = rootView.findViewById(id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      MaterialButton rejectButton = rootView.findViewById(id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.rideView;
      LinearLayout rideView = rootView.findViewById(id);
      if (rideView == null) {
        break missingId;
      }

      id = R.id.typeLbl;
      TextView typeLbl = rootView.findViewById(id);
      if (typeLbl == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.visaViewDefault;
      ConstraintLayout visaViewDefault = rootView.findViewById(id);
      if (visaViewDefault == null) {
        break missingId;
      }

      // Built only after all eighteen lookups succeed; the root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new DialogOrderBinding((FrameLayout) rootView, acceptButton, binding_client, close,
          deliveryView, detailsTxt, distanceTxt, endAddressTxt, binding_location, navigateButton,
          parent, payName, payPic, priceTxt, rejectButton, rideView, typeLbl, v, visaViewDefault);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
