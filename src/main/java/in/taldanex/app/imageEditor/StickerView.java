/*
 * Keeps bitmap stickers over the view and lets the user select, drag, scale-and-rotate or delete
 * them by touch. addSticker builds a sticker's matrix, bounds, frame and rectangles, stores it
 * under a new id and makes it the only selected sticker. onDraw paints each sticker through its
 * matrix and adds the rotated frame and icons to the selected one. onTouchEvent sets touchMode
 * from hit tests on ACTION_DOWN, applies drag or scale/rotate deltas on ACTION_MOVE to the matrix
 * and all rectangles together, and clears the mode on release. selectedSticker, touchMode and
 * lastTouchX/lastTouchY carry state between events, and a delete reports back through
 * callDataInterface.
 */
package in.taldanex.app.imageEditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import sticker.CallDataInterface;
import sticker.StickerItem;

import utils.GeometryUtils;

import in.taldanex.app.activity.productModule.AddPhotoFrame;

import java.util.LinkedHashMap;
import java.util.Objects;

public class StickerView extends View {

    /**
     * Stickers by id. LinkedHashMap keeps insertion order, so later stickers are drawn on top.
     * Because the ACTION_DOWN loop does not stop at the first hit, they also win the hit test.
     */
    public LinkedHashMap<Integer, StickerItem> stickers = new LinkedHashMap<>();
    /**
     * File name of each sticker, under the same id as in stickers.
     */
    public LinkedHashMap<Integer, String> stickerNames = new LinkedHashMap<>();
    public StickerItem selectedSticker;
    /**
     * Pre-incremented before use, so the first id is 1; the delete path relies on ids being above
     * zero.
     */
    public int nextId;
    /**
     * Position of the previous touch event; each ACTION_MOVE applies only the difference from it,
     * so movement is incremental.
     */
    public float lastTouchX, lastTouchY;
    public Paint paint = new Paint();
    public int touchMode = 0; // 0 - none
    /**
     * Cast to AddPhotoFrame when a sticker is deleted, so it must be set, and be of that type,
     * before any delete.
     */
    public CallDataInterface callDataInterface;
    // 1 - dragging
    // 2 - deleting
    // 3 - scaling/rotating

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Red at alpha 100 out of 255.
        paint.setColor(Color.RED);
        paint.setAlpha(100);

    }

    /**
     * Example with a 1000x800 view and an 800x400 bitmap: width = min(800, 500) = 500, height =
     * 500*400/800 = 250, left = 500-250 = 250, top = 400-125 = 275. The bounds become (250, 275,
     * 500, 400), 250x125. The matrix scale 500/1600 = 0.3125 draws the bitmap at that same
     * 250x125. Before layout getWidth() is 0, which gives a zero width and an empty sticker.
     */
    public void addSticker(Bitmap bitmap, String fileName) {
        StickerItem sticker = new StickerItem(getContext());
        sticker.bitmap = bitmap;

        // Set initial size and position
        Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Caps the drawn width at half the view width and never enlarges the bitmap.
        int width = Math.min(bitmap.getWidth(), getWidth() / 2);
        // Integer math keeps the bitmap's aspect ratio; a bitmap of width 0 throws
        // ArithmeticException here.
        int height = width * bitmap.getHeight() / bitmap.getWidth();

        int left = getWidth() / 2 - width / 2;
        int top = getHeight() / 2 - height / 2;
        // Bounds span half of width and height from (left, top), the same size the matrix below
        // gives the bitmap.
        sticker.bounds = new RectF(left, top, left + width / 2, top + height / 2);

        // Create transformation matrix
        sticker.matrix = new Matrix();
        // Translate first, then scale about the bounds' top-left corner. That corner stays fixed
        // while the bitmap shrinks into the bounds; each scale factor is bounds size over bitmap
        // size.
        sticker.matrix.postTranslate(sticker.bounds.left, sticker.bounds.top);
        sticker.matrix.postScale(width / (bitmap.getWidth() * 2.0f), height / (bitmap.getHeight() * 2.0f), sticker.bounds.left, sticker.bounds.top);

        // Reference width for the lower scale limit in ACTION_MOVE, which is 15% of this value.
        sticker.initialWidth = sticker.bounds.width();
        sticker.selected = true;
        // frame starts equal to bounds and is then passed through updateFrame; the icon rectangles
        // below are placed from the resulting frame.
        sticker.frame = new RectF(sticker.bounds);
        sticker.updateFrame();
        // srcRect covers the whole delete icon and is reused when onDraw draws the scale icon.
        sticker.srcRect = new Rect(0, 0, sticker.deleteIcon.getWidth(), sticker.deleteIcon.getHeight());
        // Each icon rect is 70x70, centred on a frame corner: delete on the top-left, scale on the
        // bottom-right.
        sticker.deleteIconRect = new RectF(sticker.frame.left - 35, sticker.frame.top - 35, sticker.frame.left + 35, sticker.frame.top + 35);
        sticker.scaleIconRect = new RectF(sticker.frame.right - 35, sticker.frame.bottom - 35, sticker.frame.right + 35, sticker.frame.bottom + 35);
        // Hit rectangles start as copies but are kept separate. During scale/rotate they are
        // rotated in place, while the icon rects stay axis-aligned and are turned only by the
        // canvas in onDraw.
        sticker.scaleHitRect = new RectF(sticker.scaleIconRect);
        sticker.deleteHitRect = new RectF(sticker.deleteIconRect);

        // Only one sticker is selected at a time, so the previous one loses its frame and icons.
        if (selectedSticker != null) {
            selectedSticker.selected = false;
        }
        selectedSticker = sticker;

        // Unique ID for the sticker
        int stickerId = ++nextId;
        // Both maps share the id, so a sticker and its file name can be looked up together.
        stickers.put(stickerId, sticker);
        stickerNames.put(stickerId, fileName);
        invalidate();
    }

    /**
     * Returns the live map, so changes a caller makes affect what this view draws and hit-tests.
     */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return stickers;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw order is insertion order, so later stickers paint over earlier ones.
        for (Integer stickerId : stickers.keySet()) {
            StickerItem sticker = stickers.get(stickerId);
            // The matrix carries position, scale and rotation, so the bitmap needs no other
            // transform.
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);

            if (sticker.selected) {
                // save/restore confine the rotation to the overlay. The frame and icon rects are
                // axis-aligned and are turned here by the sticker's accumulated rotation about the
                // frame centre.
                canvas.save();
                canvas.rotate(sticker.rotation, sticker.frame.centerX(), sticker.frame.centerY());
                canvas.drawRoundRect(sticker.frame, 10, 10, sticker.borderPaint);
                canvas.drawBitmap(sticker.deleteIcon, sticker.srcRect, sticker.deleteIconRect, null);
                canvas.drawBitmap(sticker.scaleIcon, sticker.srcRect, sticker.scaleIconRect, null);
                canvas.restore();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // handled starts from the View's own result and is set true when a sticker is picked for
        // drag or scale.
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // -1 means no delete handle was hit; ids start at 1, hence the deleteId > 0 test below.
        int deleteId = -1;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Every sticker is checked with no early exit. When several match, the last one in
                // insertion order, the topmost drawn, decides selectedSticker and touchMode.
                for (Integer stickerId : stickers.keySet()) {
                    StickerItem sticker = stickers.get(stickerId);
                    // The delete handle counts only on the selected sticker, the only one that
                    // shows its icons.
                    if (sticker.selected && sticker.deleteHitRect.contains(x, y)) {
                        touchMode = 2;
                        deleteId = stickerId;
                    } else if (sticker.scaleHitRect.contains(x, y)) {
                        // A scale-handle hit is not limited to the selected sticker; the touched
                        // sticker becomes selected and mode 3 starts.
                        if (selectedSticker != null) {
                            selectedSticker.selected = false;
                        }
                        selectedSticker = sticker;
                        handled = true;
                        selectedSticker.selected = true;
                        touchMode = 3;
                        lastTouchX = x;
                        lastTouchY = y;
                    } else if (sticker.bounds.contains(x, y)) {
                        // Body hits use bounds, which are only moved and scaled and never rotated,
                        // so this test ignores the sticker's rotation.
                        if (selectedSticker != null) {
                            selectedSticker.selected = false;
                        }
                        selectedSticker = sticker;
                        handled = true;
                        selectedSticker.selected = true;
                        touchMode = 1;
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                }

                // A touch on empty space clears the selection. The touchMode == 0 test stops a
                // delete-handle touch, which leaves handled false, from clearing the selection
                // first.
                if (!handled && selectedSticker != null && touchMode == 0) {
                    selectedSticker.selected = false;
                    selectedSticker = null;
                    invalidate();
                }

                // Deletion happens at once on ACTION_DOWN rather than on release, and it returns
                // touchMode to 0.
                if (deleteId > 0 && touchMode == 2) {
                    stickers.remove(deleteId);
                    touchMode = 0;
                    invalidate();
                    String fileName = stickerNames.get(deleteId);
                    // Restore the frame screen's controls once a sticker is removed
                    AddPhotoFrame frame = (AddPhotoFrame) callDataInterface;
                    // Throws NullPointerException when no callback was set; the cast above already
                    // throws ClassCastException for any other CallDataInterface type.
                    Objects.requireNonNull(frame);
                    frame.imageNoteView.setVisibility(View.VISIBLE);
                    frame.setButtonVisibilities(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                    frame.hasImage = false;
                    frame.updateImageNote();
                }


                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // Drag: the delta since the last event moves everything by the same amount.
                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;

                    if (selectedSticker != null) {
                        // Move sticker
                        selectedSticker.matrix.postTranslate(dx, dy);
                        // The matrix, bounds, frame and all four icon and hit rects must move
                        // together, or the drawn sticker, its overlay and its hit tests drift
                        // apart.
                        selectedSticker.bounds.offset(dx, dy);
                        selectedSticker.frame.offset(dx, dy);
                        selectedSticker.deleteIconRect.offset(dx, dy);
                        selectedSticker.scaleIconRect.offset(dx, dy);
                        selectedSticker.scaleHitRect.offset(dx, dy);
                        selectedSticker.deleteHitRect.offset(dx, dy);
                        invalidate();
                    }

                    // Updated even with no selected sticker, so the next delta stays incremental.
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (touchMode == 3) {
                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;

                    if (selectedSticker != null) {
                        // The bounds centre is the pivot for both scale and rotation.
                        float cx = selectedSticker.bounds.centerX();
                        float cy = selectedSticker.bounds.centerY();

                        // Calculate rotation and scaling based on touch position
                        float beforeVx = selectedSticker.scaleHitRect.centerX() - cx;
                        // The scale handle's centre relative to the pivot is the before vector;
                        // adding the finger delta gives the after vector.
                        float beforeVy = selectedSticker.scaleHitRect.centerY() - cy;
                        float beforeA = (float) Math.sqrt(beforeVx * beforeVx + beforeVy * beforeVy);

                        float afterVx = beforeVx + dx;
                        float afterVy = beforeVy + dy;
                        float afterA = (float) Math.sqrt(afterVx * afterVx + afterVy * afterVy);

                        // Example: before (100, 0) and a move of dx 0, dy 100 give after (100,
                        // 100), length 141.4, so scale = 1.414.
                        float scale = (float) afterA / (float) beforeA;
                        // A shrink below 15% of initialWidth is ignored, along with any rotation
                        // from this event. For example, initialWidth 250, width 40 and scale 0.9
                        // give 36/250 = 0.144, so nothing changes.
                        if ((selectedSticker.bounds.width() * scale / selectedSticker.initialWidth < .15f)) {
                            //Do Nothing
                        } else {
                            // Apply scale matrix
                            selectedSticker.matrix.postScale(scale, scale, selectedSticker.bounds.centerX(), selectedSticker.bounds.centerY());

                            // bounds grow by half the size change on each side, so the centre
                            // stays put. Width 200 and scale 1.5 give widthAfter 100 and leftInc
                            // 50, so left -= 50, right += 50 and the width becomes 300.
                            RectF bounds = selectedSticker.bounds;
                            float width = bounds.width();
                            float height = bounds.height();
                            float widthAfter = scale * width - width;
                            float heightAfter = scale * height - height;
                            float leftInc = widthAfter / 2;
                            float topInc = heightAfter / 2;
                            bounds.left = bounds.left - leftInc;
                            bounds.top = bounds.top - topInc;
                            bounds.right = bounds.right + leftInc;
                            bounds.bottom = bounds.bottom + topInc;
                            // frame and the icon rects are rebuilt from the new bounds; offsetTo
                            // keeps each rect 70x70 and recentres it on its frame corner.
                            selectedSticker.frame.set(selectedSticker.bounds);
                            selectedSticker.updateFrame();
                            selectedSticker.scaleIconRect.offsetTo(selectedSticker.frame.right - 35, selectedSticker.frame.bottom - 35);
                            selectedSticker.deleteIconRect.offsetTo(selectedSticker.frame.left - 35, selectedSticker.frame.top - 35);
                            // Hit rects are reset to their unrotated corners here, so the rotation
                            // applied below is the full total and is not stacked on an earlier
                            // one.
                            selectedSticker.scaleHitRect.offsetTo(selectedSticker.frame.right - 35, selectedSticker.frame.bottom - 35);
                            selectedSticker.deleteHitRect.offsetTo(selectedSticker.frame.left - 35, selectedSticker.frame.top - 35);
                            // Cosine of the angle between the before and after vectors; for the
                            // example above it is 10000 / (100 * 141.4) = 0.707, or 45 degrees.
                            double cosB = (beforeVx * afterVx + beforeVy * afterVy) / (beforeA * afterA);
                            // Rounding can push the cosine just outside [-1, 1], where Math.acos
                            // returns NaN; that event then skips the rotation step.
                            if (!(cosB > 1) && !(cosB < -1)) {
                                // The sign comes from the 2-D cross product. With y pointing down,
                                // a positive value means clockwise on screen, the direction
                                // Matrix.postRotate uses for positive degrees. In the example,
                                // 100*100 - 100*0 > 0 gives +45.
                                float angle = (float) Math.toDegrees(Math.acos(cosB)) * ((beforeVx * afterVy - afterVx * beforeVy) > 0 ? 1 : -1);
                                // Accumulated rotation, used by onDraw for the overlay and by the
                                // hit-rect rotation below.
                                selectedSticker.rotation += angle;
                                selectedSticker.matrix.postRotate(angle, selectedSticker.bounds.centerX(), selectedSticker.bounds.centerY());
                            }
                            // Both hit rects are passed with the total rotation and the bounds
                            // centre, so the touch areas follow the handles drawn in onDraw.
                            GeometryUtils.rotateRect(selectedSticker.scaleHitRect, selectedSticker.bounds.centerX(), selectedSticker.bounds.centerY(), selectedSticker.rotation);
                            GeometryUtils.rotateRect(selectedSticker.deleteHitRect, selectedSticker.bounds.centerX(), selectedSticker.bounds.centerY(), selectedSticker.rotation);
                        }

                        invalidate();
                    }

                    lastTouchX = x;
                    lastTouchY = y;
                }
                // ACTION_MOVE always reports the event as consumed, whatever touchMode is.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends any gesture; ACTION_UP and ACTION_CANCEL return false.
                touchMode = 0;
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Must be given an AddPhotoFrame before the user can delete a sticker; see the delete path in
     * onTouchEvent.
     */
    public void setCallDataInterface(CallDataInterface callDataInterface) {
        this.callDataInterface = callDataInterface;
    }


}
