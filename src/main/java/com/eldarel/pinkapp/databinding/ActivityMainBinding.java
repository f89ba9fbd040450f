/*
 * Binds the main screen layout R.layout.activity_main: a BottomNavigationView, a
 * SimpleIndicatorView, a RoundedDashView and an included toolbar section wrapped in
 * LayoutToolbarBinding. inflate hands the inflated root to bind, which resolves the ids in order.
 * bind builds the binding only after all four are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.carbs.android.indicatorview.library.SimpleIndicatorView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.eldarel.pinkapp.R;
import com.eldarel.pinkapp.utill.helpers.RoundedDashView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final SimpleIndicatorView indicator;

  @NonNull
  public final RoundedDashView navIndicator;

  /**
   * A nested binding for the included toolbar; the views inside it are reached through tb's own
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutToolbarBinding tb;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavBar, @NonNull SimpleIndicatorView indicator,
      @NonNull RoundedDashView navIndicator, @NonNull LayoutToolbarBinding tb) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.indicator = indicator;
    this.navIndicator = navIndicator;
    this.tb = tb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root, not the parent; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomNavBar;
      BottomNavigationView bottomNavBar = rootView.findViewById(id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      SimpleIndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.navIndicator;
      RoundedDashView navIndicator = rootView.findViewById(id);
      if (navIndicator == null) {
        break missingId;
      }

      id = R.id.tb;
      // Only the include's root is fetched here, as a plain View, and it is then handed to
      // LayoutToolbarBinding.bind.
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // Any exception from LayoutToolbarBinding.bind leaves this method directly rather than
      // reaching the missing-id message below.
      LayoutToolbarBinding binding_tb = LayoutToolbarBinding.bind(tb);

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavBar, indicator,
          navIndicator, binding_tb);
    }
    // E.g. with the include absent, the three earlier lookups pass, id is R.id.tb and the message
    // ends in id/tb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
