package com.obvelix.tms.driver.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvelix.tms.driver.cloud2.R;

/**
 * 带搜索图标的的编辑框
 */
public class SearchView extends LinearLayout implements TextWatcher {

    /**
     * These views are looked up only in onFinishInflate; every setter below needs that to have run
     * first, or it dereferences null.
     */
    public EditText editText;
    public String text;
    public String hint;
    public ImageView icon;
    public ImageView clear;
    public int iconResId;
    public int clearIconId;

    /**
     * Instantiates a new Search view.
     *
     * @param context the context
     */
    public SearchView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Search view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Search view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.layout_search_view, this);
        // Attribute values are held in fields and applied in onFinishInflate, after the child
        // views are found.
        TypedArray array = context.obtainStyledAttributes(attrs, com.obvelix.tms.driver.R.styleable.SearchView);

        text = array.getString(com.obvelix.tms.driver.R.styleable.SearchView_text);
        hint = array.getString(com.obvelix.tms.driver.R.styleable.SearchView_hint);
        iconResId = array.getResourceId(com.obvelix.tms.driver.R.styleable.SearchView_icon, R.drawable.ic_search_black_24dp);
        clearIconId = array.getResourceId(com.obvelix.tms.driver.R.styleable.SearchView_iconClear, R.drawable.ic_cancel_black_24dp);
        // The TypedArray is recycled once its values are copied into fields; it must not be read
        // after this.
        array.recycle();
    }

    /**
     * Sets text.
     *
     * @param text the text
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Sets text.
     *
     * @param text the text resource id
     */
    public void setText(int text) {
        editText.setText(text);
    }

    /**
     * Gets text.
     *
     * @return the text
     */
    public String getText() {
        // Whitespace is trimmed: "  abc " returns "abc", and a blank field returns an empty
        // string.
        return editText.getText().toString().trim();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        editText = findViewById(R.id.edit_search);
        icon = findViewById(R.id.img_icon);
        clear = findViewById(R.id.img_icon_clear);
        // The watcher is added before the initial text is set, so the clear icon's visibility
        // follows that text.
        editText.addTextChangedListener(this);
        setText(text);
        setHint(hint);
        setIcon(iconResId);
        setIconClear(clearIconId);
        // Clearing the text also hides this icon through onTextChanged.
        clear.setOnClickListener(v -> setText(""));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while the field holds at least one character.
        if (s.length() > 0) {
            clear.setVisibility(VISIBLE);
        } else {
            clear.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Sets hint.
     *
     * @param text the text
     */
    public void setHint(int text) {
        editText.setHint(text);
    }

    /**
     * Sets hint.
     *
     * @param text the text
     */
    public void setHint(CharSequence text) {
        editText.setHint(text);
    }

    /**
     * Sets icon.
     *
     * @param id the id
     */
    public void setIcon(int id) {
        icon.setImageResource(id);
    }

    /**
     * Sets icon.
     *
     * @param clearIconId the clear icon id
     */
    public void setIconClear(int clearIconId) {
        clear.setImageResource(clearIconId);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        // Key events reach the inner EditText, not this container, so the listener is set there.
        editText.setOnKeyListener(l);
    }
}
