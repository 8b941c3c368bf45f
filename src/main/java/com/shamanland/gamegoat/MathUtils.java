package com.shamanland.gamegoat;

public final class MathUtils {
    private MathUtils() {
    }

    /** The number of ways to pick k of n; 0 when k is out of 0..n. */
    public static int choose(int n, int k) {
        if (k < 0 || k > n) {
            return 0;
        }
        long result = 1;
        for (int i = 1; i <= k; i++) {
            result = result * (n - k + i) / i;
        }
        return (int) result;
    }

    public static double pow(double base, int exponent) {
        return Math.pow(base, exponent);
    }
}
