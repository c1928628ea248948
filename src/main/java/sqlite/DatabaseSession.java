package sqlite;

public class DatabaseSession {
}
