/*
 * Caches the views of the item_current_order layout, whose root is a LinearLayout, so callers can
 * reach its text, image, button and container views directly. Both inflate paths end in bind. bind
 * walks seventeen IDs in a fixed order, throws on the first one not found, and otherwise builds
 * the object. Two of the IDs, client and location, are not stored as raw views. Each is passed to
 * LayoutAddressBinding.bind, and callers reach the inner views of those blocks through the
 * resulting nested bindings.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.eldarel.pinkapp.R;

public final class ItemCurrentOrderBinding implements ViewBinding {
  /**
   * The private root is exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView call;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView chat;

  /**
   * Built in bind from the view with ID client, not found directly; location below is filled the
   * same way.
   */
  @NonNull
  public final LayoutAddressBinding client;

  @NonNull
  public final LinearLayout deliveryDetails;

  @NonNull
  public final LayoutAddressBinding location;

  @NonNull
  public final TextView orderNum;

  /**
   * This is the view found under the ID parent inside the layout. It is not the ViewGroup passed
   * to inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView payName;

  @NonNull
  public final ImageView payPic;

  @NonNull
  public final TextView payStatus;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final TextView typeLbl;

  @NonNull
  public final View v;

  @NonNull
  public final ConstraintLayout visaViewDefault;

  /**
   * Private, so bind is the only way to create an instance, and every field it receives has
   * already passed a null check.
   */
  private ItemCurrentOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView call,
      @NonNull MaterialButton cancelButton, @NonNull ImageView chat,
      @NonNull LayoutAddressBinding client, @NonNull LinearLayout deliveryDetails,
      @NonNull LayoutAddressBinding location, @NonNull TextView orderNum,
      @NonNull LinearLayout parent, @NonNull TextView payName, @NonNull ImageView payPic,
      @NonNull TextView payStatus, @NonNull TextView priceTxt, @NonNull TextView statusTxt,
      @NonNull TextView timeTxt, @NonNull TextView typeLbl, @NonNull View v,
      @NonNull ConstraintLayout visaViewDefault) {
    this.rootView = rootView;
    this.call = call;
    this.cancelButton = cancelButton;
    this.chat = chat;
    this.client = client;
    this.deliveryDetails = deliveryDetails;
    this.location = location;
    this.orderNum = orderNum;
    this.parent = parent;
    this.payName = payName;
    this.payPic = payPic;
    this.payStatus = payStatus;
    this.priceTxt = priceTxt;
    this.statusTxt = statusTxt;
    this.timeTxt = timeTxt;
    this.typeLbl = typeLbl;
    this.v = v;
    this.visaViewDefault = visaViewDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params. Use the
    // three-argument form when the item goes into a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only on request. This lets the parent
    // supply matching layout params without the inflater attaching the view itself.
    View root = inflater.inflate(R.layout.item_current_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only exit on success. Any break falls through to the throw below,
    // with id still set to the ID whose lookup returned null.
    missingId: {
      id = R.id.call;
      ImageView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chat;
      ImageView chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.client;
      View client = rootView.findViewById(id);
      if (client == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so a failure inside it stops this
      // method before any later ID is checked.
      LayoutAddressBinding binding_client = LayoutAddressBinding.bind(client);

      id = R.id.deliveryDetails;
      LinearLayout deliveryDetails = rootView.findViewById(id);
      if (deliveryDetails == null) {
        break missingId;
      }

      id = R.id.location;
      View location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }
      // Same pattern as client: a null check on the raw view first, then the nested binding.
      LayoutAddressBinding binding_location = LayoutAddressBinding.bind(location);

      id = R.id.orderNum;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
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

      id = R.id.payStatus;
      TextView payStatus = rootView.findViewById(id);
      if (payStatus == null) {
        break missingId;
      }

      id = R.id.priceTxt;
      TextView priceTxt = rootView.findViewById(id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      TextView timeTxt = rootView.findViewById(id);
      if (timeTxt == null) {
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

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view whose
      // root is some other type.
      return new ItemCurrentOrderBinding((LinearLayout) rootView, call, cancelButton, chat,
          binding_client, deliveryDetails, binding_location, orderNum, parent, payName, payPic,
          payStatus, priceTxt, statusTxt, timeTxt, typeLbl, v, visaViewDefault);
    }
    // For example, if payName is absent, the lookups for call through parent succeed and id stays
    // at R.id.payName. The NullPointerException then carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
