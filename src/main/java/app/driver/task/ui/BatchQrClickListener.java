/*
 * Handles a click on a task's batch number by showing a dialog with that number and a QR code that
 * encodes it. The clicked view's tag gives the row position, which indexes the fragment's
 * taskList, so that list must be the one the adapter shows. The code is drawn into a square bitmap
 * four fifths of the screen width wide, with UTF-8 text and the highest error correction level. No
 * dialog opens when the batch number is null or empty.
 */
package app.driver.task.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.cloud2.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class BatchQrClickListener implements View.OnClickListener{

    public final DriverTaskListFragment fragment;

    public BatchQrClickListener(DriverTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer; any other type makes this cast throw, and a missing tag
        // makes the unboxing throw.
        int position = (int) v.getTag();
        DriverTask task = fragment.taskList.get(position);
        final String batchNo = task.getBatchNo();

        if (!TextUtils.isEmpty(batchNo)) {
            //生成二维码
            Bitmap qrBitmap = null;
            //弹出二维码的布局
            final View qrcodeview = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_qrcode, null, false);
            final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                    .setView(qrcodeview)
                    .create();
            TextView txtBatchNo = qrcodeview.findViewById(R.id.txtBatchNo);
            ImageView imgQrCode = qrcodeview.findViewById(R.id.imgQrCode);
            txtBatchNo.setText("批次号:" + batchNo);

            // Width and height use the same formula, so the code is square; for a 1080 px wide
            // screen, 1080 * 4 / 5 = 864, giving 864 × 864.
            int qrCodeWidth = fragment.getActivity().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            int qrCodeHeight = fragment.getActivity().getResources().getDisplayMetrics().widthPixels * 4 / 5;

            try {
                if (batchNo != null && !"".equals(batchNo)) {
                    //存放条码参数属性
                    Map<EncodeHintType, Object> map = new HashMap<>();
                    //设置字符的编码
                    map.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    //设置纠错等级
                    map.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    //生成二维条码
                    BitMatrix encode = new QRCodeWriter().encode(batchNo, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, map);
                    // Row-major buffer: pixel (x, y) sits at y * width + x. For example, with
                    // width 864, (2, 1) is index 866. Set modules become opaque black and the rest
                    // opaque white.
                    int[] pixels = new int[qrCodeWidth * qrCodeHeight];
                    for (int y = 0; y < qrCodeHeight; y++) {
                        for (int x = 0; x < qrCodeWidth; x++) {
                            if (encode.get(x, y)) {
                                pixels[y * qrCodeWidth + x] = 0xff000000;
                            } else
                                pixels[y * qrCodeWidth + x] = 0xffffffff;
                        }
                    }
                    // ARGB_8888 matches the 0xAARRGGBB ints written above, and a stride equal to
                    // the width fits rows that are packed with no padding.
                    qrBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
                    qrBitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight);
                }
            } catch (WriterException e) {
                // If encoding fails, qrBitmap stays null, so the dialog below still opens and
                // shows only the batch number text.
                e.printStackTrace();
            }

            imgQrCode.setImageBitmap(qrBitmap);
            dialog.show();
        }
    }
}
