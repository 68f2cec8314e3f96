/*
 * Draws a touch color picker on an offscreen bitmap and edits one color held as an alpha value
 * plus an HSV triple. A disc sets hue and saturation, one bar sets alpha, another sets brightness,
 * a rounded box previews the result, and two small circles reset the color to black or white. The
 * first onDraw sizes the bitmap from the canvas, lays out every part with initXY and then builds
 * paints with initObject, which depends on that layout; only after that can pickerXYSet turn the
 * stored color into marker positions. Touches on the disc read the color back from the bitmap's
 * own pixels, and eventId routes later moves to the part the gesture first pressed.
 */
package jp.co.teltetia.livewallpaper_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * Layout branches on width < height: a taller view stacks the preview box and horizontal bars
 * above the disc, and a wider one puts the disc on the left with the box and vertical bars to its
 * right.
 */
public class MyColorPickerView extends View {
    /**
     * Offscreen image holding the disc, bars and preview; it is copied to the view each frame and
     * is also what onTouchEvent samples for hue and saturation.
     */
    private Bitmap bitmap;
    /**
     * Draws into bitmap; separate from the canvas passed to onDraw, which receives the markers.
     */
    private Canvas canvas;
    private Paint colorBoxBgPaint;
    private Paint colorBoxTopPaint;
    private Paint colorBoxPaint;
    private Shader circleBaseShader;
    private Paint circleBasePaint;
    private Paint circleFilterPaint;
    private Shader circleFilterShader;
    private Paint strokeBgPaint;
    private Paint strokePaint;
    private Paint pickerPaint;
    private Paint whiteBlackPaint;

    float baseX, baseY;
    /**
     * Layout from initXY: mainBold is the side of the square picker area, strokeBold the bar
     * thickness (mainBold / 9), strokeSize the bar length, and circleX, circleY, circleR the disc;
     * all stay zero until the first onDraw.
     */
    float left, top, width, height, strokeBold, mainBold, strokeSize, circleX, circleY, circleR, colorBoxWidth, colorBoxHeight, colorBoxRadius;
    RectF colorBoxRect;
    /**
     * Start points of the alpha bar and the brightness bar; each runs strokeSize along x in a
     * taller view and along y in a wider one.
     */
    float alphaX, alphaY, wbX, wbY;
    /**
     * Current color: hsv[0] is hue in degrees 0 to 360, hsv[1] saturation and hsv[2] brightness,
     * both 0 to 1, as Color.colorToHSV fills them.
     */
    public float[] hsv = new float[3];
    /**
     * Opacity 0 to 255, kept apart from hsv and joined with it in getColor and the drawing code.
     */
    public int alpha = 255;
    /**
     * Marker positions; pickerXYSet derives them from the color, and touch handling writes them
     * directly while dragging.
     */
    float colorPickerX, colorPickerY;
    float alphaPickerX, alphaPickerY;
    float wbPickerX, wbPickerY;

    public MyColorPickerView(Context context) {
        super(context);
        // Starts as opaque white, giving alpha 255 and hsv (0, 0, 1): the disc marker will sit at
        // the centre and the brightness marker at the far end of its bar.
        int color = Color.argb(255, 255, 255, 255);
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
    }

