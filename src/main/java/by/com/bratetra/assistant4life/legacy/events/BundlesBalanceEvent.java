/*
 * Empty marker class: no fields or methods, so only its type matters.
 */
package by.com.bratetra.assistant4life.legacy.events;

public class BundlesBalanceEvent {
}
