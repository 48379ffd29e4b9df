/*
 * Keys shared by the card screens for passing Medicare card details and orientation state.
 */
package au.gov.welsarix.application.cards.beans;

public class CardsConstants {

    public static final String MEDICARE_CARD_DETAILS = "medicareCardDetails";
    public static final String MEDICARE_CARD_FINISH_ON_PORTRAIT = "medicareCardFinishOnPortrait";
    public static final String MEDICARE_CARD_ORIENTATION = "medicareCardOrientation";

}
