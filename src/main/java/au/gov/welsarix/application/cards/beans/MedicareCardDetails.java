package au.gov.welsarix.application.cards.beans;

import com.google.gson.Gson;

import java.util.List;

/**
 * A Medicare card: its number, expiry and members. toString gives the card as JSON and valueOf
 * reads that text back.
 */
public class MedicareCardDetails {

    private String displayCardNumber;
    private String expiry;
    private List<Member> members;

    public static MedicareCardDetails valueOf(String text) {
        return new Gson().fromJson(text, MedicareCardDetails.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getDisplayCardNumber() {
        return displayCardNumber;
    }

    public String getExpiry() {
        return expiry;
    }
}
