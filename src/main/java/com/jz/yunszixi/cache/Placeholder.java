/*
 * Stateless singleton exposing nothing beyond its shared INSTANCE.
 */
package com.jz.yunszixi.cache;

public final class Placeholder {

    public static final Placeholder INSTANCE = new Placeholder();

    private Placeholder() {
    }
}
