/*
 * Combines a JDBC connection, a target table and a trigger action into one argument for telling a
 * dialect about a trigger change. All three are set once in the constructor.
 */
package com.fr.data.core.db.dialect.base.key.notifytriggerchange;

import com.fr.data.core.db.dialect.TriggerAction;
import com.fr.data.core.db.dml.Table;

import java.sql.Connection;

public class DialectNotifyTriggerChangeParameter {
    private Connection connection;
    private Table table;
    private TriggerAction triggerAction;

    public DialectNotifyTriggerChangeParameter(Connection connection, Table table, TriggerAction triggerAction) {
        this.connection = connection;
        this.table = table;
        this.triggerAction = triggerAction;
    }
}
