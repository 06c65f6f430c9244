/*
 * Splits the view's height into 26 equal slots, draws one letter centred in each, and maps a
 * touch's y position back to a slot. Each move onto a different slot updates the optional overlay
 * and calls the optional listener. Lifting or cancelling the touch clears the choice and hides the
 * overlay. choose holds the current slot index, with -1 meaning none, and it stops repeat
 * callbacks while the finger stays on one letter.
 */
package com.alteno.bus.mchgj.bus.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alteno.bus.mchgj.R;

/**
 * The letters A to Z drawn top to bottom. Touching a letter shows it in the overlay while pressed
 * and reports it to the listener each time it changes.
 */
public final class SideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset to -1 after every up or cancel, so touching the same letter in a new gesture reports
     * it again.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.app_text_sub));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 520 px tall bar gives each letter a 20 px slot.
        float letterHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a third of the text size below each slot's middle.
            float y = letterHeight * i + letterHeight / 2 + paint.getTextSize() / 3;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
            return true;
        }
        // Example: height 520 and y 130 give 130 / 520 * 26 = 6.5, which the cast truncates to 6,
        // the letter G.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger moved above or below the bar keeps the last letter.
        if (index >= 0 && index < LETTERS.length && index != choose) {
            choose = index;
            if (overlay != null) {
                overlay.setText(LETTERS[index]);
                overlay.setVisibility(View.VISIBLE);
            }
            if (onLetterChangedListener != null) {
                onLetterChangedListener.onLetterChanged(LETTERS[index]);
            }
        }
        // Returning true for the down event as well is what makes this view receive the move and
        // up events that follow.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
