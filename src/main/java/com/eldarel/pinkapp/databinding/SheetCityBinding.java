/*
 * Holds typed references to the views of the city sheet layout: a FrameLayout root with a search
 * field, a result list, an empty-state text, a loading animation and cancel/confirm buttons.
 * Callers get an instance from inflate, which builds the layout and passes it to bind, or they
 * call bind directly on a view tree already inflated from that layout. bind looks up all twelve
 * ids under the root and constructs the object only when every lookup succeeds, so each public
 * field is non-null for the object's whole life.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.eldarel.pinkapp.R;
import com.eldarel.pinkapp.utill.helpers.EditTextClear;

public final class SheetCityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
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
  public final LottieAnimationView loading;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout searchSection;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout top;

  /**
   * Private so that bind is the only way in, which means every lookup has already run before any
   * field is set.
   */
  private SheetCityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonsView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull TextView emptyView, @NonNull EditTextClear inputSearch,
      @NonNull LottieAnimationView loading, @NonNull RecyclerView recycler,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout searchSection,
      @NonNull View shadow, @NonNull TextView title, @NonNull FrameLayout top) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.emptyView = emptyView;
    this.inputSearch = inputSearch;
    this.loading = loading;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
    this.searchSection = searchSection;
    this.shadow = shadow;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to read the root's layout attributes
    // against, so those attributes are not applied until something supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so its LayoutParams type is used to read the
    // root's layout attributes. Attaching happens in the next step, and only when asked;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.sheet_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names
      // buttonsView first, then cancelButton, and so on. Each findViewById searches the root and
      // all of its descendants.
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

      id = R.id.loading;
      LottieAnimationView loading = rootView.findViewById(id);
      if (loading == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      // top is typed FrameLayout here. findViewById casts to the variable's type, so a view with
      // this id but another class raises ClassCastException instead of taking the missing-id path.
      FrameLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other root class raises
      // ClassCastException even after all lookups succeed.
      return new SheetCityBinding((FrameLayout) rootView, buttonsView, cancelButton, confirmButton,
          emptyView, inputSearch, loading, recycler, searchLayout, searchSection, shadow, title,
          top);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
