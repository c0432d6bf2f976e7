/*
 * Describes how to create, measure and label arrays of element type T.
 */
package unnamed;

public interface ArrayTypeHandler<T> {
    int getElementSizeInBytes();

    String getTag();

    T newArray(int size);

    int getArrayLength(T array);
}
