package ca.lannotia.utils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, one pixel at a time down to 8sp, until the whole text fits
 * the view's width and height. The size set in XML is the largest it uses, so shorter text grows
 * back to it.
 */
public class AutoResizeTextView extends TextView
{
    private static final float MIN_TEXT_SIZE_SP = 8;

    private float mMaxTextSize;
    private float mMinTextSize;
    private boolean mNeedsResize = false;

    public AutoResizeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after)
    {
        super.onTextChanged(text, start, before, after);
        mNeedsResize = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        if (changed || mNeedsResize)
        {
            int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingTop() - getCompoundPaddingBottom();
            resizeText(widthLimit, heightLimit);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Starts from the largest size and steps down until the laid-out text is no taller than the
     * height. Nothing changes while the view has no size or no text.
     */
    private void resizeText(int width, int height)
    {
        CharSequence text = getText();
        if (text.length() == 0 || width <= 0 || height <= 0)
        {
            return;
        }

        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        while (size > mMinTextSize && getTextHeight(text, paint, width, size) > height)
        {
            size = Math.max(size - 1, mMinTextSize);
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mNeedsResize = false;
    }

    private int getTextHeight(CharSequence source, TextPaint paint, int width, float textSize)
    {
        paint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getHeight();
    }
}
