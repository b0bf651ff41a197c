/*
 * Empty event type with no fields; only its class matters.
 */
package by.com.bratetra.assistant4life.legacy.events;

public class BundleSubscribeWarningEvent {
}
