/*
 * Gives typed access to the views of the fragment_mine layout. inflate builds the view tree from
 * that layout resource and passes its root to bind. bind finds each required child by ID and hands
 * them all to the private constructor. The result holds one final reference per child plus the
 * root, so callers read views from fields instead of repeating lookups. bind can also be called on
 * a tree that already exists. It fails fast with a NullPointerException naming the first ID it
 * cannot find, and it expects the root to be a ConstraintLayout.
 */
package com.rallalio.stamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.stamp.R;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * set once, so a binding never changes which view objects it points to, though the views
 * themselves stay mutable.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child with the same-named ID in fragment_mine, and bind guarantees
   * that none of them is null.
   */
  @NonNull
  public final TextView baNumber;

  @NonNull
  public final RelativeLayout customerAgreementLayout;

  @NonNull
  public final RelativeLayout customerLayout;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final ImageView imgSlide;

  @NonNull
  public final ImageFilterView imgUserIcon;

  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView loginOutLayout;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout tuiJianLayout;

  @NonNull
  public final ImageView tuiJianSlide;

  @NonNull
  public final TextView tvExpiresTime;

  @NonNull
  public final TextView tvLoginState;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final RelativeLayout vipRemoveAd;

  @NonNull
  public final RelativeLayout zhuxiaozhanghao;

  /**
   * Only stores references and does no lookup or checking, so callers must pass non-null views,
   * which bind ensures. bind passes them in this same parameter order, so adding a view means
   * changing both this list and the call in bind.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView baNumber,
      @NonNull RelativeLayout customerAgreementLayout, @NonNull RelativeLayout customerLayout,
      @NonNull TextView customerTv, @NonNull ImageView imgSlide,
      @NonNull ImageFilterView imgUserIcon, @NonNull ConstraintLayout linkLayout,
      @NonNull TextView linkTv, @NonNull ConstraintLayout loginLayout,
      @NonNull TextView loginOutLayout, @NonNull RelativeLayout privacyLayout,
      @NonNull RelativeLayout tuiJianLayout, @NonNull ImageView tuiJianSlide,
      @NonNull TextView tvExpiresTime, @NonNull TextView tvLoginState, @NonNull TextView tvVersion,
      @NonNull RelativeLayout versionLayout, @NonNull ConstraintLayout vipLayout,
      @NonNull RelativeLayout vipRemoveAd, @NonNull RelativeLayout zhuxiaozhanghao) {
    this.rootView = rootView;
    this.baNumber = baNumber;
    this.customerAgreementLayout = customerAgreementLayout;
    this.customerLayout = customerLayout;
    this.customerTv = customerTv;
    this.imgSlide = imgSlide;
    this.imgUserIcon = imgUserIcon;
    this.linkLayout = linkLayout;
    this.linkTv = linkTv;
    this.loginLayout = loginLayout;
    this.loginOutLayout = loginOutLayout;
    this.privacyLayout = privacyLayout;
    this.tuiJianLayout = tuiJianLayout;
    this.tuiJianSlide = tuiJianSlide;
    this.tvExpiresTime = tvExpiresTime;
    this.tvLoginState = tvLoginState;
    this.tvVersion = tvVersion;
    this.versionLayout = versionLayout;
    this.vipLayout = vipLayout;
    this.vipRemoveAd = vipRemoveAd;
    this.zhuxiaozhanghao = zhuxiaozhanghao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Attaching is left to the explicit addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated trees get the same missing-ID check as
    // trees passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up; after a break it is the ID that was not found, which the error
    // message reports.
    int id;
    // The labeled block is a single exit for every failed lookup: the success path returns from
    // inside it, so reaching the code after it always means some view was missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing view is
      // named. For example, if both linkTv and tvVersion are absent, the lookups up to linkLayout
      // succeed, linkTv breaks out, and the message names linkTv.
      id = R.id.baNumber;
      TextView baNumber = rootView.findViewById(id);
      if (baNumber == null) {
        break missingId;
      }

      id = R.id.customerAgreementLayout;
      RelativeLayout customerAgreementLayout = rootView.findViewById(id);
      if (customerAgreementLayout == null) {
        break missingId;
      }

      id = R.id.customerLayout;
      RelativeLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.customerTv;
      TextView customerTv = rootView.findViewById(id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ImageView imgSlide = rootView.findViewById(id);
      if (imgSlide == null) {
        break missingId;
      }

      id = R.id.imgUserIcon;
      // The generic findViewById casts to ImageFilterView at this assignment. A view with this ID
      // but of another class throws ClassCastException here instead of reaching the missing-ID
      // path.
      ImageFilterView imgUserIcon = rootView.findViewById(id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      ConstraintLayout linkLayout = rootView.findViewById(id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.linkTv;
      TextView linkTv = rootView.findViewById(id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      ConstraintLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginOutLayout;
      TextView loginOutLayout = rootView.findViewById(id);
      if (loginOutLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      RelativeLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianLayout;
      RelativeLayout tuiJianLayout = rootView.findViewById(id);
      if (tuiJianLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianSlide;
      ImageView tuiJianSlide = rootView.findViewById(id);
      if (tuiJianSlide == null) {
        break missingId;
      }

      id = R.id.tvExpiresTime;
      TextView tvExpiresTime = rootView.findViewById(id);
      if (tvExpiresTime == null) {
        break missingId;
      }

      id = R.id.tvLoginState;
      TextView tvLoginState = rootView.findViewById(id);
      if (tvLoginState == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      RelativeLayout versionLayout = rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      ConstraintLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipRemoveAd;
      RelativeLayout vipRemoveAd = rootView.findViewById(id);
      if (vipRemoveAd == null) {
        break missingId;
      }

      id = R.id.zhuxiaozhanghao;
      RelativeLayout zhuxiaozhanghao = rootView.findViewById(id);
      if (zhuxiaozhanghao == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A root of another
      // type therefore passes all the ID checks and then fails here with ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) rootView, baNumber, customerAgreementLayout,
          customerLayout, customerTv, imgSlide, imgUserIcon, linkLayout, linkTv, loginLayout,
          loginOutLayout, privacyLayout, tuiJianLayout, tuiJianSlide, tvExpiresTime, tvLoginState,
          tvVersion, versionLayout, vipLayout, vipRemoveAd, zhuxiaozhanghao);
    }
    // The name has the form package:type/entry. For example, a missing baNumber gives "Missing
    // required view with ID: com.rallalio.stamp:id/baNumber".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
