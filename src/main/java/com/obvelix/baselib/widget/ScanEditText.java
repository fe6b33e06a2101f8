/*
 * Compound input row with a left label, a centre EditText and a right button, all inflated from
 * one layout into this LinearLayout. The constructor reads XML attributes into the public fields,
 * and onFinishInflate finds the child views, applies those fields through the setters, and
 * attaches ScanClickListener to the label and ScanFocusListener to the edit text, each given this
 * widget. The setters and getters work on those child views, so they cannot run before
 * onFinishInflate. Enter key presses are debounced through a static timestamp that every instance
 * shares.
 */
package com.obvelix.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelix.baselib.R;

import app.scan.ScanClickListener;
import app.scan.ScanFocusListener;

public class ScanEditText extends LinearLayout {

    public LinearLayout container;

    /**
     * Inverse of the last value passed to setCenterIsHaveFocus. It stays false until that method
     * is called.
     */
    public boolean centerNotFocusable = false;

    /**
     * Left label settings. The size is in pixels, and the label is visible unless the attribute
     * says otherwise.
     */
    public String leftText;
    public int leftSize;
    public int leftColor;
    public boolean leftVisible;

    /**
     * Centre field settings. The text colour defaults to black, the hint colour to gray, and the
     * size is in pixels.
     */
    public String centerText;
    public int centerColor;
    public int centerSize;
    public String centerHintText;
    public int centerHintColor;

    /**
     * Right button settings. The text colour defaults to white, and the button is hidden by
     * default.
     */
    public String rightText;
    public int rightColor;
    public boolean rightVisible;
    public TextView leftTextView;
    public EditText centerEditText;
    public Button rightButton;

    public ScanEditText(Context context) {
        this(context, null);
    }

