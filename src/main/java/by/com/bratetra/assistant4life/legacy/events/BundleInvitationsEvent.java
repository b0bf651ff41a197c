/*
 * Fieldless event class; its type alone tells receivers what happened.
 */
package by.com.bratetra.assistant4life.legacy.events;

public class BundleInvitationsEvent {
}
