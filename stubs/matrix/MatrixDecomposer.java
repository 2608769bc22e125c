// Stand-in for the animation library's 4x4 transform-matrix decomposition: the parts a matrix breaks into.
package matrix;

import java.util.Arrays;

public final class MatrixDecomposer {

    private MatrixDecomposer() {
    }

    /** The parts of one decomposed transform: perspective, scale, skew, translation and rotation. */
    public static class Decomposition {
        public double[] perspective = new double[4];
        public double[] scale = new double[3];
        public double[] skew = new double[3];
        public double[] translation = new double[3];
        public double[] rotationDegrees = new double[3];

        /** Sets every part back to zero, for the next matrix. */
        public void reset() {
            Arrays.fill(perspective, 0);
            Arrays.fill(scale, 0);
            Arrays.fill(skew, 0);
            Arrays.fill(translation, 0);
            Arrays.fill(rotationDegrees, 0);
        }
    }
}
