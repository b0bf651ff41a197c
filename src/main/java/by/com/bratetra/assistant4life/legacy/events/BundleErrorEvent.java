/*
 * Carries no data; receiving an instance is the whole message.
 */
package by.com.bratetra.assistant4life.legacy.events;

public class BundleErrorEvent {
}
