/*
 * Binds the layout layout_toolbar, whose root is a FrameLayout, to typed references for a
 * constraint layout, a toolbar and three text views. The root itself is also exposed a second time
 * through the public view field. bind makes five lookups in a fixed order and throws with the
 * first missing id's name. Otherwise it builds the binding from those views and the root. inflate
 * creates the tree, attaches it when asked and passes it to bind.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class LayoutToolbarBinding implements ViewBinding {
  /**
   * Kept private; reachable through getRoot or through the public view field, which both refer to
   * the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout orderView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView typeLbl;

  @NonNull
  public final TextView v;

  /**
   * Not looked up by id: bind assigns the root cast to FrameLayout, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout view;

  private LayoutToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout orderView, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView typeLbl, @NonNull TextView v, @NonNull FrameLayout view) {
    this.rootView = rootView;
    this.orderView = orderView;
    this.title = title;
    this.toolbar = toolbar;
    this.typeLbl = typeLbl;
    this.v = v;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned View is this layout's FrameLayout, which
    // bind needs to cast.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order; if orderView and toolbar are both missing, the
      // exception names orderView.
      id = R.id.orderView;
      ConstraintLayout orderView = (ConstraintLayout) rootView.findViewById(id);
      if (orderView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeLbl;
      TextView typeLbl = (TextView) rootView.findViewById(id);
      if (typeLbl == null) {
        break missingId;
      }

      id = R.id.v;
      TextView v = (TextView) rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // No lookup is done for this field, so it cannot trigger the missing-view exception; it only
      // requires the root to be a FrameLayout.
      FrameLayout view = (FrameLayout) rootView;

      // The same root reference is passed twice, once as rootView and once as view.
      return new LayoutToolbarBinding((FrameLayout) rootView, orderView, title, toolbar, typeLbl, v,
          view);
    }
    // Only the five lookups above can leave the block, so id always names one of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
