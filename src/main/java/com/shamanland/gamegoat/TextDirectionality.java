/*
 * Provides four ready-made direction heuristics. LTR and RTL have no estimator and always give
 * their fixed answer. The two first-strong policies look for the first strongly directional
 * character and fall back to left-to-right or right-to-left. Policy.isDirectional validates its
 * arguments, asks the estimator for 0, 1 or 2, and uses the policy's defaultResult when there is
 * no estimator or the answer is 2.
 */
package com.shamanland.gamegoat;

public final class TextDirectionality {

    public static final DirectionalPolicy LTR = new DirectionalPolicy(null, false);

    /**
     * forward set to true makes isDirectional report right-to-left whenever no estimate decides.
     */
    public static final DirectionalPolicy RTL = new DirectionalPolicy(null, true);

    public static final DirectionalPolicy FIRST_STRONG_LTR;

    public static final DirectionalPolicy FIRST_STRONG_RTL;

    static {
        // Both first-strong policies share the one stateless estimator instance and differ only in
        // their fallback.
        FirstStrongEstimator estimator = FirstStrongEstimator.INSTANCE;
        FIRST_STRONG_LTR = new DirectionalPolicy(estimator, false);
        FIRST_STRONG_RTL = new DirectionalPolicy(estimator, true);
    }

    /**
     * Estimates the directionality from the first character with a strong direction.
     */
    public static final class FirstStrongEstimator implements Estimator {

        public static final FirstStrongEstimator INSTANCE = new FirstStrongEstimator();

        @Override
        public final int estimate(CharSequence source, int count) {
            // Scanning stops at the first strong character. Digits, spaces and other weak or
            // neutral characters keep the estimate at 2 and the loop goes on. For example, "12
            // abc" gives 1 once 'a' is reached, and a count of 0 gives 2.
            int index = 0;
            int estimate = 2  /* no strong direction */;

            while (index < count && estimate == 2  /* no strong direction */) {
                byte type = Character.getDirectionality(source.charAt(index));

                switch (type) {
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        estimate = 0  /* RTL */;
                        break;

                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        estimate = 1  /* LTR */;
                        break;

                    default:
                        estimate = 2  /* no strong direction */;
                        break;
                }

                index++;
            }

            return estimate;
        }
    }

    /**
     * Estimates the directionality of the first [count] characters: 0 for RTL, 1 for LTR, 2 when undecided.
     */
    public interface Estimator {

        public int estimate(CharSequence source, int count);
    }

    /**
     * Policy with a fixed result used when no estimator is set or the estimate is undecided.
     */
    public static final class DirectionalPolicy extends Policy {

        public final boolean forward;

        @Override
        public final boolean defaultResult() {
            return forward;
        }

        public DirectionalPolicy(Estimator estimator, boolean direction) {
            super(estimator);
            this.forward = direction;
        }
    }

    /**
     * Decides whether text is right-to-left.
     */
    public abstract static class Policy implements DirectionHeuristic {

        public final Estimator estimator;

        /**
         * Returns true when the first [count] characters read right-to-left.
         */
        public final boolean isDirectional(CharSequence source, int count) {
            // Rejects a null source, a negative count, or a count beyond the length. For example,
            // length 3 with count 4 gives 3 - 4 < 0.
            if (source == null || count < 0 || source.length() - count < 0) {
                throw new IllegalArgumentException();
            }

            Estimator estimator = this.estimator;

            if (estimator == null) {
                return defaultResult();
            }

            int estimate = estimator.estimate(source, count);

            // Only 0 and 1 are decisive; 2 or any other value falls back to the policy's fixed
            // answer.
            switch (estimate) {
                case 0  /* RTL */:
                    return true;

                case 1  /* LTR */:
                    return false;

                default:
                    return defaultResult();
            }
        }

        public abstract boolean defaultResult();

        public Policy(Estimator estimator) {
            this.estimator = estimator;
        }
    }
}
