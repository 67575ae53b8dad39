/*
 * Shows the given seals in a ViewPager2 opened at the chosen index, with a close button, an
 * optional save button and a stamp button. Save copies the page now shown into the Room stamp
 * table. Stamp opens the system photo picker and, once a photo comes back through
 * onActivityResult, starts StampActivity with the seal's image and the photo's Uri. The list,
 * start index and save flag are set before the dialog builds its views.
 */
package com.rallalio.stamp.ui.design;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.dao.StampDatabase;
import com.rallalio.stamp.ui.stamp.StampActivity;

import java.util.List;

/**
 * Pages through the seals from the tapped one. Save stores the shown seal in My Work; stamp lets
 * the user pick a photo and puts the shown seal on it.
 */
public class DesignDetailDialog extends BaseDialog {

    /**
     * The request code that onActivityResult checks, so results from other requests are ignored.
     */
    private static final int REQUEST_PICK_PHOTO = 1001;

    /**
     * Read in initView and initData, so it must be set before the dialog is shown; a null list
     * fails on save or stamp.
     */
    private List<HomeBean> dataBeanList;
    private int currentPosition;
    private boolean isShowSave;
    private ViewPager2 viewPager;

    public void setDataBeanList(List<HomeBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setIsShowSave(boolean isShowSave) {
        this.isShowSave = isShowSave;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_design_detail;
    }

    /**
     * Must run before initData, which uses the viewPager assigned here.
     */
    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        view.findViewById(R.id.tvSave).setVisibility(isShowSave ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tvSave).setOnClickListener(v -> {
            // Uses the page now on screen, not currentPosition, because the user may have swiped
            // away from the start page.
            HomeBean current = dataBeanList.get(viewPager.getCurrentItem());
            // A fresh HomeBean leaves uuid at 0, so Room generates a new key; saving the same seal
            // twice stores two rows.
            StampDatabase.getInstance(requireContext()).getStampDao().insert(new HomeBean(current.getName(), current.getImgUrl()));
            ToastUtils.show("已保存到我的作品");
        });
        view.findViewById(R.id.tvStamp).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Called on this fragment, so the picked photo comes back to this dialog's
            // onActivityResult.
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        });
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new BaseQuickAdapter<HomeBean, BaseViewHolder>(R.layout.fragment_pic_preview, dataBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HomeBean item) {
                ImageView image = holder.getView(R.id.image);
                Glide.with(getContext()).load(item.getImgUrl()).into(image);
            }
        });
        // false jumps straight to the start page without a scroll animation; an index outside the
        // list is clamped by ViewPager2.
        viewPager.setCurrentItem(currentPosition, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick falls through and nothing starts.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            StampActivity.gotoStampActivity(requireContext(), dataBeanList.get(viewPager.getCurrentItem()).getImgUrl(), data.getData().toString());
        }
    }
}
