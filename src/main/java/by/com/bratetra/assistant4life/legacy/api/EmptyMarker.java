/*
 * Interface with no methods, usable only as a type marker.
 */
package by.com.bratetra.assistant4life.legacy.api;

public interface EmptyMarker {
}
