// Stand-in for Glide's Options (the option set passed to decoders and encoders).
package load;

public final class LoadOptions {
}
