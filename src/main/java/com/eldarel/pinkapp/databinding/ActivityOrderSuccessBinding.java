/*
 * Binds the order-success screen layout to typed view references, so callers reach its widgets
 * without doing their own lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from calling bind directly on a root that is already inflated. bind
 * looks up all twenty-four child views in a fixed order and builds the object only when every one
 * is found; otherwise it throws, naming the first ID it could not find. Once built, the references
 * never change, and getRoot returns the ScrollView that must be the layout's outermost view.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.marijangazica.yetanotherratingbar.YetAnotherRatingBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.pinkapp.R;

/**
 * Holds one reference per widget plus the root. All fields are final and are assigned only by the
 * private constructor, which only bind calls, so a built instance never carries a null view.
 */
public final class ActivityOrderSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ScrollView because bind casts the
   * layout root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView distanceTxt;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final LinearLayout driverView;

  @NonNull
  public final EditText inputNote;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView lbl2;

  @NonNull
  public final TextView lbl3;

  @NonNull
  public final TextView lbl4;

  @NonNull
  public final TextView orderCost;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderNumUser;

  @NonNull
  public final ShapeableImageView pic;

  /**
   * The fields pic1 to pic4 are filled from the layout IDs pic_1 to pic_4; the field names drop
   * the underscore.
   */
  @NonNull
  public final ImageView pic1;

  @NonNull
  public final ImageView pic2;

  @NonNull
  public final ImageView pic3;

  @NonNull
  public final ImageView pic4;

  /**
   * There are two separate rating bars, found under the distinct IDs rating and ratingBar, so
   * swapping them changes which widget a caller drives.
   */
  @NonNull
  public final YetAnotherRatingBar rating;

  @NonNull
  public final YetAnotherRatingBar ratingBar;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalPriceTxtUser;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userView;

  /**
   * Only stores the views and does no checks, relying on bind to have confirmed that each one is
   * non-null.
   */
  private ActivityOrderSuccessBinding(@NonNull ScrollView rootView, @NonNull MaterialButton button,
      @NonNull TextView distanceTxt, @NonNull TextView driverName, @NonNull LinearLayout driverView,
      @NonNull EditText inputNote, @NonNull TextView lbl1, @NonNull TextView lbl2,
      @NonNull TextView lbl3, @NonNull TextView lbl4, @NonNull TextView orderCost,
      @NonNull TextView orderNum, @NonNull TextView orderNumUser,
      @NonNull ShapeableImageView pic, @NonNull ImageView pic1, @NonNull ImageView pic2,
      @NonNull ImageView pic3, @NonNull ImageView pic4, @NonNull YetAnotherRatingBar rating,
      @NonNull YetAnotherRatingBar ratingBar, @NonNull TextView textView9, @NonNull TextView time,
      @NonNull TextView totalPriceTxtUser, @NonNull TextView userName,
      @NonNull LinearLayout userView) {
    this.rootView = rootView;
    this.button = button;
    this.distanceTxt = distanceTxt;
    this.driverName = driverName;
    this.driverView = driverView;
    this.inputNote = inputNote;
    this.lbl1 = lbl1;
    this.lbl2 = lbl2;
    this.lbl3 = lbl3;
    this.lbl4 = lbl4;
    this.orderCost = orderCost;
    this.orderNum = orderNum;
    this.orderNumUser = orderNumUser;
    this.pic = pic;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.pic4 = pic4;
    this.rating = rating;
    this.ratingBar = ratingBar;
    this.textView9 = textView9;
    this.time = time;
    this.totalPriceTxtUser = totalPriceTxtUser;
    this.userName = userName;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view rather
    // than parent; when a parent is given, it still supplies the layout params for root.
    View root = inflater.inflate(R.layout.activity_order_success, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned binding rooted at the layout's own
      // view in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root whose subtree holds every listed ID with a compatible view type; findViewById
   * also checks the root view itself.
   */
  @NonNull
  public static ActivityOrderSuccessBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when the block is left early it names the view
    // that was not found.
    int id;
    // A break from this labelled block jumps past the return to the error path; reaching the
    // return at the end is the only way to succeed.
    missingId: {
      id = R.id.button;
      // The generic findViewById casts its result to MaterialButton, so a view of another type
      // under this ID raises ClassCastException rather than the missing-view error.
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.distanceTxt;
      TextView distanceTxt = rootView.findViewById(id);
      if (distanceTxt == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = rootView.findViewById(id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driverView;
      LinearLayout driverView = rootView.findViewById(id);
      if (driverView == null) {
        break missingId;
      }

      id = R.id.inputNote;
      EditText inputNote = rootView.findViewById(id);
      if (inputNote == null) {
        break missingId;
      }

      id = R.id.lbl1;
      TextView lbl1 = rootView.findViewById(id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.lbl2;
      TextView lbl2 = rootView.findViewById(id);
      if (lbl2 == null) {
        break missingId;
      }

      id = R.id.lbl3;
      TextView lbl3 = rootView.findViewById(id);
      if (lbl3 == null) {
        break missingId;
      }

      id = R.id.lbl4;
      TextView lbl4 = rootView.findViewById(id);
      if (lbl4 == null) {
        break missingId;
      }

      id = R.id.orderCost;
      TextView orderCost = rootView.findViewById(id);
      if (orderCost == null) {
        break missingId;
      }

      id = R.id.orderNum;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.orderNumUser;
      TextView orderNumUser = rootView.findViewById(id);
      if (orderNumUser == null) {
        break missingId;
      }

      id = R.id.pic;
      ShapeableImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_1;
      ImageView pic1 = rootView.findViewById(id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.pic_2;
      ImageView pic2 = rootView.findViewById(id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.pic_3;
      ImageView pic3 = rootView.findViewById(id);
      if (pic3 == null) {
        break missingId;
      }

      id = R.id.pic_4;
      ImageView pic4 = rootView.findViewById(id);
      if (pic4 == null) {
        break missingId;
      }

      id = R.id.rating;
      YetAnotherRatingBar rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      YetAnotherRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.totalPriceTxtUser;
      TextView totalPriceTxtUser = rootView.findViewById(id);
      if (totalPriceTxtUser == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userView;
      LinearLayout userView = rootView.findViewById(id);
      if (userView == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's top view is not a ScrollView.
      return new ActivityOrderSuccessBinding((ScrollView) rootView, button, distanceTxt, driverName,
          driverView, inputNote, lbl1, lbl2, lbl3, lbl4, orderCost, orderNum, orderNumUser, pic,
          pic1, pic2, pic3, pic4, rating, ratingBar, textView9, time, totalPriceTxtUser, userName,
          userView);
    }
    // Worked case: if lbl2 is absent, the checks for button through lbl1 pass, the break leaves id
    // at R.id.lbl2, and the message ends with a name of the form package:id/lbl2. Lookups stop at
    // the first gap, so each call reports only one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
