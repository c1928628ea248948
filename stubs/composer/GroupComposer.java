// Stand-in for the Compose runtime's Composer (outside library code under the name the project
// uses). No composition engine runs here: every group is entered, nothing is skipped, nodes are
// made by their factories and set by their setters, and locals read their provided or default
// values.
package composer;

import java.util.ArrayDeque;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class GroupComposer {
    private final ArrayDeque<Object> nodes = new ArrayDeque<>();
    private final ArrayDeque<RestartScope> scopes = new ArrayDeque<>();
    private final HashMap<LocalKey<?>, ArrayDeque<Object>> provided = new HashMap<>();
    private Object remembered;
    /** What builds nodes into the host tree; null when no host is attached. */
    public Object applier;
    public boolean inserting = true;

    public void startRestartGroup(int key) {
        this.scopes.push(new RestartScope());
    }

    /** The scope of the group just ended, which the caller may give a restart block. */
    public RestartScope endRestartGroup() {
        return this.scopes.isEmpty() ? null : this.scopes.pop();
    }

    public void startGroup(int key) {
    }

    public void startReplaceGroup(int key) {
    }

    public void endGroup(boolean node) {
        if (node && !this.nodes.isEmpty()) {
            this.nodes.pop();
        }
    }

    public boolean changed(Object value) {
        return true;
    }

    public boolean changedInstance(Object value) {
        return true;
    }

    public boolean changedInt(int value) {
        return true;
    }

    public boolean changedFloat(float value) {
        return true;
    }

    public boolean isSkipping() {
        return false;
    }

    public boolean skipping() {
        return false;
    }

    public void skipToGroupEnd() {
    }

    public void startDefaults() {
    }

    public void endDefaults() {
    }

    public boolean defaultsInvalid() {
        return true;
    }

    /** The innermost value provided for local, or its default. */
    public Object consume(LocalKey<?> local) {
        ArrayDeque<Object> values = this.provided.get(local);
        return values == null || values.isEmpty() ? local.defaultValue : values.peek();
    }

    void push(ProvidedValue<?> value) {
        this.provided.computeIfAbsent(value.key, k -> new ArrayDeque<>()).push(value.value);
    }

    void pop(ProvidedValue<?> value) {
        this.provided.get(value.key).pop();
    }

    public void startNode() {
    }

    public void createNode(Function0<?> factory) {
        this.nodes.push(factory.invoke());
    }

    public void useNode() {
    }

    public Object rememberedValue() {
        return this.remembered;
    }

    public void updateRememberedValue(Object value) {
        this.remembered = value;
    }

    /** Sets value on the current node through setter. */
    @SuppressWarnings("unchecked")
    public void applyValue(Object value, Function2 setter) {
        if (!this.nodes.isEmpty()) {
            setter.invoke(this.nodes.peek(), value);
        }
    }

    /** A group that can be composed again by its update block. */
    public static final class RestartScope {
        public Function2 updateBlock;
    }
}
