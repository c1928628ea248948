/*
 * Unchecked exception that carries the Fragment involved in a strict-mode violation alongside the
 * message passed to the superclass.
 */
package app.fragment.strict;

import androidx.fragment.app.Fragment;

public final class FragmentStrictViolation extends RuntimeException {
    public final Fragment fragment;

    public FragmentStrictViolation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
