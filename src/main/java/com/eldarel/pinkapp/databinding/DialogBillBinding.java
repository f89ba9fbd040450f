/*
 * Binds the bill dialog layout to typed references for its fourteen child views under a
 * FrameLayout root. These include price text fields, an input field, a floating edit button,
 * thumbnail views and a timer label. inflate builds the layout without attaching it, optionally
 * adds it to a given parent, and hands the root to bind. bind resolves each view in a fixed order
 * and returns the object only when all are present; the first absent ID ends the search and is
 * reported in a NullPointerException.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.pinkapp.R;

public final class DialogBillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView deliveryPriceTxt;

  /**
   * Typed as FloatingActionButton, so the view with ID fabEdit in the layout must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final TextView invoicePriceTxt;

  @NonNull
  public final LinearLayout parent;

  /**
   * In this dialog, pic is a FrameLayout container rather than an image view, so it must be used
   * through the FrameLayout API.
   */
  @NonNull
  public final FrameLayout pic;

  @NonNull
  public final TextView textView11;

  /**
   * thumb is the LinearLayout and thumbnail is the ImageView; they are separate views, each found
   * by its own ID.
   */
  @NonNull
  public final LinearLayout thumb;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView totalPriceTxt;

  private DialogBillBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull MaterialButton button, @NonNull ImageView close,
      @NonNull TextView deliveryPriceTxt, @NonNull FloatingActionButton fabEdit,
      @NonNull EditText inputValue, @NonNull TextView invoicePriceTxt,
      @NonNull LinearLayout parent, @NonNull FrameLayout pic, @NonNull TextView textView11,
      @NonNull LinearLayout thumb, @NonNull ImageView thumbnail, @NonNull TextView timer,
      @NonNull TextView totalPriceTxt) {
    this.rootView = rootView;
    this.add = add;
    this.button = button;
    this.close = close;
    this.deliveryPriceTxt = deliveryPriceTxt;
    this.fabEdit = fabEdit;
    this.inputValue = inputValue;
    this.invoicePriceTxt = invoicePriceTxt;
    this.parent = parent;
    this.pic = pic;
    this.textView11 = textView11;
    this.thumb = thumb;
    this.thumbnail = thumbnail;
    this.timer = timer;
    this.totalPriceTxt = totalPriceTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the bill dialog's own top view; a given parent only lends layout
    // params until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_bill, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at a break it holds the ID that findViewById could not
    // resolve.
    int id;
    // Leaving this block by break is the only way to reach the throw below; passing every check
    // reaches the return.
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.deliveryPriceTxt;
      TextView deliveryPriceTxt = rootView.findViewById(id);
      if (deliveryPriceTxt == null) {
        break missingId;
      }

      id = R.id.fabEdit;
      FloatingActionButton fabEdit = rootView.findViewById(id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.inputValue;
      EditText inputValue = rootView.findViewById(id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.invoicePriceTxt;
      TextView invoicePriceTxt = rootView.findViewById(id);
      if (invoicePriceTxt == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.pic;
      FrameLayout pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.thumb;
      LinearLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.totalPriceTxt;
      TextView totalPriceTxt = rootView.findViewById(id);
      if (totalPriceTxt == null) {
        break missingId;
      }

      // The cast requires the dialog layout's top view to be a FrameLayout.
      return new DialogBillBinding((FrameLayout) rootView, add, button, close, deliveryPriceTxt,
          fabEdit, inputValue, invoicePriceTxt, parent, pic, textView11, thumb, thumbnail, timer,
          totalPriceTxt);
    }
    // Example: if add and button are present but close is absent, the third check breaks with id
    // equal to R.id.close, and getResourceName turns that ID into a name of the form
    // package:id/close for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
