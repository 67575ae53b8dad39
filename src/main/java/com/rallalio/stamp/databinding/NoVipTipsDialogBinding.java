/*
 * Binds the no_vip_tips_dialog layout, exposing the content and title texts, the imgClose and
 * imgIcon images and the tvOpenVip text as final fields. inflate loads the layout, attaches it
 * only if asked, and passes the root to bind. bind resolves the five ids in a fixed order, casts
 * the root to ConstraintLayout and builds the instance; any absent id ends binding with an
 * exception.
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

public final class NoVipTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOpenVip;

  private NoVipTipsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView imgClose, @NonNull ImageView imgIcon, @NonNull TextView title,
      @NonNull TextView tvOpenVip) {
    this.rootView = rootView;
    this.content = content;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.title = title;
    this.tvOpenVip = tvOpenVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoVipTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoVipTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_vip_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoVipTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one error path serve all five lookups: each sets id before searching,
    // so a break leaves id naming the view not found; with content and imgClose present but
    // imgIcon missing, id is R.id.imgIcon.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      TextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      return new NoVipTipsDialogBinding((ConstraintLayout) rootView, content, imgClose, imgIcon,
          title, tvOpenVip);
    }
    // The message uses the resource name of that id rather than its number, giving a readable name
    // for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
