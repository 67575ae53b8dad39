/*
 * Binds the activity_vip_center layout: a ConstraintLayout root with sixteen named views. These
 * include a RelativeLayout toolbar with a back image, a RecyclerView, a LinearLayout, several
 * TextViews, a pay row, and two RelativeLayout rows, ali and wechat, each with an amount TextView
 * and a selection ImageView. inflate builds the tree and delegates to bind. bind resolves the
 * sixteen ids one by one in alphabetical field order, stops at the first absent one to throw, or
 * else passes all of them to the private constructor.
 */
package com.rallalio.stamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.stamp.R;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ali and wechat views come in matching triples of layout, selected image and amount text.
   * bind checks each one independently, and the ali views come earlier in the lookup order, so a
   * missing ali view is reported before any missing wechat view.
   */
  @NonNull
  public final RelativeLayout aliLayout;

  @NonNull
  public final ImageView aliSelected;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView mTvExpiredTime;

  @NonNull
  public final RelativeLayout payLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tips;

  /**
   * RelativeLayout here, while the design and stamp holders type their toolBar as
   * ConstraintLayout. Each layout decides the real view type, and a mismatch throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvAliAmount;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRechargeLevel;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvWechatAmount;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final RelativeLayout wechatLayout;

  @NonNull
  public final ImageView wechatSelected;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout aliLayout, @NonNull ImageView aliSelected,
      @NonNull ImageView imgBack, @NonNull TextView mTvExpiredTime,
      @NonNull RelativeLayout payLayout, @NonNull RecyclerView recycleView, @NonNull TextView tips,
      @NonNull RelativeLayout toolBar, @NonNull TextView tvAliAmount, @NonNull TextView tvPay,
      @NonNull TextView tvRechargeLevel, @NonNull TextView tvVipLevel,
      @NonNull TextView tvWechatAmount, @NonNull LinearLayout vipLayout,
      @NonNull RelativeLayout wechatLayout, @NonNull ImageView wechatSelected) {
    this.rootView = rootView;
    this.aliLayout = aliLayout;
    this.aliSelected = aliSelected;
    this.imgBack = imgBack;
    this.mTvExpiredTime = mTvExpiredTime;
    this.payLayout = payLayout;
    this.recycleView = recycleView;
    this.tips = tips;
    this.toolBar = toolBar;
    this.tvAliAmount = tvAliAmount;
    this.tvPay = tvPay;
    this.tvRechargeLevel = tvRechargeLevel;
    this.tvVipLevel = tvVipLevel;
    this.tvWechatAmount = tvWechatAmount;
    this.vipLayout = vipLayout;
    this.wechatLayout = wechatLayout;
    this.wechatSelected = wechatSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the parent must be non-null because
    // the following addView call uses it.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen sequential checks share one exit. Any break jumps past the return to the throw,
    // carrying the id of the view that was not found.
    missingId: {
      id = R.id.aliLayout;
      RelativeLayout aliLayout = rootView.findViewById(id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.aliSelected;
      ImageView aliSelected = rootView.findViewById(id);
      if (aliSelected == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mTvExpiredTime;
      TextView mTvExpiredTime = rootView.findViewById(id);
      if (mTvExpiredTime == null) {
        break missingId;
      }

      id = R.id.payLayout;
      RelativeLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      // Example: if every view through tvPay is present but tvRechargeLevel is missing, ten
      // lookups succeed and the eleventh breaks with id equal to R.id.tvRechargeLevel. The
      // remaining five lookups are skipped.
      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAliAmount;
      TextView tvAliAmount = rootView.findViewById(id);
      if (tvAliAmount == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvRechargeLevel;
      TextView tvRechargeLevel = rootView.findViewById(id);
      if (tvRechargeLevel == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.tvWechatAmount;
      TextView tvWechatAmount = rootView.findViewById(id);
      if (tvWechatAmount == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.wechatLayout;
      RelativeLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechatSelected;
      ImageView wechatSelected = rootView.findViewById(id);
      if (wechatSelected == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbouring
      // arguments share the TextView, ImageView or RelativeLayout type, so swapping two would
      // still compile but would bind the wrong views.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, aliLayout, aliSelected,
          imgBack, mTvExpiredTime, payLayout, recycleView, tips, toolBar, tvAliAmount, tvPay,
          tvRechargeLevel, tvVipLevel, tvWechatAmount, vipLayout, wechatLayout, wechatSelected);
    }
    // The same id-to-name conversion ends every bind method in this package, so all holders report
    // a missing view in one message format.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
