package unnamed;

import java.util.Arrays;

/**
 * An append-only buffer of primitives kept in chunks, so growing never copies what is stored: the
 * first chunk holds 16 elements and every further chunk twice the one before. A holds one chunk
 * (e.g. int[]), T is the boxed element and C the consumer that appends.
 */
public abstract class ChunkedBuffer<T, A, C> implements Iterable<T> {

    public static final int FIRST_CHUNK_SIZE = 16;

    /**
     * The chunk being filled, and the next free slot in it.
     */
    public A currentChunk;
    public int elementIndex;

    /**
     * All chunks, from the first overflow on; spineIndex is the position of currentChunk in it,
     * and priorElementCount[i] the number of elements before chunk i.
     */
    public A[] spine;
    public long[] priorElementCount;
    public int spineIndex;

    public ChunkedBuffer() {
        currentChunk = newArray(FIRST_CHUNK_SIZE);
    }

    public abstract A newArray(int size);

    public abstract A[] newChunkArray(int size);

    public abstract int getChunkLength(A chunk);

    public long count() {
        // Before the first overflow there is no spine, so the count is just the slots filled in
        // the first chunk.
        return spineIndex == 0 ? elementIndex : priorElementCount[spineIndex] + elementIndex;
    }

    /**
     * The chunk holding the element at index.
     */
    public int chunkFor(long index) {
        if (index < 0 || index >= count()) {
            throw new IndexOutOfBoundsException(Long.toString(index));
        }
        // Scans back from the newest chunk, and the first chunk whose prior count is at or below
        // index holds it. With chunks of 16 and 32, index 20 falls in chunk 1 (prior 16).
        for (int chunk = spineIndex; chunk > 0; chunk--) {
            if (index >= priorElementCount[chunk]) {
                return chunk;
            }
        }
        return 0;
    }

    /**
     * Makes room for one more element, starting a new chunk when the current one is full.
     */
    public void preAccept() {
        if (elementIndex < getChunkLength(currentChunk)) {
            return;
        }
        // The spine is made only on the first overflow, with the full first chunk as entry 0.
        if (spine == null) {
            spine = newChunkArray(8);
            priorElementCount = new long[8];
            spine[0] = currentChunk;
        }
        // Taken before spineIndex moves, since count() reads priorElementCount[spineIndex]. After
        // 16 elements, the new 32-slot chunk gets prior 16.
        long prior = count();
        int chunkSize = getChunkLength(currentChunk) * 2;
        spineIndex++;
        // The spine doubles when full, and priorElementCount is kept at the same length.
        if (spineIndex == spine.length) {
            A[] grownSpine = newChunkArray(spine.length * 2);
            System.arraycopy(spine, 0, grownSpine, 0, spine.length);
            spine = grownSpine;
            priorElementCount = Arrays.copyOf(priorElementCount, spine.length);
        }
        currentChunk = newArray(chunkSize);
        spine[spineIndex] = currentChunk;
        priorElementCount[spineIndex] = prior;
        elementIndex = 0;
    }
}
