/*
 * Shows the current on-demand address as text and as a QR code, or a failure message when no
 * address is set. showAddress runs once from onCreate and reads AppConstants.currentChannel only
 * at that moment.
 */
package com.lorbetro.tv.yiqikantv.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltetor.tv.television.all.R;

import app.common.AppConstants;
import app.common.QrCodeUtil;

public class CustomOnDemandSourceActivity extends AppCompatActivity {

    private void showAddress() {
        TextView textView = findViewById(R.id.tv_address);
        // 显示点播地址及其二维码
        if (TextUtils.isEmpty(AppConstants.currentChannel)) {
            textView.setText("地址获取失败，重启APP试试");
        } else {
            textView.setText(AppConstants.currentChannel);
            ImageView ivDownloadPage = findViewById(R.id.addressImageView);
            // Encodes the same string that the text view shows into a 250 by 250 bitmap.
            Bitmap bitmap = QrCodeUtil.createQrCode(AppConstants.currentChannel, 250, 250);
            ivDownloadPage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_on_demand_source);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        showAddress();
    }
}
