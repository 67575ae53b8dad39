/*
 * Binds each saved stamp record to a grid cell, loading its image by URL with Glide and showing
 * its name as the title.
 */
package com.rallalio.stamp.ui.mywork;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;

public class StampAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public StampAdapter() {
        super(R.layout.stamp_item);
        // Registering the delete icon routes taps on it to the child-click listener rather than
        // the item-click listener, which keeps deleting separate from opening a stamp.
        addChildClickViewIds(R.id.deleteImg);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBean item) {
        ImageFilterView imageFilterView = baseViewHolder.getView(R.id.imageView);
        // Glide loads the image asynchronously and ties the request to the adapter's context.
        Glide.with(getContext()).load(item.getImgUrl()).into(imageFilterView);
        baseViewHolder.setText(R.id.title, item.getName());
    }
}
