// Stand-in for the work database's fixed migrations.
package database;

import schema.SchemaStep;

/**
 * Fixed migration steps, each made from its start and end versions alone.
 */
public final class Migrations {
    private Migrations() {
    }

    public static final SchemaStep migration1To2 = new SchemaStep(1, 2);
    public static final SchemaStep migration3To4 = new SchemaStep(3, 4);
    public static final SchemaStep migration4To5 = new SchemaStep(4, 5);
    public static final SchemaStep migration6To7 = new SchemaStep(6, 7);
    public static final SchemaStep migration7To8 = new SchemaStep(7, 8);
    public static final SchemaStep migration8To9 = new SchemaStep(8, 9);
    public static final SchemaStep migration11To12 = new SchemaStep(11, 12);
    public static final SchemaStep migration12To13 = new SchemaStep(12, 13);
    public static final SchemaStep migration14To15 = new SchemaStep(14, 15);
    public static final SchemaStep migration15To16 = new SchemaStep(15, 16);
}
