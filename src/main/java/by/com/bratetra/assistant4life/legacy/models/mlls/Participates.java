/*
 * Records one participation in a proposal: its own id, the proposal id it refers to, an SMS text
 * and a long date. Unlike Offers it can be changed through setters. Its empty constructor leaves
 * both ids at 0, the date at 0 and the text null. ProposalWithParticipate pairs it with an Offers
 * instance.
 */
package by.com.bratetra.assistant4life.legacy.models.mlls;

public class Participates {
    private static final String TAG = Participates.class.getSimpleName();

    private int proposalParticipId;
    private int proposalId;
    private String smsText;
    private long date;

    public Participates(int proposalParticipId, int proposalId, String smsText, long date) {
        this.proposalParticipId = proposalParticipId;
        this.proposalId = proposalId;
        this.smsText = smsText;
        this.date = date;
    }

    public Participates() {
    }

    public long getDate() {
        return date;
    }

    public int getProposalId() {
        return proposalId;
    }

    public int getProposalParticipId() {
        return proposalParticipId;
    }

    public String getSmsText() {
        return smsText;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setProposalId(int proposalId) {
        this.proposalId = proposalId;
    }

    public void setProposalParticipId(int proposalParticipId) {
        this.proposalParticipId = proposalParticipId;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

}
