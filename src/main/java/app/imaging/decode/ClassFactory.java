/*
 * Creates instances of a class given at construction by calling its no-argument constructor
 * through reflection each time create is called.
 */
package app.imaging.decode;

/**
 * Factory that creates a new instance of T through the empty constructor.
 */
public class ClassFactory<T> implements Factory<T> {

    public Class<? extends T> type;

    public ClassFactory(Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException {
        return type.newInstance();
    }
}
