/*
 * Forces this frame's height from its measured width times a height-to-width multiplier, 9/16 by
 * default. The multiplier comes from an XML attribute, written as "w:h" or as a plain float, or
 * from the setters, and onMeasure applies it unless ratio handling is switched off or the view is
 * gone.
 */
package org.jallavex.spreaded.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydelio.jbar_base.R;

public class RatioFrameLayout extends FrameLayout {

  private float ratioMultiplier = 9f / 16f;
  private boolean ignoreRatio = false;

  public RatioFrameLayout(Context context) {
    this(context, null);
  }

  public RatioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      final TypedArray array = getContext()
          .obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
      if (array.hasValue(R.styleable.RatioFrameLayout_ratio)) {
        String ratio = array.getString(R.styleable.RatioFrameLayout_ratio);
        if (ratio != null && ratio.contains(":")) {
          // A value such as "16:9" splits into 16 and 9, giving a multiplier of 9/16 = 0.5625; if
          // parsing fails, the multiplier stays unchanged.
          String[] wh = ratio.split(":");
          try {
            setRatioMultiplier(Float.valueOf(wh[0]), Float.valueOf(wh[1]));
          } catch (Throwable t) {
          }
        } else {
          ratioMultiplier = array.getFloat(R.styleable.RatioFrameLayout_ratio, -1);
        }
      }
      array.recycle();
    }
  }

  public void setIgnoreRatio(boolean ignoreRatio) {
    this.ignoreRatio = ignoreRatio;
  }

  public void setRatioMultiplier(float width, float height) {
    // The arguments are width then height, so (4, 3) stores 0.75.
    ratioMultiplier = height / width;
  }

  public void setRatioMultiplier(float ratioMultiplier) {
    this.ratioMultiplier = ratioMultiplier;
  }

  public float getRatioMultiplier() {
    return ratioMultiplier;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (ignoreRatio || getVisibility() == GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    // Height follows width times the ratio, capped by the available height unless that is zero.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // With a width of 320 and a multiplier of 0.5625, the height is 180, or 100 if only 100 is
    // available.
    int height = Math.min((int) (width * ratioMultiplier), MeasureSpec.getSize(heightMeasureSpec));
    if (height == 0) {
      height = (int) (width * ratioMultiplier);
    }
    // EXACTLY makes the frame and its children measure against this height.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
