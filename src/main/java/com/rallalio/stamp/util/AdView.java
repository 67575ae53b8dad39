/*
 * Shows one advert fetched through HttpEngine as a full-size image, with a small close button at
 * its top-end corner, and stays hidden until the advert arrives. The constructor reads the
 * optional type attribute, builds both children, wires their clicks and requests the advert. The
 * request's success callback fills the shared entity, loads the picture and shows the view. A tap
 * on the picture uses that entity to open a link or a store page, then reports the tap.
 */
package com.rallalio.stamp.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.stamp.App;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.AdEntity;
import com.rallalio.stamp.bean.AdvertingResponse;
import com.rallalio.stamp.net.HttpEngine;

import java.util.List;

public class AdView extends FrameLayout {

    private ImageView icon,close;
    /**
     * Null until the advert request succeeds; while it is null, the image click does nothing.
     */
    private AdEntity entity;
    private int type = 2;


    public AdView(@NonNull Context context) {
        this(context,null);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AdView);
            // Index 0 is the first attribute of the AdView styleable; without that attribute, or
            // when the view is built from code with no attrs, type stays 2.
            type = styledAttributes.getInt(0, 2);
            styledAttributes.recycle();
        }
        init();
        // Hiding the view after init() keeps it blank until the success callback sets VISIBLE; if
        // that callback ran inside init(), this line would hide the view again.
        setVisibility(GONE);
    }

    /**
     * 配置
     */
    private void init(){
        icon  = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(layoutParams);
        // Added before the close button, so the button is drawn on top of the image.
        addView(icon);

        close = new ImageView(getContext());
        LayoutParams layoutParams1 = new LayoutParams(DeviceUtils.dip2px(20),DeviceUtils.dip2px(20));
        layoutParams1.gravity = Gravity.END;
        close.setImageResource(R.mipmap.ad_close);
        close.setLayoutParams(layoutParams1);
        addView(close);

        icon.setOnClickListener((view) -> {
            if (entity == null)return;
            if (entity.type == 1){
                Uri uri = Uri.parse(entity.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the activity start even when the view's context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }else if (entity.type == 2){
                // For type 2 the url field holds a package name, which is turned into a store
                // details link.
                Uri uri = Uri.parse("market://details?id=" + entity.url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(i);
            }

            // Runs for every advert type once entity is set, including types that open nothing;
            // the reply is ignored.
            HttpEngine.statistical(entity.type, Build.MODEL, Build.BRAND, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, new BaseObserver<List<Object>>() {
                @Override
                public void onSuccess(List<Object> objects) {

                }
                @Override
                public void onFail(String message) {
                }
            });

        });

        close.setOnClickListener((view -> {
            setVisibility(GONE);
        }));

        HttpEngine.getAdverting(new BaseObserver<AdvertingResponse>() {
            @Override
            public void onSuccess(AdvertingResponse advertingResponse) {
                entity = new AdEntity();
                setVisibility(VISIBLE);
                // Picks the picture by advert type: 1 uses image, 3 uses image_banner and any
                // other value uses image_home.
                if (advertingResponse.getInfo().getType() == 1){
                    entity.image = advertingResponse.getInfo().getImage();
                }else if (advertingResponse.getInfo().getType() == 3){
                    entity.image = advertingResponse.getInfo().getImage_banner();
                }else {
                    entity.image = advertingResponse.getInfo().getImage_home();
                }
                Glide.with(App.getInstance()).load(entity.image).into(icon);
                entity.type = advertingResponse.getInfo().getType();
                entity.url = advertingResponse.getInfo().getUrl();
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    public void setType(int type){
        this.type = type;

    }


    public static void loadDialogAd(@NonNull Context context, @NonNull ViewGroup parent){
        loadDialogAd(context,parent,80,180);
    }

    /**
     * size and marginBottom are in dp; the two-argument overload gives an 80dp square placed 180dp
     * above the bottom edge. The gravity and margin only take effect in a parent that lays out
     * children as FrameLayout does.
     */
    public static void loadDialogAd(@NonNull Context context, @NonNull ViewGroup parent, int size, int marginBottom){
        AdView adView = new AdView(context);
        LayoutParams layoutParams = new LayoutParams(DeviceUtils.dip2px(size), DeviceUtils.dip2px(size));
        layoutParams.bottomMargin = DeviceUtils.dip2px(marginBottom);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        adView.setLayoutParams(layoutParams);
        parent.addView(adView);
    }

}
