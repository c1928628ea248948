/*
 * Builds a Database from a DatabaseConfiguration; implementations decide how it opens.
 */
package app.db.sqlite;

import app.filter.DatabaseConfiguration;

public interface OpenHelperFactory {
    Database create(DatabaseConfiguration configuration);
}
