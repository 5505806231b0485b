/*
 * Builds a dialog that shows a QR code for a given string, with a dismiss icon animated when the
 * dialog is shown centered. init() inflates a 310dp-wide layout, injects the views, wires the
 * dismiss area and prepares the animator. The constructor then takes the QR code view's layout
 * height and passes it to setImage() as the code's size. setImage() relies on createQRCode(),
 * which encodes the text with ZXing and paints the result into a bitmap; null or empty text falls
 * back to a default picture.
 */
package com.raltedex.o2o.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDAnimationUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShowShareQrcodeDialog extends SDDialogCustom {

    @ViewInject(R.id.iv_qrcode)
    public ImageView iv_qrcode;
    @ViewInject(R.id.tv_content)
    public TextView tv_content;
    @ViewInject(R.id.tv_dot_line)
    public TextView tv_dot_line;
    @ViewInject(R.id.iv_dismiss)
    public ImageView iv_dismiss;
    @ViewInject(R.id.rl_dismiss)
    private RelativeLayout rl_dismiss;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private String mStrUrl;
    private float initY;

    public ShowShareQrcodeDialog(Activity activity, String strUrl) {
        super(activity);
        mStrUrl = strUrl;
        // Reading iv_qrcode here depends on init() having already injected the views during
        // super(activity). The layout height becomes both sides of the square QR code.
        int height = iv_qrcode.getLayoutParams().height;
        setImage(mStrUrl, height);
    }

    @Override
    protected void init() {
        super.init();
        // Clicks inside the dialog do not close it; closing happens through rl_dismiss or a touch
        // outside, which setCanceledOnTouchOutside(true) enables.
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_show_shareqrcode, new ViewGroup.LayoutParams(SDViewUtil.dp2px(310), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must run after setContentView, since injection looks the annotated ids up in the
        // inflated content view.
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
        rl_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The keyframes alternate between offsets above initY of 200, 150, 100 and 50 pixels and
        // initY itself, ending at initY. All of them run within the 1500 ms set below.
        initY = iv_dismiss.getTranslationY();
        animator = SDAnimationUtil.translationY(iv_dismiss, initY - 200, initY, initY - 150, initY, initY - 100, initY, initY - 50, initY);
        animator.setDuration(1500);
    }

    /**
     * A null url is turned into "" so that createQRCode() returns null and the default picture is
     * shown. If encoding throws WriterException, the exception is only printed and the image view
     * keeps whatever it showed before.
     */
    public void setImage(String strUrl, int width) {
        try {
            if (strUrl == null) {
                strUrl = "";
            }
            Bitmap bitmap = createQRCode(strUrl, width);
            if (bitmap != null) {
                iv_qrcode.setImageBitmap(bitmap);
            } else {
                SDViewBinder.setImageViewResource(iv_qrcode, R.drawable.ic_o2o_default_pic, false);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null or empty content. Otherwise it asks ZXing for a size-by-size matrix,
     * using UTF-8 so non-ASCII text encodes, and reads the actual width and height back from the
     * matrix.
     */
    public Bitmap createQRCode(String content, int size) throws WriterException {
        Bitmap img = null;
        if (!TextUtils.isEmpty(content) && !content.equals("")) {
            Map<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix bm = multiFormatWriter.encode(content,
                    BarcodeFormat.QR_CODE, size, size, hints);
            int width = bm.getWidth();
            int height = bm.getHeight();

            // New int arrays start at 0, and 0 in ARGB_8888 is fully transparent. So only set
            // modules become black, and the dialog background shows through the gaps.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bm.get(x, y)) {
                        // Row-major index: in a 300-wide matrix, the module at x=2, y=1 goes to
                        // pixels[1 * 300 + 2] = 302.
                        pixels[y * width + x] = Color.BLACK;
                    }
                }
            }

            img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            img.setPixels(pixels, 0, width, 0, 0, width, height);
            return img;
        } else {
            return img;
        }
    }

    /**
     * Assigned in init(); it stays null if init() has not run, which is why showCenter() checks
     * it.
     */
    private ObjectAnimator animator;

    @Override
    public void showCenter() {
        super.showCenter();
        // The animation restarts each time the dialog is shown this way.
        if (animator != null) {
            animator.start();
        }
    }
}
