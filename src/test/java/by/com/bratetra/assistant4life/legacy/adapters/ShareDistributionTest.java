package by.com.bratetra.assistant4life.legacy.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.EditTextWithSuffix;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.ObservableSeekBar;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.ObservableSeekBarGroup;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;

/** The rules the owner's sharing rests on: the equal split and the pool the bars keep. */
@RunWith(RobolectricTestRunner.class)
public class ShareDistributionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<ObservableSeekBar, EditTextWithSuffix> fields = new HashMap<>();

    private static List<BundlesMembers> members(String json) {
        return Arrays.asList(new Gson().fromJson(json, BundlesMembers[].class));
    }

    /** An equal split counts no invited member, and the owner's share takes what the division leaves. */
    @Test
    public void equalSplitLeavesTheRestToTheOwner() {
        BundleCalculator calculator = new BundleCalculator(context);
        List<BundlesMembers> group = members("[{status:MAIN,currentCountOfSharedMOC:40,currentCountOfSharedGPRS:500},"
                + "{status:MEMBER,currentCountOfSharedMOC:60,currentCountOfSharedGPRS:500},"
                + "{status:MEMBER},{status:INVITED}]");
        calculator.setMembers(group);
        BundleCalculator.ShareDistribution shares = calculator.calculateShares(group, null);
        assertEquals(33, shares.getMocPerMember());
        assertEquals(34, shares.getMocRemainder());
        assertEquals(333, shares.getGprsPerMember());
        assertEquals(334, shares.getGprsRemainder());

        List<BundlesMembers> invitedOnly = members("[{status:INVITED,currentCountOfSharedMOC:10}]");
        calculator.setMembers(invitedOnly);
        assertNull(calculator.calculateShares(invitedOnly, null));
    }

    private ObservableSeekBar bar(ObservableSeekBarGroup group, String id, boolean main, int progress) {
        ObservableSeekBar bar = new ObservableSeekBar(context);
        bar.setMax(1000);
        bar.setProgress(progress);
        bar.setMain(main);
        bar.setObservableId(id);
        EditTextWithSuffix field = new EditTextWithSuffix(context);
        field.setSuffixView(new TextView(context));
        bar.setAttachedEditText(field);
        fields.put(bar, field);
        group.register(bar);
        return bar;
    }

    /** What a member is given the owner loses; a member can't take more than the owner still holds. */
    @Test
    public void barsKeepThePool() {
        ObservableSeekBarGroup group = new ObservableSeekBarGroup();
        group.computePercentages(1000);
        ObservableSeekBar owner = bar(group, "375291234567MgB", true, 700);
        ObservableSeekBar anna = bar(group, "375297654321MgB", false, 300);
        ObservableSeekBar oleg = bar(group, "375331112233MgB", false, 0);

        fields.get(anna).setText("500");
        assertEquals(500, anna.getProgress());
        assertEquals(500, owner.getProgress());

        fields.get(oleg).setText("900");
        assertEquals(500, oleg.getProgress());
        assertEquals(0, owner.getProgress());

        group.applyLimits(new BundleCalculator.ShareDistribution(0, 334, 0, 333));
        assertEquals(334, owner.getProgress());
        assertEquals(333, anna.getProgress());
        assertEquals(333, oleg.getProgress());
    }
}
