/*
 * Binds the fragment_about layout, which, unlike the dialog bindings, has a ConstraintLayout root.
 * It holds a scroll view, a shimmer container, a text view, a linear layout, a constraint layout
 * named bot and five image views. inflate creates the tree and calls bind, and bind builds the
 * instance only when all ten views exist. getRoot returns the ConstraintLayout root.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.eldarel.pinkapp.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; because it is typed ConstraintLayout, bind requires the root
   * to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bot;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView eldarel;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Declared with the shimmer library's own layout type, so the view under this id must be a
   * ShimmerFrameLayout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final ImageView snapchat;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView twitter;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bot,
      @NonNull ImageView facebook, @NonNull ImageView eldarel, @NonNull ImageView instagram,
      @NonNull LinearLayout lin, @NonNull ScrollView scrollView2,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull ImageView snapchat,
      @NonNull TextView textView, @NonNull ImageView twitter) {
    this.rootView = rootView;
    this.bot = bot;
    this.facebook = facebook;
    this.eldarel = eldarel;
    this.instagram = instagram;
    this.lin = lin;
    this.scrollView2 = scrollView2;
    this.shimmerView = shimmerView;
    this.snapchat = snapchat;
    this.textView = textView;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; passing false keeps the inflater from attaching, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break reports the first absent view in this order.
    // Each typed assignment also casts the found view, so a view with the right id but a different
    // class throws ClassCastException instead of being reported missing.
    missingId: {
      id = R.id.bot;
      ConstraintLayout bot = rootView.findViewById(id);
      if (bot == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.eldarel;
      ImageView eldarel = rootView.findViewById(id);
      if (eldarel == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = rootView.findViewById(id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = rootView.findViewById(id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.snapchat;
      ImageView snapchat = rootView.findViewById(id);
      if (snapchat == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = rootView.findViewById(id);
      if (twitter == null) {
        break missingId;
      }

      // Reached only with all ten views found; the root itself must be a ConstraintLayout for this
      // cast to succeed.
      return new FragmentAboutBinding((ConstraintLayout) rootView, bot, facebook, eldarel,
          instagram, lin, scrollView2, shimmerView, snapchat, textView, twitter);
    }
    // Resolves the absent id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
