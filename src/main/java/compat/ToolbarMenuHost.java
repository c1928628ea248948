package compat;

public class ToolbarMenuHost {
}
