package app.transcode;

public interface DrawableConverter {
}
