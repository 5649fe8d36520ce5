/*
 * Draws a circular gauge from the layout's SeekArc attributes. The constructor reads max, start
 * angle, sweep angle and the two stroke colours and widths, with stroke defaults scaled by screen
 * density. setProgress clamps the value and redraws. onDraw fits a square inside the padding,
 * draws the whole background arc, then a progress arc covering progress/max of the sweep.
 */
package com.telvolor.cr.gui.Util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telvolor.cr.R;

/**
 * The speedometer's arc: a background arc from startAngle (degrees clockwise from the top) over
 * sweepAngle, and over it the arc of progress against max.
 */
public class SeekArc extends View {

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final int mMax;
    private final int mStartAngle;
    private final int mSweepAngle;
    private int mProgress;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns the default widths into pixels: on a density-2 screen the background
        // stroke is 4 px and the progress stroke 8 px.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekArc);
        mMax = a.getInteger(R.styleable.SeekArc_max, 100);
        mStartAngle = a.getInteger(R.styleable.SeekArc_startAngle, 0);
        mSweepAngle = a.getInteger(R.styleable.SeekArc_sweepAngle, 360);
        setupPaint(mArcPaint, a.getColor(R.styleable.SeekArc_arcColor, 0xFF444444),
                a.getDimension(R.styleable.SeekArc_arcWidth, 2 * density));
        setupPaint(mProgressPaint, a.getColor(R.styleable.SeekArc_progressColor, 0xFF33B5E5),
                a.getDimension(R.styleable.SeekArc_progressWidth, 4 * density));
        // Every attribute must be read before the TypedArray is recycled.
        a.recycle();
    }

    private static void setupPaint(Paint paint, int color, float width) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
    }

    public void setProgress(int progress) {
        // Keeps the progress arc inside the background arc: with max 100, 150 becomes 100 and -5
        // becomes 0.
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the wider stroke is inset on each side, so neither stroke is cut off at the
        // square's edge.
        float inset = Math.max(mArcPaint.getStrokeWidth(), mProgressPaint.getStrokeWidth()) / 2;
        // The smaller padded side is used, so the arc stays circular in a non-square view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        mArcRect.set(left, top, left + size, top + size);
        // Canvas angles start at three o'clock; the arc's start at twelve.
        float start = mStartAngle - 90;
        canvas.drawArc(mArcRect, start, mSweepAngle, false, mArcPaint);
        // With max 0 the division would be by zero, so only the background arc is drawn.
        if (mMax > 0) {
            // Example: sweep 270, progress 87 and max 100 give a progress sweep of about 234.9
            // degrees.
            canvas.drawArc(mArcRect, start, mSweepAngle * (float) mProgress / mMax, false, mProgressPaint);
        }
    }
}
