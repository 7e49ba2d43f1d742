/*
 * Wraps a single presenter in a public field that the constructor sets.
 */
package com.zenraria.common.base.mvp;

/**
 * 持有绑定的presenter
 *
 * @param <P> 绑定的presenter
 */
public class PresenterHolder<P extends Object> {

    public P presenter;

    public PresenterHolder(P presenter) {
        this.presenter = presenter;
    }


}
