/*
 * Public class with an empty body, so only the implicit constructor exists.
 */
package com.fr.data.core.db.handler;

public class SQLTypeHandlerFactory {
}
