package e.d.a.a.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in row holder of the quick adapter {@link b}.
 */
public class d_2 extends RecyclerView.ViewHolder {

    public d_2(View view) {
        super(view);
    }

    /** The view with this id in the row. */
    public <T extends View> T c(int viewId) {
        return itemView.findViewById(viewId);
    }

    /** The row's position in the layout. */
    public int e() {
        return getLayoutPosition();
    }

    public d_2 a(boolean recyclable) {
        setIsRecyclable(recyclable);
        return this;
    }

    /** Shows the view, or hides it without keeping its space. */
    public d_2 b(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
