/*
 * Fieldless class used only as a typed signal.
 */
package by.com.bratetra.assistant4life.legacy.events;

public class SharedTrafficEvent {
}
