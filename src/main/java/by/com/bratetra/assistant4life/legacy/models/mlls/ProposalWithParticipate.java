/*
 * Pairs one Participates with one Offers. Nothing checks that the two refer to the same
 * proposalId, and the empty constructor leaves both null until the setters run.
 */
package by.com.bratetra.assistant4life.legacy.models.mlls;

public class ProposalWithParticipate {
    private static final String TAG = ProposalWithParticipate.class.getSimpleName();

    private Participates participates;
    private Offers offers;

    /**
     * Stores both references as given, so either may be null.
     */
    public ProposalWithParticipate(Participates participates, Offers offers) {
        this.participates = participates;
        this.offers = offers;
    }

    public ProposalWithParticipate() {
    }

    public Offers getOffers() {
        return offers;
    }

    public Participates getParticipates() {
        return participates;
    }

    public void setOffers(Offers offers) {
        this.offers = offers;
    }

    public void setParticipates(Participates participates) {
        this.participates = participates;
    }
}
