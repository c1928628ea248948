package lambdas

/** A function of two arguments: a suspending lambda with its receiver, a block run in its own scope, or a block of widget content. */
typealias TwoArgFunction = Function2<Any?, Any?, Any?>
