/*
 * Global free list of Segment objects, linked through next, which recycle pushes onto and take
 * pops from while locked on the class. byteCount grows by 2048 for each pooled segment, so the
 * pool holds at most 32 segments.
 */
package unnamed;

public final class SegmentPool {
    public static Segment head;
    public static long byteCount;


    public static void recycle(Segment segment) {
        // A segment has to be unlinked before recycling; shared segments are never pooled, and
        // once the pool is full extra segments are simply dropped.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return;
        synchronized (SegmentPool.class) {
            // each pooled segment counts 2048 bytes; the pool holds at most 65536
            long newByteCount = byteCount + 2048L;
            if (newByteCount > 65536L) return;
            byteCount += 2048L;
            segment.next = head;
            segment.pos = segment.limit = 0;
            head = segment;
        }
    }


    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (head != null) {
                Segment result = head;
                head = result.next;
                result.next = null;
                byteCount -= 2048L;
                return result;
            }
        }
        // An empty pool falls back to allocating a fresh Segment outside the lock.
        return new Segment();
    }
}
