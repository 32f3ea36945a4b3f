// Plain stand-in for a blurring view library (not served here): it draws the view it is given, where
// that view lies beneath it, dimmed by a half-transparent dark layer, without blurring it.
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {
    private static final int DIM_COLOR = 0x99000000;

    private final int[] ownLocation = new int[2];
    private final int[] blurredLocation = new int[2];
    private View blurredView;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null) {
            getLocationInWindow(ownLocation);
            blurredView.getLocationInWindow(blurredLocation);
            canvas.save();
            canvas.translate(blurredLocation[0] - ownLocation[0], blurredLocation[1] - ownLocation[1]);
            blurredView.draw(canvas);
            canvas.restore();
            canvas.drawColor(DIM_COLOR);
        }
    }
}
