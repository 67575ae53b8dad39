/*
 * Binds the home_item_search layout, exposing its designText label and editText input next to the
 * root. inflate loads the layout, optionally attaches it to the parent, and delegates to bind.
 * bind finds both children by id before building the instance, so either both are present or
 * binding fails.
 */
package com.rallalio.stamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.stamp.R;

public final class HomeItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView designText;

  @NonNull
  public final EditText editText;

  private HomeItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView designText,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.designText = designText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order and each records its id first; if designText is found but
    // editText is missing, the block is left with id equal to R.id.editText.
    missingId: {
      id = R.id.designText;
      TextView designText = rootView.findViewById(id);
      if (designText == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      return new HomeItemSearchBinding((ConstraintLayout) rootView, designText, editText);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
