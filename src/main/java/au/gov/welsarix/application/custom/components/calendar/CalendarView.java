/*
 * Draws one month as a grid, with a seven-cell weekday header above six rows of seven day cells,
 * on top of the ImageView's own drawing. monthHelper picks the month, and buildCells turns its
 * rows into CalendarCell objects with fixed pixel bounds, choosing a cell class for each day.
 * onDraw paints the border, the background, the header and those cells. Layout metrics come from
 * the screen width and dimension resources in the constructor, and buildCells runs again on each
 * layout pass, on setTimeInMillis and on reset. A touch is hit-tested against the day cells and
 * passed to the single CellTouchListener.
 */
package au.gov.welsarix.application.custom.components.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.MonthDisplayHelper;
import android.view.MotionEvent;
import android.widget.ImageView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import unnamed.CalendarCell;
import unnamed.DateFormats;

public abstract class CalendarView extends ImageView {

    /**
     * Year and month being shown; setTimeInMillis replaces it, and buildCells and both date-string
     * methods read it.
     */
    public MonthDisplayHelper monthHelper;

    private Context context;
    private Calendar calendar = null;
    /**
     * Sunday comes first, matching MonthDisplayHelper's two-argument constructor, which starts
     * weeks on Sunday, so each name sits over its column.
     */
    private static String[] dayNames = new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    /**
     * These layout metrics are static, so all CalendarView instances share them and each
     * construction overwrites the values for every instance.
     */
    private static int gridLeft = 0;
    private static int gridTop;
    private static float cellTextSize;
    private static float headerTextSize;
    private static int cellWidth;
    private static int cellHeight;
    private static int cellSpacing;

    /**
     * buildCells refills this with one marker per out-of-month cell, so its size equals the number
     * of neighbouring-month days shown.
     */
    private ArrayList<PlaceholderMarker> placeholders;
    /**
     * Day number of the last touched cell, with 0 meaning none; a new value only shows once
     * buildCells next runs.
     */
    public int selectedIndex;
    public CalendarCell selectedCell;
    /**
     * Day numbers drawn as highlighted in the shown month; null means none, and reset sets it back
     * to null.
     */
    public Set<Integer> highlightedDays;

    private CellTouchListener cellTouchListener = null;
    /**
     * Six rows of seven match the rows MonthDisplayHelper gives. onDraw reads [0][6] and [5][6]
     * for the grid edges, so buildCells must have run before the first draw.
     */
    private CalendarCell[][] dayCells = new CalendarCell[6][7];
    private CalendarCell[] headerCells = new CalendarCell[7];

    public abstract void updateDimensions();

    /**
     * The context must be an Activity, because its window manager supplies the screen width, and
     * any other Context fails the cast. updateDimensions runs at the end, which in a subclass is
     * before that subclass's own field initialisers.
     */
    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        placeholders = new ArrayList<>();
        this.context = context;

        calendar = Calendar.getInstance();

        Resources resources = getResources();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Leftover pixels from a width not divisible by seven centre the grid: a 1080-pixel screen
        // gives correction 2, gridLeft 1 and cellWidth 154.
        int correction = screenWidth % 7;
        gridLeft = correction / 2;
        cellWidth = (screenWidth - correction) / 7; // amount of screen space for each cell
        cellHeight = (int)resources.getDimension(R.dimen.calendarCellHeight);
        gridTop = (int)resources.getDimension(R.dimen.calendarTopMargin);
        cellSpacing = (int)resources.getDimension(R.dimen.calendarCellSpacing);
        cellTextSize = resources.getDimension(R.dimen.calendarCellFontSize);
        headerTextSize = resources.getDimension(R.dimen.calendarHeaderFontSize);
        
        monthHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        updateDimensions();
    }

    public CalendarView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Keeps highlightedDays, whereas refreshCells goes through reset and drops them.
     */
    public final void rebuildCells() { buildCells(); }

    public final void refreshCells() { reset(); }

    /**
     * Clears the highlights and runs the subclass hook before rebuilding, so the new cells never
     * show highlights from before the reset.
     */
    public final void reset() {
    	highlightedDays = null;
    	updateDimensions();
    	buildCells();
    }
    
    public final void buildCells() {
    	int month = monthHelper.getMonth();
    	int year = monthHelper.getYear();
    	placeholders.clear();
    	
        // Records the day number and an in-month flag for each of the 6x7 positions; days outside
        // the month come from the previous or next month.
        DayInfo[][] dayInfos = new DayInfo[6][7];
        for(int row = 0; row < dayInfos.length; row++) {
            int[] days = monthHelper.getDigitsForRow(row);
            for(int column = 0; column < days.length; column++) {
                if(monthHelper.isWithinCurrentMonth(row, column)) {
                    dayInfos[row][column] = new DayInfo(days[column], true);
                } else {
                    dayInfos[row][column] = new DayInfo(days[column]);
                }
            }
        }

        Calendar currentDate = Calendar.getInstance();
        // Stays 0 unless the current month is shown, and since day numbers start at 1, no cell can
        // then match as today.
        int currentDay = 0;
        if (year == currentDate.get(Calendar.YEAR) && month == currentDate.get(Calendar.MONTH))
            currentDay = currentDate.get(Calendar.DATE);

        // One Rect is moved across the grid and each cell gets its own copy, so later moves don't
        // shift cells already built.
        Rect rect = new Rect(gridLeft, gridTop, gridLeft + cellWidth, gridTop + cellHeight);

        // layoutHeader fills the first row and leaves rect one row lower at gridLeft, so the day
        // cells start below the header.
        layoutHeader(rect);

        for(int row = 0; row < dayCells.length; row++) {
            for(int column = 0; column < dayCells[row].length; column++) {

            	// An in-month cell takes the first style that matches: selected, then today, then
            	// highlighted, otherwise normal. If today is the 5th and selectedIndex is 5, that
            	// cell is drawn as selected. The highlighted test parses the label of the normal
            	// cell just built.
            	if (dayInfos[row][column].inMonth) {

            		dayCells[row][column] = new NormalDayCell(dayInfos[row][column].day, new Rect(rect), cellTextSize);

            		// selectedIndex is a bare day number, so it matches that day in whichever month
            		// is shown.
            		if (selectedIndex != 0 && dayInfos[row][column].day == selectedIndex && dayInfos[row][column].inMonth) {
            			dayCells[row][column] = new SelectedDayCell(dayInfos[row][column].day, new Rect(rect), cellTextSize);
            			invalidate();
            		}
                    else if (dayInfos[row][column].day == currentDay && dayInfos[row][column].inMonth)
                        dayCells[row][column] = new TodayCell(dayInfos[row][column].day, new Rect(rect), cellTextSize);
            		else if (highlightedDays != null && highlightedDays.contains(Integer.parseInt(dayCells[row][column].label)) && dayInfos[row][column].inMonth)
            			dayCells[row][column] = new HighlightedDayCell(dayInfos[row][column].day, new Rect(rect), cellTextSize);

            	} else {
            		// Days from neighbouring months are never styled as selected, today or
            		// highlighted, and each one adds a placeholder marker.
            		dayCells[row][column] = new OutOfMonthCell(dayInfos[row][column].day, new Rect(rect), cellTextSize);
            		placeholders.add(new PlaceholderMarker());
            	}

                // Neighbouring cells are cellWidth plus cellSpacing apart, across here and down
                // after each row.
                rect.offset(cellWidth + cellSpacing, 0);
            }
            rect.offset(0, cellHeight + cellSpacing);
            // Returns to the first column for the next row.
            rect.left = gridLeft;
            rect.right = gridLeft + cellWidth;
            invalidate();
        }
    }

    /**
     * Builds the seven weekday labels in one row starting at rect, then leaves rect at the first
     * column of the next row, which buildCells relies on.
     */
    private void layoutHeader(Rect rect) {
        for (int i=0; i<headerCells.length; i++) {
            headerCells[i] = new NormalDayCell(dayNames[i], new Rect(rect), headerTextSize);
            rect.offset(cellWidth + cellSpacing, 0);
        }

        rect.offset(0, cellHeight + cellSpacing);
        rect.left = gridLeft;
        rect.right = gridLeft + cellWidth;
        invalidate();
    }

    @Override
    public void onLayout(boolean F, int left, int top, int right, int bottom) {
        // Rebuilding on every layout pass fills dayCells before the first onDraw, which reads it
        // without checks.
        buildCells();
        super.onLayout(F, left, top, right, bottom);
    }

    /**
     * Shows the month containing the given instant; selectedIndex and highlightedDays are kept, so
     * the same day numbers stay marked in the new month.
     */
    public void setTimeInMillis(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        monthHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        buildCells();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only day cells are hit-tested, never header cells. Every clickable cell under the touch
        // is reported, and selectedIndex takes the parsed label of the last one.
        if(cellTouchListener != null) {
            for(CalendarCell[] row : dayCells) {
                for(CalendarCell cell : row) {
                    if(cell.bounds.contains((int)event.getX(), (int)event.getY()) && cell.clickable) {
                        cellTouchListener.onCellTouch(cell);
                        selectedIndex = Integer.parseInt(cell.label);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the listener that will be notified when the user clicks on a cell that is clickable.
     * Only one listener is allowed, and calling this function with a {@code null} listener will
     * remove the currently registered listener.
     *
     * @param listener The listener to notify or {@code null}
     */
    public void setOnCellTouchListener(CellTouchListener listener) {
        this.cellTouchListener = listener;
    }

    /**
     * A callback interface for when the user touches on a clickable cell.
     *
     * @param <T> Currently unused.
     */
    @Deprecated
    public interface CellTouchListener<T> {
        public void onCellTouch(CalendarCell cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw border
        ShapeDrawable sdBorder = new ShapeDrawable(new RectShape());
        // The grey rectangle is 2 pixels larger on every side than the black background drawn over
        // it, so only a 2-pixel frame stays visible.
        sdBorder.getPaint().setColor(0xff888888);
        // The right edge comes from the last column of the first row and the bottom from the last
        // cell of the last row, so the frame covers the header and the days from gridTop down.
        sdBorder.setBounds(gridLeft-2, gridTop-2, dayCells[0][6].bounds.right+2, dayCells[5][6].bounds.bottom+2);
        sdBorder.draw(canvas);

        //draw background
        ShapeDrawable sdBackground = new ShapeDrawable(new RectShape());
        sdBackground.getPaint().setColor(Color.BLACK);
        sdBackground.setBounds(gridLeft, gridTop, dayCells[0][6].bounds.right, dayCells[5][6].bounds.bottom);
        sdBackground.draw(canvas);

        //draw header cells
        for (CalendarCell cell : headerCells)
            cell.draw(canvas);

        //draw day cells
        for (CalendarCell[] row : dayCells)
            for (CalendarCell cell : row)
                cell.draw(canvas);

    }

    public final String getFirstDayString() {
    	
		// Calendar applies set fields lazily, so only their final values matter when getTime
		// computes the first day of the shown month, which is then formatted with
		// DateFormats.yearMonthDaySlash.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		c.set(Calendar.MONTH, monthHelper.getMonth());
        c.set(Calendar.YEAR, monthHelper.getYear());
		c.set(Calendar.HOUR, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		return DateFormats.yearMonthDaySlash.format(c.getTime());
    	
    }
    
    public final String getLastDayString() {
    	
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		c.set(Calendar.YEAR, monthHelper.getYear());
		c.set(Calendar.MONTH, monthHelper.getMonth());
		// getActualMaximum makes Calendar resolve the shown year and month before giving its
		// length, so February 2024 gives 29 and April gives 30.
		c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
		c.set(Calendar.HOUR, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		return DateFormats.yearMonthDaySlash.format(c.getTime());
    	
    }
    
    /**
     * Reads text in the format that getFirstDayString and getLastDayString produce; any failure is
     * logged and null is returned.
     */
    public static Date parseDate(String date) {
        Date d = null;
        try {
            d = DateFormats.yearMonthDaySlash.parse(date);
        } catch(Exception e) {
            Log.e("CalendarView.java", "Exception : " + e.getMessage());
        }
        return d;
    }
    
    /**
     * The cell classes differ only in text colour: the String form gives black weekday headers and
     * the int form gives white day numbers.
     */
    final class NormalDayCell extends CalendarCell {
    	
    	public NormalDayCell(String label, Rect bounds, float textSize) {
    		super(label, bounds, textSize, true, true, false);
    		paint.setColor(getResources().getColor(R.color.black));
    	}

        public NormalDayCell(int label, Rect bounds, float textSize) {
            super(label, bounds, textSize, true, (byte) 0);
            paint.setColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * Mustard text marks a day in highlightedDays.
     */
    final class HighlightedDayCell extends CalendarCell {
    	
    	public HighlightedDayCell(int label, Rect bounds, float textSize) {
    		super(label, bounds, textSize, true, (byte) 0);
    		paint.setColor(getResources().getColor(R.color.mustard));
    	}

    }

    /**
     * Dark red text marks today's date when the current month is shown.
     */
    final class TodayCell extends CalendarCell {

        public TodayCell(int label, Rect bounds, float textSize) {
            super(label, bounds, textSize, true, (byte) 0);
            paint.setColor(getResources().getColor(R.color.darkRed));
        }

    }

    /**
     * Red text marks the day equal to selectedIndex.
     */
    final class SelectedDayCell extends CalendarCell {

        public SelectedDayCell(int label, Rect bounds, float textSize) {
            super(label, bounds, textSize, true, (byte) 0);
            paint.setColor(getResources().getColor(R.color.red));
        }

    }
    
    /**
     * Drawn in Color.BLACK, the same colour as the grid background painted in onDraw.
     */
    public final class OutOfMonthCell extends CalendarCell {
    	
    	public OutOfMonthCell(int label, Rect bounds, float textSize) {
    		super(label, bounds, textSize, false, (byte) 0);
    		paint.setColor(Color.BLACK);
    	}

    }
    
    /**
     * Holds a day number and whether it falls inside the shown month; the one-argument constructor
     * marks it as outside.
     */
    public final class DayInfo {

        public int day;
        public boolean inMonth;

        public DayInfo(int day, boolean inMonth)
        {
            this.day = day;
            this.inMonth = inMonth;
        }

        public DayInfo(int day)
        {
            this(day, false);
        }
    }
    
    public final class PlaceholderMarker 
    {
    	public PlaceholderMarker(Field field) 
    	{
    		AppHelper.register(field);	
    	}

    	/**
    	 * buildCells uses this no-argument form.
    	 */
    	public PlaceholderMarker() 
    	{
    	}
    }
    
}
