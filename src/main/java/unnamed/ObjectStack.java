/*
 * Fixed-capacity stack of objects tied to a coroutine context. push and pop move the top index
 * with no bounds check, so pushing past capacity or popping when empty throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObjectStack {
    @NotNull
    public final CoroutineContext context;
    public Object[] items;
    public int top;

    public ObjectStack(@NotNull CoroutineContext context, int capacity) {
        this.context = context;
        this.items = new Object[capacity];
    }

    @NotNull
    public final CoroutineContext getContext() {
        return this.context;
    }

    public final void push(@Nullable Object item) {
        items[top++] = item;
    }

    @Nullable
    public final Object pop() {
        return items[--top];
    }

    /**
     * Only the index is reset, so cleared slots keep their references until a later push
     * overwrites them.
     */
    public final void clear() {
        this.top = 0;
    }
}
