// Stand-in for the maker's com.fr.log.FRLoggerFactory (fine-core), which cannot be had.
package com.fr.log;

public final class FRLoggerFactory {
    private static final FineLoggerProvider LOGGER = new FineLoggerProvider();

    private FRLoggerFactory() {
    }

    public static FineLoggerProvider getLogger() {
        return LOGGER;
    }
}
