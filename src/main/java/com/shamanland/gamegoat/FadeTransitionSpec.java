/*
 * Holds the four settings of a fade transition (alpha, duration, interpolator and start delay),
 * each as an ew0 value, with static defaults and per-field validators set up in the static
 * initializer. The nested Parser reads the JSON keys "alpha", "duration", "interpolator" and
 * "start_delay", giving each read its validator, the environment's logger and its default. It puts
 * the default back whenever a read returns null. ParserFunction reaches the same parse through the
 * shared PARSER.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class FadeTransitionSpec implements TemplateFactory {
    public static final ew0<Double> DEFAULT_ALPHA;

    public static final ew0<Long> DEFAULT_DURATION;

    public static final ew0<q20> DEFAULT_INTERPOLATOR;

    public static final ew0<Long> DEFAULT_START_DELAY;

    public static final oj2 INTERPOLATOR_VALIDATOR;

    public static final ts1 ALPHA_VALIDATOR;

    public static final jt1 DURATION_VALIDATOR;

    public static final mt1 START_DELAY_VALIDATOR;

    public final ew0<Double> alpha;

    public final ew0<Long> duration;

    public final ew0<q20> interpolator;

    public final ew0<Long> startDelay;

    public static final Parser PARSER;
    public static final ParserFunction PARSER_FUNCTION;

    /**
     * Stores the values as given, with no null checks; the Parser never passes null because it
     * substitutes the defaults first.
     */
    public FadeTransitionSpec(ew0<Double> alpha, ew0<Long> duration, ew0<q20> interpolator, ew0<Long> startDelay) {
        this.alpha = alpha;
        this.duration = duration;
        this.interpolator = interpolator;
        this.startDelay = startDelay;
    }

    public FadeTransitionSpec() {
        this(DEFAULT_ALPHA, DEFAULT_DURATION, DEFAULT_INTERPOLATOR, DEFAULT_START_DELAY);
    }

    static {
        DEFAULT_ALPHA = ew0.a.a(Double.valueOf(0.0d));
        DEFAULT_DURATION = ew0.a.a(200L);
        DEFAULT_INTERPOLATOR = ew0.a.a(q20.EASE_IN_OUT);
        DEFAULT_START_DELAY = ew0.a.a(0L);
        // Pairs the full list of q20 constants with InterpolatorFilter, which accepts a value only
        // if it is a q20 instance.
        INTERPOLATOR_VALIDATOR = new oj2(z6.K(q20.values()), InterpolatorFilter.INSTANCE);
        ALPHA_VALIDATOR = ts1.s;
        DURATION_VALIDATOR = jt1.q;
        START_DELAY_VALIDATOR = mt1.o_2;
        PARSER = new Parser();
        PARSER_FUNCTION = ParserFunction.INSTANCE;
    }

    public static final class Parser {
        /**
         * Reads a fade transition from JSON, falling back to the defaults for missing values.
         */
        public final FadeTransitionSpec parse(is1 environment, JSONObject json) {
            ks1 logger = environment.a();
            ew0 w = pb1.w(json, "alpha", hs1.d_3, FadeTransitionSpec.ALPHA_VALIDATOR, logger, FadeTransitionSpec.DEFAULT_ALPHA, qj2.d);
            // Keeps the field non-null even if the read returns null although a default was handed
            // to it; the same guard follows each of the other three reads.
            if (w == null) {
                w = DEFAULT_ALPHA;
            }
            ew0 w2 = pb1.w(json, "duration", hs1.e_3, DURATION_VALIDATOR, logger, DEFAULT_DURATION, qj2.b);
            if (w2 == null) {
                w2 = DEFAULT_DURATION;
            }
            // Unlike the other three reads, this one also takes the environment itself and passes
            // its validator last.
            ew0 w3 = pb1.u(json, "interpolator",
                    q20.e,
                    logger, environment,
                    DEFAULT_INTERPOLATOR,
                    INTERPOLATOR_VALIDATOR);
            if (w3 == null) {
                w3 = DEFAULT_INTERPOLATOR;
            }
            ew0 w4 = pb1.w(json, "start_delay", hs1.e_3, START_DELAY_VALIDATOR, logger, DEFAULT_START_DELAY, qj2.b);
            if (w4 == null) {
                w4 = DEFAULT_START_DELAY;
            }
            return new FadeTransitionSpec(w, w2, w3, w4);
        }
    }
}
