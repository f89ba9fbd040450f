/*
 * Binds the layout list_orders_fragment, a FrameLayout holding a FrameLayout named emptyView and a
 * RecyclerView, to typed references. bind checks emptyView first and then recycler, and throws
 * with the resource name of whichever is missing first. Otherwise it returns a binding with both
 * views and the root. inflate creates the view tree, attaches it when asked and passes the root to
 * bind.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class ListOrdersFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id inside the root, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recycler;

  private ListOrdersFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own FrameLayout rather than the parent, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.list_orders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOrdersFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Checked before recycler, so when both are absent the exception names emptyView.
      FrameLayout emptyView = (FrameLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with any other root type fails here.
      return new ListOrdersFragmentBinding((FrameLayout) rootView, emptyView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller that gets a binding can use both fields
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
