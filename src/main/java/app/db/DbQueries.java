package app.db;

public class DbQueries {
}
