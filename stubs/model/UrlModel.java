// Stand-in for Glide's GlideUrl model type.
package model;

public final class UrlModel {
}
