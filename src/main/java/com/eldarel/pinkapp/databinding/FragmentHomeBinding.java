/*
 * Binds the fragment_home layout, whose FrameLayout root holds twenty-nine typed child views.
 * These include ImageViews, TextViews, LinearLayouts, ConstraintLayouts, ElasticCardViews, two
 * EditTextClear inputs, a CardView, MaterialButtons, a CircularProgressIndicator, an EasySwitcher
 * and a nested FrameLayout. The two inflate overloads inflate the layout and delegate to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind resolves the ids in a fixed
 * order, stops at the first one that finds nothing, and constructs the binding only after all
 * succeed, so an instance never holds a null reference.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.eldarel.pinkapp.R;
import com.eldarel.pinkapp.utill.helpers.EditTextClear;
import com.skydoves.elasticviews.ElasticCardView;
import com.zilchzz.library.widgets.EasySwitcher;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; kept private, while each child reference below is public and
   * final so callers read it directly without further lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ElasticCardView balanceButton;

  @NonNull
  public final TextView balanceTxt;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final MaterialButton deliveryButtonTest;

  @NonNull
  public final ConstraintLayout driverLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * inputSearch and searchInput are separate fields bound to separate ids, both of type
   * EditTextClear; they refer to distinct views, not one view under two names.
   */
  @NonNull
  public final EditTextClear inputSearch;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final ImageView myLocButton;

  @NonNull
  public final ElasticCardView myLocationButton;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ElasticCardView requestDriverCard;

  @NonNull
  public final ElasticCardView requestRideCard;

  @NonNull
  public final MaterialButton rideButtonTest;

  @NonNull
  public final ElasticCardView searchButton;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final EditTextClear searchInput;

  @NonNull
  public final CardView searchLayout;

  @NonNull
  public final TextView statusLbl;

  @NonNull
  public final EasySwitcher switchButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ConstraintLayout userLayout;

  /**
   * Takes the root plus twenty-nine children in the same order as the field declarations. bind is
   * its only caller, so adding a view means updating the fields, this parameter list, the
   * assignments and the argument list in bind together.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull ElasticCardView balanceButton, @NonNull TextView balanceTxt, @NonNull View bgView,
      @NonNull TextView currencyTxt, @NonNull MaterialButton deliveryButtonTest,
      @NonNull ConstraintLayout driverLayout, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull EditTextClear inputSearch, @NonNull LinearLayout lin, @NonNull LinearLayout lin1,
      @NonNull LinearLayout lin2, @NonNull ImageView myLocButton,
      @NonNull ElasticCardView myLocationButton, @NonNull ImageView pin,
      @NonNull CircularProgressIndicator progress, @NonNull ElasticCardView requestDriverCard,
      @NonNull ElasticCardView requestRideCard, @NonNull MaterialButton rideButtonTest,
      @NonNull ElasticCardView searchButton, @NonNull ImageView searchImg,
      @NonNull EditTextClear searchInput, @NonNull CardView searchLayout,
      @NonNull TextView statusLbl, @NonNull EasySwitcher switchButton, @NonNull TextView title,
      @NonNull FrameLayout toolbar, @NonNull ConstraintLayout userLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.balanceButton = balanceButton;
    this.balanceTxt = balanceTxt;
    this.bgView = bgView;
    this.currencyTxt = currencyTxt;
    this.deliveryButtonTest = deliveryButtonTest;
    this.driverLayout = driverLayout;
    this.img1 = img1;
    this.img2 = img2;
    this.inputSearch = inputSearch;
    this.lin = lin;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.myLocButton = myLocButton;
    this.myLocationButton = myLocationButton;
    this.pin = pin;
    this.progress = progress;
    this.requestDriverCard = requestDriverCard;
    this.requestRideCard = requestRideCard;
    this.rideButtonTest = rideButtonTest;
    this.searchButton = searchButton;
    this.searchImg = searchImg;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.statusLbl = statusLbl;
    this.switchButton = switchButton;
    this.title = title;
    this.toolbar = toolbar;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout given to the constructor on every call; the covariant return
    // type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root rather than the parent, which is
    // what bind needs. The parent, when present, still provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so its value when the block is left by break
    // identifies the failing view.
    int id;
    // Every lookup is followed by a null check that breaks out of this labeled block. The block
    // ends in a return, so reaching the code after it always means some view was absent.
    missingId: {
      id = R.id.backButton;
      // findViewById searches rootView and its descendants, and the result is assigned to the
      // declared type. A view of a different class under this id therefore surfaces as a
      // ClassCastException rather than the missing-view exception.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balanceButton;
      ElasticCardView balanceButton = rootView.findViewById(id);
      if (balanceButton == null) {
        break missingId;
      }

      id = R.id.balanceTxt;
      TextView balanceTxt = rootView.findViewById(id);
      if (balanceTxt == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.currencyTxt;
      TextView currencyTxt = rootView.findViewById(id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.deliveryButtonTest;
      MaterialButton deliveryButtonTest = rootView.findViewById(id);
      if (deliveryButtonTest == null) {
        break missingId;
      }

      id = R.id.driverLayout;
      ConstraintLayout driverLayout = rootView.findViewById(id);
      if (driverLayout == null) {
        break missingId;
      }

      // The resource name img_1 maps to field img1 with the underscore dropped, and likewise
      // img_2, lin_1 and lin_2. Search by the resource name when editing the layout.
      id = R.id.img_1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditTextClear inputSearch = rootView.findViewById(id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin_1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin_2;
      LinearLayout lin2 = rootView.findViewById(id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.myLocButton;
      ImageView myLocButton = rootView.findViewById(id);
      if (myLocButton == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ElasticCardView myLocationButton = rootView.findViewById(id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.requestDriverCard;
      ElasticCardView requestDriverCard = rootView.findViewById(id);
      if (requestDriverCard == null) {
        break missingId;
      }

      id = R.id.requestRideCard;
      ElasticCardView requestRideCard = rootView.findViewById(id);
      if (requestRideCard == null) {
        break missingId;
      }

      id = R.id.rideButtonTest;
      MaterialButton rideButtonTest = rootView.findViewById(id);
      if (rideButtonTest == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ElasticCardView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditTextClear searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      CardView searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.statusLbl;
      TextView statusLbl = rootView.findViewById(id);
      if (statusLbl == null) {
        break missingId;
      }

      id = R.id.switchButton;
      EasySwitcher switchButton = rootView.findViewById(id);
      if (switchButton == null) {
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

      id = R.id.userLayout;
      ConstraintLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a FrameLayout. Passing a
      // descendant view or another root type to bind fails here with ClassCastException, after all
      // lookups have succeeded.
      return new FragmentHomeBinding((FrameLayout) rootView, backButton, balanceButton, balanceTxt,
          bgView, currencyTxt, deliveryButtonTest, driverLayout, img1, img2, inputSearch, lin, lin1,
          lin2, myLocButton, myLocationButton, pin, progress, requestDriverCard, requestRideCard,
          rideButtonTest, searchButton, searchImg, searchInput, searchLayout, statusLbl,
          switchButton, title, toolbar, userLayout);
    }
    // Example: if the layout lacked statusLbl but had every view checked before it, twenty-four
    // lookups succeed, the twenty-fifth breaks, and the message carries statusLbl's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers need no null check on the result. The
    // lookups after the failing one never run, so each call reports only the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
