package app.widget3;

import java.util.function.Consumer;

/** Hands each element of a stream to the wrapped consumer. */
public final class DeviceBarAction implements Consumer<String> {
    public final Consumer<String> action;
    public final int type;

    public DeviceBarAction(Consumer<String> action, int type) {
        this.action = action;
        this.type = type;
    }

    @Override
    public void accept(String element) {
        this.action.accept(element);
    }
}
