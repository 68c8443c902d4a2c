/*
 * Renders a string as a QR code bitmap. ZXing's QRCodeWriter encodes the text, with UTF-8 set as
 * the character set, into a width-by-height bit matrix. Each module is then copied into a pixel
 * array, which becomes an RGB_565 Bitmap.
 */
package app.common;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {
    public static Bitmap createQrCode(String qrCodeUrl, int width, int height) {
        //生成二维码，记录像素点值
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hintMap = new HashMap<>();
        //设置编码
        hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = writer.encode(qrCodeUrl,
                    BarcodeFormat.QR_CODE, width, height, hintMap);
            // Row-major buffer: pixel (x=j, y=i) sits at i*width+j, so with width 200 the point
            // (5,2) lands at index 405.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix.get takes x then y, hence (j, i) rather than the loop order.
                    if (encode.get(j, i)) {
                        //设置二维码的颜色
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            //生成二维码图
            return Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Null is returned only when encoding throws, so callers must check the result before
        // using it.
        return null;
    }
}
