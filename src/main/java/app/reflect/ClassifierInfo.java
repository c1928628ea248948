package app.reflect;

public class ClassifierInfo {
}
