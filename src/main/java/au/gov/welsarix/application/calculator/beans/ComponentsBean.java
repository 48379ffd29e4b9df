/*
 * Groups the entries that share one income title and totals their amounts as display text. Each
 * entry's total must parse as a plain number. Sums above zero come back as "$" plus a two-decimal
 * figure; a null list, or a zero or negative sum, gives "$0".
 */
package au.gov.welsarix.application.calculator.beans;

import java.util.ArrayList;

import unnamed.DecimalFormats;

public class ComponentsBean {
    private String title;
    private ArrayList<ComponentBean> components;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ComponentBean> getComponents() {
        return components;
    }

    public void setComponents(ArrayList<ComponentBean> components) {
        this.components = components;
    }

    public String getTotal() {
        String total;

        if (components == null) {
            return "$0";
        }

        double amount = 0;

        for (ComponentBean component : components) {
            // A non-numeric entry total makes parseDouble throw NumberFormatException, and the
            // whole call fails.
            amount += Double.parseDouble(component.getTotal());
        }

        if (amount > 0) {

            total= DecimalFormats.twoDecimalFormat.format(amount);
            total = "$"+ total;
        } else {
           total = "$0";
        }

        return total;
    }

    /**
     * Same sum, but counting only entries whose who value equals the argument.
     */
    public String getTotal(String who) {
        String total;

        if (components == null) {
            return "$0";
        }

        double amount = 0;

        for (ComponentBean component : components) {
            if(component.getWho().equals(who)) {
                amount += Double.parseDouble(component.getTotal());
            }
        }

        if (amount > 0) {

         total=DecimalFormats.twoDecimalFormat.format(amount);
        total= "$"+ total;
        } else {
            total = "$0";
        }

        return total;
    }

    /**
     * The title is used as the display text.
     */
    @Override
    public String toString() {
        return title;
    }
}
