/*
 * Abstract read-only view of a sequence of ints, reporting size, emptiness, fullness, its first
 * value and membership.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class IntSequence {
    public abstract int size();

    public abstract boolean isEmpty();

    public abstract int first();

    public abstract boolean contains(int value);

    public abstract boolean isFull();
}
