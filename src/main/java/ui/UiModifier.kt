package ui

/** A widget modifier chain. */
typealias UiModifier = widget.WidgetModifier
