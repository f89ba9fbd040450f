/*
 * Caches the views of the item_new_order layout, whose root is a CardView, so callers can fill its
 * text fields and reach its accept, reject and track buttons and its containers. bind checks
 * eighteen IDs in a fixed order and stops with an exception at the first one missing. The client
 * and location views are wrapped in nested LayoutAddressBinding objects rather than stored raw.
 * Both inflate methods delegate to bind after inflating, so a layout that lacks any ID fails at
 * inflation time rather than on first use.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.eldarel.pinkapp.R;

public final class ItemNewOrderBinding implements ViewBinding {
  /**
   * Private root, returned as a CardView by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Nested binding built in bind from the view with ID client; location is built the same way.
   */
  @NonNull
  public final LayoutAddressBinding client;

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

  /**
   * Found under the ID parent in this layout, and separate from the ViewGroup argument of inflate.
   */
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
  public final TextView timeTxt;

  @NonNull
  public final MaterialButton trackButton;

  @NonNull
  public final TextView typeLbl;

  @NonNull
  public final View v;

  @NonNull
  public final ConstraintLayout visaViewDefault;

  /**
   * Private, so instances come only from bind, after all nineteen references have been resolved.
   */
  private ItemNewOrderBinding(@NonNull CardView rootView,
      @NonNull MaterialButton acceptButton, @NonNull LayoutAddressBinding client,
      @NonNull LinearLayout deliveryView, @NonNull TextView detailsTxt,
      @NonNull TextView distanceTxt, @NonNull TextView endAddressTxt,
      @NonNull LayoutAddressBinding location, @NonNull LinearLayout parent,
      @NonNull TextView payName, @NonNull ImageView payPic, @NonNull TextView priceTxt,
      @NonNull MaterialButton rejectButton, @NonNull LinearLayout rideView,
      @NonNull TextView timeTxt, @NonNull MaterialButton trackButton, @NonNull TextView typeLbl,
      @NonNull View v, @NonNull ConstraintLayout visaViewDefault) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.client = client;
    this.deliveryView = deliveryView;
    this.detailsTxt = detailsTxt;
    this.distanceTxt = distanceTxt;
    this.endAddressTxt = endAddressTxt;
    this.location = location;
    this.parent = parent;
    this.payName = payName;
    this.payPic = payPic;
    this.priceTxt = priceTxt;
    this.rejectButton = rejectButton;
    this.rideView = rideView;
    this.timeTxt = timeTxt;
    this.trackButton = trackButton;
    this.typeLbl = typeLbl;
    this.v = v;
    this.visaViewDefault = visaViewDefault;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params derived from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; addView runs only for
    // attachToParent true, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_new_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewOrderBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being searched. A break therefore leaves id naming
    // the first view that returned null, and later IDs are not checked.
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.client;
      View client = rootView.findViewById(id);
      if (client == null) {
        break missingId;
      }
      // The nested bind runs immediately, so an error inside it ends this method before
      // deliveryView and later IDs are looked up.
      LayoutAddressBinding binding_client = LayoutAddressBinding.bind(client);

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
      View location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }
      // Same handling as client: a null check on the raw view, then the nested binding.
      LayoutAddressBinding binding_location = LayoutAddressBinding.bind(location);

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

      id = R.id.timeTxt;
      TextView timeTxt = rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.trackButton;
      MaterialButton trackButton = rootView.findViewById(id);
      if (trackButton == null) {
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

      // The root is cast to CardView here, so a root of another type fails with ClassCastException
      // even when every child was found.
      return new ItemNewOrderBinding((CardView) rootView, acceptButton, binding_client,
          deliveryView, detailsTxt, distanceTxt, endAddressTxt, binding_location, parent, payName,
          payPic, priceTxt, rejectButton, rideView, timeTxt, trackButton, typeLbl, v,
          visaViewDefault);
    }
    // If, for instance, rideView is missing, the lookups from acceptButton to rejectButton succeed
    // and id stays at R.id.rideView. Its full resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
