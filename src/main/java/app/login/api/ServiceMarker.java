/*
 * Empty interface with no members or calls of its own.
 */
package app.login.api;

public interface ServiceMarker {
}
