/*
 * Every step defaults to nothing, so implementers override only what they need. Listeners come
 * last, after the views exist.
 */
package com.cyvera.common

/**
 * A screen's start in three steps; initialize() runs them in order.
 */
interface PageLifecycle {

    fun initialize() {
        initFirst()
        initView()
        initListener()
    }

    fun initFirst() {}

    fun initView() {}

    fun initListener() {}
}
