/*
 * Carries one proposal as plain data: an id, a name, descriptions, a venue, four long date values,
 * type and currency codes, an amount, and ids and file names for a banner and a PDF attachment.
 * Values are set only through the constructor and there are no setters, so they stay fixed after
 * creation. Serializable covers the whole object because every field is a primitive or a String.
 */
package by.com.bratetra.assistant4life.legacy.models.mlls;

import java.io.Serializable;

public class Offers implements Serializable {
    private static final String TAG = Offers.class.getSimpleName();

    private int proposalId;
    private String proposalName;
    private String proposalDesc;
    private String shortDesc;
    private String venue;
    /**
     * The four dates are raw long values that nothing here converts or checks, so their unit is
     * whatever the code building the object passes in.
     */
    private long dateArchivation;
    private long dateCreation;
    private long datePublication;
    private long dateModification;
    private String proposalTypeCode;
    private String currencyCode;
    /**
     * The amount is kept as text rather than a number, so no rounding happens here; callers parse
     * it if they need arithmetic.
     */
    private String amnt;
    private String bannerAttachmentId;
    private String bannerFileName;
    private String pdfAttachmentId;
    private String pdfFileName;
    private String pdfLinkText;

    /**
     * Argument order must match the field order exactly. Several neighbouring parameters share a
     * type, such as the four longs and the long run of Strings, so swapped arguments still
     * compile.
     */
    public Offers(int proposalId, String proposalName, String proposalDesc, String shortDesc, String venue,
                  long dateArchivation, long dateCreation, long datePublication, long dateModification,
                  String proposalTypeCode, String currencyCode, String amnt, String bannerAttachmentId,
                  String bannerFileName, String pdfAttachmentId, String pdfFileName, String pdfLinkText) {
        this.proposalId = proposalId;
        this.proposalName = proposalName;
        this.proposalDesc = proposalDesc;
        this.shortDesc = shortDesc;
        this.venue = venue;
        this.dateArchivation = dateArchivation;
        this.dateCreation = dateCreation;
        this.datePublication = datePublication;
        this.dateModification = dateModification;
        this.proposalTypeCode = proposalTypeCode;
        this.currencyCode = currencyCode;
        this.amnt = amnt;
        this.bannerAttachmentId = bannerAttachmentId;
        this.bannerFileName = bannerFileName;
        this.pdfAttachmentId = pdfAttachmentId;
        this.pdfFileName = pdfFileName;
        this.pdfLinkText = pdfLinkText;
    }

    public String getAmnt() {
        return amnt;
    }

    public String getBannerAttachmentId() {
        return bannerAttachmentId;
    }

    public String getBannerFileName() {
        return bannerFileName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getDateArchivation() {
        return dateArchivation;
    }

    public long getDateCreation() {
        return dateCreation;
    }

    public long getDateModification() {
        return dateModification;
    }

    public long getDatePublication() {
        return datePublication;
    }

    public String getPdfAttachmentId() {
        return pdfAttachmentId;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }

    public String getPdfLinkText() {
        return pdfLinkText;
    }

    public String getProposalDesc() {
        return proposalDesc;
    }

    public int getProposalId() {
        return proposalId;
    }

    public String getProposalName() {
        return proposalName;
    }

    public String getProposalTypeCode() {
        return proposalTypeCode;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getVenue() {
        return venue;
    }

}
