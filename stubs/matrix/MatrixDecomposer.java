// Stand-in for the animation library's 4x4 transform-matrix decomposition: the parts a matrix breaks into.
package matrix;

import java.util.Arrays;

public final class MatrixDecomposer {

    private MatrixDecomposer() {
    }

    /**
     * Breaks a 4x4 matrix (16 doubles, row by row, translation at 12..14, perspective at 3, 7, 11)
     * into its parts. A matrix that cannot be decomposed (m[15] == 0, or a singular upper 3x3
     * with the perspective column cleared) leaves out as it is.
     */
    public static void decompose(double[] matrix, Decomposition out) {
        if (matrix[15] == 0) {
            return;
        }
        double[][] m = new double[4][4];
        for (int i = 0; i < 16; i++) {
            m[i / 4][i % 4] = matrix[i] / matrix[15];
        }
        double[][] perspectiveMatrix = new double[4][4];
        for (int i = 0; i < 4; i++) {
            System.arraycopy(m[i], 0, perspectiveMatrix[i], 0, 4);
        }
        perspectiveMatrix[0][3] = 0;
        perspectiveMatrix[1][3] = 0;
        perspectiveMatrix[2][3] = 0;
        perspectiveMatrix[3][3] = 1;
        double[][] inverse = inverse(perspectiveMatrix);
        if (inverse == null) {
            return;
        }

        if (m[0][3] != 0 || m[1][3] != 0 || m[2][3] != 0) {
            double[] rightHandSide = {m[0][3], m[1][3], m[2][3], m[3][3]};
            // rightHandSide x transpose(inverse), as a row vector.
            for (int i = 0; i < 4; i++) {
                double sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += rightHandSide[k] * inverse[i][k];
                }
                out.perspective[i] = sum;
            }
        } else {
            out.perspective[0] = 0;
            out.perspective[1] = 0;
            out.perspective[2] = 0;
            out.perspective[3] = 1;
        }

        for (int i = 0; i < 3; i++) {
            out.translation[i] = m[3][i];
        }

        double[][] row = new double[3][3];
        for (int i = 0; i < 3; i++) {
            System.arraycopy(m[i], 0, row[i], 0, 3);
        }
        out.scale[0] = length(row[0]);
        normalize(row[0], out.scale[0]);
        out.skew[0] = dot(row[0], row[1]);
        combine(row[1], row[0], -out.skew[0]);
        out.scale[1] = length(row[1]);
        normalize(row[1], out.scale[1]);
        out.skew[0] /= out.scale[1];
        out.skew[1] = dot(row[0], row[2]);
        combine(row[2], row[0], -out.skew[1]);
        out.skew[2] = dot(row[1], row[2]);
        combine(row[2], row[1], -out.skew[2]);
        out.scale[2] = length(row[2]);
        normalize(row[2], out.scale[2]);
        out.skew[1] /= out.scale[2];
        out.skew[2] /= out.scale[2];

        // A left-handed basis flips every axis.
        double[] cross = {
                row[1][1] * row[2][2] - row[1][2] * row[2][1],
                row[1][2] * row[2][0] - row[1][0] * row[2][2],
                row[1][0] * row[2][1] - row[1][1] * row[2][0]};
        if (dot(row[0], cross) < 0) {
            for (int i = 0; i < 3; i++) {
                out.scale[i] *= -1;
                row[i][0] *= -1;
                row[i][1] *= -1;
                row[i][2] *= -1;
            }
        }

        // Euler angles (x, then y, then z) of the remaining rotation, in degrees.
        double sinY = Math.max(-1, Math.min(1, -row[0][2]));
        out.rotationDegrees[1] = Math.toDegrees(Math.asin(sinY));
        if (Math.abs(sinY) < 0.999999) {
            out.rotationDegrees[0] = Math.toDegrees(Math.atan2(row[1][2], row[2][2]));
            out.rotationDegrees[2] = Math.toDegrees(Math.atan2(row[0][1], row[0][0]));
        } else {
            out.rotationDegrees[0] = Math.toDegrees(Math.atan2(-row[2][1], row[1][1]));
            out.rotationDegrees[2] = 0;
        }
    }

    private static double length(double[] v) {
        return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    }

    private static void normalize(double[] v, double length) {
        if (length == 0) {
            return;
        }
        v[0] /= length;
        v[1] /= length;
        v[2] /= length;
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    /** a += b * bScale. */
    private static void combine(double[] a, double[] b, double bScale) {
        a[0] += b[0] * bScale;
        a[1] += b[1] * bScale;
        a[2] += b[2] * bScale;
    }

    /** The inverse of a 4x4 matrix by Gauss-Jordan elimination; null when it is singular. */
    private static double[][] inverse(double[][] matrix) {
        double[][] a = new double[4][8];
        for (int i = 0; i < 4; i++) {
            System.arraycopy(matrix[i], 0, a[i], 0, 4);
            a[i][4 + i] = 1;
        }
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            for (int r = col + 1; r < 4; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            if (Math.abs(a[pivot][col]) < 1e-12) {
                return null;
            }
            double[] tmp = a[col];
            a[col] = a[pivot];
            a[pivot] = tmp;
            double p = a[col][col];
            for (int c = 0; c < 8; c++) {
                a[col][c] /= p;
            }
            for (int r = 0; r < 4; r++) {
                if (r != col && a[r][col] != 0) {
                    double f = a[r][col];
                    for (int c = 0; c < 8; c++) {
                        a[r][c] -= f * a[col][c];
                    }
                }
            }
        }
        double[][] result = new double[4][4];
        for (int i = 0; i < 4; i++) {
            System.arraycopy(a[i], 4, result[i], 0, 4);
        }
        return result;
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
