/*
 * Title bar view that inflates its own layout into itself, with a back button, a title and a
 * username label. The constructor only reads XML attributes into the public fields.
 * onFinishInflate finds the three child views, applies those fields through the setters, and sets
 * the back button to finish the hosting Activity. The setters use the views found in
 * onFinishInflate, so they cannot run before it has.
 */
package com.obvelix.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelix.baselib.R;

public class BaseTitleBar extends RelativeLayout {

    /**
     * Values read from XML attributes in the constructor and applied once in onFinishInflate.
     * Changing them later does not update the views; use the setters for that.
     */
    public boolean backVisible;
    public String title;
    public String username;
    public boolean usernameVisible;

    public LinearLayout backButton;
    public TextView titleView;
    public TextView usernameView;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When an attribute is absent, the back button is visible, the username is hidden, and title
     * and username are null.
     */
    public BaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_titlebar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        backVisible = typedArray.getBoolean(R.styleable.BaseTitleBar_back_visibility, true);
        title = typedArray.getString(R.styleable.BaseTitleBar_title_name);
        usernameVisible = typedArray.getBoolean(R.styleable.BaseTitleBar_username_visibility, false);
        username = typedArray.getString(R.styleable.BaseTitleBar_username);
        // The TypedArray is recycled only after every value has been read, because reading after
        // recycle is not allowed.
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        backButton = findViewById(R.id.bt_title_back);
        titleView = findViewById(R.id.tv_title);
        usernameView = findViewById(R.id.tv_title_username);
        // Applies the attribute values here, because the child views do not exist until this
        // lookup.
        setBackVisibility(backVisible);
        setTitle(title);
        setUsernameVisibility(usernameVisible);
        setUserName(username);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 找到context
                Context context = v.getContext();
                // If the view's context is not an Activity, for example a wrapper around one, the
                // click does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * 设置返回按钮事件
     *
     * @param onClickListener
     */
    public void setBackOnClickListener(OnClickListener onClickListener) {
        // Replaces the default listener that finishes the Activity.
        backButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置返回按钮可见性
     *
     * @param visibility
     */
    public void setBackVisibility(boolean visibility) {
        if (visibility) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title is ignored, so this cannot clear a title that is already shown.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
    }

    /**
     * 设置用户名显示
     *
     * @param username
     */
    public void setUserName(String username) {
        // A null or empty name is ignored and the previous text stays.
        if (TextUtils.isEmpty(username)) {
            return;
        }
        usernameView.setText(username);
    }

    /**
     * 设置用户名可见性
     *
     * @param visibility
     */
    public void setUsernameVisibility(boolean visibility) {
        // GONE, not INVISIBLE, so a hidden label takes no space in the layout.
        if (visibility) {
            usernameView.setVisibility(VISIBLE);
        } else {
            usernameView.setVisibility(GONE);
        }
    }
}
