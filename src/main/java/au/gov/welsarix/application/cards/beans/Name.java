package au.gov.welsarix.application.cards.beans;

/**
 * A customer's or partner's name entry of the customer-details JSON; no part of it is read.
 */
public class Name {
}
