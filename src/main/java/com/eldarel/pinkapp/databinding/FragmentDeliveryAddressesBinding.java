/*
 * Binds the fragment_delivery_addresses layout under a ConstraintLayout root: two MaterialButtons,
 * a RecyclerView, a SwipeRefreshLayout, a LinearLayout and a plain View field named disableView.
 * Every inflation ends in bind. bind looks up the six ids in a fixed order and returns a binding
 * whose public fields are all non-null, or throws naming the first id it could not find.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.eldarel.pinkapp.R;

public final class FragmentDeliveryAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialButton addButtonEmpty;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup and no cast can fail for
   * it.
   */
  @NonNull
  public final View disableView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentDeliveryAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull MaterialButton addButtonEmpty,
      @NonNull View disableView, @NonNull LinearLayout emptyView, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addButtonEmpty = addButtonEmpty;
    this.disableView = disableView;
    this.emptyView = emptyView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done by hand below, so
    // the value passed to bind is the inflated root rather than the parent the inflater returns
    // when it attaches itself.
    View root = inflater.inflate(R.layout.fragment_delivery_addresses, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a non-null parent, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addButtonEmpty;
      MaterialButton addButtonEmpty = rootView.findViewById(id);
      if (addButtonEmpty == null) {
        break missingId;
      }

      id = R.id.disableView;
      View disableView = rootView.findViewById(id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentDeliveryAddressesBinding((ConstraintLayout) rootView, addButton,
          addButtonEmpty, disableView, emptyView, recycler, refreshLayout);
    }
    // getResourceName turns the int id left by the failed lookup back into its package-qualified
    // resource name, so the thrown message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
