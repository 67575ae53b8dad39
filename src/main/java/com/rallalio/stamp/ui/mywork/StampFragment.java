/*
 * Shows the saved stamps in a three-column grid, read from the local StampDatabase. The list is
 * reloaded on every resume and after each delete, so it follows changes to the database. Tapping a
 * cell opens a detail dialog that can page through all stamps. Tapping a cell's delete icon asks
 * for confirmation, then removes that record by uuid.
 */
package com.rallalio.stamp.ui.mywork;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.dao.StampDatabase;
import com.rallalio.stamp.databinding.FragmentStampBinding;
import com.rallalio.stamp.dialog.TipsDialog;
import com.rallalio.stamp.ui.design.DesignDetailDialog;

import java.util.List;

public class StampFragment extends BaseFragment<FragmentStampBinding> {

    public static StampFragment newInstance() {
        return new StampFragment();
    }

    private StampAdapter stampAdapter;

    /**
     * Reloading here picks up stamps saved while this screen was hidden. getData uses
     * stampAdapter, so init must already have created it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void init() {
        stampAdapter = new StampAdapter();
        binding.recycleView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        binding.recycleView.setAdapter(stampAdapter);
        // Fires only for views registered in StampAdapter, which is the delete icon.
        stampAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showTipsDialog(stampAdapter.getItem(position));
            }
        });

        stampAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showDetailDialog(position);
            }
        });
    }

    /**
     * The dialog gets the adapter's whole list plus the tapped index so it can start there and
     * page to the others. Its save option is hidden because these stamps are already stored.
     */
    private void showDetailDialog(int position) {
        DesignDetailDialog designDetailDialog = new DesignDetailDialog();
        designDetailDialog.setDataBeanList(stampAdapter.getData());
        designDetailDialog.setIsShowSave(false);
        designDetailDialog.setCurrentPosition(position);
        designDetailDialog.show(getParentFragmentManager(),  "aa");
    }

    /**
     * Reads synchronously from the database on the calling thread.
     */
    private void getData() {
        List<HomeBean> all = StampDatabase.getInstance(requireActivity()).getStampDao().getAllStamp();
        // On a null or empty result the adapter list is cleared and the empty layout is shown in
        // its place. For example, deleting the last stamp falls into this branch after the reload.
        if (all == null || all.size() == 0) {
            stampAdapter.setList(null);
            stampAdapter.setEmptyView(R.layout.stamp_empty_view);
        } else {
            stampAdapter.setList(all);
        }
    }

    private void showTipsDialog(HomeBean homeBean) {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void cancelIsClick() {

            }

            @Override
            public void sureIsClick() {
                // The record is deleted by uuid, then the list is rebuilt from the database rather
                // than removing the one row from the adapter.
                StampDatabase.getInstance(requireActivity()).getStampDao().deleteById(homeBean.uuid);
                getData();
            }
        });
        tipsDialog.setTipsContent("确认删除?");
        tipsDialog.setCancelButton("取消");
        tipsDialog.setSureText("确认");
        tipsDialog.show(getChildFragmentManager(), "aa");
    }
}
