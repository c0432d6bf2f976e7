/*
 * Growable int buffer built on ChunkedBuffer: accept appends a value after preAccept readies
 * space, and valueAt maps a global index to a chunk and an offset inside it. The iterator walks
 * indexes from zero up to count(), and the overridden factories give the base class int chunks and
 * int spines.
 */
package unnamed;

import com.annimon.stream.function.IntConsumer;
import com.annimon.stream.iterator.PrimitiveIterator;

public class PrimitiveIntList extends ChunkedBuffer<Integer, int[], IntConsumer> implements IntConsumer {
    @Override
    public PrimitiveIterator.OfInt iterator() {
        return new PrimitiveIterator.OfInt() {
            public long position = 0L;

            @Override
            public int nextInt() {
                return valueAt(position++);
            }

            @Override
            public boolean hasNext() {
                return position < count();
            }
        };
    }

    public int valueAt(long index) {
        int chunkIndex = chunkFor(index);
        // while only the first chunk exists, values are read straight from it
        if (spineIndex == 0 && chunkIndex == 0) {
            return currentChunk[(int) index];
        }
        // priorElementCount holds how many values precede each chunk; for example, if chunk 1
        // starts after 16 values, index 20 reads offset 4 of spine[1].
        return spine[chunkIndex][(int) (index - priorElementCount[chunkIndex])];
    }


    @Override
    public void accept(int obj) {
        preAccept();
        currentChunk[elementIndex++] = obj;
    }

    @Override
    public int[] newArray(int size) {
        return new int[size];
    }

    @Override
    public int[][] newChunkArray(int size) {
        return new int[size][];
    }

    @Override
    public int getChunkLength(int[] chunk) {
        return chunk.length;
    }
}
