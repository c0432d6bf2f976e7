package unnamed;

/**
 * A node of SegmentPool's linked list of buffers: the readable part runs from pos to limit; a
 * shared segment's buffer is also used by another segment, so it is never pooled.
 */
public final class Segment {
    /**
     * The readable bytes run from pos up to limit, so pos == limit means nothing is left to read.
     */
    public int pos;
    public int limit;
    public boolean shared;
    public Segment next;
    public Segment prev;
}
