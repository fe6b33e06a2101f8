/*
 * Keeps a presenter's view behind a public weak reference, so getView yields null both before
 * viewRef is assigned and after the view has been collected.
 */
package app.base;

import java.lang.ref.WeakReference;

/**
 * Base of every presenter: the screen sets {@link #viewRef} when it creates the presenter and
 * clears it when it is destroyed.
 */
public abstract class BasePresenter<V> {

    public WeakReference<V> viewRef;

    /**
     * The attached view, or null once the screen is gone.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
