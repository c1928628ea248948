package app.inputcontent;

public interface InputContentSource {
}
