/*
 * Models a balance response that Gson deserializes: top-level strings for the account balance,
 * owner name, msisdn, tariff and state, plus a nested Balances object with the per-kind lists.
 * Every field is a string or object copied straight from its JSON key. Two getters substitute
 * defaults so callers need not null-check the balance text or the nested object.
 */
package by.com.bratetra.assistant4life.legacy.models.newbalances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewBalances {

    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("balances")
    @Expose
    private Balances balances;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("nextTrigger")
    @Expose
    private String nextTrigger;
    @SerializedName("stateTp")
    @Expose
    private String stateTp;
    @SerializedName("stateTpRu")
    @Expose
    private String stateTpRu;
    @SerializedName("tariffCode")
    @Expose
    private String tariffCode;
    @SerializedName("tariffCost")
    @Expose
    private String tariffCost;
    @SerializedName("tariffName")
    @Expose
    private String tariffName;

    /**
     * Returns a fixed zero-amount text when the JSON had no balance key or set it to null, so
     * display code always gets a string.
     */
    public String getBalance() {
        return balance == null ? "0,00 руб" : balance;
    }

    /**
     * A missing balances object yields a new empty Balances on each call rather than null, and
     * that object's three lists are still null. Setting lists on the returned object does not
     * store it here, because the field stays null.
     */
    public Balances getBalances() {
        return balances == null ? new Balances() : balances;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNextTrigger() {
        return nextTrigger;
    }

    public String getStateTp() {
        return stateTp;
    }

    public String getStateTpRu() {
        return stateTpRu;
    }

    public String getTariffCode() {
        return tariffCode;
    }

    public String getTariffCost() {
        return tariffCost;
    }

    public String getTariffName() {
        return tariffName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalances(Balances balances) {
        this.balances = balances;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNextTrigger(String nextTrigger) {
        this.nextTrigger = nextTrigger;
    }

    public void setStateTp(String stateTp) {
        this.stateTp = stateTp;
    }

    public void setStateTpRu(String stateTpRu) {
        this.stateTpRu = stateTpRu;
    }

    public void setTariffCode(String tariffCode) {
        this.tariffCode = tariffCode;
    }

    public void setTariffCost(String tariffCost) {
        this.tariffCost = tariffCost;
    }

    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }

}
