/*
 * Turns a list of BundlesMembers into display-ready Member objects, using either the current
 * shared GPRS and MOC counts or next month's counts. create converts the entries in list order,
 * building each Member through convert. After that the wrapper is only read through its getters.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the "Members" list into the owner (first entry) and the other members.
 */
public class MembersWrapper {
    private Member mOwner;
    private List<Member> mMembers;

    private MembersWrapper(Member owner, List<Member> members) {
        mOwner = owner;
        mMembers = members;
    }

    /**
     * nextMonth picks which pair of counters fills traffic and time. An empty photo path gives a
     * null avatar URL instead of the base URL with nothing appended.
     */
    private static Member convert(BundlesMembers members, boolean nextMonth) {
        int traffic, time;
        if (!nextMonth) {
            traffic = members.getCurrentCountOfSharedGPRS();
            time = members.getCurrentCountOfSharedMOC();
        } else {
            traffic = members.getCountOfGPRSOnNextMonth();
            time = members.getCountOfMOCOnNextMonth();

        }
        String url = TextUtils.isEmpty(members.getPhotoUrl()) ? null : members.getFullPhotoUrl();
        return new Member(members.getMsisdn(), members.getUserName(), traffic, time, url,
                members.getColor(), members.getStatus());
    }

    /**
     * Expects at least one entry, because the owner is read from index 0 first. subList(1, size)
     * skips the owner, so three entries give an owner and two members, and a single entry gives an
     * empty member list.
     */
    public static MembersWrapper create(List<BundlesMembers> source, boolean nextMonth) {
        Member mOwner = convert(source.get(0), nextMonth);
        List<Member> mChildren = null;
        if (source.size() > 0) {
            List<BundlesMembers> children = source.subList(1, source.size());
            mChildren = new ArrayList<>();
            for (BundlesMembers child : children) {
                mChildren.add(convert(child, nextMonth));
            }
        }
        return new MembersWrapper(mOwner, mChildren);
    }

    @Nullable
    public List<Member> getMembers() {
        return mMembers;
    }

    public Member getOwner() {
        return mOwner;
    }

    public static class Member {
        private String mMSISDN;
        private String mName;
        private int mTraffic;
        private int mTime;
        private String mAvatarUrl;
        private String mColor;
        private BundlesMembers.STATUS mStatus;

        /**
         * The calls argument is stored as mTime and returned by getTime.
         */
        public Member(String MSISDN, String name, int traffic, int calls, String avatarUrl,
                      String color , BundlesMembers.STATUS status) {
            mMSISDN = MSISDN;
            mName = name;
            mTraffic = traffic;
            mTime = calls;
            mAvatarUrl = avatarUrl;
            mColor = color;
            mStatus = status;
        }

        @Nullable
        public String getAvatarUrl() {
            return mAvatarUrl;
        }

        @Nullable
        public String getColor() {
            return mColor;
        }

        public String getMSISDN() {
            return mMSISDN;
        }

        public String getName() {
            return mName;
        }

        public BundlesMembers.STATUS getStatus() {
            return mStatus;
        }

        public int getTime() {
            return mTime;
        }

        public int getTraffic() {
            return mTraffic;
        }
    }
}
