package app.statelist;

public class StateAnimation {
}
