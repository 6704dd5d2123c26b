/*
 * Feeds TwoFingerGesture a second finger going down and then a move. It checks which finger was
 * reported down and the x and y distances between the two fingers before and after the move.
 */
package com.nordetix.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TwoFingerGestureTest {

	/**
	 * Records only which pointer index the down callback received.
	 */
	static class Recorder extends TwoFingerGesture {
		int downPointer = -1;

		Recorder() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		protected void onPointerDown(int pointer, MotionEvent event) {
			downPointer = pointer;
		}

		@Override
		protected void onPointerUp(int pointer, MotionEvent event) {
		}
	}

	private static MotionEvent twoFingers(int action, float x1, float y1, float x2, float y2) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		float[][] xy = {{x1, y1}, {x2, y2}};
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[i][0];
			coords[i].y = xy[i][1];
		}
		// Both pointers go into one event, with precision 1 and every flag, state, device and
		// source field 0.
		return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void deltasBetweenTheFingersOfTwoEvents() {
		Recorder gesture = new Recorder();
		// The index shift puts pointer index 1 into the action, so the down callback should report
		// 1.
		gesture.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 50));
		gesture.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 10, 10, 60, 90));
		assertEquals(1, gesture.downPointer);
		// Previous deltas are second finger minus first at the down: 30 - 10 = 20 and 50 - 10 =
		// 40.
		assertEquals(20f, gesture.previousDeltaX, 0f);
		assertEquals(40f, gesture.previousDeltaY, 0f);
		// Current deltas come from the move: 60 - 10 = 50 and 90 - 10 = 80.
		assertEquals(50f, gesture.currentDeltaX, 0f);
		assertEquals(80f, gesture.currentDeltaY, 0f);
	}
}
