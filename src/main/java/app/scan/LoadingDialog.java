/*
 * Centered dialog that cannot be dismissed by touching outside it, showing a frame animation that
 * starts as soon as the dialog is constructed.
 */
package app.scan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obvelix.baselib.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // The style and layout come from the library resources, and the layout must contain the
        // loading image view.
        super(context, R.style.loading_dialog);
        setContentView(R.layout.widget_loading_progress);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        //加载动画
        ImageView loadingImageView = (ImageView) findViewById(R.id.sf_iv_progress_dialog_loading);
        // The cast requires the image's background to be an AnimationDrawable. Another drawable
        // type throws ClassCastException.
        AnimationDrawable loadingAnim = (AnimationDrawable) loadingImageView.getBackground();
        loadingAnim.start();
    }


}
