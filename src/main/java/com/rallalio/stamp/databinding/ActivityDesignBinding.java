/*
 * Holds direct references to the six named views of the activity_design layout and to its
 * ConstraintLayout root, so callers do not have to search the tree again. Both inflate overloads
 * build the view tree from the layout resource and pass it to bind. bind looks up each view by id,
 * stops at the first one that is absent and throws; otherwise it fills the immutable holder
 * through the private constructor.
 */
package com.rallalio.stamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.stamp.R;

public final class ActivityDesignBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which meets the ViewBinding contract with the
   * narrower ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final TextView tvDesign;

  private ActivityDesignBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imgBack, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView recycleView, @NonNull ConstraintLayout toolBar,
      @NonNull TextView tvDesign) {
    this.rootView = rootView;
    this.editText = editText;
    this.imgBack = imgBack;
    this.loadingProgress = loadingProgress;
    this.recycleView = recycleView;
    this.toolBar = toolBar;
    this.tvDesign = tvDesign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params and the
    // attach happens once, explicitly, below. Parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for. After a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvDesign;
      TextView tvDesign = rootView.findViewById(id);
      if (tvDesign == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityDesignBinding((ConstraintLayout) rootView, editText, imgBack,
          loadingProgress, recycleView, toolBar, tvDesign);
    }
    // Example: if editText and imgBack resolve but loading_progress does not, the break leaves id
    // equal to R.id.loading_progress. The message then ends with that id's full resource name in
    // package:id/loading_progress form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
