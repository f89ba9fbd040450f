/*
 * Binds the layout sheet_bill_info, a FrameLayout with four text views and a MaterialButton, to
 * typed references. bind checks the five ids in order: deliveryPriceTxt, invoicePriceTxt,
 * okButton, title, then totalPriceTxt. It returns a binding only when every view is found, and
 * otherwise it throws with the first missing id's resource name. inflate creates the tree,
 * attaches it to the parent only on request and delegates to bind.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.eldarel.pinkapp.R;

public final class SheetBillInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deliveryPriceTxt;

  @NonNull
  public final TextView invoicePriceTxt;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalPriceTxt;

  /**
   * Private, so the only ways to get an instance are inflate and bind, both of which check every
   * view first.
   */
  private SheetBillInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deliveryPriceTxt, @NonNull TextView invoicePriceTxt,
      @NonNull MaterialButton okButton, @NonNull TextView title,
      @NonNull TextView totalPriceTxt) {
    this.rootView = rootView;
    this.deliveryPriceTxt = deliveryPriceTxt;
    this.invoicePriceTxt = invoicePriceTxt;
    this.okButton = okButton;
    this.title = title;
    this.totalPriceTxt = totalPriceTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the View returned is this layout's FrameLayout root and not
    // the parent.
    View root = inflater.inflate(R.layout.sheet_bill_info, parent, false);
    // With a null parent, attachToParent must be false, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBillInfoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.deliveryPriceTxt;
      // Lookups run in this order; if invoicePriceTxt and totalPriceTxt are both absent, the
      // message names invoicePriceTxt.
      TextView deliveryPriceTxt = (TextView) rootView.findViewById(id);
      if (deliveryPriceTxt == null) {
        break missingId;
      }

      id = R.id.invoicePriceTxt;
      TextView invoicePriceTxt = (TextView) rootView.findViewById(id);
      if (invoicePriceTxt == null) {
        break missingId;
      }

      id = R.id.okButton;
      // The cast requires the view with this id to be a MaterialButton; a plain Button here fails
      // with a ClassCastException.
      MaterialButton okButton = (MaterialButton) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalPriceTxt;
      TextView totalPriceTxt = (TextView) rootView.findViewById(id);
      if (totalPriceTxt == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a FrameLayout.
      return new SheetBillInfoBinding((FrameLayout) rootView, deliveryPriceTxt, invoicePriceTxt,
          okButton, title, totalPriceTxt);
    }
    // Only a break from one of the five lookups reaches this point, so id holds the id whose view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
