package lambdas

/** A function of two arguments, such as a suspending lambda with its receiver. */
typealias TwoArgFunction = Function2<Any?, Any?, Any?>
