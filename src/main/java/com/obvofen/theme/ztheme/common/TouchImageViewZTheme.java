/*
 * A pinch rescales the image around the pinch's focus, clamped between its fitted size and four
 * times that. A confirmed single tap asks the delegate to show the top and bottom bars when the
 * view rlt_top is missing or not visible, and to hide them otherwise. Every touch goes to both
 * detectors and is consumed, so parents never receive it. mScale holds the zoom reached so far and
 * is the base that each pinch step multiplies.
 */
package com.obvofen.theme.ztheme.common;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.obvofen.config.Rconfig;
import com.obvofen.theme.ztheme.catalog.product.delegate.ProductDelegateZTheme;

/**
 * A product image that zooms with a pinch (from its fitted size up to four times) and shows or
 * hides the screen's top and bottom bars with a single tap.
 */
public class TouchImageViewZTheme extends ImageView {
	protected static final float MAX_SCALE = 4f;
	protected ProductDelegateZTheme mDelegate;
	protected float mScale = 1f;
	protected ScaleGestureDetector mScaleDetector;
	protected GestureDetector mGestureDetector;

	public TouchImageViewZTheme(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamping before the ratio is taken turns a step past a limit into a smaller one:
				// at mScale 3.5 with factor 1.5, 5.25 clamps to 4 and the matrix grows by 4 / 3.5
				// ≈ 1.14.
				float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
				Matrix matrix = new Matrix(getImageMatrix());
				matrix.postScale(scale / mScale, scale / mScale, detector.getFocusX(), detector.getFocusY());
				// The image matrix only takes effect with the MATRIX scale type, so it is switched
				// before the matrix is set.
				setScaleType(ScaleType.MATRIX);
				setImageMatrix(matrix);
				mScale = scale;
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mDelegate != null) {
					View top = getRootView().findViewById(Rconfig.getInstance().id("rlt_top"));
					mDelegate.onVisibleTopBottom(top == null || top.getVisibility() != View.VISIBLE);
				}
				return true;
			}
		});
	}

	public void setDelegate(ProductDelegateZTheme delegate) {
		mDelegate = delegate;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}
}
