package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * One cell of CalendarView: a label drawn centred in its bounds with paint, whose colour the
 * subclass sets. Header cells (the String constructor) draw on a filled light background so their
 * black names show on the black grid; day cells (the int constructor) draw only their number.
 */
public class CalendarCell {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String label;
    public Rect bounds;
    public boolean clickable;
    private boolean filled;

    public CalendarCell(String label, Rect bounds, float textSize, boolean filled, boolean bold, boolean clickable) {
        this.label = label;
        this.bounds = bounds;
        this.filled = filled;
        this.clickable = clickable;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public CalendarCell(int label, Rect bounds, float textSize, boolean clickable, byte style) {
        this(String.valueOf(label), bounds, textSize, false, false, clickable);
    }

    public void draw(Canvas canvas) {
        if (filled) {
            Paint background = new Paint();
            background.setColor(Color.LTGRAY);
            canvas.drawRect(bounds, background);
        }
        float y = bounds.centerY() - (paint.ascent() + paint.descent()) / 2;
        canvas.drawText(label, bounds.centerX(), y, paint);
    }
}
