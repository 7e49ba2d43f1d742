package com.cyvera.common

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * BaseActivity 将传统 XML 的 setContentView + findViewById 模式
 * 替换为 ViewBinding 的 inflateBinding(inflater) + binding.root
 * inflateBinding() 是抽象方法，子类实现时返回具体的 ViewBinding，如 ActivityMainBinding.inflate(layoutInflater)
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    // 每个子类 Activity 可以通过 binding 访问对应的 ViewBinding 布局
    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用 ViewBinding 的 layoutInflater 加载布局
        binding = inflateBinding(layoutInflater)
        // The layout is attached before initialize() runs, so PageLifecycle subclasses can use
        // binding and its views there.
        setContentView(binding.root)

        // initialize() only runs for subclasses that also implement PageLifecycle.
        if (this is PageLifecycle) {
            (this as PageLifecycle).initialize()
        }
    }

    //子类必须返回 ViewBinding，例如 ActivityMainBinding.inflate(layoutInflater)
    protected abstract fun inflateBinding(inflater: LayoutInflater): VB

}
