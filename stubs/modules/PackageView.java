// Stand-in for a Kotlin reflection package view descriptor.
package modules;

import scopes.Scope;

/** A package as a module sees it, with the scope of its members. */
public interface PackageView {
    Scope getScope();
}
