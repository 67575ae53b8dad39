/*
 * Binds HomeBean items into grid cells. Each cell shows the name and loads the image with Glide;
 * for non-VIP users, images from index 4 on are blurred and show a VIP marker. Binding an item at
 * index 6 or higher calls the MyScrollerListener, which DesignActivity uses to show its VIP
 * dialog.
 */
package com.rallalio.stamp.ui.design;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.util.BlurTransformation;

public class DesignAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public DesignAdapter() {
        super(R.layout.home_item);
    }


    /**
     * Must be set before any item at index 6 or higher is bound, since convert calls it with no
     * null check.
     */
    private MyScrollerListener myScrollerListener;

    public void setMyScrollerListener(MyScrollerListener myScrollerListener) {
        this.myScrollerListener = myScrollerListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeBean item) {
        ShapeableImageView image = holder.getView(R.id.image);
        ImageView vipMarker = holder.getView(R.id.vipMarker);
        // A later Glide load into the same view replaces this one, so the branch below decides
        // what is finally shown.
        Glide.with(getContext()).load(item.getImgUrl()).into(image);
        holder.setText(R.id.name, item.getName());
        if (SPUtils.isVip(getContext())) {//是vip会员
            Glide.with(getContext())
                    .load(item.getImgUrl())
                    .into(image);
            vipMarker.setVisibility(View.GONE);
        } else {
            if (getItemPosition(item) >= 4) {//不是vip
                Glide.with(getContext())
                        .load(item.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                        .into(image);
                vipMarker.setVisibility(View.VISIBLE);
            } else {
                Glide.with(getContext())
                        .load(item.getImgUrl())
                        .into(image);
                vipMarker.setVisibility(View.GONE);
            }
        }
        // Runs on every bind, including rebinds while scrolling back, so the listener may be
        // called many times.
        if (getItemPosition(item)>=6){
            myScrollerListener.scroll();
        }

    }

    public interface MyScrollerListener {
        void scroll();
    }
}
