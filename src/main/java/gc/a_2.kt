/*
 * A singleton whose only own behavior is rendering as the text kotlin.Unit.
 */
package gc

object a_2 {
    override fun toString(): String {
        return "kotlin.Unit"
    }
}
