/*
 * Immutable event payload pairing one string key with one string value.
 */
package by.com.bratetra.assistant4life.legacy.events;

public class BundleKeyValue {
	public final String key;
	public final String value;

	public BundleKeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
