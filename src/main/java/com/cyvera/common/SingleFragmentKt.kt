/*
 * Shows one instance per fragment class and container: it finds the fragment by tag, creates and
 * adds it if missing, or shows it again if hidden.
 */
package com.cyvera.common

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.showSingleFragment(clazz: Class<out Fragment>, @IdRes containerViewId: Int) {
    // For example, a class named HomeFragment in container 42 gets the tag
    // "HomeFragment:42:singleInstance", so each container holds its own instance.
    val tag = clazz.simpleName + ":" + containerViewId + ":" + "singleInstance"
    var fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
    if (fragment == null) {
        fragment = clazz.newInstance()
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        fragment.arguments?.putBoolean("isActivity", true)
    }

    if (fragment == null || !fragment.isAdded()) {
        supportFragmentManager.beginTransaction().add(containerViewId, fragment!!, tag).commit()
    } else if (fragment.isHidden()) {
        supportFragmentManager.beginTransaction().show(fragment).commit()
    }
}
