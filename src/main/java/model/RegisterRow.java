package model;

/** The software update agent's registration state: terms, device registration, push and consumer flags. */
public final class RegisterRow {
    public final int rowId;
    public int terms;
    public int register;
    public int push;
    public int consumer;

    public RegisterRow(int rowId) {
        this.rowId = rowId;
    }
}