    public ScanEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.widget_scan_edittext, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanEditText);
        leftText = typedArray.getString(R.styleable.ScanEditText_left_text);
        // Sizes are in pixels, as getDimensionPixelSize returns; the fallback is 16sp.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        // getDimensionPixelSize converts an sp or dp attribute to whole pixels, which matches
        // setLeftSize and setCenterSize treating their argument as pixels.
        leftSize = typedArray.getDimensionPixelSize(R.styleable.ScanEditText_left_size, defaultSize);
        leftColor = typedArray.getColor(R.styleable.ScanEditText_left_color, Color.BLACK);
        leftVisible = typedArray.getBoolean(R.styleable.ScanEditText_left_visibility, true);
        centerText = typedArray.getString(R.styleable.ScanEditText_center_text);
        centerColor = typedArray.getColor(R.styleable.ScanEditText_center_color, Color.BLACK);
        centerSize = typedArray.getDimensionPixelSize(R.styleable.ScanEditText_center_size, defaultSize);
        centerHintText = typedArray.getString(R.styleable.ScanEditText_center_hint_text);
        centerHintColor = typedArray.getColor(R.styleable.ScanEditText_center_hint_color, Color.GRAY);
        rightText = typedArray.getString(R.styleable.ScanEditText_right_text);
        rightColor = typedArray.getColor(R.styleable.ScanEditText_right_color, Color.WHITE);
        rightVisible = typedArray.getBoolean(R.styleable.ScanEditText_right_visibility, false);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        leftTextView = findViewById(R.id.tv_scan_left);
        centerEditText = findViewById(R.id.et_scan_center);
        rightButton = findViewById(R.id.bt_scan_right);
        container = findViewById(R.id.ll_scan);
        // Every setter here depends on the views found just above, so this order must stay.
        setLeftText(leftText);
        setLeftSize(leftSize);
        setLeftColor(leftColor);
        setLeftVisibility(leftVisible);
        setCenterText(centerText);
        setCenterSize(centerSize);
        setCenterColor(centerColor);
        setCenterHintText(centerHintText);
        setCenterHintColor(centerHintColor);
        setRightText(rightText);
        setRightColor(rightColor);
        setRightVisibility(rightVisible);
        // Both listeners get this widget rather than the child view, so they can reach the other
        // parts through it.
        leftTextView.setOnClickListener(new ScanClickListener(this));
        centerEditText.setOnFocusChangeListener(new ScanFocusListener(this));
    }

    //dp转px
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero, because the int cast truncates toward zero. At density 2.75,
        // 10dp gives 27.5 + 0.5 = 28 and -10dp gives -27.5 - 0.5 = -28.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 获取中间部分EditText对象（开放）
     *
     * @return 中间部分的EditText对象
     */
    public EditText getCenterEditText() {
        return centerEditText;
    }

    /**
     * 获取中间部分EditText的内容
     *
     * @return 中间部分EditText的内容
     */
    public String getCenterText() {
        // Trims, then upper-cases. For example, " ab12 " becomes "AB12".
        return centerEditText.getText().toString().trim().toUpperCase();
    }

    public String getCenterTextForOriginal() {
        // Same trim, but keeps the case the user typed.
        return centerEditText.getText().toString().trim();
    }

    /**
     * 获取左侧TextView对象（开放）
     *
     * @return 左侧TextView对象
     */
    public TextView getLeftTextView() {
        return leftTextView;
    }

    /**
     * 获取右侧按钮的Button对象（开放）
     *
     * @return 右侧Button对象
     */
    public Button getRightButton() {
        return rightButton;
    }

    /**
     * 设置左侧控件文本
     *
     * @param text
     */
    public void setLeftText(String text) {
        // A null or empty text is ignored and the label keeps its current text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        leftTextView.setText(text);
    }

    /**
     * 设置左侧控件文本大小
     *
     * @param size in pixels
     */
    public void setLeftSize(float size) {
        // The unit is given explicitly as pixels. TextView.setTextSize(float) alone would read the
        // value as sp and scale it a second time.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置左侧控件文本颜色
     *
     * @param color
     */
    public void setLeftColor(int color) {
        leftTextView.setTextColor(color);
    }

    /**
     * 设置左侧控件可见性
     *
     * @param visibility
     */
    public void setLeftVisibility(boolean visibility) {
        if (visibility) {
            leftTextView.setVisibility(VISIBLE);
        } else {
            leftTextView.setVisibility(GONE);
        }
    }

    /**
     * 设置中间输入框文本
     *
     * @param text
     */
    public void setCenterText(String text) {
        // Unlike the other text setters, this does not skip empty input, so null or "" clears the
        // field.
        centerEditText.setText(text);
    }

    /**
     * 设置中间输入框文本大小
     *
     * @param size in pixels
     */
    public void setCenterSize(float size) {
        centerEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置中间输入框文本颜色
     *
     * @param color
     */
    public void setCenterColor(int color) {
        centerEditText.setTextColor(color);
    }

    /**
     * 设置中间输入框默认提示信息
     *
     * @param text
     */
    public void setCenterHintText(String text) {
        // A null or empty hint is ignored and the existing hint stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        centerEditText.setHint(text);
    }

    /**
     * 设置中间输入框提示信息颜色
     *
     * @param color
     */
    public void setCenterHintColor(int color) {
        centerEditText.setHintTextColor(color);
    }

    /**
     * 设置右侧按钮文本
     *
     * @param text
     */
    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        rightButton.setText(text);
    }

    /**
     * 设置右侧按钮文本颜色
     *
     * @param color
     */
    public void setRightColor(int color) {
        rightButton.setTextColor(color);
    }

    /**
     * 设置右侧按钮的可见性
     *
     * @param visibility
     */
    public void setRightVisibility(boolean visibility) {
        if (visibility) {
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(GONE);
        }
    }

    /**
     * 设置是否允许CenterEditText获得焦点，默认是允许的
     *
     * @param focusable
     */
    public void setCenterIsHaveFocus(boolean focusable) {
        // Both flags are set, so the field can be focused neither by keyboard navigation nor by
        // touch.
        centerNotFocusable = !focusable;
        // false说明可以获得焦点，true说明不可获得焦点
        if (focusable) {
            centerEditText.setFocusable(true);
            centerEditText.setFocusableInTouchMode(true);
        } else {
            centerEditText.setFocusable(false);
            centerEditText.setFocusableInTouchMode(false);
        }
    }

    /**
     * Time in milliseconds of the last Enter key-up, shared by every ScanEditText because it is
     * static. Enter on one field within 200 ms of Enter on another is therefore ignored.
     */
    public static long lastEnterTime;

    /**
     * 设置键盘回车键的默认监听
     *
     * @param onEnterListener
     */
    public void setCenterOnEnterListener(final OnEnterListener onEnterListener) {
        // Replaces any key listener set earlier on the centre field.
        centerEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up counts, so one press fires at most once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    long thisEnterTime = System.currentTimeMillis();
                    // lastEnterTime is updated even when a press is skipped. Key-ups at 1000, 1150
                    // and 1300 ms are each 150 ms apart, so the second and third are both dropped.
                    if (thisEnterTime - lastEnterTime > 200) {
                        getCenterText();
                        onEnterListener.onEnter(ScanEditText.this);
                    }
                    lastEnterTime = thisEnterTime;
                }
                // Returns false so the EditText still handles the Enter key itself.
                return false;
            }
        });
    }

    /**
     * new Handler() binds to the Looper of the thread that builds the view.
     */
    public Handler handler = new Handler();

    /**
     * 设置右侧按钮的点击事件
     *
     * @param onClickListener
     */
    public void setRightOnClickListener(OnClickListener onClickListener) {
        rightButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置回车事件回调接口
     */
    public interface OnEnterListener {
        /**
         * Receives the ScanEditText itself, not the inner EditText.
         */
        void onEnter(View view);
    }

    /**
     * 设置中间输入框输入类型
     *
     * @param decimal
     */
    public void setCenterInputNumber(boolean decimal) {
        // Neither branch sets the signed flag, so the number keyboard offers no minus sign. The
        // decimal branch also allows a decimal point.
        if (decimal) {
            centerEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//这两个 用|连接
        } else {
            centerEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
}
