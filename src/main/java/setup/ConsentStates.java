package setup;

import java.util.HashMap;

/** The checked state of each agreement item on a terms screen, by the item's title. */
public final class ConsentStates {
    public final HashMap<String, Boolean> checkedStates = new HashMap<>();
}
