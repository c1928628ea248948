// Stand-in for the kind of image a widget shows (Glance image content).
package card;

public enum ImageType {
    Icon,
    Picture
}
