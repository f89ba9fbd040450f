/*
 * Holds direct references to the views of the item_client_rate layout so callers can set its text,
 * image and rating without repeated lookups. Both inflate methods build the layout and hand the
 * root to bind. bind looks up eight child views by ID and constructs the object only when every
 * one is found; otherwise it throws, naming the first missing ID. The root must be a CardView,
 * which getRoot returns.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.marijangazica.yetanotherratingbar.YetAnotherRatingBar;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.pinkapp.R;

public final class ItemClientRateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final ShapeableImageView pic;

  @NonNull
  public final YetAnotherRatingBar rating;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView time;

  private ItemClientRateBinding(@NonNull CardView rootView, @NonNull TextView details,
      @NonNull View line, @NonNull TextView name, @NonNull TextView orderNum,
      @NonNull ShapeableImageView pic, @NonNull YetAnotherRatingBar rating, @NonNull Space space,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.details = details;
    this.line = line;
    this.name = name;
    this.orderNum = orderNum;
    this.pic = pic;
    this.rating = rating;
    this.space = space;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params; attaching
    // happens by hand below. Passing attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_client_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientRateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first view that
    // was not found. The order of the steps therefore decides which ID is reported when several
    // are missing.
    missingId: {
      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.orderNum;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.pic;
      ShapeableImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.rating;
      YetAnotherRatingBar rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a CardView.
      return new ItemClientRateBinding((CardView) rootView, details, line, name, orderNum, pic,
          rating, space, time);
    }
    // If a layout lacks orderNum, then details, line and name are found and id stops at
    // R.id.orderNum. The message then ends with the full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
