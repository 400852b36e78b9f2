/*
 * Image view that draws its image clipped to a chat-bubble shape: a bubble drawable plus a small
 * arrow on the left or right edge, chosen by the maskSource attribute. onDraw paints that shape
 * into an offscreen layer, then draws the image into a second layer composited with SRC_IN, so
 * only pixels over the shape survive. When maskType is 0, the constructor also prepares paints for
 * a circle and a right-pointing triangle drawn on top. Touches dim the view to 80% alpha while
 * pressed.
 */
package com.kf5.sdk.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.ResourceDrawables;
import app.res.ResourceStyleables;
import lib.support.core.helper.widget.drawable.ArrowDrawable;
import lib.support.core.ui.view.util.DimenUtil;

public class MaskImage extends AppCompatImageView {
    public Direction direction;

    public final int sideGap;

    public final int contentPadding;

    public boolean showIndicator;


    public Paint ringPaint;

    /**
     * Field initializers run after the superclass constructor, so getContext() already works here;
     * the arrow sits 16 dp from the top and measures 6 by 8 dp.
     */
    public final int arrowOffset = DimenUtil.dpToPx(getContext(), 16);
    public final int arrowWidth = DimenUtil.dpToPx(getContext(), 6);
    public final int arrowHeight = DimenUtil.dpToPx(getContext(), 8);

    public ArrowDrawable arrowDrawable;

    public Drawable bubbleDrawable;




    public int outerRadius;

    public int innerRadius;


    public Paint circlePaint;


    public enum Direction {
        LEFT,

        RIGHT
    }

    public MaskImage(Context context) {
        this(context, null);
    }

    public int triangleSize;

    public MaskImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Paint trianglePaint;

    public Path trianglePath;

    public MaskImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        sideGap = DimenUtil.dpToPx(context, 2);
        contentPadding = DimenUtil.dpToPx(context, 4);

        new RectF();


        // SRC_IN keeps the pixels of the layer drawn with this paint only where the layer beneath
        // already has coverage.
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        // Defaults: maskSource 0 gives the left bubble and maskType -1 leaves the indicator off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.KF5MaskImage, 0, 0);
        int maskSource = typedArray.getInt(ResourceStyleables.KF5MaskImage_kf5_mi_maskSource, 0);
        int maskType = typedArray.getInt(ResourceStyleables.KF5MaskImage_kf5_mi_maskType, -1);
        typedArray.recycle();

        // The indicator paints and sizes are set only in this branch, and onDraw uses them only
        // when showIndicator is true; otherwise they stay null.
        if (maskType == 0) {
            showIndicator = true;
            ringPaint = new Paint();
            ringPaint.setAntiAlias(true);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(DimenUtil.dpToPx(context, 2));
            ringPaint.setColor(0xFFFFFFFF);




            // Equal to innerRadius below, so the white stroked ring outlines the translucent
            // filled disc.
            outerRadius = DimenUtil.dpToPx(getContext(), 24);

            triangleSize = DimenUtil.dpToPx(context, 32);

            trianglePath = new Path();

            trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            trianglePaint.setStyle(Paint.Style.FILL);
            trianglePaint.setColor(Color.WHITE);

            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(Color.parseColor("#33e6e6e6"));

            innerRadius = DimenUtil.dpToPx(context, 24);

        }


        boolean isToRight = maskSource == 1;
        direction = isToRight ? Direction.RIGHT : Direction.LEFT;



        arrowDrawable = new ArrowDrawable(isToRight ? 15 : 14, 0xFFFFFFFF);
        bubbleDrawable = getResources().getDrawable(ResourceDrawables.kf5_im_list_item_bg_right);


    }


    /**
     * The bubble mask leaves transparent corners and margins, so the view must not report itself
     * as opaque.
     */
    @Override
    public boolean isOpaque() {
        return false;
    }



    public final Paint maskPaint;

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Outer offscreen layer that receives the bubble shape; it reaches the real canvas only at
        // the final restore.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);




        if (direction == Direction.RIGHT) {

            // Right bubble at density 2 with width 200: contentPadding 8, sideGap 4 and arrowWidth
            // 12, so the bubble spans x 8 to 184 and the arrow starts at 184, leaving 4 px at the
            // right edge.
            bubbleDrawable.setBounds(contentPadding, 0, width - sideGap - arrowWidth, height - contentPadding);
            bubbleDrawable.draw(canvas);

            canvas.save();
            canvas.translate(width - sideGap - arrowWidth, arrowOffset);
            arrowDrawable.setBounds(0, 0, arrowWidth, arrowHeight);
            arrowDrawable.draw(canvas);
            canvas.restore();
        } else {
            canvas.save();
            canvas.translate(sideGap, arrowOffset);
            arrowDrawable.setBounds(0, 0, arrowWidth, arrowHeight);
            arrowDrawable.draw(canvas);
            canvas.restore();

            canvas.save();
            // Left bubble: the arrow sits at sideGap, and the bubble is shifted by arrowWidth +
            // sideGap so that a width of width - sideGap - arrowWidth ends exactly at the right
            // edge. A width of 200 gives 16 to 200.
            canvas.translate(arrowWidth + sideGap, 0);




            bubbleDrawable.setBounds(0, 0, width - sideGap - arrowWidth, height - contentPadding);
            bubbleDrawable.draw(canvas);
            canvas.restore();
        }

        // The image itself is only drawn where the bubble shape was painted (SRC_IN)
        canvas.saveLayer(0, 0, width, height, maskPaint, Canvas.ALL_SAVE_FLAG);

        // The image is drawn into the inner layer. The first restore blends it through maskPaint
        // onto the shape, which must already be in the outer layer or none of the image would
        // remain. The second restore writes the result to the view.
        super.onDraw(canvas);
        canvas.restore();
        canvas.restore();

        // Drawn after both restores, so the indicator lies above the clipped image and is not
        // clipped itself.
        if (showIndicator) {
            canvas.save();

            int cy = height / 2;
            int dx = 0;

            // Both branches compute the same dx; for the left bubble the canvas is shifted first
            // by arrowWidth + sideGap, which moves the indicator right by that amount.
            if (direction == Direction.LEFT) {
                canvas.translate(arrowWidth + sideGap, 0);
                dx = (width - arrowWidth) / 2;
            } else {
                dx = (width - arrowWidth) / 2;
            }


            canvas.drawCircle(dx, cy, outerRadius, ringPaint);

            canvas.drawCircle(dx, cy, innerRadius, circlePaint);

            // Height of an equilateral triangle: a triangleSize of 64 px gives (int) 55.4 = 55.
            int triangleHeight = (int) (triangleSize * Math.sin(Math.toRadians(60)));

            trianglePath.reset();
            // The vertices sit h/3 left and 2h/3 right of dx, so the centroid lands on the circle
            // centre. With h = 55 the base is at dx - 18, spanning cy ± 32, and the tip is at dx +
            // 36 (integer division 55 / 3 * 2).
            trianglePath.moveTo(dx - triangleHeight / 3, cy - triangleSize / 2);
            trianglePath.lineTo(dx + triangleHeight / 3 * 2, cy);
            trianglePath.lineTo(dx - triangleHeight / 3, cy + triangleSize / 2);
            trianglePath.close();
            canvas.drawPath(trianglePath, trianglePaint);

            canvas.restore();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dimmed on press and move and restored on release or cancel; the event is always passed
        // on to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.8F);
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1.0F);
                break;
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.8F);
                break;
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1.0F);
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }
}
