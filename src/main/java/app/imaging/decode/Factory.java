/*
 * Produces new instances of T, reporting reflective construction failures as checked exceptions.
 */
package app.imaging.decode;

public interface Factory<T> {

    T create() throws IllegalAccessException, InstantiationException;

}
