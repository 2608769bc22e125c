/*
 * Finds a barcode-like quadrangle in a binarized image by starting from a small square and pushing
 * its right, bottom, left and top sides outward until no side's edge holds a black pixel. From
 * each corner of that final box it then tries ever longer diagonal segments cutting inward until
 * one hits a black pixel. expandCorners nudges the four hits by STEP and returns them.
 * NotFoundException is thrown when the box reaches the image edge, when no black pixel was ever
 * met while growing, or when a corner diagonal finds nothing.
 */
package app.barcode.detect;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class QuadrangleDetector {
  /**
   * These are the starting box edges, inclusive, and are set by the constructor. detect works on
   * local copies, so these fields never change and repeated calls start from the same box.
   */
  public final int top;
  public final int bottom;
  public final int left;
  public final int right;
  public final int height;
  public final int width;
  public final BitMatrix image;
  /**
   * The one-argument constructor uses this size; halved to 5, it gives an 11-pixel square around
   * the image centre.
   */
  public static final int INITIAL_SIZE = 10;
  /**
   * Number of pixels that expandCorners moves each found corner in x and in y.
   */
  public static final int STEP = 1;

  public ResultPoint[] detect() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    boolean sizeExceeded = false;
    // foundOnBorder keeps the outer loop running and is set when any side moved because its edge
    // held black. foundOnAnyPass records that this happened at least once.
    boolean foundOnBorder = true;
    boolean foundOnAnyPass = false;
    boolean foundRightCorner = false;
    boolean foundBottomCorner = false;
    boolean foundLeftCorner = false;
    // Each side's flag turns true at the first black edge met. Before that, a clear edge still
    // moves the side outward; after it, a clear edge stops the side.
    boolean foundTopCorner = false;

    // Grow the rectangle until none of its borders touches a black pixel
    while (foundOnBorder) {
      foundOnBorder = false;

      boolean blackOnBorder = true;
      // For example, if columns right+1 and right+2 are clear and right+3 holds black, right
      // advances to right+3, then steps past every black column until it reaches a clear one,
      // where it stops.
      while ((blackOnBorder || !foundRightCorner) && right < this.width) {
        blackOnBorder = this.containsBlackPoint(top, bottom, right, false);
        if (blackOnBorder) {
          ++right;
          foundRightCorner = true;
          foundOnBorder = true;
        } else if (!foundRightCorner) {
          ++right;
        }
      }

      // Touching the image edge on any side counts as failure.
      if (right >= this.width) {
        sizeExceeded = true;
        break;
      }

      blackOnBorder = true;
      while ((blackOnBorder || !foundBottomCorner) && bottom < this.height) {
        blackOnBorder = this.containsBlackPoint(left, right, bottom, true);
        if (blackOnBorder) {
          ++bottom;
          foundBottomCorner = true;
          foundOnBorder = true;
        } else if (!foundBottomCorner) {
          ++bottom;
        }
      }

      if (bottom >= this.height) {
        sizeExceeded = true;
        break;
      }

      blackOnBorder = true;
      while ((blackOnBorder || !foundLeftCorner) && left >= 0) {
        blackOnBorder = this.containsBlackPoint(top, bottom, left, false);
        if (blackOnBorder) {
          --left;
          foundLeftCorner = true;
          foundOnBorder = true;
        } else if (!foundLeftCorner) {
          --left;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      blackOnBorder = true;
      while ((blackOnBorder || !foundTopCorner) && top >= 0) {
        blackOnBorder = this.containsBlackPoint(left, right, top, true);
        if (blackOnBorder) {
          --top;
          foundOnBorder = true;
          foundTopCorner = true;
        } else if (!foundTopCorner) {
          --top;
        }
      }

      if (top < 0) {
        sizeExceeded = true;
        break;
      }

      if (foundOnBorder) {
        foundOnAnyPass = true;
      }
    }

    // This also fails when the outer loop ends on a pass that moved no side and no earlier pass
    // had moved one.
    if (sizeExceeded || !foundOnAnyPass) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The box width bounds the diagonal lengths tried at every corner.
    int maxSize = right - left;

    ResultPoint z = null;
    // The bottom-left diagonal runs from the left edge up by i to the bottom edge across by i, and
    // the first black pixel found wins. With i = 1 the rounded length is 1, so only (left, bottom
    // - 1) is sampled.
    for (int i = 1; z == null && i < maxSize; ++i) {
      z = this.findBlackPoint(left, bottom - i, left + i, bottom);
    }

    if (z == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint t = null;
    for (int i = 1; t == null && i < maxSize; ++i) {
      t = this.findBlackPoint(left, top + i, left + i, top);
    }

    if (t == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint x = null;
    for (int i = 1; x == null && i < maxSize; ++i) {
      x = this.findBlackPoint(right, top + i, right - i, top);
    }

    if (x == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint y = null;
    for (int i = 1; y == null && i < maxSize; ++i) {
      y = this.findBlackPoint(right, bottom - i, right - i, bottom);
    }

    if (y == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Arguments go in as bottom-right, bottom-left, top-right, top-left.
    return this.expandCorners(y, z, x, t);
  }

  /**
   * Each corner moves by STEP in x and in y, and the result comes back ordered top-left,
   * bottom-left, top-right, bottom-right. The sign pattern depends on whether bottomRightX lies
   * left of the image's middle; for example, with width 100 an x of 40 takes the first branch.
   */
  public final ResultPoint[] expandCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {
    float bottomRightX = bottomRight.getX();
    float bottomRightY = bottomRight.getY();
    float bottomLeftX = bottomLeft.getX();
    float bottomLeftY = bottomLeft.getY();
    float topRightX = topRight.getX();
    float topRightY = topRight.getY();
    float topLeftX = topLeft.getX();
    float topLeftY = topLeft.getY();
    ResultPoint[] result;
    if (bottomRightX < (float)this.width / 2.0F) {
      result = new ResultPoint[]{new ResultPoint(topLeftX - (float)STEP, topLeftY + (float)STEP), new ResultPoint(bottomLeftX + (float)STEP, bottomLeftY + (float)STEP), new ResultPoint(topRightX - (float)STEP, topRightY - (float)STEP), new ResultPoint(bottomRightX + (float)STEP, bottomRightY - (float)STEP)};
    } else {
      result = new ResultPoint[]{new ResultPoint(topLeftX + (float)STEP, topLeftY + (float)STEP), new ResultPoint(bottomLeftX + (float)STEP, bottomLeftY - (float)STEP), new ResultPoint(topRightX - (float)STEP, topRightY + (float)STEP), new ResultPoint(bottomRightX - (float)STEP, bottomRightY - (float)STEP)};
    }

    return result;
  }

  /**
   * Walks from a toward b in round(distance) unit steps, rounds each sample to a pixel, and
   * returns the first set pixel. The end point b itself is never sampled, and a zero-length
   * segment returns null without sampling.
   */
  public final ResultPoint findBlackPoint(float aX, float aY, float bX, float bY) {
    int length = MathUtilsKt.round(MathUtilsKt.distance(aX, aY, bX, bY));
    float vx = (bX - aX) / (float)length;
    float vy = (bY - aY) / (float)length;

    for(int i = 0; i < length; ++i) {
      int x = MathUtilsKt.round((float)i * vx + aX);
      int y = MathUtilsKt.round((float)i * vy + aY);
      if (this.image.get(x, y)) {
        return new ResultPoint((float)x, (float)y);
      }
    }

    return null;
  }

  /**
   * Scans the inclusive span atStart..atEnd along row fixed when horizontal is true, and along
   * column fixed otherwise.
   */
  public final boolean containsBlackPoint(int atStart, int atEnd, int fixed, boolean horizontal) {
    if (horizontal) {
      for(int position = atStart; position <= atEnd; ++position) {
        if (this.image.get(position, fixed)) {
          return true;
        }
      }
    } else {
      for(int position = atStart; position <= atEnd; ++position) {
        if (this.image.get(fixed, position)) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Centres a box of half-width initSize / 2 on (x, y); with initSize 10 and (50, 40) it spans x
   * 45..55 and y 35..45. NotFoundException is thrown unless that box lies wholly inside the image.
   */
  public QuadrangleDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    int halfsize = initSize / 2;
    this.left = x - halfsize;
    this.right = x + halfsize;
    this.top = y - halfsize;
    this.bottom = y + halfsize;
    if (this.top >= 0 && this.left >= 0 && this.bottom < this.height && this.right < this.width) {

    } else {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  public QuadrangleDetector(BitMatrix image) throws NotFoundException {
    // Starts from the image centre with the default size.
    this(image, INITIAL_SIZE, image.getWidth() / 2, image.getHeight() / 2);
  }

}
