package by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar;

import by.com.bratetra.assistant4life.legacy.adapters.BundleCalculator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bars that share one pool, the group's minutes or its megabytes, keyed by their observable
 * ids (msisdn + "MOC" for minutes, msisdn + "MgB" for megabytes). The bars' values always add up
 * to the pool: what a member's bar gains the main member's bar loses, and a member's bar can take
 * no more than the main bar still holds.
 */
public class ObservableSeekBarGroup {

    private final Map<String, ObservableSeekBar> seekBars = new LinkedHashMap<>();
    private int total;

    /**
     * Adds the bar, or replaces the bar registered under the same id.
     */
    public void register(ObservableSeekBar seekBar) {
        seekBars.put(seekBar.getObservableId(), seekBar);
        seekBar.setGroup(this);
    }

    public Map<String, ObservableSeekBar> getSeekBars() {
        return seekBars;
    }

    /**
     * Sets the pool that the bars' values are parts of.
     */
    public void computePercentages(int total) {
        this.total = total;
    }

    /**
     * Gives every member an equal share and the main member the rest, as the distribution says;
     * invited members get nothing.
     */
    public void applyLimits(BundleCalculator.ShareDistribution distribution) {
        for (ObservableSeekBar bar : seekBars.values()) {
            if (bar.isInvited()) {
                continue;
            }
            boolean minutes = bar.getObservableId().endsWith("MOC");
            if (bar.isMain()) {
                bar.setProgress(minutes ? distribution.getMocRemainder() : distribution.getGprsRemainder());
            } else {
                bar.setProgress(minutes ? distribution.getMocPerMember() : distribution.getGprsPerMember());
            }
        }
    }

    /**
     * Called when the user has moved a member's bar: the main bar takes the difference, and when
     * the main bar has too little left, the moved bar is held back.
     */
    void onUserChange(ObservableSeekBar moved) {
        ObservableSeekBar mainBar = null;
        int others = 0;
        for (ObservableSeekBar bar : seekBars.values()) {
            if (bar.isMain() && mainBar == null) {
                mainBar = bar;
            } else {
                others += bar.getProgress();
            }
        }
        if (moved == mainBar) {
            return;
        }
        int left = total - others;
        if (left < 0) {
            moved.setProgress(moved.getProgress() + left);
            left = 0;
        }
        if (mainBar != null) {
            mainBar.setProgress(left);
        }
    }
}
