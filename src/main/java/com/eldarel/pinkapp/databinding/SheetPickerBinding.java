/*
 * Gives typed access to the picker sheet layout, a FrameLayout root whose title sits above a row
 * of two ElasticCardView buttons, one for the camera and one for the gallery. inflate creates the
 * layout, and bind collects the four child views, throwing if any is absent. A returned object
 * therefore holds non-null references only. The binding keeps no state beyond these views.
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
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;
import com.skydoves.elasticviews.ElasticCardView;

public final class SheetPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final ElasticCardView cameraButton;

  @NonNull
  public final ElasticCardView galleryButton;

  @NonNull
  public final TextView title;

  private SheetPickerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonsView,
      @NonNull ElasticCardView cameraButton, @NonNull ElasticCardView galleryButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes cannot be resolved against a container. The
    // three-argument form supplies one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The single explicit addView
    // below is the only attach, so the root is never added twice.
    View root = inflater.inflate(R.layout.sheet_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonsView;
      // Each lookup searches the whole subtree of rootView, so these ids need not be direct
      // children of the root.
      LinearLayout buttonsView = rootView.findViewById(id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.cameraButton;
      // The declared type decides the cast. A view with this id that is not an ElasticCardView
      // raises ClassCastException instead of reaching the missing-id message.
      ElasticCardView cameraButton = rootView.findViewById(id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      ElasticCardView galleryButton = rootView.findViewById(id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SheetPickerBinding((FrameLayout) rootView, buttonsView, cameraButton, galleryButton,
          title);
    }
    // id is the last id tried, the one that returned null. The exception carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
