/*
 * Binds the stamp_item layout, holding its deleteImg ImageView, imageView ImageFilterView and
 * title TextView beside the ConstraintLayout root. The inflate overloads load the layout and hand
 * its root to bind. bind finds the three ids in order, stops at the first one that is absent and
 * throws with its resource name, so every field of a returned binding refers to a found view.
 */
package com.rallalio.stamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.stamp.R;

public final class StampItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final TextView title;

  private StampItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteImg,
      @NonNull ImageFilterView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stamp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteImg;
      ImageView deleteImg = rootView.findViewById(id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.imageView;
      // findViewById takes its return type from this variable, so if the view with this id is not
      // an ImageFilterView, the assignment throws ClassCastException rather than yielding null.
      ImageFilterView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, so binding a view whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new StampItemBinding((ConstraintLayout) rootView, deleteImg, imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
