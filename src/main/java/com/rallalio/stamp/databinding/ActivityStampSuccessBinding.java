/*
 * Binds the activity_stamp_success layout: a ConstraintLayout root with a toolbar, a back image,
 * an ImageView and four TextViews. inflate builds the tree and hands it to bind. bind looks up
 * seven ids in field order and either returns the filled holder or throws a NullPointerException
 * naming the first id not found. The backImg, saveTv, title and toolBar id names also appear in
 * ActivityStampBinding, but each holder searches only the tree it is given.
 */
package com.rallalio.stamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.stamp.R;

public final class ActivityStampSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView title;

  /**
   * Distinct from title: both are TextViews, found through separate ids, title and titleTv.
   */
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout toolBar;

  private ActivityStampSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImg, @NonNull ImageView imageView, @NonNull TextView saveTv,
      @NonNull TextView shareTv, @NonNull TextView title, @NonNull TextView titleTv,
      @NonNull ConstraintLayout toolBar) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.imageView = imageView;
    this.saveTv = saveTv;
    this.shareTv = shareTv;
    this.title = title;
    this.titleTv = titleTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built from activity_stamp_success. A given parent only shapes layout params
    // until the explicit addView.
    View root = inflater.inflate(R.layout.activity_stamp_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup, so whichever check fails, the exception reports the id that was
    // being searched for.
    int id;
    missingId: {
      id = R.id.backImg;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null. The argument order must match the
      // constructor, because four of the arguments share the TextView type.
      return new ActivityStampSuccessBinding((ConstraintLayout) rootView, backImg, imageView,
          saveTv, shareTv, title, titleTv, toolBar);
    }
    // The message is built from the failing id's resource name, not from the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
