/*
 * Wraps the root LinearLayout of layout_empty_orders. The layout has no bound child views, so bind
 * only checks and casts the root. The inflate overloads create the tree and pass its root to bind.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

import java.util.Objects;

/** View binding for layout_empty_orders.xml */
public final class LayoutEmptyOrdersBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  private LayoutEmptyOrdersBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyOrdersBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOrdersBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; a requested attach is
    // done by hand below.
    final View root = inflater.inflate(R.layout.layout_empty_orders, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOrdersBinding bind(@NonNull final View rootView) {
    // There are no lookups here that would fail on a null root, so this explicit check rejects it
    // with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the given view is not a LinearLayout.
    return new LayoutEmptyOrdersBinding((LinearLayout) rootView);
  }
}
