/*
 * Binds R.layout.activity_driver_reg to three typed fields, an image, a back button and a
 * ViewPager2, under a ConstraintLayout root. inflate creates the tree and passes its root to bind,
 * which resolves the ids in the order art, backButton, viewPager. It constructs the binding only
 * when all three exist and otherwise throws a NullPointerException naming the first absent id.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.pinkapp.R;

public final class ActivityDriverRegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView art;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDriverRegBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView art,
      @NonNull ImageView backButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.art = art;
    this.backButton = backButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than the parent; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_driver_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverRegBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.art;
      ImageView art = rootView.findViewById(id);
      if (art == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is changed to another view group
      // type.
      return new ActivityDriverRegBinding((ConstraintLayout) rootView, art, backButton, viewPager);
    }
    // E.g. with art present but no backButton, id is R.id.backButton here and the message ends in
    // id/backButton, while viewPager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
