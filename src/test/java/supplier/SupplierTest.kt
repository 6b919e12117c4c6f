/*
 * Checks the suppliers against Counting, a delegate whose results number its calls. A memoizer
 * must hand back its first result without calling the delegate again and must not keep a thrown
 * exception. InstanceSupplier and Present must compare and hash by their value.
 */
package supplier

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SupplierTest {

    /** Counts its calls; fails on the first one when [failFirst]. */
    private class Counting(var failFirst: Boolean = false) : ValueSupplier {
        var calls = 0

        override fun get(): Any {
            calls++
            if (failFirst) {
                // Cleared before throwing, so only the first call fails, and the next one, being
                // call 2, returns "value 2".
                failFirst = false
                throw IllegalStateException("not yet")
            }
            return "value $calls"
        }
    }

    @Test
    fun memoizersCallTheirDelegateOnce() {
        val delegate = Counting()
        val memoized = MemoizingSupplier(delegate)
        assertEquals("value 1", memoized.get())
        assertEquals("value 1", memoized.get())
        // Still 1 after two gets: the second result came from the memo.
        assertEquals(1, delegate.calls)

        val threadSafe = ThreadSafeMemoizer().apply { this.delegate = Counting() }
        assertEquals("value 1", threadSafe.get())
        assertEquals("value 1", threadSafe.get())
        // toString names the kept value once it is known.
        assertEquals("Suppliers.memoize(<supplier that returned value 1>)", threadSafe.toString())
    }

    @Test
    fun aThrowingDelegateIsCalledAgain() {
        val delegate = Counting(failFirst = true)
        val memoized = MemoizingSupplier(delegate)
        assertThrows(IllegalStateException::class.java) { memoized.get() }
        // "value 2" shows the delegate ran again rather than the exception being kept.
        assertEquals("value 2", memoized.get())

        val threadSafe = ThreadSafeMemoizer().apply { this.delegate = Counting(failFirst = true) }
        assertThrows(IllegalStateException::class.java) { threadSafe.get() }
        assertEquals("value 2", threadSafe.get())
    }

    @Test
    fun instancesAndPresentCompareByValue() {
        assertEquals(InstanceSupplier(listOf(1)), InstanceSupplier(listOf(1)))
        assertEquals(InstanceSupplier(null), InstanceSupplier(null))
        assertNotEquals(InstanceSupplier(1), InstanceSupplier(2))
        assertEquals(Present("a"), Present("a"))
        assertEquals(Present("a").hashCode(), Present("a").hashCode())
        assertNotEquals(Present("a"), Present("b"))
    }
}
