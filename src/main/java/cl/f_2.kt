/*
 * Copies a collection into an array, using its size only as a starting capacity and its iterator
 * for the real count. Both entry points fill an array of the reported size and trim it if the
 * iterator ends early. If elements remain once it is full, they pass it to a grow helper that
 * enlarges by about half per round. The typed variant reuses the caller's array when it fits and
 * nulls the slot after the last element.
 */
@file:JvmName("f_2")

package cl

/**
 * Shared zero-length result for empty input, so every such call returns this same instance.
 */
@JvmField
val a = arrayOfNulls<Any>(0)

fun a(c: Collection<*>): Array<Any?> {
    val size = c.size
    if (size == 0) {
        return a
    }
    val it = c.iterator()
    if (!it.hasNext()) {
        return a
    }
    var elements = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        elements[i++] = it.next()
        if (i >= elements.size) {
            return if (!it.hasNext()) {
                elements
            } else {
                grow(elements, it)
            }
        }
        if (!it.hasNext()) {
            // Iterator ended early, e.g. size 5 but only 3 elements read, so the copy is trimmed
            // to length 3.
            return elements.copyOf(i)
        }
    }
}

// At this point, elements.length >= i, and it.hasNext()
private fun grow(elements: Array<Any?>, iterator: Iterator<*>): Array<Any?> {
    var array = elements
    var i = array.size
    while (true) {
        // Grow by (3/2)
        var capacity = (i * 3 + 1).ushr(1)
        if (capacity <= i) { // Overflow
            capacity = Int.MAX_VALUE - 2
            if (i >= capacity) {
                throw OutOfMemoryError()
            }
        }
        val newArray: Array<Any?> = array.copyOf(capacity)
        newArray[i++] = iterator.next()
        // The grown array is filled up before it grows again
        while (i < newArray.size && iterator.hasNext()) newArray[i++] = iterator.next()
        if (i >= newArray.size) {
            if (!iterator.hasNext()) {
                return newArray
            }
            array = newArray
        } else if (!iterator.hasNext()) {
            return newArray.copyOf(i)
        }
    }
}

fun <T> b(c: Collection<*>, target: Array<T>): Array<T> {
    var array: Array<T> = target
    val size = c.size
    if (size == 0) {
        // An empty source with a non-empty target sets index 0 to null to mark that no elements
        // were written.
        if (array.isNotEmpty())
            array[0] = null as T
        return array
    }
    val it = c.iterator()
    if (!it.hasNext()) {
        if(array.isNotEmpty())
            array[0] = null as T
        return array
    }
    // Reuse the caller's array when it can hold size elements, else allocate one with the same
    // runtime element type via reflection.
    var elements = if (size <= array.size) {
        array
    } else {
        @Suppress("unchecked_cast")
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
    }
    var i = 0
    while (true) {
        elements[i++] = it.next() as T
        if (i >= elements.size) {
            return if (!it.hasNext()) {
                elements
            } else {
                grow(elements, it)
            }
        }
        if (!it.hasNext()) {
            // Writing into the caller's array nulls the slot after the last element; i is below
            // its length here because a full array already returned above.
            if (elements === target) {
                array[i] = null as T
                return array
            }
            return elements.copyOf(i) as Array<T>
        }
    }
}

@Suppress("unchecked_cast")
@JvmName("growTyped")
private fun <T> grow(elements: Array<T>, iterator: Iterator<*>): Array<T> {
    var array: Array<T> = elements
    var i = array.size
    while (true) {
        // Grow by (3/2)
        var capacity = (i * 3 + 1).ushr(1)
        if (capacity <= i) { // Overflow
            capacity = Int.MAX_VALUE - 2
            if (i >= capacity) {
                throw OutOfMemoryError()
            }
        }
        val newArray: Array<T> = array.copyOf(capacity) as Array<T>
        newArray[i++] = iterator.next() as T
        // The grown array is filled up before it grows again
        while (i < newArray.size && iterator.hasNext()) newArray[i++] = iterator.next() as T
        if (i >= newArray.size) {
            if (!iterator.hasNext()) {
                return newArray
            }
            array = newArray
        } else if (!iterator.hasNext()) {
            return newArray.copyOf(i) as Array<T>
        }
    }
}
