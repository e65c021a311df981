/*
 * Opens a fragment that is named by a route path, either inside the current activity or in a new
 * host activity. openFragment resolves the path to a class through RouteResolver and turns the
 * optional string resource into a title, then launchFragment picks the route. It swaps the
 * fragment in place only when the caller is a FragmentActivity and no request code is given. In
 * every other case it builds an intent for FragmentActivity that carries the title, the class name
 * and the arguments.
 */
package com.hikvision.cast.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.route.RouteResolver

object FragmentNavigator {

    @JvmStatic @JvmOverloads
    fun openFragment(
        curAct: Activity,
        fragmentPath: String,
        fragmentName: Int = -1,
        bundle: Bundle? = null,
        requestCode: Int = -1
    ): Boolean {
        val fragmentClass = RouteResolver.INSTANCE.resolveClass(fragmentPath)
        // -1 means no title resource was given, so the default call gets an empty title "".
        val fragmentTitle = if (fragmentName != -1) curAct.resources.getString(fragmentName) else ""
        // The unchecked cast relies on the route resolving to a Fragment subclass, and the
        // in-place path always passes true for the resumed check.
        return launchFragment(curAct, fragmentClass as Class<out Fragment>, bundle, true, requestCode, fragmentTitle)
    }

    private fun launchFragment(curActivity: Activity, fragmentClass: Class<out Fragment>,
                               bundle: Bundle?, checkActivity: Boolean,
                               requestCode: Int, fragmentName: String): Boolean {
        // A request code needs startActivityForResult, so even a FragmentActivity starts a new
        // host when one is given.
        if (curActivity is FragmentActivity) {
            //同一Activity打开，直接改变Fragment
            if (requestCode == -1) {
                showSupportFragment(curActivity, fragmentClass, bundle, checkActivity, fragmentName)
            } else {
                startHostActivity(curActivity, fragmentClass, fragmentName, bundle, requestCode)
            }
        } else {
            //启动FragmentActivity，Fragment作为主Fragment
            startHostActivity(curActivity, fragmentClass, fragmentName, bundle, requestCode)
        }
        // Returns false on every path, whichever route was taken.
        return false
    }


    // 使用当前的FragmentActivity启动另一个Fragment
    private fun showSupportFragment(
        curActivity: FragmentActivity,
        fragmentClass: Class<out Fragment>,
        args: Bundle?,
        checkIsResumed: Boolean,
        name: String
    ) {
        val fmManager = curActivity.supportFragmentManager
        // Creates the fragment through the manager's FragmentFactory from the resolved class name,
        // using the activity's class loader.
        val fragment = fmManager.fragmentFactory.instantiate(
            curActivity.classLoader, fragmentClass.name
        )
        // With null args the fragment gets no arguments, so the name and path keys, the same keys
        // startHostActivity uses as extras, are not stored.
        if (args != null) {
            args.putString("_key_fragment_name", name)
        }
        if (args != null) {
            args.putString("_key_fragment_path", fragmentClass.name)
        }
        fragment.arguments = args
        curActivity.showFragment(fragment, checkIsResumed)
    }

    /**
     * 使用FragmentActivity作为Fragment的容器，进行跳转
     */
    private fun startHostActivity(
        activity: Activity, fragmentClass: Class<out Fragment>,
        name: String, args: Bundle?, requestCode: Int
    ) {
        val intent = Intent(activity, FragmentActivity::class.java)
        intent.action = "com.hikvision.cast.fragment.ACTION_OPEN_NEW_FRAGMENT"
        intent.putExtra("_key_fragment_name", name)
        intent.putExtra("_key_fragment_path", fragmentClass.name)
        // The caller's bundle is nested under its own key, while the name and path are top-level
        // extras.
        intent.putExtra("_key_fragment_data", args)
        // -1 is the "no result wanted" value, the same default that openFragment uses.
        if (requestCode == -1) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
