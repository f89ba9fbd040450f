/*
 * Holds typed references to the views of the fragment_wallet layout, whose top element is a
 * SwipeRefreshLayout. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and passes the root to bind. bind finds each required child by id, takes refreshLayout
 * as the root itself, and builds the binding only when nothing is missing; otherwise it throws
 * with the missing id's resource name.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.pinkapp.R;

public final class FragmentWalletBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot; refreshLayout refers to this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView appFee;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final TextView ordersTotal;

  /**
   * This field is a CoordinatorLayout found by id inside the tree. It has nothing to do with the
   * parent argument of inflate.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Not looked up by id: bind assigns the root view here, so refreshLayout and getRoot give the
   * same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView revenueTotal;

  @NonNull
  public final TextView ridesTotal;

  @NonNull
  public final LinearLayout titleView;

  private FragmentWalletBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView appFee,
      @NonNull AppBarLayout appbar, @NonNull TextView balance, @NonNull TextView emptyView,
      @NonNull LinearLayout infoView, @NonNull TextView ordersTotal,
      @NonNull CoordinatorLayout parent, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView revenueTotal,
      @NonNull TextView ridesTotal, @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.appFee = appFee;
    this.appbar = appbar;
    this.balance = balance;
    this.emptyView = emptyView;
    this.infoView = infoView;
    this.ordersTotal = ordersTotal;
    this.parent = parent;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.revenueTotal = revenueTotal;
    this.ridesTotal = ridesTotal;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root, not the parent, which
    // bind needs; the parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break from any check below skips the return and reaches the throw after the block.
    missingId: {
      // The id is set before each lookup, so after a break it still names the view that failed.
      // Because checks follow this order, when appFee and titleView are both absent only appFee is
      // reported.
      id = R.id.appFee;
      TextView appFee = rootView.findViewById(id);
      if (appFee == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.infoView;
      LinearLayout infoView = rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.ordersTotal;
      TextView ordersTotal = rootView.findViewById(id);
      if (ordersTotal == null) {
        break missingId;
      }

      id = R.id.parent;
      CoordinatorLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root is used directly, with no lookup. Its cast is the first point where the root's
      // type is checked, so a non-SwipeRefreshLayout root throws ClassCastException here, after
      // the first eight lookups have passed.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.revenueTotal;
      TextView revenueTotal = rootView.findViewById(id);
      if (revenueTotal == null) {
        break missingId;
      }

      id = R.id.ridesTotal;
      TextView ridesTotal = rootView.findViewById(id);
      if (ridesTotal == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as refreshLayout.
      return new FragmentWalletBinding((SwipeRefreshLayout) rootView, appFee, appbar, balance,
          emptyView, infoView, ordersTotal, parent, recycler, refreshLayout, revenueTotal,
          ridesTotal, titleView);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
