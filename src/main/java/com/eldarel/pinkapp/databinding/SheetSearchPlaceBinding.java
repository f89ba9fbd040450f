/*
 * Binds the place search sheet: a FrameLayout root with a search field, a LinearProgressIndicator,
 * a result RecyclerView, an empty-state text, cancel/confirm buttons and the containers top and
 * view. inflate builds R.layout.sheet_search_place and passes it to bind. bind finds twelve child
 * views in a fixed order and constructs the object only when all are present, so every public
 * field is non-null. It has the same shape as the city sheet binding, but it uses a progress bar
 * where that one has a loading animation, and it types top as LinearLayout.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.eldarel.pinkapp.R;
import com.eldarel.pinkapp.utill.helpers.EditTextClear;

public final class SheetSearchPlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditTextClear inputSearch;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout searchSection;

  @NonNull
  public final View shadow;

  /**
   * top is a LinearLayout in this layout, unlike the FrameLayout with the same id in the city
   * sheet. Code shared between the two sheets cannot treat this field as one type.
   */
  @NonNull
  public final LinearLayout top;

  /**
   * Typed only as View, so the lookup below accepts any view class under this id.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after each lookup has passed.
   */
  private SheetSearchPlaceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonsView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull TextView emptyView, @NonNull EditTextClear inputSearch,
      @NonNull LinearProgressIndicator progress, @NonNull RecyclerView recycler,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout searchSection,
      @NonNull View shadow, @NonNull LinearLayout top, @NonNull View view) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.emptyView = emptyView;
    this.inputSearch = inputSearch;
    this.progress = progress;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
    this.searchSection = searchSection;
    this.shadow = shadow;
    this.top = top;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach. The root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the layout parameters only. Adding to it is a separate step below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_search_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSearchPlaceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of the lookups sets which id is reported when several are missing. A layout
      // lacking both progress and view reports progress.
      id = R.id.buttonsView;
      LinearLayout buttonsView = rootView.findViewById(id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditTextClear inputSearch = rootView.findViewById(id);
      if (inputSearch == null) {
        break missingId;
      }

      // The variable's type makes findViewById cast to LinearProgressIndicator. A different class
      // under this id throws ClassCastException rather than taking the break path.
      id = R.id.progress;
      LinearProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchSection;
      LinearLayout searchSection = rootView.findViewById(id);
      if (searchSection == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // This is the last lookup, so its id reaches the message only when every earlier view was
      // found.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new SheetSearchPlaceBinding((FrameLayout) rootView, buttonsView, cancelButton,
          confirmButton, emptyView, inputSearch, progress, recycler, searchLayout, searchSection,
          shadow, top, view);
    }
    // id holds the id whose lookup returned null. getResourceName converts it to a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
