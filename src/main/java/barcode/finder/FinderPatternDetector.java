/*
 * Finds pairs of dark and light run patterns in a binarized image and reports the corners of each
 * pair. detect asks findFinderPatternGroups for groups and retries on a 180-degree rotated copy
 * when none are found. Each group comes from findCornerPatterns, which runs findSidePatterns
 * twice, starting the second search at the first hit's right edge. findSidePatterns finds rows
 * where findPatternRun matches a pattern, as scored by patternVariance, then follows the match up
 * and down to get its top and bottom corners.
 */
package barcode.finder;

import barcode.core.FinderPattern;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class FinderPatternDetector {
    public static final int maxGapSkip = 25;
    public static final int scanStep = 5;
    public static final int maxBackoff = 3;
    public static final int maxDrift = 5;
    public static final int minHeight = 10;
    public static final float avgVarianceLimit = 0.42f;
    public static final float individualVarianceLimit = 0.8f;
    /**
     * Slots for the second search's corners: top-left goes to 6, top-right to 2, bottom-left to 7
     * and bottom-right to 3.
     */
    public static final int[] bottomIndices = new int[]{6, 2, 7, 3};
    /**
     * Slots for the first search's corners: top-left goes to 0, top-right to 4, bottom-left to 1
     * and bottom-right to 5.
     */
    public static final int[] topIndices = new int[]{0, 4, 1, 5};
    /**
     * Relative widths of alternating runs, starting with a dark one, for the second search; 18
     * modules in total.
     */
    public static final int[] bottomPattern = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
    /**
     * Same form for the first search; 17 modules in total.
     */
    public static final int[] topPattern = new int[]{8, 1, 1, 1, 1, 1, 1, 3};

    /**
     * Copies innerPoints[i] into inputPoints[indices[i]]; nulls are copied as nulls.
     */
    public static void scatterPoints(FinderPattern[] inputPoints, FinderPattern[] innerPoints, int[] indices) {
        for(int i = 0; i < indices.length; ++i) {
            inputPoints[indices[i]] = innerPoints[i];
        }

    }

    /**
     * Scans down from row 0 and collects 8-slot corner groups; without isTryHarder it returns
     * after the first group, and the list may be empty.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<ResultPoint[]> findFinderPatternGroups(boolean isTryHarder, BitMatrix image) {
        List points = new ArrayList<>();
        int row = 0;
        int column = 0;
        boolean foundInRow = false;

        while (row < image.getHeight()) {
            FinderPattern[] patterns = findCornerPatterns(image, row, column);
            // Slot 0 is the first pattern's top-left and slot 3 the second pattern's bottom-right;
            // both null means nothing was found from this start.
            if (patterns[0] == null && patterns[3] == null) {
                if (!foundInRow) {
                    break;
                }

                // continue below the lowest pattern found so far
                for (FinderPattern[] pattern : (List<FinderPattern[]>) points) {
                    if (pattern[1] != null) {
                        row = (int) Math.max(row, pattern[1].y());
                    }
                    if (pattern[3] != null) {
                        row = Math.max(row, (int) pattern[3].y());
                    }
                }

                // For example, if the lowest group corners sit at y=120, scanning resumes at row
                // 125, column 0.
                row += 5;
                column = 0;
                foundInRow = false;
                continue;
            }

            points.add(patterns);
            if (!isTryHarder) {
                break;
            }

            // Slot 3 is set only with slot 2, and slot 0 only with slot 4, so slot 4 exists
            // whenever slot 2 is null here.
            if (patterns[2] != null) {
                column = (int) patterns[2].x();
                row = (int) patterns[2].y();
            } else {
                column = (int) patterns[4].x();
                row = (int) patterns[4].y();
            }
            foundInRow = true;
        }

        return points;
    }

    public static DetectionResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean isTryHarder) throws NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();
        List<ResultPoint[]> points = findFinderPatternGroups(isTryHarder, matrix);
        if (points.isEmpty()) {
            // Clone before rotating so the bitmap's own matrix is not flipped.
            matrix = matrix.clone();
            matrix.rotate180();
            points = findFinderPatternGroups(isTryHarder, matrix);
        }

        return new DetectionResult(matrix, points);
    }

    /**
     * Returns the left and right x of the first window of runs matching pattern, or null; an
     * in-row match ends at the first pixel past the window, and an edge match ends at width - 1.
     */
    public static int[] findPatternRun(BitMatrix image, int colStart, int row, int width, boolean reverse, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);

        int end;
        int p;
        // Steps left by up to 3 pixels while still on a set pixel, so a dark run starting just
        // before colStart is counted whole.
        for(end = 0; image.get(colStart, row) && colStart > 0 && end++ < 3; --colStart) {
        }

        end = pattern.length;
        p = 0;

        int left;
        for(left = colStart; colStart < width; ++colStart) {
            // reverse holds the colour of the current run: false means set pixels extend it.
            if (image.get(colStart, row) != reverse) {
                ++counters[p];
            } else {
                if (p == end - 1) {
                    if (patternVariance(counters, pattern, 0.8F) < 0.42F) {
                        return new int[]{left, colStart};
                    }

                    // Window full without a match: drop one dark and one light run and move left
                    // past them, so the run colours stay aligned.
                    left += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, end - 2);
                    counters[end - 2] = 0;
                    counters[end - 1] = 0;
                    --p;
                } else {
                    ++p;
                }

                // The pixel that ended the previous run starts the new one.
                counters[p] = 1;
                reverse = !reverse;
            }
        }

        return p == end - 1 && patternVariance(counters, pattern, 0.8F) < 0.42F ? new int[]{left, colStart - 1} : null;
    }

    /**
     * Returns top-left, top-right, bottom-left and bottom-right of a vertical stack of matches, or
     * four nulls.
     */
    public static FinderPattern[] findSidePatterns(BitMatrix image, int rows, int width, int sy, int x, int[] pattern) {
        FinderPattern[] outerPoints = new FinderPattern[4];
        int[] counters = new int[pattern.length];

        int startRow;
        int[] range;
        boolean started = false;
        // Coarse search every 5 rows; after a hit it walks up one row at a time to reach the true
        // top row.
        for(startRow = sy; startRow < rows; startRow += 5) {
            range = findPatternRun(image, x, startRow, width, false, pattern, counters);
            if (range != null) {
                while(startRow > 0) {
                    --startRow;
                    int[] newRange = findPatternRun(image, x, startRow, width, false, pattern, counters);
                    if (newRange == null) {
                        ++startRow;
                        break;
                    }

                    range = newRange;
                }

                outerPoints[0] = new FinderPattern((float)range[0], (float)startRow);
                outerPoints[1] = new FinderPattern((float)range[1], (float)startRow);
                started = true;
                break;
            }
        }

        int endRow = startRow + 1;
        if (started) {
            range = new int[]{(int)outerPoints[0].x(), (int)outerPoints[1].x()};
            int skipCnt = 0;

            // Each row is searched from the last left edge and counts only if both edges moved by
            // less than 5 pixels.
            for(; endRow < rows; ++endRow) {
                int[] newRange = findPatternRun(image, range[0], endRow, width, false, pattern, counters);
                if (newRange != null && Math.abs(range[0] - newRange[0]) < 5 && Math.abs(range[1] - newRange[1]) < 5) {
                    range = newRange;
                    skipCnt = 0;
                } else {
                    // More than 25 misses in a row end the tracking; a hit resets the count.
                    if (skipCnt > 25) {
                        break;
                    }

                    ++skipCnt;
                }
            }

            // Steps back to the last matched row: for a last match at row r, 26 misses and a break
            // at r+27, this gives r+27-27=r. Running off the bottom works the same way.
            endRow -= skipCnt + 1;
            outerPoints[2] = new FinderPattern((float)range[0], (float)endRow);
            outerPoints[3] = new FinderPattern((float)range[1], (float)endRow);
        }

        // Stacks under 10 rows tall are discarded, e.g. rows 40 to 48 give 8. If nothing matched,
        // endRow is startRow+1 and all slots are already null.
        if (endRow - startRow < 10) {
            for(int i = 0; i < 4; ++i) {
                outerPoints[i] = null;
            }
        }

        return outerPoints;
    }

    public static FinderPattern[] findCornerPatterns(BitMatrix image, int sy, int x) {
        int rows = image.getHeight();
        int width = image.getWidth();
        FinderPattern[] outerPoints = new FinderPattern[8];
        FinderPattern[] outerStart = findSidePatterns(image, rows, width, sy, x, topPattern);
        scatterPoints(outerPoints, outerStart, topIndices);
        int[] toSearchX;
        // The second search starts at the first pattern's top-right x and top row, or at the
        // caller's start if it was not found.
        if (outerPoints[4] != null) {
            x = (int)outerPoints[4].x();
            toSearchX = new int[]{x, (int)outerPoints[4].y()};
        } else {
            toSearchX = new int[]{x, sy};
        }

        FinderPattern[] toSearchY = findSidePatterns(image, rows, width, toSearchX[1], toSearchX[0], bottomPattern);
        scatterPoints(outerPoints, toSearchY, bottomIndices);
        return outerPoints;
    }

    /**
     * Scales pattern to the observed total width and returns the mean deviation per pixel. It
     * returns infinity if any run strays more than maxIndividualVariance units.
     */
    public static float patternVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int patternTotal = 0;
        int lengthTotal = 0;

        int i;
        float totalVariance;
        for(i = 0; i < numCounters; ++i) {
            lengthTotal += counters[i];
            patternTotal += pattern[i];
        }

        // Fewer pixels than modules cannot form the pattern.
        if (lengthTotal < patternTotal) {
            return Float.POSITIVE_INFINITY;
        } else {
            // Example for topPattern with runs 17,2,2,2,2,2,2,6: total 35, unit 35/17≈2.059, limit
            // ≈1.65; the deviations sum to about 0.53+6×0.059+0.18≈1.06, and 1.06/35≈0.03 is under
            // 0.42.
            float unitBarWidth = (float)lengthTotal / (float)patternTotal;
            maxIndividualVariance *= unitBarWidth;
            totalVariance = 0.0F;

            for(i = 0; i < numCounters; ++i) {
                int counter = counters[i];
                float scaledPattern = (float)pattern[i] * unitBarWidth;
                float variance = (float)counter > scaledPattern ? (float)counter - scaledPattern : scaledPattern - (float)counter;
                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY;
                }

                totalVariance += variance;
            }

            return totalVariance / (float)lengthTotal;
        }
    }
}
