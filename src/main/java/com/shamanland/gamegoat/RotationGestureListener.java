/*
 * Turns one-finger drags into yaw and pitch for a RotatableView renderer. Touch events are passed
 * to a GestureDetector, which calls onDown to record the start point and onScroll to add each drag
 * step to accumulatedOffset. Before each step is added it is rotated by the latest device angle
 * from onAngleUpdate. The x of the offset becomes the yaw matrix and the clamped y becomes the
 * renderer's pitch, and both are written under the renderer's lock.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationTracker.Listener {
   public final RotationTarget target;
   public final GestureDetector detector;
   public final PointF lastTouch = new PointF();
   public final PointF accumulatedOffset = new PointF();
   /**
    * Pixels of drag per degree of rotation: a 25 px drag moves the offset by 1.
    */
   public final float sensitivity = 25.0F;
   /**
    * Starts at pi until the first onAngleUpdate; it is volatile so that angle writes are seen by
    * onScroll without locking.
    */
   public volatile float angle = (float)Math.PI;

   @Override
   public final void onAngleUpdate(float[] matrix, float newAngle) {
      this.angle = -newAngle;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      this.lastTouch.set(event.getX(), event.getY());
      // GestureDetector only goes on to report scrolls and taps for a gesture whose onDown
      // returned true.
      return true;
   }

   @Override
   public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
      // Example: a 50 px rightward drag with angle pi gives deltaX 2, cos -1 and sin near 0, so
      // the line below raises offset.x by 2.
      float deltaX = (end.getX() - this.lastTouch.x) / this.sensitivity;
      float deltaY = (end.getY() - this.lastTouch.y) / this.sensitivity;
      // Each delta is measured from the previous scroll event rather than from the gesture start,
      // so the distance arguments given by the detector go unused.
      this.lastTouch.set(end.getX(), end.getY());
      double currentAngle = this.angle;
      float cos = (float)Math.cos(currentAngle);
      float sin = (float)Math.sin(currentAngle);
      // Rotate the touch delta by the current angle, clamping the pitch to +/-45 degrees
      PointF offset = this.accumulatedOffset;
      offset.x -= cos * deltaX - sin * deltaY;
      // Example: offset.y at 44 plus a rotated delta of 3 gives 47, which is clamped to 45.
      offset.y = Math.max(-45.0F, Math.min(45.0F, cos * deltaY + sin * deltaX + offset.y));
      // Any RotationTarget that is not a RotatableView.Renderer makes this cast throw
      // ClassCastException.
      RotatableView.Renderer renderer = (RotatableView.Renderer) this.target;
      // Pitch and the yaw matrix are changed under the same renderer lock, so other code that
      // holds that lock sees the two as a matching pair.
      synchronized (renderer) {
         renderer.pitch = offset.y;
         renderer.updateMatrix();
         Matrix.setRotateM(renderer.yawMatrix, 0, -offset.x, 0.0F, 1.0F, 0.0F);
      }
      return true;
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      // A tap is delivered as performClick on the view the renderer holds in this$0, so that
      // view's click handling runs.
      return ((RotatableView.Renderer) this.target).this$0.performClick();
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return this.detector.onTouchEvent(event);
   }

   public RotationGestureListener(Context context, RotationTarget target) {
      this.target = target;
      // Passing this as the detector's listener is what sends onDown, onScroll and onSingleTapUp
      // to the methods above.
      this.detector = new GestureDetector(context, this);
   }

   public interface RotationTarget {
   }
}
