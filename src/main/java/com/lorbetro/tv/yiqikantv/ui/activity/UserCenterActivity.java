/*
 * A profile screen that shows a bundled avatar, cropped to a circle with a cross-fade, under
 * hidden system bars. onCreate inflates the layout first, then initViews finds the views and
 * starts the image request.
 */
package com.lorbetro.tv.yiqikantv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltetor.tv.television.all.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class UserCenterActivity extends AppCompatActivity {
    private ImageView avatarImage;

    /**
     * Glide.with(this) ties the request to this activity's lifecycle, so the load pauses and
     * clears along with the activity.
     */
    private void initViews() {
        // The avatar is a bundled drawable. It is loaded through Glide so the shared transition
        // and CircleCrop still apply.
        avatarImage = findViewById(R.id.iv_head);
        // 使用 Glide 加载图片
        Glide.with(this)
                .load(R.drawable.ic_headerimg)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatarImage);

        findViewById(R.id.tv_loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Runs after setContentView, because findViewById would otherwise find nothing and Glide
        // would have no target view.
        initViews();
    }
}
