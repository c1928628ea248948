package app.common;

public class SqlQuery {
}
