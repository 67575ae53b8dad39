/*
 * Binds the activity_splash layout: a ConstraintLayout root with two LinearLayouts, a skip
 * TextView and a RelativeLayout container. inflate produces the tree and delegates to bind. bind
 * looks up the four ids in a fixed order and returns the holder when all exist; otherwise it
 * throws for the first one that is absent.
 */
package com.rallalio.stamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.stamp.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final TextView skipView;

  /**
   * Typed as RelativeLayout. If the view with splash_containerAD in the layout has another type,
   * the assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout splashContainerAD;

  @NonNull
  public final LinearLayout splashLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout logoLayout, @NonNull TextView skipView,
      @NonNull RelativeLayout splashContainerAD, @NonNull LinearLayout splashLayout) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
    this.skipView = skipView;
    this.splashContainerAD = splashContainerAD;
    this.splashLayout = splashLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation resolve the root's layout params against it, while the false
    // flag defers the actual attach to the addView below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Lookups run in the order logoLayout, skip_view, splash_containerAD, splashLayout. If two
    // views are missing, only the first in that order is reported.
    int id;
    missingId: {
      id = R.id.logoLayout;
      LinearLayout logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = rootView.findViewById(id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_containerAD;
      RelativeLayout splashContainerAD = rootView.findViewById(id);
      if (splashContainerAD == null) {
        break missingId;
      }

      id = R.id.splashLayout;
      LinearLayout splashLayout = rootView.findViewById(id);
      if (splashLayout == null) {
        break missingId;
      }

      // The four children are known non-null here, and only the root cast can still fail.
      return new ActivitySplashBinding((ConstraintLayout) rootView, logoLayout, skipView,
          splashContainerAD, splashLayout);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
