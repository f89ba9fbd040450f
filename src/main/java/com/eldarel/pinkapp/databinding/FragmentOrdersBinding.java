/*
 * Binds fragment_orders to typed references for eight required views under a FrameLayout root.
 * These are two SwipeRefreshLayouts, a RecyclerView, a ShimmerFrameLayout, a TabLayout, a
 * ViewPager2, a LinearLayout and a FrameLayout. Either inflate overload ends in bind, which checks
 * every ID in a fixed order and builds the holder only when all are found. The first absent ID
 * aborts with a NullPointerException carrying its resource name. The holder stores nothing beyond
 * these references.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.eldarel.pinkapp.R;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout driverView;

  /**
   * Typed FrameLayout in this binding, whereas the notifications binding types its emptyView as
   * LinearLayout, so code shared between the two screens cannot assume one class.
   */
  @NonNull
  public final FrameLayout emptyView;

  /**
   * Separate from refreshLayout: the binding holds two distinct SwipeRefreshLayout references,
   * each found by its own ID.
   */
  @NonNull
  public final SwipeRefreshLayout pagerRefreshLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  /**
   * Field name and resource ID differ: the lookup uses R.id.tab_layout, so a missing-view error
   * names tab_layout, not tabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOrdersBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout driverView,
      @NonNull FrameLayout emptyView, @NonNull SwipeRefreshLayout pagerRefreshLayout,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.driverView = driverView;
    this.emptyView = emptyView;
    this.pagerRefreshLayout = pagerRefreshLayout;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller is responsible for attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // The order of the checks decides which ID is reported. For example, with driverView and
      // viewPager both absent, the break happens at driverView.
      id = R.id.driverView;
      LinearLayout driverView = rootView.findViewById(id);
      if (driverView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.pagerRefreshLayout;
      SwipeRefreshLayout pagerRefreshLayout = rootView.findViewById(id);
      if (pagerRefreshLayout == null) {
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

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = rootView.findViewById(id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentOrdersBinding((FrameLayout) rootView, driverView, emptyView,
          pagerRefreshLayout, recycler, refreshLayout, shimmerView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
