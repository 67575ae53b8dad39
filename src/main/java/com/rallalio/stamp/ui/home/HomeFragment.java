/*
 * Shows a four-column grid of name previews under a banner and a name search box, and sends the
 * chosen name on to DesignActivity. On init it builds the adapter with both header views, then
 * fires twenty asynchronous form POSTs for defaultName, one per position 1 to 20, each taking its
 * own entry from Constant.zbs. Each response is cut down to an image path, wrapped in a HomeBean
 * and passed through the main-thread handler into the adapter, so items appear in the order the
 * responses arrive, not in position order. The search button, the keyboard Go action and any item
 * tap all read the search box and run checkInput.
 */
package com.rallalio.stamp.ui.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.databinding.FragmentHomeBinding;
import com.rallalio.stamp.ui.design.DesignActivity;
import com.rallalio.stamp.util.AppUtil;
import com.rallalio.stamp.util.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    private HomeAdapter homeAdapter;
    private String defaultName = "王羲之";
    private EditText editText;
    /**
     * OkHttp callbacks run off the main thread, so parsed results are posted here and added to the
     * adapter on the main looper; msg.obj must be a HomeBean.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HomeBean homeBean = (HomeBean) msg.obj;
            homeAdapter.addData(homeBean);
        }
    };


    @Override
    protected void init() {
        initRecycleView();
        getData();
    }

    private void initRecycleView() {
        homeAdapter = new HomeAdapter();
        homeAdapter.setAnimationEnable(true);
        homeAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
        binding.recycleView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        // Headers go in banner first, then search box; getSearchHeaderView also assigns editText,
        // which every click path reads later.
        homeAdapter.addHeaderView(getBannerView());
        homeAdapter.addHeaderView(getSearchHeaderView());
        binding.recycleView.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item and its position are ignored; a tap designs whatever name is
                // currently in the search box.
                String input = editText.getText().toString().trim();
                checkInput(input);
            }
        });
    }

    private View getBannerView() {
        return LayoutInflater.from(requireActivity()).inflate(R.layout.home_banner, binding.recycleView, false);
    }

    private void getData() {
        // Runs for i = 1 through 20, giving twenty separate requests that all use defaultName.
        for (int i = 1; i < 21; i++) {
            getData(defaultName, i);
        }
    }

    private View getSearchHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.home_item_search, binding.recycleView, false);
        editText = view.findViewById(R.id.editText);
        TextView designTv = view.findViewById(R.id.designText);
        designTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = editText.getText().toString().trim();
                checkInput(input);
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                String input = editText.getText().toString().trim();
                checkInput(input);
            }
            // Returning true marks every editor action as handled, including ones other than Go.
            return true;
        });
        return view;
    }

    private void getData(String name, int position) {

        // A new client is built for each of the twenty calls.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("zb", "y" + position + "a")
                .add("f2", "179")
                .add("c0", "#ff0000")
                .add("zn", "_s10_p_Chr75_1920x1080_807x927_ca6_" + position + "_www.ssbbww.com")
                .add("z9", name)
                .add("zt", Constant.zbs[position])
                .build();

        Request request = new Request.Builder()
                .url("http://www.ssbbww.com/c/c/a5.aspx")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HomeFragment", "exception->" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unsuccessful responses are closed and dropped with no item added, and network
                // failures in onFailure are only logged, so the grid can end up with fewer than
                // twenty items.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                String result = response.body().string();
                Log.e("HomeFragment", result);
                // Strips the markup around the src value, e.g. <img id="okp" src="/a.png"> loses
                // the tag start, is trimmed to src="/a.png">, then loses src=" and "> to leave
                // /a.png, which is appended to the host below.
                String url = result.replaceAll("<img id=\"okp\"", "").trim().replaceAll("src=\"", "").replaceAll("\">", "");

                HomeBean homeBean = new HomeBean(name, "http://www.ssbbww.com" + url);
                Message message = Message.obtain();
                message.obj = homeBean;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Rejects empty input, input longer than four characters, and input that AppUtil.isChinease
     * refuses, each with its own toast; otherwise opens DesignActivity with the trimmed search-box
     * text, which is the same text every caller passes as input.
     */
    private void checkInput(String input) {
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show("请输入姓名");
            return;
        }

        if (input.length() < 1 || input.length() > 4) {
            ToastUtils.show("请输入1到4个汉字");
            return;
        }

        if (!AppUtil.isChinease(input)) {
            ToastUtils.show("请输入2到4个汉字");
            return;
        }
        DesignActivity.startDesignActivity(requireActivity(), editText.getText().toString().trim());
    }

}
