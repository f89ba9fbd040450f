/*
 * Binds the fragment_new_delivery_address layout to typed references: one final field for each of
 * sixteen required views, plus the root ConstraintLayout. Both inflate overloads funnel into bind.
 * bind looks up each ID beneath the root in a fixed order and constructs the holder only when
 * every lookup succeeds. A caller gets either a fully populated binding or a NullPointerException
 * naming the first absent ID, so no field is null once an instance exists. The holder keeps no
 * other state; the views it points to belong to whatever hierarchy the root is attached to.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.eldarel.pinkapp.R;
import com.eldarel.pinkapp.utill.helpers.EditTextClear;

public final class FragmentNewDeliveryAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditTextClear detailsInput;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final ImageView markerPic;

  @NonNull
  public final ImageView myLocButton;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final CircularProgressIndicator progressLoc;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout toolbar;

  private FragmentNewDeliveryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull MaterialButton button, @NonNull LinearLayout content,
      @NonNull EditTextClear detailsInput, @NonNull LinearLayout infoView,
      @NonNull LinearLayout inputView, @NonNull View line, @NonNull TextView locationLabel,
      @NonNull ImageView markerPic, @NonNull ImageView myLocButton, @NonNull ImageView pin,
      @NonNull CircularProgressIndicator progressLoc, @NonNull RecyclerView recycler,
      @NonNull TextView searchTxt, @NonNull TextView title, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.content = content;
    this.detailsInput = detailsInput;
    this.infoView = infoView;
    this.inputView = inputView;
    this.line = line;
    this.locationLabel = locationLabel;
    this.markerPic = markerPic;
    this.myLocButton = myLocButton;
    this.pin = pin;
    this.progressLoc = progressLoc;
    this.recycler = recycler;
    this.searchTxt = searchTxt;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. With a null parent the inflater has no container to derive layout params
    // for the root, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attachment is done by hand below, so the returned view stays the layout root instead of
    // becoming the parent.
    View root = inflater.inflate(R.layout.fragment_new_delivery_address, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDeliveryAddressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are absent only the first is reported. For
      // example, with both recycler and toolbar missing, the break fires at recycler and the
      // message names that ID.
      id = R.id.backButton;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so an element of another class at this ID throws ClassCastException
      // here rather than reaching the missing-ID message.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.detailsInput;
      EditTextClear detailsInput = rootView.findViewById(id);
      if (detailsInput == null) {
        break missingId;
      }

      id = R.id.infoView;
      LinearLayout infoView = rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.inputView;
      LinearLayout inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = rootView.findViewById(id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.markerPic;
      ImageView markerPic = rootView.findViewById(id);
      if (markerPic == null) {
        break missingId;
      }

      id = R.id.myLocButton;
      ImageView myLocButton = rootView.findViewById(id);
      if (myLocButton == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.progressLoc;
      CircularProgressIndicator progressLoc = rootView.findViewById(id);
      if (progressLoc == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchTxt;
      TextView searchTxt = rootView.findViewById(id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast assumes the layout's root element is a
      // ConstraintLayout; a root of any other class fails here with ClassCastException.
      return new FragmentNewDeliveryAddressBinding((ConstraintLayout) rootView, backButton, button,
          content, detailsInput, infoView, inputView, line, locationLabel, markerPic, myLocButton,
          pin, progressLoc, recycler, searchTxt, title, toolbar);
    }
    // id still holds the value assigned just before the failed check, and getResourceName expands
    // it to the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
