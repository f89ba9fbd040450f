/*
 * Binds the order-tracking layout R.layout.activity_follow_order: sixteen plain views plus two
 * included address sections, each wrapped in its own LayoutAddressBinding. inflate builds the tree
 * and hands its root to bind, which walks the ids in a fixed order. For an include, bind first
 * finds the included root as a plain View and then passes it to LayoutAddressBinding.bind. The
 * constructor runs only after every lookup succeeds, and the first absent id ends bind with a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.pinkapp.R;
import com.skydoves.elasticviews.ElasticCardView;

public final class ActivityFollowOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElasticCardView backButton;

  @NonNull
  public final ImageView call;

  @NonNull
  public final TextView carColor;

  @NonNull
  public final TextView carColorLbl;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carNameLbl;

  @NonNull
  public final FrameLayout chat;

  @NonNull
  public final ImageView chatButton;

  @NonNull
  public final LottieAnimationView chatImgEffect;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView driverName;

  /**
   * A nested binding for an included layout: the views inside it are reached through this object's
   * own fields, not through fields of this class.
   */
  @NonNull
  public final LayoutAddressBinding endAddress;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final ShapeableImageView pic;

  /**
   * Same binding type as endAddress but built from a separate included root, found under its own
   * id.
   */
  @NonNull
  public final LayoutAddressBinding startAddress;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private; bind is the only caller and passes in the two address bindings it has already built.
   */
  private ActivityFollowOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElasticCardView backButton, @NonNull ImageView call, @NonNull TextView carColor,
      @NonNull TextView carColorLbl, @NonNull TextView carName, @NonNull TextView carNameLbl,
      @NonNull FrameLayout chat, @NonNull ImageView chatButton,
      @NonNull LottieAnimationView chatImgEffect, @NonNull LinearLayout content,
      @NonNull TextView driverName, @NonNull LayoutAddressBinding endAddress,
      @NonNull TextView orderNum, @NonNull MaterialButton payButton,
      @NonNull ShapeableImageView pic, @NonNull LayoutAddressBinding startAddress,
      @NonNull TextView title, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.call = call;
    this.carColor = carColor;
    this.carColorLbl = carColorLbl;
    this.carName = carName;
    this.carNameLbl = carNameLbl;
    this.chat = chat;
    this.chatButton = chatButton;
    this.chatImgEffect = chatImgEffect;
    this.content = content;
    this.driverName = driverName;
    this.endAddress = endAddress;
    this.orderNum = orderNum;
    this.payButton = payButton;
    this.pic = pic;
    this.startAddress = startAddress;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires; the
    // parent is still passed so the root receives LayoutParams, and attachToParent true needs it
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_follow_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.backButton;
      ElasticCardView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.carColor;
      TextView carColor = rootView.findViewById(id);
      if (carColor == null) {
        break missingId;
      }

      id = R.id.carColorLbl;
      TextView carColorLbl = rootView.findViewById(id);
      if (carColorLbl == null) {
        break missingId;
      }

      id = R.id.carName;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.carNameLbl;
      TextView carNameLbl = rootView.findViewById(id);
      if (carNameLbl == null) {
        break missingId;
      }

      id = R.id.chat;
      FrameLayout chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chatButton;
      ImageView chatButton = rootView.findViewById(id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chatImgEffect;
      LottieAnimationView chatImgEffect = rootView.findViewById(id);
      if (chatImgEffect == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = rootView.findViewById(id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.endAddress;
      // Only the included layout's root is fetched here, as a plain View, and it is then handed to
      // LayoutAddressBinding.bind.
      View endAddress = rootView.findViewById(id);
      if (endAddress == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked; if LayoutAddressBinding.bind throws, that
      // exception leaves this method directly instead of going through the missing-id message
      // below.
      LayoutAddressBinding binding_endAddress = LayoutAddressBinding.bind(endAddress);

      id = R.id.orderNum;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pic;
      ShapeableImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.startAddress;
      View startAddress = rootView.findViewById(id);
      if (startAddress == null) {
        break missingId;
      }
      LayoutAddressBinding binding_startAddress = LayoutAddressBinding.bind(startAddress);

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

      // The cast requires the layout root to stay a ConstraintLayout; otherwise ClassCastException
      // is thrown after all lookups have already passed.
      return new ActivityFollowOrderBinding((ConstraintLayout) rootView, backButton, call, carColor,
          carColorLbl, carName, carNameLbl, chat, chatButton, chatImgEffect, content, driverName,
          binding_endAddress, orderNum, payButton, pic, binding_startAddress, title, toolbar);
    }
    // Only the direct lookups report here: e.g. with no view carrying orderNum, id is
    // R.id.orderNum and the message ends in id/orderNum, while a throw inside
    // LayoutAddressBinding.bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
