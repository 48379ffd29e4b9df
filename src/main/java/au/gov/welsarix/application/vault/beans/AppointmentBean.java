/*
 * Immutable holder for one appointment record: an id, title, doctor name, time, date text and
 * image reference. All are set once through the constructor and read back through plain getters,
 * with no checks or conversion.
 */
package au.gov.welsarix.application.vault.beans;

/**
 * One row of vault_appointments; the date is "yyyy/MM/dd".
 */
public class AppointmentBean {
    private final int id;
    private final String title;
    private final String doctorName;
    private final String time;
    /**
     * Kept as the raw date text; nothing here parses or checks it.
     */
    private final String dateTxt;
    private final String image;

    public AppointmentBean(int id, String title, String doctorName, String time, String dateTxt, String image) {
        this.id = id;
        this.title = title;
        this.doctorName = doctorName;
        this.time = time;
        this.dateTxt = dateTxt;
        this.image = image;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getDoctorName() { return doctorName; }
    public String getTime() { return time; }
    public String getDateTxt() { return dateTxt; }
    public String getImage() { return image; }
}
