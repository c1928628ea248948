package ranges

/**
 * Splits the input into the ranges between matches, one range per call to next, with the remainder
 * after the last match as the final range.
 */
class MatchRangeIterator(private val input: MatchSequence) : Iterator<IntRange> {


    private var nextRange: IntRange? = null

    /**
     * The index from which the next match is searched, or -1 if no more ranges follow.
     */
    private var nextIndex: Int = 0

    /**
     * The start index of the next range.
     */
    private var currentStartIndex: Int = 0

    /**
     * -1 if the next range is not computed yet, 0 if there is none, 1 if it is held in [nextRange].
     */
    private var nextState: Int = -1

    /**
     * Counts computeNext calls, but only while limit is positive, because the && in the limit
     * check short-circuits.
     */
    private var counter: Int = 0


    init {
        // A start index outside 0..length is clamped, so a negative start searches from 0.
        nextIndex = input.startIndex.coerceIn(0, input.input.length)
        currentStartIndex = nextIndex
    }

    private fun computeNext() {
        val inputLength = input.input.length
        if (nextIndex < 0) {
            nextState = 0
            nextRange = null
        } else {
            // Reads as (limit check) || (nextIndex > length). With limit 2, the second call emits
            // the remainder, so at most 2 ranges come out. After an empty match at the end,
            // nextIndex is length + 1 and the remainder is emitted.
            if (input.limit > 0 && ++counter >= input.limit || nextIndex > inputLength) {
                nextRange = IntRange(currentStartIndex, input.input.lastIndex)
                nextIndex = -1
            } else {
                val next_match = input.getNextMatch(input.input,nextIndex)
                if (next_match == null) {
                    nextRange = IntRange(currentStartIndex, input.input.lastIndex)
                    nextIndex = -1
                } else {
                    val matchIndex = next_match.first
                    val matchLength = next_match.second
                    // Example: "a,b" with "," matched at 1 with length 1 gives 0..0, and the next
                    // range starts at 2.
                    nextRange = currentStartIndex until matchIndex
                    currentStartIndex = matchIndex + matchLength
                    // The next search starts after the match, one further for an empty match.
                    nextIndex = currentStartIndex + if (matchLength == 0) 1 else 0
                }
            }
            // Once nextIndex is -1, the next computeNext sets the state to 0 for good.
            nextState = 1
        }
    }

    /**
     * Can be called repeatedly without consuming a range. Only next resets the state.
     */
    override fun hasNext(): Boolean {
        if (nextState == -1)
            computeNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1)
            computeNext()

        if (nextState == 0)
            throw NoSuchElementException()

        val result = nextRange as IntRange // will be not-null, because nextState == 1
        nextRange = null
        nextState = -1
        return result
    }
}
