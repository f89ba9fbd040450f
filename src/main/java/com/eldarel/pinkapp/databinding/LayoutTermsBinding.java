/*
 * Binds the layout layout_terms, a LinearLayout holding a toolbar, a title, a scroll view with a
 * text view and a Lottie animation view, to typed references. bind searches the whole tree for
 * each id in a fixed order, so nested children such as textView are found wherever they sit. A
 * binding is returned only when all five are found, and otherwise the first missing id is
 * reported. inflate creates the tree and delegates to bind.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eldarel.pinkapp.R;

public final class LayoutTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; it is found and typed like any other view.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private LayoutTermsBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView loading,
      @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.scrollView = scrollView;
    this.textView = textView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards with addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTermsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.loading;
      // findViewById searches the whole subtree, not just direct children, so this finds loading
      // even when it is nested inside another group.
      LottieAnimationView loading = (LottieAnimationView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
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

      // This cast needs layout_terms to have a LinearLayout at its root.
      return new LayoutTermsBinding((LinearLayout) rootView, loading, scrollView, textView, title,
          toolbar);
    }
    // If, for example, only toolbar is missing, every earlier lookup has passed and the message
    // names the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