    /**
     * Rebuilds the ARGB int from alpha and hsv on each call, so it reflects the latest touch or
     * setColor.
     */
    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColor(int color) {
        alpha = Color.alpha(color);
        // A gray has saturation 0, so its marker lands on the disc centre whatever hue it reports.
        Color.colorToHSV(color, hsv);
        // Before the first draw circleR and the bar geometry are still zero, so marker positions
        // are left for onDraw, which calls pickerXYSet once the layout exists.
        if (!firstFlag) {
            pickerXYSet();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (firstFlag) {
            // The bitmap takes the canvas size on the first frame; initXY must run before
            // initObject because the gradients built there are centred on circleX and circleY and
            // sized by circleR.
            bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
            this.canvas.drawColor(Color.argb(0, 0, 0, 0));
            initXY();
            initObject();
        }

        // Each frame repaints the preview box as checker background, then the current color, then
        // a gray outline, so transparency shows as checkerboard behind the color.
        if (width < height) {
            this.canvas.drawRoundRect(this.colorBoxRect, this.colorBoxRadius, this.colorBoxRadius, this.colorBoxBgPaint);
            this.colorBoxPaint.setColor(Color.HSVToColor(this.alpha, this.hsv));
            this.canvas.drawRoundRect(this.colorBoxRect, this.colorBoxRadius, this.colorBoxRadius, this.colorBoxPaint);
            this.canvas.drawRoundRect(this.colorBoxRect, this.colorBoxRadius, this.colorBoxRadius, this.colorBoxTopPaint);
            this.strokeBgPaint.setStrokeWidth(this.strokeBold);
            this.strokePaint.setStrokeWidth(this.strokeBold);
            //透過値
            this.strokePaint.setShader(createAlphaShader(this.alphaX, this.alphaY, this.alphaX + this.strokeSize, this.alphaY));
            this.canvas.drawLine(this.alphaX, this.alphaY, this.alphaX + this.strokeSize, this.alphaY, this.strokeBgPaint);
            this.canvas.drawLine(this.alphaX, this.alphaY, this.alphaX + this.strokeSize, this.alphaY, this.strokePaint);
            //白⇔黒
            this.strokePaint.setShader(createWbShader(this.wbX, this.wbY, this.wbX + this.strokeSize, this.wbY));
            this.canvas.drawLine(this.wbX, this.wbY, this.wbX + this.strokeSize, this.wbY, this.strokePaint);
            //カラーバー
            this.canvas.drawCircle(this.circleX, this.circleY, this.circleR, this.circleBasePaint);
            this.canvas.drawCircle(this.circleX, this.circleY, this.circleR, this.circleFilterPaint);
            this.whiteBlackPaint.setColor(Color.BLACK);
            // The black and white circles have radius circleR / 6.2 and sit in the bottom corners
            // of the disc's bounding square; with circleR 180 the radius is about 29 and each
            // centre is about 29 px in from the side and bottom of that square. onTouchEvent tests
            // the same centres and radius.
            this.canvas.drawCircle(this.circleX - this.circleR + this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, this.circleR / 6.2f, this.whiteBlackPaint);
            this.canvas.drawCircle(this.circleX - this.circleR + this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, this.circleR / 6.2f, this.colorBoxTopPaint);
            this.whiteBlackPaint.setColor(Color.WHITE);
            this.canvas.drawCircle(this.circleX + this.circleR - this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, this.circleR / 6.2f, this.whiteBlackPaint);
            this.canvas.drawCircle(this.circleX + this.circleR - this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, this.circleR / 6.2f, this.colorBoxTopPaint);
        } else {
            // Wider view: the same sequence, but both bars run downward from alphaY and wbY.
            this.canvas.drawRoundRect(this.colorBoxRect, this.colorBoxRadius, this.colorBoxRadius, this.colorBoxBgPaint);
            this.colorBoxPaint.setColor(Color.HSVToColor(this.alpha, this.hsv));
            this.canvas.drawRoundRect(this.colorBoxRect, this.colorBoxRadius, this.colorBoxRadius, this.colorBoxPaint);
            this.canvas.drawRoundRect(this.colorBoxRect, this.colorBoxRadius, this.colorBoxRadius, this.colorBoxTopPaint);
            this.strokeBgPaint.setStrokeWidth(this.strokeBold);
            this.strokePaint.setStrokeWidth(this.strokeBold);
            //透過値
            this.strokePaint.setShader(createAlphaShader(this.alphaX, this.alphaY, this.alphaX, this.alphaY + this.strokeSize));
            this.canvas.drawLine(this.alphaX, this.alphaY, this.alphaX, this.alphaY + this.strokeSize, this.strokeBgPaint);
            this.canvas.drawLine(this.alphaX, this.alphaY, this.alphaX, this.alphaY + this.strokeSize, this.strokePaint);
            //白⇔黒
            this.strokePaint.setShader(createWbShader(this.wbX, this.wbY, this.wbX, this.wbY + this.strokeSize));
            this.canvas.drawLine(this.wbX, this.wbY, this.wbX, this.wbY + this.strokeSize, this.strokePaint);
            //カラーバー
            this.canvas.drawCircle(this.circleX, this.circleY, this.circleR, this.circleBasePaint);
            this.canvas.drawCircle(this.circleX, this.circleY, this.circleR, this.circleFilterPaint);
            this.whiteBlackPaint.setColor(Color.BLACK);
            this.canvas.drawCircle(this.circleX - this.circleR + this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, this.circleR / 6.2f, this.whiteBlackPaint);
            this.canvas.drawCircle(this.circleX - this.circleR + this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, this.circleR / 6.2f, this.colorBoxTopPaint);
            this.whiteBlackPaint.setColor(Color.WHITE);
            this.canvas.drawCircle(this.circleX + this.circleR - this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, this.circleR / 6.2f, this.whiteBlackPaint);
            this.canvas.drawCircle(this.circleX + this.circleR - this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, this.circleR / 6.2f, this.colorBoxTopPaint);
        }
        // The markers are drawn on the view canvas after the bitmap, so they never enter the
        // bitmap that touches sample.
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Marker positions need the layout, so on the first frame they are computed here, after
        // initXY; clearing firstFlag lets setColor update them directly afterwards.
        if (firstFlag) {
            firstFlag = false;
            pickerXYSet();
        }
        // Gray cross marking the sampled point on the disc, with arms of circleR / 2.2 to each
        // side.
        canvas.drawLine(colorPickerX - this.circleR / 2.2f, colorPickerY, colorPickerX + this.circleR / 2.2f, colorPickerY, this.pickerPaint);
        canvas.drawLine(colorPickerX, colorPickerY - this.circleR / 2.2f, colorPickerX, colorPickerY + this.circleR / 2.2f, this.pickerPaint);

        if (width < height) {
            // drawLines takes four floats per segment: a stroke across the bar at the marker, then
            // three segments forming a 10 px high triangle above it pointing at the bar.
            float[] pts = {alphaPickerX, alphaPickerY, alphaPickerX, alphaPickerY + strokeBold, alphaPickerX, alphaPickerY, alphaPickerX - 5, alphaPickerY - 10, alphaPickerX - 5, alphaPickerY - 10, alphaPickerX + 5, alphaPickerY - 10, alphaPickerX + 5, alphaPickerY - 10, alphaPickerX, alphaPickerY};
            canvas.drawLines(pts, pickerPaint);
            float[] pts2 = {wbPickerX, wbPickerY, wbPickerX, wbPickerY + strokeBold, wbPickerX, wbPickerY, wbPickerX - 5, wbPickerY - 10, wbPickerX - 5, wbPickerY - 10, wbPickerX + 5, wbPickerY - 10, wbPickerX + 5, wbPickerY - 10, wbPickerX, wbPickerY};
            canvas.drawLines(pts2, pickerPaint);
        } else {
            // Wider view: the stroke crosses the vertical bar left to right and the triangle sits
            // 10 px to its right, pointing back at the bar.
            float[] pts = {alphaPickerX, alphaPickerY, alphaPickerX + strokeBold, alphaPickerY, alphaPickerX + strokeBold, alphaPickerY, alphaPickerX + strokeBold + 10, alphaPickerY - 5, alphaPickerX + strokeBold + 10, alphaPickerY - 5, alphaPickerX + strokeBold + 10, alphaPickerY + 5, alphaPickerX + strokeBold + 10, alphaPickerY + 5, alphaPickerX + strokeBold, alphaPickerY};
            canvas.drawLines(pts, pickerPaint);
            float[] pts2 = {wbPickerX, wbPickerY, wbPickerX + strokeBold, wbPickerY, wbPickerX + strokeBold, wbPickerY, wbPickerX + strokeBold + 10, wbPickerY - 5, wbPickerX + strokeBold + 10, wbPickerY - 5, wbPickerX + strokeBold + 10, wbPickerY + 5, wbPickerX + strokeBold + 10, wbPickerY + 5, wbPickerX + strokeBold, wbPickerY};
            canvas.drawLines(pts2, pickerPaint);
        }
    }

    /**
     * Inverse of touch sampling: hue is the angle and saturation the fraction of circleR from the
     * centre. The y term is subtracted because screen y grows downward; hue 300 with saturation 1
     * lands at (circleX + 0.5 R, circleY + 0.87 R), below-right of the centre, where the clockwise
     * sweep paints magenta.
     */
    private void pickerXYSet() {
        colorPickerX = circleX + circleR * hsv[1] * (float) Math.cos(Math.toRadians(hsv[0]));
        colorPickerY = circleY - circleR * hsv[1] * (float) Math.sin(Math.toRadians(hsv[0]));
        if (width < height) {
            // Alpha and brightness map linearly along the bar: alpha 255 puts the marker at the
            // far end and brightness 0.5 at the midpoint. The cross-axis coordinate is the bar's
            // top edge, where the pointer triangle starts.
            alphaPickerX = alphaX + strokeSize * ((float) alpha / 255f);
            alphaPickerY = alphaY - strokeBold / 2f;
            wbPickerX = wbX + strokeSize * hsv[2];
            wbPickerY = wbY - strokeBold / 2f;
        } else {
            // Wider view: the cross-axis coordinate is the bar's left edge, and values grow
            // downward.
            alphaPickerX = alphaX - strokeBold / 2f;
            alphaPickerY = alphaY + strokeSize * ((float) alpha / 255f);
            wbPickerX = wbX - strokeBold / 2f;
            wbPickerY = wbY + strokeSize * hsv[2];
        }
    }

    /**
     * Scratch array for a sampled pixel; only its hue and saturation are copied into hsv, so the
     * brightness chosen on its bar survives picking on the disc.
     */
    private float[] touchHSV = new float[3];
    private int touchColor;
    /**
     * Which part the current gesture began on: 0 none, 1 disc, 2 alpha bar, 3 brightness bar. Set
     * on ACTION_DOWN, read on ACTION_MOVE, cleared on ACTION_UP or ACTION_CANCEL.
     */
    private int eventId = 0;
    /**
     * True until the first onDraw has built the bitmap, layout and paints; setColor and onDraw
     * both check it.
     */
    private boolean firstFlag = true;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view, since Android stops
        // delivering moves after a DOWN that returns false.
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hue and saturation come from the bitmap pixel under the finger rather than from
                // the angle, so they match exactly what was painted, SCREEN blend included.
                if (distance(this.circleX, this.circleY, x, y) < this.circleR) {
                    this.eventId = 1;
                    this.colorPickerX = x;
                    this.colorPickerY = y;
                    this.touchColor = bitmap.getPixel((int) colorPickerX, (int) colorPickerY);
                    Color.colorToHSV(this.touchColor, this.touchHSV);
                    this.hsv[0] = this.touchHSV[0];
                    this.hsv[1] = this.touchHSV[1];
                } else if (distance(this.circleX - this.circleR + this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, x, y) < this.circleR / 6.2f) {
                    //黒
                    this.alpha = Color.alpha(Color.BLACK);
                    // The black and white circles set alpha and hsv at once but leave eventId at
                    // 0, so a drag that starts on them changes nothing further.
                    Color.colorToHSV(Color.BLACK, this.hsv);
                    pickerXYSet();
                } else if (distance(this.circleX + this.circleR - this.circleR / 6.2f, this.circleY + this.circleR - this.circleR / 6.2f, x, y) < this.circleR / 6.2f) {
                    //白
                    this.alpha = Color.alpha(Color.WHITE);
                    Color.colorToHSV(Color.WHITE, this.hsv);
                    pickerXYSet();
                }

                // This test is separate from the one above, not an else branch, so the disc and
                // both bars are checked in turn. A press on a bar sets its value immediately.
                if (width < height) {
                    if (this.alphaX < x && x < this.alphaX + this.strokeSize
                            && this.alphaY - this.strokeBold / 2f < y && y < this.alphaY + this.strokeBold / 2f) {
                        this.eventId = 2;
                        this.alphaPickerX = x;
                        // With strokeSize 240, touching 120 px along the bar gives alpha (int)
                        // (255 * 0.5) = 127.
                        this.alpha = (int) (255 * ((this.alphaPickerX - this.alphaX) / this.strokeSize));
                    } else if (this.wbX < x && x < this.wbX + this.strokeSize
                            && this.wbY - this.strokeBold / 2f < y && y < this.wbY + this.strokeBold / 2f) {
                        this.eventId = 3;
                        this.wbPickerX = x;
                        // The strict bounds above keep the fraction, and so brightness, between 0
                        // and 1.
                        this.hsv[2] = ((this.wbPickerX - this.wbX) / this.strokeSize);
                    }
                } else {
                    if (this.alphaX - this.strokeBold / 2f < x && x < this.alphaX + this.strokeBold / 2f
                            && this.alphaY < y && y < this.alphaY + this.strokeSize) {
                        this.eventId = 2;
                        this.alphaPickerY = y;
                        this.alpha = (int) (255 * ((this.alphaPickerY - this.alphaY) / this.strokeSize));
                    } else if (this.wbX - this.strokeBold / 2f < x && x < this.wbX + this.strokeBold / 2f
                            && this.wbY < y && y < this.wbY + this.strokeSize) {
                        this.eventId = 3;
                        this.wbPickerY = y;
                        this.hsv[2] = ((this.wbPickerY - this.wbY) / this.strokeSize);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // Moves follow the part the gesture began on, so a drag that leaves the bar or
                // disc keeps adjusting the same value.
                switch (this.eventId) {
                    case 1:
                        if (distance(this.circleX, this.circleY, x, y) < this.circleR) {
                            //カラーバー枠内
                            this.colorPickerX = x;
                            this.colorPickerY = y;
                        } else {
                            //カラーバー外
                            this.colorPickerX = this.circleX + (this.circleR - 1f) * (float) Math.cos(-(Math.atan2(y - this.circleY, x - this.circleX)));
                            this.colorPickerY = this.circleY - (this.circleR - 1f) * (float) Math.sin(-(Math.atan2(y - this.circleY, x - this.circleX)));
                        }
                        // Sampling the bitmap again keeps hue and saturation consistent with the
                        // drawn gradient; brightness stays as set on its bar.
                        touchColor = bitmap.getPixel((int) colorPickerX, (int) colorPickerY);
                        Color.colorToHSV(touchColor, this.touchHSV);
                        this.hsv[0] = this.touchHSV[0];
                        this.hsv[1] = this.touchHSV[1];
                        break;

                    case 2:
                        if (width < height) {
                            // Clamping to the bar ends keeps alpha within 0 to 255 even when the
                            // finger slides past them.
                            if (this.alphaX > x) this.alphaPickerX = this.alphaX;
                            else if (x > this.alphaX + this.strokeSize) this.alphaPickerX = this.alphaX + this.strokeSize;
                            else this.alphaPickerX = x;
                            this.alpha = (int) (255 * ((this.alphaPickerX - this.alphaX) / this.strokeSize));
                        } else {
                            if (this.alphaY > y) this.alphaPickerY = this.alphaY;
                            else if (y > this.alphaY + this.strokeSize) this.alphaPickerY = this.alphaY + this.strokeSize;
                            else this.alphaPickerY = y;
                            this.alpha = (int) (255 * ((this.alphaPickerY - this.alphaY) / this.strokeSize));
                        }
                        break;

                    case 3:
                        if (width < height) {
                            // The same clamping keeps brightness within 0 to 1.
                            if (this.wbX > x) this.wbPickerX = this.wbX;
                            else if (x > this.wbX + this.strokeSize) this.wbPickerX = this.wbX + this.strokeSize;
                            else this.wbPickerX = x;
                            this.hsv[2] = ((this.wbPickerX - this.wbX) / this.strokeSize);
                        } else {
                            if (this.wbY > y) this.wbPickerY = this.wbY;
                            else if (y > this.wbY + this.strokeSize) this.wbPickerY = this.wbY + this.strokeSize;
                            else this.wbPickerY = y;
                            this.hsv[2] = ((this.wbPickerY - this.wbY) / this.strokeSize);
                        }
                        break;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Clearing eventId ends the drag, so the next gesture must press a part again
                // before moves take effect.
                this.eventId = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.eventId = 0;
                break;
        }
        // Every event ends with a redraw so markers, preview box and bar gradients show the
        // current values.
        invalidate();
        return true;
    }

    /**
     * Euclidean distance, used for the hit tests on the disc and the two small circles.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    private void initXY() {
        // The view draws and reads touches in its own coordinates, so its origin is (0, 0)
        // wherever the parent places it.
        this.baseX = 0;
        this.baseY = 0;
        // Size in view coordinates from the layout bounds; the branch below picks the arrangement.
        this.width = getRight() - getLeft();
        this.height = getBottom() - getTop();

        if (this.width < this.height) {
            // Taller view: the picker spans 90% of the width. With width 400 and height 800:
            // mainBold 360, strokeBold 40, circleR 180, top (800 - 360 - 120) / 2 = 160 and left
            // 20, centring the disc plus three bar widths vertically.
            this.mainBold = 0.9f * this.width;
            this.strokeBold = mainBold / 9f;
            this.circleR = this.mainBold / 2f;
            this.top = this.baseY + (this.height - this.circleR * 2f - this.strokeBold * 3f) / 2f;
            this.left = this.baseX + (this.width - this.mainBold) / 2f;

            // The preview box is 2.5 bar widths square with corner radius a quarter of that; in
            // the example it spans (20, 160) to (120, 260) with radius 25.
            float colorBoxSize = this.strokeBold * 2.5f;
            this.colorBoxRadius = colorBoxSize / 4;
            this.colorBoxRect = new RectF((int) this.left, (int) this.top, (int) (this.left + colorBoxSize), (int) (this.top + colorBoxSize));
            // Both bars start half a bar width right of the box; the alpha bar's centre line is
            // half a bar width below top and the brightness bar's two bar widths below, so in the
            // example they lie at y 180 and 240, from x 140 to 380 with strokeSize 240, ending at
            // left + mainBold.
            this.alphaX = this.left + colorBoxSize + this.strokeBold / 2f;
            this.alphaY = this.top + this.strokeBold / 2f;
            this.wbX = this.alphaX;
            this.wbY = this.top + this.strokeBold * 2f;
            this.strokeSize = this.mainBold - colorBoxSize - this.strokeBold / 2f;
            // The disc sits below three bar widths of controls: centre (200, 460) in the example.
            this.circleX = this.left + this.circleR;
            this.circleY = this.top + this.strokeBold * 3f + this.circleR;
        } else {
            // Wider view: the picker spans 95% of the height and is centred horizontally with room
            // for three bar widths right of the disc.
            this.mainBold = 0.95f * this.height;
            this.strokeBold = mainBold / 9f;
            this.circleR = this.mainBold / 2f;
            this.top = this.baseY + (this.height - mainBold) / 2f;
            this.left = this.baseX + (this.width - this.circleR * 2f - this.strokeBold * 3f) / 2f;

            float colorBoxSize = this.strokeBold * 2.5f;
            this.colorBoxRadius = colorBoxSize / 4;
            // Box, brightness bar and alpha bar sit right of the disc at offsets of half, one and
            // two and a half bar widths from its edge; both bars start half a bar width below the
            // box and run downward for strokeSize.
            this.colorBoxRect = new RectF((int) (this.left + this.circleR * 2f + this.strokeBold / 2f), (int) this.top, (int) (this.left + this.circleR * 2f + this.strokeBold / 2f + colorBoxSize), (int) (this.top + colorBoxSize));
            this.alphaX = this.left + this.circleR * 2f + this.strokeBold * 2.5f;
            this.alphaY = this.top + colorBoxSize + this.strokeBold / 2f;
            this.wbX = this.left + this.circleR * 2f + this.strokeBold;
            this.wbY = this.alphaY;
            this.strokeSize = this.mainBold - colorBoxSize - this.strokeBold / 2f;
            this.circleX = this.left + this.circleR;
            this.circleY = this.top + this.circleR;
        }
    }

    /**
     * Builds every paint; it must run after initXY because the disc gradients are fixed to
     * circleX, circleY and circleR when created.
     */
    private void initObject() {
        this.colorBoxBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.colorBoxTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.colorBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circleBasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circleFilterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokeBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pickerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.whiteBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.colorBoxBgPaint.setStyle(Paint.Style.FILL);
        this.colorBoxTopPaint.setStyle(Paint.Style.STROKE);
        this.colorBoxPaint.setStyle(Paint.Style.FILL);
        this.circleBasePaint.setStyle(Paint.Style.FILL);
        this.circleFilterPaint.setStyle(Paint.Style.FILL);
        this.strokeBgPaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.pickerPaint.setStyle(Paint.Style.STROKE);
        this.whiteBlackPaint.setStyle(Paint.Style.FILL);

        Paint checkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkerPaint.setStyle(Paint.Style.FILL);
        checkerPaint.setColor(Color.GRAY);
        // A 20 by 20 tile, white with gray top-left and bottom-right 10 px squares; repeated as a
        // shader it gives the checkerboard behind translucent colors in the preview box and alpha
        // bar.
        Bitmap checkerBmp = Bitmap.createBitmap(20, 20, Bitmap.Config.RGB_565);
        Canvas checkerCanvas = new Canvas(checkerBmp);
        checkerCanvas.drawColor(Color.WHITE);
        checkerCanvas.drawRect(new Rect(0, 0, 10, 10), checkerPaint);
        checkerCanvas.drawRect(new Rect(10, 10, 20, 20), checkerPaint);

        this.colorBoxBgPaint.setShader(new BitmapShader(checkerBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        this.strokeBgPaint.setShader(new BitmapShader(checkerBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        // Seven colors with null positions are spread evenly, 60 degrees apart clockwise from the
        // right, ending back at red so the sweep closes without a seam.
        this.circleBaseShader = new SweepGradient(
                this.circleX, this.circleY,
                new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED},
                null);
        // Radial white-to-black layer that onDraw blends with SCREEN to fade hues toward white at
        // the centre.
        this.circleFilterShader = new RadialGradient(this.circleX, this.circleY,
                this.circleR, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);

        this.circleBasePaint.setShader(this.circleBaseShader);
        this.circleFilterPaint.setShader(this.circleFilterShader);
        this.circleFilterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        // Outline, marker and pointer paints share a 2 px gray stroke.
        this.colorBoxTopPaint.setStrokeWidth(2);
        this.colorBoxTopPaint.setColor(Color.GRAY);
        this.pickerPaint.setStrokeWidth(2);
        this.pickerPaint.setColor(Color.GRAY);
    }

    /**
     * Gradient from the current color at alpha 0 to the same color at alpha 255, so the bar
     * previews every opacity of the chosen hue, saturation and brightness.
     */
    private Shader createAlphaShader(float x1, float y1, float x2, float y2) {
        return new LinearGradient(x1, y1, x2, y2,
                new int[]{Color.HSVToColor(0, this.hsv), Color.HSVToColor(255, this.hsv)},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
    }

    /**
     * Gradient from the current hue and saturation at brightness 0 to brightness 1; the
     * one-argument HSVToColor yields opaque colors, so this bar needs no checker background.
     */
    private Shader createWbShader(float x1, float y1, float x2, float y2) {
        return new LinearGradient(x1, y1, x2, y2,
                new int[]{Color.HSVToColor(new float[]{this.hsv[0], this.hsv[1], 0}), Color.HSVToColor(new float[]{this.hsv[0], this.hsv[1], 1})},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
    }
}
