/*
 * Holds typed references to the views of the fragment_tracking layout so callers can reach them
 * without their own lookups. Callers either call inflate, which builds the view tree from the
 * layout resource and hands its root to bind, or call bind on a tree that is already inflated.
 * bind looks up each of the nineteen required ids under that root and, only when all are found,
 * passes them with the root to the private constructor. Every field is final, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.eldarel.pinkapp.R;
import com.skydoves.elasticviews.ElasticCardView;

public final class FragmentTrackingBinding implements ViewBinding {
  /**
   * Top of the view tree and the object getRoot returns; each public field below holds a view
   * found by id within this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionLbl;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView endAddressTxt;

  @NonNull
  public final TextView endDriverDistanceTxt;

  @NonNull
  public final TextView endDriverDurationTxt;

  @NonNull
  public final MaterialButton endNavButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ElasticCardView myLocationButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final CircularProgressIndicator progressLoc;

  @NonNull
  public final TextView startAddressTxt;

  @NonNull
  public final TextView startDriverDistanceTxt;

  @NonNull
  public final TextView startDriverDurationTxt;

  @NonNull
  public final MaterialButton startNavButton;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentTrackingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionLbl,
      @NonNull LinearLayout content, @NonNull TextView endAddressTxt,
      @NonNull TextView endDriverDistanceTxt, @NonNull TextView endDriverDurationTxt,
      @NonNull MaterialButton endNavButton, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ElasticCardView myLocationButton, @NonNull MaterialButton nextButton,
      @NonNull CircularProgressIndicator progressLoc, @NonNull TextView startAddressTxt,
      @NonNull TextView startDriverDistanceTxt, @NonNull TextView startDriverDurationTxt,
      @NonNull MaterialButton startNavButton, @NonNull ConstraintLayout topView,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.actionLbl = actionLbl;
    this.content = content;
    this.endAddressTxt = endAddressTxt;
    this.endDriverDistanceTxt = endDriverDistanceTxt;
    this.endDriverDurationTxt = endDriverDurationTxt;
    this.endNavButton = endNavButton;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.myLocationButton = myLocationButton;
    this.nextButton = nextButton;
    this.progressLoc = progressLoc;
    this.startAddressTxt = startAddressTxt;
    this.startDriverDistanceTxt = startDriverDistanceTxt;
    this.startDriverDurationTxt = startDriverDurationTxt;
    this.startNavButton = startNavButton;
    this.topView = topView;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout attributes have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build LayoutParams that match it, but attach stays
    // false so this call returns the new root rather than the parent; attaching, if wanted,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_tracking, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only the return at the end leaves this block normally; any break skips the constructor and
    // falls through to the exception below.
    missingId: {
      // Setting id before each lookup means that after a break it still holds the id that failed.
      // Checks run in the order written, so if several views are absent only the first is
      // reported, here actionLbl.
      id = R.id.actionLbl;
      TextView actionLbl = rootView.findViewById(id);
      if (actionLbl == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.endAddressTxt;
      TextView endAddressTxt = rootView.findViewById(id);
      if (endAddressTxt == null) {
        break missingId;
      }

      id = R.id.endDriverDistanceTxt;
      TextView endDriverDistanceTxt = rootView.findViewById(id);
      if (endDriverDistanceTxt == null) {
        break missingId;
      }

      id = R.id.endDriverDurationTxt;
      TextView endDriverDurationTxt = rootView.findViewById(id);
      if (endDriverDurationTxt == null) {
        break missingId;
      }

      id = R.id.endNavButton;
      MaterialButton endNavButton = rootView.findViewById(id);
      if (endNavButton == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ElasticCardView myLocationButton = rootView.findViewById(id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressLoc;
      CircularProgressIndicator progressLoc = rootView.findViewById(id);
      if (progressLoc == null) {
        break missingId;
      }

      id = R.id.startAddressTxt;
      TextView startAddressTxt = rootView.findViewById(id);
      if (startAddressTxt == null) {
        break missingId;
      }

      id = R.id.startDriverDistanceTxt;
      TextView startDriverDistanceTxt = rootView.findViewById(id);
      if (startDriverDistanceTxt == null) {
        break missingId;
      }

      id = R.id.startDriverDurationTxt;
      TextView startDriverDurationTxt = rootView.findViewById(id);
      if (startDriverDurationTxt == null) {
        break missingId;
      }

      id = R.id.startNavButton;
      MaterialButton startNavButton = rootView.findViewById(id);
      if (startNavButton == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. It runs only after every
      // lookup has succeeded, so binding a tree with another root type fails with
      // ClassCastException instead of the missing-view message.
      return new FragmentTrackingBinding((ConstraintLayout) rootView, actionLbl, content,
          endAddressTxt, endDriverDistanceTxt, endDriverDurationTxt, endNavButton, imageView3,
          imageView4, imageView5, myLocationButton, nextButton, progressLoc, startAddressTxt,
          startDriverDistanceTxt, startDriverDurationTxt, startNavButton, topView, view2, view3);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // when only view3 is absent the message ends in id/view3.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
