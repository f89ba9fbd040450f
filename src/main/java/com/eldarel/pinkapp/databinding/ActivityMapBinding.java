/*
 * Holds typed references to the views of the activity_map layout, so callers can use them as
 * fields instead of looking each one up. The inflate overloads build the view tree from
 * R.layout.activity_map and pass its root to bind, which is the only place lookups happen. bind
 * searches the tree by ID in a fixed order and stops at the first ID it cannot find. It reports
 * that ID by resource name in a NullPointerException. Only when every lookup succeeds does it call
 * the private constructor, which stores each reference once in a final field. Two entries are
 * LayoutAddressBinding objects built over sub-trees of the same root.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.eldarel.pinkapp.R;
import com.skydoves.elasticviews.ElasticCardView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private. Every field is assigned exactly once, and each
 * value was checked for null in bind before construction.
 */
public final class ActivityMapBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the view it was given to ConstraintLayout
   * before it ends up here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressView;

  @NonNull
  public final ConstraintLayout allAddress;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrowAddress;

  @NonNull
  public final ImageView arrowDetails;

  @NonNull
  public final ElasticCardView backButton;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton buttonStepOne;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText couponInput;

  @NonNull
  public final TextView couponPriceTxt;

  @NonNull
  public final FrameLayout couponView;

  @NonNull
  public final TextView currentLocTxt;

  @NonNull
  public final LinearLayout currentLocView;

  @NonNull
  public final TextView defaultPayName;

  @NonNull
  public final ImageView defaultPayPic;

  @NonNull
  public final TextView deliveryPriceTxt;

  @NonNull
  public final LinearLayout detailsContent;

  @NonNull
  public final TextView detailsLbl;

  @NonNull
  public final LinearLayout detailsView;

  @NonNull
  public final FrameLayout detailsViewButton;

  /**
   * Not a view but a nested binding over the sub-tree found at R.id.fromAddressView. Views inside
   * that sub-tree are reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutAddressBinding fromAddressView;

  /**
   * A ConstraintLayout guideline. It is looked up like the other views, so a layout without this
   * ID also makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final EditText inputDetails;

  /**
   * Typed as plain View, so bind accepts any view class at this ID. Typed fields such as
   * LinearLayout would instead fail on a class mismatch.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineAddress1;

  @NonNull
  public final View lineAddress2;

  @NonNull
  public final View lineAddress3;

  @NonNull
  public final ElasticCardView locCard;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final LinearLayout locationView;

  @NonNull
  public final ImageView markerPic;

  @NonNull
  public final ElasticCardView myLocation2Button;

  @NonNull
  public final ElasticCardView myLocationButton;

  @NonNull
  public final LinearLayout orderInputView;

  @NonNull
  public final LinearLayout payMethods;

  @NonNull
  public final FrameLayout paymentButton;

  @NonNull
  public final LinearLayout paymentView;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView pic1;

  @NonNull
  public final ImageView pic2;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final CircularProgressIndicator progressLoc;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout savedAddress;

  @NonNull
  public final TextView savedAddressInfo;

  @NonNull
  public final TextView savedAddressTitle;

  @NonNull
  public final FrameLayout savedAddressViewButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final LinearLayout searchingView;

  @NonNull
  public final TextView taxPriceTxt;

  @NonNull
  public final FrameLayout taxView;

  @NonNull
  public final ElasticCardView testButton;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerResult;

  @NonNull
  public final TextView title;

  /**
   * A second nested binding of the same LayoutAddressBinding class, over the sub-tree at
   * R.id.toAddressView. The two objects share a class but wrap different views, because each ID
   * matches its own view.
   */
  @NonNull
  public final LayoutAddressBinding toAddressView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView totalPriceTxt;

  @NonNull
  public final TextView tt1;

  @NonNull
  public final TextView tt2;

  @NonNull
  public final ConstraintLayout visaViewDefault;

  /**
   * Takes one argument per field, in the same order as the declarations. bind passes them by
   * position, and many neighbours share a type (several TextView or ImageView in a row). Swapping
   * two of those in the call would still compile and silently wire the wrong view to a field.
   * Nothing is checked here; the non-null guarantee comes from bind having tested each value
   * first.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addressView,
      @NonNull ConstraintLayout allAddress, @NonNull ImageView arrow,
      @NonNull ImageView arrowAddress, @NonNull ImageView arrowDetails,
      @NonNull ElasticCardView backButton, @NonNull MaterialButton button,
      @NonNull MaterialButton buttonStepOne, @NonNull MaterialButton cancelButton,
      @NonNull FrameLayout content, @NonNull EditText couponInput, @NonNull TextView couponPriceTxt,
      @NonNull FrameLayout couponView, @NonNull TextView currentLocTxt,
      @NonNull LinearLayout currentLocView, @NonNull TextView defaultPayName,
      @NonNull ImageView defaultPayPic, @NonNull TextView deliveryPriceTxt,
      @NonNull LinearLayout detailsContent, @NonNull TextView detailsLbl,
      @NonNull LinearLayout detailsView, @NonNull FrameLayout detailsViewButton,
      @NonNull LayoutAddressBinding fromAddressView, @NonNull Guideline guideline,
      @NonNull EditText inputDetails, @NonNull View line, @NonNull View lineAddress1,
      @NonNull View lineAddress2, @NonNull View lineAddress3, @NonNull ElasticCardView locCard,
      @NonNull TextView location, @NonNull TextView locationLabel, @NonNull LinearLayout locationView,
      @NonNull ImageView markerPic, @NonNull ElasticCardView myLocation2Button,
      @NonNull ElasticCardView myLocationButton, @NonNull LinearLayout orderInputView,
      @NonNull LinearLayout payMethods, @NonNull FrameLayout paymentButton,
      @NonNull LinearLayout paymentView, @NonNull ImageView pic, @NonNull ImageView pic1,
      @NonNull ImageView pic2, @NonNull ImageView pin,
      @NonNull CircularProgressIndicator progressLoc, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout savedAddress, @NonNull TextView savedAddressInfo,
      @NonNull TextView savedAddressTitle, @NonNull FrameLayout savedAddressViewButton,
      @NonNull ScrollView scrollView, @NonNull LinearLayout searchButton,
      @NonNull FrameLayout searchLayout, @NonNull LinearLayout searchingView,
      @NonNull TextView taxPriceTxt, @NonNull FrameLayout taxView,
      @NonNull ElasticCardView testButton, @NonNull TextView timer, @NonNull TextView timerResult,
      @NonNull TextView title, @NonNull LayoutAddressBinding toAddressView,
      @NonNull FrameLayout toolbar, @NonNull TextView totalPriceTxt, @NonNull TextView tt1,
      @NonNull TextView tt2, @NonNull ConstraintLayout visaViewDefault) {
    // Plain one-to-one assignments. Adding a view means adding a field, a parameter, an assignment
    // here, and a lookup plus an argument in bind, all in matching positions.
    this.rootView = rootView;
    this.addressView = addressView;
    this.allAddress = allAddress;
    this.arrow = arrow;
    this.arrowAddress = arrowAddress;
    this.arrowDetails = arrowDetails;
    this.backButton = backButton;
    this.button = button;
    this.buttonStepOne = buttonStepOne;
    this.cancelButton = cancelButton;
    this.content = content;
    this.couponInput = couponInput;
    this.couponPriceTxt = couponPriceTxt;
    this.couponView = couponView;
    this.currentLocTxt = currentLocTxt;
    this.currentLocView = currentLocView;
    this.defaultPayName = defaultPayName;
    this.defaultPayPic = defaultPayPic;
    this.deliveryPriceTxt = deliveryPriceTxt;
    this.detailsContent = detailsContent;
    this.detailsLbl = detailsLbl;
    this.detailsView = detailsView;
    this.detailsViewButton = detailsViewButton;
    this.fromAddressView = fromAddressView;
    this.guideline = guideline;
    this.inputDetails = inputDetails;
    this.line = line;
    this.lineAddress1 = lineAddress1;
    this.lineAddress2 = lineAddress2;
    this.lineAddress3 = lineAddress3;
    this.locCard = locCard;
    this.location = location;
    this.locationLabel = locationLabel;
    this.locationView = locationView;
    this.markerPic = markerPic;
    this.myLocation2Button = myLocation2Button;
    this.myLocationButton = myLocationButton;
    this.orderInputView = orderInputView;
    this.payMethods = payMethods;
    this.paymentButton = paymentButton;
    this.paymentView = paymentView;
    this.pic = pic;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pin = pin;
    this.progressLoc = progressLoc;
    this.recycler = recycler;
    this.savedAddress = savedAddress;
    this.savedAddressInfo = savedAddressInfo;
    this.savedAddressTitle = savedAddressTitle;
    this.savedAddressViewButton = savedAddressViewButton;
    this.scrollView = scrollView;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
    this.searchingView = searchingView;
    this.taxPriceTxt = taxPriceTxt;
    this.taxView = taxView;
    this.testButton = testButton;
    this.timer = timer;
    this.timerResult = timerResult;
    this.title = title;
    this.toAddressView = toAddressView;
    this.toolbar = toolbar;
    this.totalPriceTxt = totalPriceTxt;
    this.tt1 = tt1;
    this.tt2 = tt2;
    this.visaViewDefault = visaViewDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received. The override narrows the return type from View to
    // ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no layout params from a container and is
    // attached nowhere. The caller must place getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot set to false, then attaches the root itself when asked. With
   * attachToRoot true, LayoutInflater would return the parent instead of the layout's top view.
   * bind would then receive the parent, and its ConstraintLayout cast and ID searches would run
   * against the wrong view.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create layout params for the root from that parent, even
    // though the root is not attached yet. With a null parent, none are created.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView throws before bind
    // ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, but it searches only under root, so the parent's other children
    // cannot satisfy or disturb any lookup.
    return bind(root);
  }

  /**
   * Works on any already-built tree whose top view is a ConstraintLayout containing every ID
   * listed below, not only on trees from inflate. Each step writes the ID into id before
   * searching. When a break leaves the labelled block, id therefore still names the view that was
   * not found. Lookups run top to bottom, so if both R.id.arrow and R.id.pin were missing, only
   * arrow would be reported.
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value is still readable on the error
    // path after a break.
    int id;
    // A labelled block used as a single early exit. break missingId jumps straight to the error
    // path below and skips the constructor call.
    missingId: {
      id = R.id.addressView;
      // findViewById searches rootView and all its descendants and infers its result type from the
      // variable. A view of another class at this ID therefore throws ClassCastException instead
      // of yielding null.
      LinearLayout addressView = rootView.findViewById(id);
      // A null result means no view in the tree carries this ID. The break leaves id equal to
      // R.id.addressView for the message below.
      if (addressView == null) {
        break missingId;
      }

      id = R.id.allAddress;
      ConstraintLayout allAddress = rootView.findViewById(id);
      if (allAddress == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowAddress;
      ImageView arrowAddress = rootView.findViewById(id);
      if (arrowAddress == null) {
        break missingId;
      }

      id = R.id.arrowDetails;
      ImageView arrowDetails = rootView.findViewById(id);
      if (arrowDetails == null) {
        break missingId;
      }

      id = R.id.backButton;
      ElasticCardView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonStepOne;
      MaterialButton buttonStepOne = rootView.findViewById(id);
      if (buttonStepOne == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.couponInput;
      EditText couponInput = rootView.findViewById(id);
      if (couponInput == null) {
        break missingId;
      }

      id = R.id.couponPriceTxt;
      TextView couponPriceTxt = rootView.findViewById(id);
      if (couponPriceTxt == null) {
        break missingId;
      }

      id = R.id.couponView;
      FrameLayout couponView = rootView.findViewById(id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.currentLocTxt;
      TextView currentLocTxt = rootView.findViewById(id);
      if (currentLocTxt == null) {
        break missingId;
      }

      id = R.id.currentLocView;
      LinearLayout currentLocView = rootView.findViewById(id);
      if (currentLocView == null) {
        break missingId;
      }

      id = R.id.defaultPayName;
      TextView defaultPayName = rootView.findViewById(id);
      if (defaultPayName == null) {
        break missingId;
      }

      id = R.id.defaultPayPic;
      ImageView defaultPayPic = rootView.findViewById(id);
      if (defaultPayPic == null) {
        break missingId;
      }

      id = R.id.deliveryPriceTxt;
      TextView deliveryPriceTxt = rootView.findViewById(id);
      if (deliveryPriceTxt == null) {
        break missingId;
      }

      id = R.id.detailsContent;
      LinearLayout detailsContent = rootView.findViewById(id);
      if (detailsContent == null) {
        break missingId;
      }

      id = R.id.detailsLbl;
      TextView detailsLbl = rootView.findViewById(id);
      if (detailsLbl == null) {
        break missingId;
      }

      id = R.id.detailsView;
      LinearLayout detailsView = rootView.findViewById(id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.detailsViewButton;
      FrameLayout detailsViewButton = rootView.findViewById(id);
      if (detailsViewButton == null) {
        break missingId;
      }

      id = R.id.fromAddressView;
      // Looked up as plain View because only the sub-tree matters here. It is handed to
      // LayoutAddressBinding.bind, and the result, not this view, is what the constructor
      // receives.
      View fromAddressView = rootView.findViewById(id);
      if (fromAddressView == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutAddressBinding.bind is never given null from this
      // call.
      LayoutAddressBinding binding_fromAddressView = LayoutAddressBinding.bind(fromAddressView);

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inputDetails;
      EditText inputDetails = rootView.findViewById(id);
      if (inputDetails == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as plain View like the three lineAddress entries, so its actual class at this ID
      // is not constrained.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineAddress1;
      View lineAddress1 = rootView.findViewById(id);
      if (lineAddress1 == null) {
        break missingId;
      }

      id = R.id.lineAddress2;
      View lineAddress2 = rootView.findViewById(id);
      if (lineAddress2 == null) {
        break missingId;
      }

      id = R.id.lineAddress3;
      View lineAddress3 = rootView.findViewById(id);
      if (lineAddress3 == null) {
        break missingId;
      }

      id = R.id.locCard;
      ElasticCardView locCard = rootView.findViewById(id);
      if (locCard == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = rootView.findViewById(id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationView;
      LinearLayout locationView = rootView.findViewById(id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.markerPic;
      ImageView markerPic = rootView.findViewById(id);
      if (markerPic == null) {
        break missingId;
      }

      id = R.id.myLocation2Button;
      ElasticCardView myLocation2Button = rootView.findViewById(id);
      if (myLocation2Button == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ElasticCardView myLocationButton = rootView.findViewById(id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.orderInputView;
      LinearLayout orderInputView = rootView.findViewById(id);
      if (orderInputView == null) {
        break missingId;
      }

      id = R.id.payMethods;
      LinearLayout payMethods = rootView.findViewById(id);
      if (payMethods == null) {
        break missingId;
      }

      id = R.id.paymentButton;
      FrameLayout paymentButton = rootView.findViewById(id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.paymentView;
      LinearLayout paymentView = rootView.findViewById(id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic1;
      ImageView pic1 = rootView.findViewById(id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.pic2;
      ImageView pic2 = rootView.findViewById(id);
      if (pic2 == null) {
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
      // Only located here; this class sets no adapter or layout manager on it.
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.savedAddress;
      ConstraintLayout savedAddress = rootView.findViewById(id);
      if (savedAddress == null) {
        break missingId;
      }

      id = R.id.savedAddressInfo;
      TextView savedAddressInfo = rootView.findViewById(id);
      if (savedAddressInfo == null) {
        break missingId;
      }

      id = R.id.savedAddressTitle;
      TextView savedAddressTitle = rootView.findViewById(id);
      if (savedAddressTitle == null) {
        break missingId;
      }

      id = R.id.savedAddressViewButton;
      FrameLayout savedAddressViewButton = rootView.findViewById(id);
      if (savedAddressViewButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      LinearLayout searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchingView;
      LinearLayout searchingView = rootView.findViewById(id);
      if (searchingView == null) {
        break missingId;
      }

      id = R.id.taxPriceTxt;
      TextView taxPriceTxt = rootView.findViewById(id);
      if (taxPriceTxt == null) {
        break missingId;
      }

      id = R.id.taxView;
      FrameLayout taxView = rootView.findViewById(id);
      if (taxView == null) {
        break missingId;
      }

      id = R.id.testButton;
      ElasticCardView testButton = rootView.findViewById(id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timerResult;
      TextView timerResult = rootView.findViewById(id);
      if (timerResult == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toAddressView;
      View toAddressView = rootView.findViewById(id);
      if (toAddressView == null) {
        break missingId;
      }
      // Same pattern as fromAddressView: the raw view is checked for null first, then wrapped, and
      // the wrapper goes into the constructor in place of the view.
      LayoutAddressBinding binding_toAddressView = LayoutAddressBinding.bind(toAddressView);

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalPriceTxt;
      TextView totalPriceTxt = rootView.findViewById(id);
      if (totalPriceTxt == null) {
        break missingId;
      }

      // The resource ID is tt_1 while the field and parameter are named tt1. A failure at this
      // step reports the resource name with the underscore, not the field name.
      id = R.id.tt_1;
      TextView tt1 = rootView.findViewById(id);
      if (tt1 == null) {
        break missingId;
      }

      id = R.id.tt_2;
      TextView tt2 = rootView.findViewById(id);
      if (tt2 == null) {
        break missingId;
      }

      id = R.id.visaViewDefault;
      ConstraintLayout visaViewDefault = rootView.findViewById(id);
      if (visaViewDefault == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The cast assumes the top view is a
      // ConstraintLayout; any other root class throws ClassCastException here even when all IDs
      // exist. Arguments follow the constructor's parameter order, with the two nested bindings in
      // place of their raw views.
      return new ActivityMapBinding((ConstraintLayout) rootView, addressView, allAddress, arrow,
          arrowAddress, arrowDetails, backButton, button, buttonStepOne, cancelButton, content,
          couponInput, couponPriceTxt, couponView, currentLocTxt, currentLocView, defaultPayName,
          defaultPayPic, deliveryPriceTxt, detailsContent, detailsLbl, detailsView,
          detailsViewButton, binding_fromAddressView, guideline, inputDetails, line, lineAddress1,
          lineAddress2, lineAddress3, locCard, location, locationLabel, locationView, markerPic,
          myLocation2Button, myLocationButton, orderInputView, payMethods, paymentButton,
          paymentView, pic, pic1, pic2, pin, progressLoc, recycler, savedAddress, savedAddressInfo,
          savedAddressTitle, savedAddressViewButton, scrollView, searchButton, searchLayout,
          searchingView, taxPriceTxt, taxView, testButton, timer, timerResult, title,
          binding_toAddressView, toolbar, totalPriceTxt, tt1, tt2, visaViewDefault);
    }
    // Reached only through a break, with id holding the first ID that failed. getResourceName
    // turns it into a package:type/entry name. For example, a missing pic1 gives a string ending
    // in id/pic1, and a missing tt_1 gives one ending in id/tt_1.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a null being returned, so a caller of bind or inflate
    // gets either a binding with every field set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
