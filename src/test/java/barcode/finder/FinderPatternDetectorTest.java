/*
 * Draws a synthetic code into a bit matrix and checks that the finder-pattern search returns one
 * group of four corners spanning it. Bars are drawn two pixels per module on rows 10 to 39: start
 * bars, one data bar and stop bars. The test pins the first corner at (10,10) and the fourth at
 * (120,39).
 */
package barcode.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

import org.junit.Test;

public class FinderPatternDetectorTest {

    @Test
    public void findsTheCornersOfACodeBetweenItsStartAndStopBars() {
        // Start bars 8,1,1,1,1,1,1,3 and stop bars 7,1,1,3,1,1,1,2,1 (black first), 2 pixels a
        // module, rows 10 to 39, with one black data bar between them.
        BitMatrix image = new BitMatrix(160, 60);
        // The start bars add up to 17 modules, which is 34 pixels, so x comes back as 10 + 34 =
        // 44.
        int x = drawBars(image, 10, new int[]{8, 1, 1, 1, 1, 1, 1, 3});
        // The data bar fills x 44 to 47 over the same 30 rows.
        image.setRegion(x, 10, 4, 30);
        // Stop bars begin at 84; their 18 modules are 36 pixels, so they end at x 120, the fourth
        // corner's x.
        drawBars(image, x + 40, new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1});

        List<ResultPoint[]> groups = FinderPatternDetector.findFinderPatternGroups(false, image);

        assertEquals(1, groups.size());
        for (ResultPoint point : groups.get(0)) {
            assertNotNull(point);
        }
        assertEquals(10f, groups.get(0)[0].getX(), 0f);
        assertEquals(10f, groups.get(0)[0].getY(), 0f);
        assertEquals(120f, groups.get(0)[3].getX(), 0f);
        // The bottom row of the code is 10 + 30 - 1 = 39.
        assertEquals(39f, groups.get(0)[3].getY(), 0f);
    }

    /**
     * Widths alternate black and white starting with black, so only even entries are filled; each
     * module is 2 pixels wide, and the x just past the last bar is returned.
     */
    private static int drawBars(BitMatrix image, int x, int[] modules) {
        for (int i = 0; i < modules.length; i++) {
            int w = modules[i] * 2;
            if (i % 2 == 0) {
                image.setRegion(x, 10, w, 30);
            }
            x += w;
        }
        return x;
    }
}
