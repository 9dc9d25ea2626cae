/*
 * Kind of row change passed to Dialect.notifyTriggerChange.
 */
package com.fr.data.core.db.dialect;

public enum TriggerAction {
    INSERT, UPDATE, DELETE
}
