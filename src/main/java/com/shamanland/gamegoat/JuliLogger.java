/*
 * Logger adapter over java.util.logging that writes debug messages at FINE level.
 */
package com.shamanland.gamegoat;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class JuliLogger extends BaseLogger {
    public final Logger logger;

    public JuliLogger(String s) {
        super(13);
        logger = Logger.getLogger(s);
    }

    @Override
    public final void debug(String s) {
        // logp passes an explicit source class and method name, so the record does not depend on
        // stack inspection to find its caller.
        logger.logp(Level.FINE, "com.googlecode.mp4parser.util.JuliLogger", "logDebug", s);
    }
}
