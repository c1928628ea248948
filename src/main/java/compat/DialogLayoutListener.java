package compat;

public class DialogLayoutListener {
}
