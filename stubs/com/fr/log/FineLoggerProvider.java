// Stand-in for the maker's com.fr.log.FineLoggerProvider (fine-core), which cannot be had.
package com.fr.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FineLoggerProvider {
    private final Logger logger = Logger.getLogger("com.fr");

    public void error(String message, Throwable e) {
        logger.log(Level.SEVERE, message, e);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void log(Level level, String message) {
        logger.log(level, message);
    }
}
