/*
 * Carries two cascade-delete flags and a StringBuffer. The flags are fixed at construction.
 */
package com.fr.data.core.db.dialect.base.key.casdel;

public class DialectCascadeDeletePositionParameter {
    private boolean delCascade;
    private boolean supportsCascadeDelete;
    /**
     * The buffer reference is stored as given, so getBuf returns the caller's own buffer and
     * anything appended through it shows up there too.
     */
    private StringBuffer buf;

    public DialectCascadeDeletePositionParameter(boolean delCascade, boolean supportsCascadeDelete, StringBuffer buf) {
        this.delCascade = delCascade;
        this.supportsCascadeDelete = supportsCascadeDelete;
        this.buf = buf;
    }

    public boolean isDelCascade() {
        return delCascade;
    }

    public boolean isSupportsCascadeDelete() {
        return supportsCascadeDelete;
    }

    public StringBuffer getBuf() {
        return buf;
    }
}
