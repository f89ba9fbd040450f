/*
 * Holds the four views of the layout_delivery_addresses layout under a LinearLayout root: a
 * loading FrameLayout, a RecyclerView, a title text and a toolbar. inflate builds the tree and
 * passes its root to bind. bind finds the four by id in that order and returns a binding only when
 * all are present; otherwise it throws with the name of the first missing id.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class LayoutDeliveryAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * Typed as the AndroidX appcompat Toolbar, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutDeliveryAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout loading, @NonNull RecyclerView recycler, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.recycler = recycler;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the value bound is the layout's LinearLayout root rather than
    // parent. When attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_delivery_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      FrameLayout loading = (FrameLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast targets androidx.appcompat.widget.Toolbar, so a framework android.widget.Toolbar
      // with this id passes the null check but throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Root cast: if bind is given a view that is not a LinearLayout, this throws
      // ClassCastException after all four lookups have succeeded.
      return new LayoutDeliveryAddressesBinding((LinearLayout) rootView, loading, recycler, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
