/*
 * Checks BundleCalculator's equal split of shared minutes and megabytes, and how
 * ObservableSeekBarGroup passes that split on to its bars. Members come from Gson parsing
 * BundlesMembers JSON, and setMembers is called with the same list before calculateShares. Bars
 * are registered in one group under an observable id: a number followed by MgB or MOC, for
 * megabytes or minutes. The main flag marks the owner's bar.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.ObservableSeekBar;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.ObservableSeekBarGroup;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;

/** The rule the owner's sharing rests on: the equal split, as the bars get it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDistributionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gson reads the JSON as an array, and Arrays.asList wraps it in a fixed-size list.
     */
    private static List<BundlesMembers> members(String json) {
        return Arrays.asList(new Gson().fromJson(json, BundlesMembers[].class));
    }

    /**
     * Each bar's maximum is 1000, so shares up to 334 here fit without being clamped by the
     * SeekBar.
     */
    private ObservableSeekBar bar(ObservableSeekBarGroup group, String id, boolean main) {
        ObservableSeekBar bar = new ObservableSeekBar(context);
        bar.setMax(1000);
        bar.setMain(main);
        bar.setObservableId(id);
        group.register(bar);
        return bar;
    }

    /** An equal split counts no invited member, and the owner's share takes what the division leaves. */
    @Test
    public void equalSplitLeavesTheRestToTheOwner() {
        BundleCalculator calculator = new BundleCalculator(context);
        // The pool holds 40 + 60 = 100 minutes and 500 + 500 = 1000 megabytes from the MAIN member
        // and the first MEMBER. The second MEMBER adds nothing and the INVITED member is not
        // counted, so three members share.
        List<BundlesMembers> group = members("[{status:MAIN,currentCountOfSharedMOC:40,currentCountOfSharedGPRS:500},"
                + "{status:MEMBER,currentCountOfSharedMOC:60,currentCountOfSharedGPRS:500},"
                + "{status:MEMBER},{status:INVITED}]");
        calculator.setMembers(group);
        BundleCalculator.ShareDistribution shares = calculator.calculateShares(group, null);
        // 100 / 3 gives 33 minutes per member, and the owner gets 100 − 2 × 33 = 34.
        assertEquals(33, shares.getMocPerMember());
        assertEquals(34, shares.getMocRemainder());
        // 1000 / 3 gives 333 megabytes per member, and the owner gets 1000 − 2 × 333 = 334.
        assertEquals(333, shares.getGprsPerMember());
        assertEquals(334, shares.getGprsRemainder());

        // The owner's and the members' bars, megabytes or minutes, get the shares.
        ObservableSeekBarGroup bars = new ObservableSeekBarGroup();
        ObservableSeekBar owner = bar(bars, "375291234567MgB", true);
        ObservableSeekBar anna = bar(bars, "375297654321MgB", false);
        ObservableSeekBar annaMinutes = bar(bars, "375297654321MOC", false);
        // The main bar gets the remainder and each other bar gets the per-member share of its
        // unit: 333 for MgB and 33 for MOC.
        bars.applyLimits(shares);
        assertEquals(334, owner.getProgress());
        assertEquals(333, anna.getProgress());
        assertEquals(33, annaMinutes.getProgress());

        List<BundlesMembers> invitedOnly = members("[{status:INVITED,currentCountOfSharedMOC:10}]");
        calculator.setMembers(invitedOnly);
        // A group with only invited members has nobody to share with, so calculateShares returns
        // null even though that member has minutes.
        assertNull(calculator.calculateShares(invitedOnly, null));
    }
}
