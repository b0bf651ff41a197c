/*
 * Empty class whose only information is its type, used as a signal.
 */
package by.com.bratetra.assistant4life.legacy.events;

public class AppLinkSentEvent {
}
