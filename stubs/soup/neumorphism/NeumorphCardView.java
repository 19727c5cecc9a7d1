// Stand-in for soup.neumorphism's NeumorphCardView (not served by the registry): a card that draws its
// fill and its two shadow colours, flat (shape type 0) or pressed (shape type 1).
package soup.neumorphism;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws three rounded rectangles of radius 16 under its children, each inset 6 px from the edges:
 * the light shadow shifted 3 px one way, the dark shadow 3 px the other, then the fill, drawn
 * white when the colour is transparent; 12 px of padding keeps the children inside the shadows.
 */
public class NeumorphCardView extends FrameLayout {
    private static final float OFFSET = 6f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shapeType;
    private int fillColor = Color.TRANSPARENT;
    private int shadowColorDark = Color.GRAY;
    private int shadowColorLight = Color.WHITE;

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        int pad = (int) (OFFSET * 2);
        setPadding(pad, pad, pad, pad);
    }

    public int getShapeType() { return shapeType; }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        fillColor = color;
        invalidate();
    }

    public int getBackgroundColor() { return fillColor; }

    public void setShadowColorDark(int color) {
        shadowColorDark = color;
        invalidate();
    }

    public int getShadowColorDark() { return shadowColorDark; }

    public void setShadowColorLight(int color) {
        shadowColorLight = color;
        invalidate();
    }

    public int getShadowColorLight() { return shadowColorLight; }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = 16f;
        // Flat: the dark shadow below right, the light one above left; pressed: the other way round.
        float d = shapeType == 1 ? -OFFSET / 2 : OFFSET / 2;
        paint.setColor(shadowColorLight);
        canvas.drawRoundRect(new RectF(OFFSET - d, OFFSET - d, w - OFFSET - d, h - OFFSET - d), r, r, paint);
        paint.setColor(shadowColorDark);
        canvas.drawRoundRect(new RectF(OFFSET + d, OFFSET + d, w - OFFSET + d, h - OFFSET + d), r, r, paint);
        paint.setColor(fillColor == Color.TRANSPARENT ? Color.WHITE : fillColor);
        canvas.drawRoundRect(new RectF(OFFSET, OFFSET, w - OFFSET, h - OFFSET), r, r, paint);
        super.onDraw(canvas);
    }
}
