/*
 * Gives the chat screen typed references to the twenty-two views it needs from
 * R.layout.activity_chat, so callers never look them up by id themselves. Control runs one way: an
 * inflate overload builds the view tree and hands its root to bind, or a caller passes an already
 * inflated tree straight to bind. bind resolves every id in a fixed order and only then calls the
 * private constructor. An instance therefore exists only when all lookups succeeded, and the first
 * id that finds nothing aborts with a NullPointerException naming it.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.pinkapp.R;
import com.eldarel.pinkapp.utill.helpers.EditTextClear;
import com.skydoves.elasticviews.ElasticImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and reached through getRoot; because bind casts
   * the tree root to ConstraintLayout, it is always that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is final and never null after construction, since bind
   * calls the constructor only once each lookup has returned a view.
   */
  @NonNull
  public final ConstraintLayout addBillView;

  @NonNull
  public final MaterialButton attachButton;

  @NonNull
  public final ElasticImageView attachImgButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final EditTextClear inputMessage;

  @NonNull
  public final TextView lbl;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ShapeableImageView pic;

  @NonNull
  public final FrameLayout picView;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ElasticImageView sendButton;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final ConstraintLayout statusView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView totalPriceTxt;

  /**
   * Private, so bind is the only way to build an instance; it only stores what it is given, one
   * argument per field of the same name, with no checks of its own.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addBillView, @NonNull MaterialButton attachButton,
      @NonNull ElasticImageView attachImgButton, @NonNull ImageView backButton,
      @NonNull ConstraintLayout bottomView, @NonNull MaterialButton doneButton,
      @NonNull FloatingActionButton fabClose, @NonNull EditTextClear inputMessage,
      @NonNull TextView lbl, @NonNull TextView lbl1, @NonNull TextView nameTxt,
      @NonNull TextView orderNum, @NonNull PhotoView photoView, @NonNull ShapeableImageView pic,
      @NonNull FrameLayout picView, @NonNull FrameLayout progressView,
      @NonNull RecyclerView recycler, @NonNull ElasticImageView sendButton,
      @NonNull TextView statusTxt, @NonNull ConstraintLayout statusView,
      @NonNull LinearLayout topView, @NonNull TextView totalPriceTxt) {
    this.rootView = rootView;
    this.addBillView = addBillView;
    this.attachButton = attachButton;
    this.attachImgButton = attachImgButton;
    this.backButton = backButton;
    this.bottomView = bottomView;
    this.doneButton = doneButton;
    this.fabClose = fabClose;
    this.inputMessage = inputMessage;
    this.lbl = lbl;
    this.lbl1 = lbl1;
    this.nameTxt = nameTxt;
    this.orderNum = orderNum;
    this.photoView = photoView;
    this.pic = pic;
    this.picView = picView;
    this.progressView = progressView;
    this.recycler = recycler;
    this.sendButton = sendButton;
    this.statusTxt = statusTxt;
    this.statusView = statusView;
    this.topView = topView;
    this.totalPriceTxt = totalPriceTxt;
  }

  /**
   * Hands back the same root object bind received rather than doing a new lookup, so the views the
   * fields point into are the ones shown when this root is displayed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams, and the tree is left unattached.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build matching LayoutParams for the root; when
   * attachToParent is true a non-null parent is required, because addView is called on it.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root; with true,
    // inflate would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all these ids, whether inflated
   * here or elsewhere; findViewById searches the root and its descendants and returns the first
   * match, so a duplicated id binds to whichever view that search meets first.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.addBillView;
      ConstraintLayout addBillView = rootView.findViewById(id);
      if (addBillView == null) {
        break missingId;
      }

      id = R.id.attachButton;
      MaterialButton attachButton = rootView.findViewById(id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.attachImgButton;
      ElasticImageView attachImgButton = rootView.findViewById(id);
      if (attachImgButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fabClose;
      FloatingActionButton fabClose = rootView.findViewById(id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.inputMessage;
      EditTextClear inputMessage = rootView.findViewById(id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.lbl;
      TextView lbl = rootView.findViewById(id);
      if (lbl == null) {
        break missingId;
      }

      id = R.id.lbl1;
      TextView lbl1 = rootView.findViewById(id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      // The layout id here is order_num, unlike the field name orderNum, so this lookup depends on
      // that underscore form in the XML.
      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.pic;
      ShapeableImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.picView;
      FrameLayout picView = rootView.findViewById(id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ElasticImageView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.statusView;
      ConstraintLayout statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.totalPriceTxt;
      TextView totalPriceTxt = rootView.findViewById(id);
      if (totalPriceTxt == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout, which the null checks above do not catch.
      return new ActivityChatBinding((ConstraintLayout) rootView, addBillView, attachButton,
          attachImgButton, backButton, bottomView, doneButton, fabClose, inputMessage, lbl, lbl1,
          nameTxt, orderNum, photoView, pic, picView, progressView, recycler, sendButton, statusTxt,
          statusView, topView, totalPriceTxt);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view in lookup order; getResourceName gives package:type/entry, e.g.
    // com.eldarel.pinkapp:id/recycler when only the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Views later in the lookup order than the missing one are never checked, so fixing one id can
    // reveal the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
