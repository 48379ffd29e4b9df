/*
 * Holds one timesheet line: job title, hourly rate and hours as strings, a yyyy-MM-dd-style date
 * string and an account id. Totals are worked out from rate times hours unless a stored
 * totalEarned overrides them. Date helpers convert between the date string, epoch milliseconds and
 * Julian day numbers, and a parse failure gives 0 rather than an exception.
 */
package au.gov.welsarix.application.timesheet.beans;

import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;

import java.text.ParseException;
import java.util.Calendar;

import unnamed.DateFormats;

public class TimesheetBean {


    private int id;
    private String jobTitle = "";
    private String jobRate = "0";
    private String hours = "0";

    /**
     * When set, this overrides the computed total in getTotalFormatted.
     */
    private String totalEarned;

    private String dateStr;
    private String accountId;

    public TimesheetBean() {
    }

    public TimesheetBean(int id, String jobTitle, String jobRate, String hours, String dateStr) {
        this.id = id;
        this.jobTitle = jobTitle;
        this.jobRate = jobRate;
        this.hours = hours;
        this.dateStr = dateStr;
    }

    public TimesheetBean(String jobTitle, String jobRate, String hours, String dateStr) {
        this.jobTitle = jobTitle;
        this.jobRate = jobRate;
        this.hours = hours;
        this.dateStr = dateStr;
    }

    public TimesheetBean(String jobTitle, String jobRate, String hours, String dateStr, String accountId) {
        this.jobTitle = jobTitle;
        this.jobRate = jobRate;
        this.hours = hours;
        this.dateStr = dateStr;
        this.accountId = accountId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobRate() {
        return jobRate;
    }

    public void setJobRate(String jobRate) {
        this.jobRate = jobRate;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    /**
     * Multiplies rate by hours, so "25.5" and "2" give 51.0. If either value fails to parse, or is
     * null, the result is 0.
     */
    public double getTotal(){

        double total = 0;

        try{
            total = Double.parseDouble(jobRate) * Double.parseDouble(hours);
        }catch(Exception e){}

        return total;
    }

    /**
     * Uses totalEarned when present, otherwise getTotal(), and formats it with the shared decimal
     * format. totalEarned is parsed with no catch.
     */
    public String getTotalFormatted(){

        double totalDouble;

        if (totalEarned != null)
            totalDouble = Double.parseDouble(getTotalEarned());
        else
            totalDouble = getTotal();

        return DateFormats.decimalFormat.format(totalDouble);
    }

    @Override
    public String toString() {

        // Returns null for an empty title, otherwise "title - total".
        return  "".equals(jobTitle) ? null : jobTitle + " - " + getTotalFormatted();
    }

    public String getTotalEarned() {
        return totalEarned;
    }

    public void setTotalEarned(String totalEarned) {
        this.totalEarned = totalEarned;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Parses dateStr as local midnight in milliseconds; a null or unparseable string gives 0.
     */
    public long getDate(){
        long dateLong = 0;

        if(dateStr != null){

            try {
                dateLong = DateFormats.yearMonthDayPlain.parse(dateStr).getTime();

            } catch (ParseException e) {
                Log.e("TimesheetBean", "Failed to parse date..", e);
            }
        }

        return dateLong;
    }

    /**
     * Adding 12 hours moves a midnight timestamp to midday, so a small offset cannot push it into
     * the previous or next Julian day.
     */
    public int getJulianDay() {
        Time time = new Time();
        return Time.getJulianDay(getDate() + DateUtils.HOUR_IN_MILLIS * 12, time.gmtoff);
    }

    /**
     * The argument is epoch milliseconds written as a decimal string, such as "0", and is
     * formatted with the same pattern getDate parses.
     */
    public static String getDateStr(String date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(date));
        return DateFormats.yearMonthDayPlain.format(cal.getTime());
    }

    /**
     * Turns a Julian day into milliseconds with Time, then reuses the string overload.
     */
    public static String getDateStr(int date) {
        Time time = new Time();
        time.setJulianDay(date);
        return getDateStr(time.toMillis(true) + "");
    }

    /**
     * Static form of getDate() for any string, with the same result of 0 on null or failure.
     */
    public static long getDate(String s){
        long dateLong = 0;

        if(s != null){

            try {
                dateLong = DateFormats.yearMonthDayPlain.parse(s).getTime();

            } catch (ParseException e) {
                Log.e("TimesheetBean", "Failed to parse date..", e);
            }
        }

        return dateLong;
    }

}
