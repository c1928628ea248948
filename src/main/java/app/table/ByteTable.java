package app.table;

public class ByteTable {
}
