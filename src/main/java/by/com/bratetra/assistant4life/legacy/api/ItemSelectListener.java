/*
 * Callback receiving the BundleCalculator.ShareState of an item the user selected.
 */
package by.com.bratetra.assistant4life.legacy.api;

import by.com.bratetra.assistant4life.legacy.adapters.BundleCalculator;

public interface ItemSelectListener {
	void onItemSelected(BundleCalculator.ShareState state);
}
