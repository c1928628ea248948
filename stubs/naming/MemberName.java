// Stand-in for Kotlin reflection's Name of a member.
package naming;

public final class MemberName {
    public final String identifier;

    public MemberName(String identifier) {
        this.identifier = identifier;
    }
}
