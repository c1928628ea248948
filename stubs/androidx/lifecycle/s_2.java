// Stand-in for AndroidX lifecycle's LifecycleOwner as some callers name it (obfuscated name s_2).
package androidx.lifecycle;

/** Something with a lifecycle. */
public interface s_2 extends LifecycleOwner {
}
