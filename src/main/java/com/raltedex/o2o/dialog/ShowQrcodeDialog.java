package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.Collections;

/**
 * Shows a coupon's QR code, drawn from the qrcode text, with the coupon number (or password) below
 * it and an optional hint line.
 */
public class ShowQrcodeDialog extends SDDialogCustom {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_qrcode)
    private ImageView iv_qrcode;
    @ViewInject(R.id.tv_sn)
    private TextView tv_sn;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;

    public ShowQrcodeDialog(Activity activity, String qrcode, String sn) {
        super(activity);
        SDViewBinder.setTextOrHide(tv_sn, sn);
        // The layout gives the code a fixed size in pixels, which is also the bitmap's size.
        iv_qrcode.setImageBitmap(createQrcode(qrcode, iv_qrcode.getLayoutParams().height));
    }

    /**
     * The coupon name is shown as the title above the code.
     */
    public ShowQrcodeDialog(Activity activity, String qrcode, String password, String couponName) {
        this(activity, qrcode, password);
        SDViewBinder.setTextOrHide(tv_title, couponName);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_show_qrcode, new ViewGroup.LayoutParams(SDViewUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
    }

    public void setContent(String text) {
        SDViewBinder.setTextOrHide(tv_content, text);
    }

    /**
     * Null when there is no text to encode, which leaves the image empty.
     */
    private Bitmap createQrcode(String text, int size) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
