package app.widget2;

/** Shape of a widget's background, as stored in its settings (0 to 4). */
public enum WidgetBgShape {
    None,
    LeftLeaf,
    RightLeaf,
    LeftSpeechBalloon,
    RightSpeechBalloon
}
