/*
 * Static lookup tables translate short codes: card codes to single digits, Australian state
 * abbreviations to full names, and three-letter payment codes to two-letter codes. Each map is a
 * HashMap subclass filled by an instance initializer when the class loads. categoryCodes,
 * stateNames and abbreviations are the same objects under other names, so a change made through
 * one name shows through the other. A get on an absent key returns null.
 */
package unnamed;

import java.util.HashMap;

public final class CodeMaps {
    // Card codes to single-digit codes
    public static final HashMap<String, String> CARD_CODES = new HashMap<String, String>() {
        {
            this.put("PCC", "6");
            // PCC and HCC share "6", so this map cannot be inverted to a single key.
            this.put("HCC", "6");
            this.put("SHC", "0");
            this.put("MC", "5");
        }
    };
    // State abbreviations to full names
    public static final HashMap<String, String> STATE_NAMES = new HashMap<String, String>() {
        {
            this.put("ACT", "AUSTRALIAN CAPITAL TERRITORY");
            this.put("NSW", "NEW SOUTH WALES");
            this.put("QLD", "QUEENSLAND");
            this.put("NT", "NORTHERN TERRITORY");
            this.put("SA", "SOUTH AUSTRALIA");
            this.put("WA", "WESTERN AUSTRALIA");
            this.put("VIC", "VICTORIA");
            this.put("TAS", "TASMANIA");
        }
    };
    // Three-letter payment codes to two-letter codes
    public static final HashMap<String, String> PAYMENT_CODES = new HashMap<String, String>() {
        {
            this.put("CDA", "CD");
            // ERP, FFR and RUS all map to "DR", and FTB/FPA and YAL/YTA also share values, so a
            // two-letter code does not identify its source.
            this.put("ERP", "DR");
            this.put("FTB", "FA");
            this.put("FFR", "DR");
            this.put("FPA", "FA");
            this.put("FST", "FO");
            this.put("LIC", "LI");
            this.put("MOB", "MO");
            this.put("NSA", "NS");
            this.put("PPP", "PP");
            this.put("PTA", "PA");
            this.put("RUS", "DR");
            this.put("SKA", "SA");
            this.put("SPL", "SL");
            this.put("WDA", "WA");
            this.put("YAL", "YA");
            this.put("YTA", "YA");
        }
    };
    
    // Callers' names for the same maps
    public static final HashMap<String, String> categoryCodes = CARD_CODES, stateNames = STATE_NAMES, abbreviations = PAYMENT_CODES;

    public CodeMaps() {
    }
}
