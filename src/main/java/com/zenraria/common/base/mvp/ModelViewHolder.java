package com.zenraria.common.base.mvp;

/**
 * 绑定Model与View
 *
 * @param <M> 绑定的model
 * @param <V> 绑定的view
 */
public class ModelViewHolder<M extends Object, V extends Object> {

    protected M model;
    protected V view;

    /**
     * Only the view is set here; model stays null until a subclass assigns it.
     */
    public ModelViewHolder(V view) {
        this.view = view;
    }


}
