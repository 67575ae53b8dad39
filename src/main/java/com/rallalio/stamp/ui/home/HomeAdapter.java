/*
 * Binds each HomeBean of the home list into home_item: Glide loads the seal image by its url, the
 * name goes under it, and the VIP marker is always hidden.
 */
package com.rallalio.stamp.ui.home;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;

/**
 * The home samples: every style shows plainly, so the VIP marker of home_item stays hidden.
 */
public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.home_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeBean item) {
        ImageView image = holder.getView(R.id.image);
        Glide.with(getContext()).load(item.getImgUrl()).into(image);
        holder.setText(R.id.name, item.getName());
        // true means gone, so the marker takes no space in the row.
        holder.setGone(R.id.vipMarker, true);
    }
}
