package blocks

/** A suspending block run in its own scope. */
typealias RunBlock = Function2<Any?, Any?, Any?>
