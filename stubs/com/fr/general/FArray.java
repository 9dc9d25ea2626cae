// Stand-in for the maker's com.fr.general.FArray (fine-core), which cannot be had.
package com.fr.general;

public class FArray<T> {
    private final T[] array;

    public FArray(T[] array) {
        this.array = array;
    }

    public int length() {
        return array.length;
    }

    public T elementAt(int index) {
        return array[index];
    }

    public void setElement(int index, T element) {
        array[index] = element;
    }
}
