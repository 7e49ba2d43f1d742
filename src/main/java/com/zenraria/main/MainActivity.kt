/*
 * Hosts a four-tab bottom bar whose tab index selects a router path, a title and an icon pair.
 * Each tab's fragment is created once through ARouter, tagged by position, and after that only
 * shown or hidden. EventBus "HOME" messages relaunch the activity with a target position that
 * onNewIntent applies. Reselecting a tab posts a per-tab *_TOP event, and back must be pressed
 * twice within two seconds to finish.
 */
package com.zenraria.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.zenraria.common.utils.ToastUtils2
import com.zenraria.comtool.utils.PactDialog
import com.zenraria.comtool.utils.update.UpdateUtils
import com.zenraria.main.databinding.ActivityMainBinding
import com.cyvera.common.BaseActivity
import com.cyvera.common.PageLifecycle
import com.cyvera.constants.AppUrls
import com.cyvera.miniprogram.WebNavigator
import event.EventBusHelper
import event.EventMessage
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity<ActivityMainBinding>(), PageLifecycle,
    BottomNavigationBar.OnTabSelectedListener {

    /**
     * Router paths indexed by tab position; titles, activeIcon and inActiveIcon must keep the same
     * order and length.
     */
    private val fragments = arrayOf(
        "/store/main",
        "/store/ranking",
        "/store/brand",
        "/store/mine"
    )

    private val titles = arrayOf("首页", "榜单", "品牌", "我的")
    private val activeIcon =
        arrayOf(  R.drawable.icon_featured_select,R.drawable.icon_ranking_select,R.drawable.icon_brand_select,R.drawable.icon_mine_select)
    private val inActiveIcon = arrayOf(
       R.drawable.icon_featured_unselect,R.drawable.icon_ranking_unselect,R.drawable.icon_brand_unselect,R.drawable.icon_mine_unselect
    )

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * toasts.
     */
    private var lastTime = 0L

     /**
      * Looks the fragment up by its position tag first, so an existing one is reused; otherwise it
      * builds one from the router path and adds it to R.id.content under that tag.
      */
     private fun getOrAddFragment(position: Int): Fragment {
        val tag = "main_activity_nav_$position"
        val manager = supportFragmentManager
        return (manager.findFragmentByTag(tag)
            ?: (ARouter.getInstance().build(fragments[position]).navigation() as Fragment)
                .apply {
                    manager.beginTransaction()
                        .add(R.id.content, this, tag)
                        .commit()
                })
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onHome(message: EventMessage) {
        // The value is cast to Int and travels as the "position" extra that onNewIntent reads.
        if ("HOME" == message.key) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("position", message.value as Int)
            })
        }
    }

    private fun setupBottomNavigation() {
        for (index in activeIcon.indices) {
            binding.navigationBar.addItem(
                BottomNavigationItem(
                    activeIcon[index],
                    titles[index]
                ).setInactiveIconResource(inActiveIcon[index])
            )
        }
        // Items are added before initialise(), and onTabSelected(0) is then called directly so the
        // first tab's fragment is created and shown.
        binding.navigationBar.initialise()
        binding.navigationBar.setTabSelectedListener(this)
        onTabSelected(0)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // A press at time t toasts, another at t+1500 ms finishes, and one at t+2500 ms toasts
            // again and resets the timer.
            if (currentTime - lastTime > 2 * 1000) {
                ToastUtils2.showToast("再按一次退出程序")
                lastTime = currentTime
                return true
            }
            finish()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // -1 means the extra is absent, and only positions above 0 switch tabs, so position 0 is
        // ignored; the extra is removed so it is not applied again.
        with(intent.getIntExtra("position", -1)) {
            if (this > 0) {
                intent.removeExtra("position")
                binding.navigationBar.selectTab(this, true)
            }
        }
    }

    override fun onTabUnselected(position: Int) {
        // A newly added fragment starts visible, so isHidden is false for it and it gets hidden
        // here.
        with(getOrAddFragment(position)) {
            if (!isHidden) {
                supportFragmentManager.beginTransaction()
                    .hide(this)
                    .commit()
            }
        }
    }

    override fun onTabSelected(position: Int) {
        with(getOrAddFragment(position)) {
            if (isHidden) {
                supportFragmentManager.beginTransaction()
                    .show(this)
                    .commit()
            }
            binding.navigationBar.initialise()
            // Passing false marks the tab without calling this listener again, which keeps
            // onTabSelected from recursing.
            binding.navigationBar.selectTab(position, false)
        }
    }


    override fun onTabReselected(position: Int) {
        // Positions 0 to 2 each post their own key; the last tab posts nothing.
        if(position==0){
            EventBusHelper.post(EventMessage().apply { key = "FEATURED_TOP" })
        }
        if(position==1){
            EventBusHelper.post(EventMessage().apply { key = "RANK_TOP" })
        }
        if(position==2){
            EventBusHelper.post(EventMessage().apply { key = "BRAND_TOP" })
        }

    }

    override fun initFirst() {
        super<PageLifecycle>.initFirst()
        // The first launch asks for consent; agreeing starts what MyApplication holds back.
        if (!PactDialog.isAgreed()) {
            PactDialog(this) { AppInitializer.init(application) }.show()
        }
        WebNavigator.openInWebView(this, AppUrls.getUrl()) {}
    }


    override fun initListener() {
        super<PageLifecycle>.initListener()
        // Lets onHome receive EventMessages until onDestroy unregisters.
        EventBusHelper.register(this)
    }

    override fun initView() {
        super<PageLifecycle>.initView()
        // The root view becomes the content view before the bar is filled and the first fragment
        // is added into R.id.content.
        setContentView(binding.root)
        setupBottomNavigation()
        UpdateUtils().checkUpdateSilently(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(LayoutInflater.from(this))
    }

    // Instance state is deliberately not saved.
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

}
