package compat;

public class ContextHelper {
}
