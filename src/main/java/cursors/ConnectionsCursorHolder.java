package cursors;

import android.database.Cursor;

/**
 * A cursor that is queried again when its data changes, while autoRequery is on; dataValid tells
 * whether the last query succeeded.
 */
public final class ConnectionsCursorHolder {
    public Cursor cursor;
    public boolean autoRequery;
    public boolean dataValid;
}
