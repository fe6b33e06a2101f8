/*
 * Owns the list of picked pictures that the adapter shows and that getPictureData returns to the
 * screen. Both activityReference and pictureAdapter must be set by the screen before use.
 */
package com.obvelix.picture.library.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.picture.library.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.common.picture.widget.adapter.PictureAdapter;

/**
 * The list of picked pictures. The screen hands it its activity (which the add cell starts the
 * camera from) and its adapter; pictureClickListener removes the picture whose delete mark was
 * tapped (the mark's tag is its position).
 */
public class PictureRecycler extends RecyclerView {

    /**
     * A weak reference, so the view does not keep a finished activity alive.
     */
    public WeakReference<Activity> activityReference;
    public PictureAdapter pictureAdapter;
    public List<LocalMedia> pictureList = new ArrayList<>();
    public final View.OnClickListener pictureClickListener = v -> {
        // The cast to int picks List.remove(int index) rather than remove(Object). A tag that is
        // not an Integer throws here.
        pictureList.remove((int) v.getTag());
        // The whole list is redrawn, so every later delete mark must get its new position as its
        // tag again.
        pictureAdapter.notifyDataSetChanged();
    };

    public PictureRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<LocalMedia> getPictureData() {
        return pictureList;
    }
}
