package com.samsung.sht.floating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Compass view widget
 */
public class CompassView extends View {
    /**
     * Line width constant
     */
    private static final int LINE_WIDTH = 10;
    /**
     * Yaw angle in the azimuth
     */
    public float angle = 0;

    /**
     * Constructor with context parameter
     *
     * @param context Context.
     */
    public CompassView(Context context) {
        super(context);
    }

    /**
     * Update view with angle parameter
     *
     * @param angle Angle value.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        // invalidate() only schedules a redraw and must be called on the UI thread.
        invalidate();
    }

    /**
     * Methods for View, used for drawing compass
     *
     * @param canvas Canvas for compass drawing
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x0 = canvas.getWidth() / 2;
        int y0 = canvas.getHeight() / 2;
        // Radius uses the width only and leaves room for half the stroke plus a 5 px margin. For
        // example, a width of 200 gives 100 - 5 - 5 = 90.
        int radius = canvas.getWidth() / 2 - LINE_WIDTH / 2 - 5;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x0, y0, radius, paint);

        // The same circle is stroked after the fill, so the blue outline is drawn on top of the
        // white disc.
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x0, y0, radius, paint);

        paint.setStrokeWidth(3.0f);
        paint.setColor(Color.GRAY);
        canvas.drawLine(x0, y0, x0 - radius, y0, paint);
        canvas.drawLine(x0, y0, x0 + radius, y0, paint);
        canvas.drawLine(x0, y0, x0, y0 - radius, paint);
        canvas.drawLine(x0, y0, x0, y0 + radius, paint);

        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(LINE_WIDTH);
        // Saving and restoring keeps the rotation from affecting later drawing. Canvas.rotate
        // takes degrees clockwise, so angle 0 points up and 90 points right.
        canvas.save();
        canvas.rotate(angle, x0, y0);
        canvas.drawLine(x0, y0, x0, y0 - radius, paint);
        canvas.restore();
    }
}
