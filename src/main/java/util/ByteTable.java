package util;

public class ByteTable {
}
