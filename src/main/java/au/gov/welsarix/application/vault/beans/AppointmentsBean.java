/*
 * Holds one appointment's title, address, date and notes as public string fields; each starts
 * empty unless the four-argument constructor replaces it.
 */
package au.gov.welsarix.application.vault.beans;

public class AppointmentsBean {

	  public String title = "";
	    public String address = "";
	    public String date = "";
	    public String notes = "";

	    public AppointmentsBean() {
	    	
	    }
	    		
	    public AppointmentsBean(String title, String address, String date, String notes) {
	    	this.title = title;
	    	this.address = address;
	    	this.date = date;
	    	this.notes = notes;
	    }

}
