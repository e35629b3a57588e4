/*
 * Holds one value of any type, set at construction and read back unchanged.
 */
package com.alteza.medicalcare.base;

public class NXContentWrapper<T> {

    private T commodity = null;

    public NXContentWrapper(T commodity) {
        this.commodity = commodity;
    }

    public T getCommodity() {
        return commodity;
    }

}
