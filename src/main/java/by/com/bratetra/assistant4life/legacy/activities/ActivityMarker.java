/*
 * Empty marker interface that declares no methods for implementers.
 */
package by.com.bratetra.assistant4life.legacy.activities;

public interface ActivityMarker {
}
