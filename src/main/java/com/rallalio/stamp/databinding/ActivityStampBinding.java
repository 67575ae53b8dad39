/*
 * Binds the activity_stamp layout. It holds a ConstraintLayout root, a toolbar with back image,
 * title and save text, a main ImageView, and a LinearLayout that contains an AppCompatSeekBar.
 * inflate builds the tree and calls bind, which resolves eight ids in field order. bind returns
 * the holder only if every one is found; otherwise it throws, naming the first missing id.
 */
package com.rallalio.stamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.stamp.R;

public final class ActivityStampBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView image;

  /**
   * Looked up by id like the others. findViewById also matches the root itself, so this field is
   * the root only if the root carries the rootLayout id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView saveTv;

  /**
   * Declared as AppCompatSeekBar, so the view with this id must be that type or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final LinearLayout seekBarLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolBar;

  private ActivityStampBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull ImageView image, @NonNull ConstraintLayout rootLayout, @NonNull TextView saveTv,
      @NonNull AppCompatSeekBar seekBar, @NonNull LinearLayout seekBarLayout,
      @NonNull TextView title, @NonNull ConstraintLayout toolBar) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.image = image;
    this.rootLayout = rootLayout;
    this.saveTv = saveTv;
    this.seekBar = seekBar;
    this.seekBarLayout = seekBarLayout;
    this.title = title;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attachment is the
    // explicit step that follows.
    View root = inflater.inflate(R.layout.activity_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampBinding bind(@NonNull View rootView) {
    // Example: if backImg, image and rootLayout are found but saveTv is not, the break at that
    // check leaves id as R.id.saveTv. The remaining four lookups never run.
    int id;
    missingId: {
      id = R.id.backImg;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarLayout;
      LinearLayout seekBarLayout = rootView.findViewById(id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing id.
      return new ActivityStampBinding((ConstraintLayout) rootView, backImg, image, rootLayout,
          saveTv, seekBar, seekBarLayout, title, toolBar);
    }
    // Converts the integer id into its package:type/name resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
