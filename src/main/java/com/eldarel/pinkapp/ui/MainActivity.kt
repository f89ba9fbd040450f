/*
 * Hosts the app's bottom-navigation screens and keeps the toolbar, bottom bar, indicator and
 * status bar styled for whichever destination is showing. onCreate fetches the shared config,
 * inflates the layout, builds the nav graph (passing push-notification extras to it), attaches
 * LiveData observers and requests the notification list. Between onStart and onStop the activity
 * listens to Notifier pushes and runs a one-thread scheduler that sends a location update every
 * minute. Push callbacks raise the badge, set the refresh flags and may fetch an order. The order
 * result either opens OrderSuccessActivity for a user or stores the captain and reselects the
 * current tab.
 */
package com.eldarel.pinkapp.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.maps.model.LatLng
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.databinding.ActivityMainBinding
import com.eldarel.pinkapp.notification.CallbackWrapper
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.notification.NotifierSubscriber
import com.eldarel.pinkapp.notification.NotifierToken
import com.eldarel.pinkapp.ui.base.BaseActivity
import com.eldarel.pinkapp.ui.base.OrderSuccessActivity
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.toJson
import com.eldarel.pinkapp.utill.extentions.toPx
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.viewmodels.AuthViewModel
import com.eldarel.pinkapp.viewmodels.GeneralViewModel
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Acts as a NotifierSubscriber through notifierToken, which holds the undo actions for every
 * callback registered in onStart.
 */
class MainActivity : BaseActivity(), NotifierSubscriber {


    lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    /**
     * Holds one thread for the periodic location task. It stays public and lateinit, and
     * handleLocationUpdater replaces it whenever it has been shut down.
     */
    lateinit var scheduledExecutorService: ScheduledExecutorService


    /**
     * Both flags are raised by every push callback and lowered only through forceRefreshClear and
     * forceRefreshClearOrder, so a reader sees true until it clears the flag itself.
     */
    private var forceRefresh = false
    private var forceRefreshOrder = false


    /**
     * unsubscribe() in onStop runs each unregistration lambda added in onStart.
     */
    override var notifierToken = NotifierToken()

    private val viewModel: GeneralViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()


    override fun onStart() {
        super.onStart()
        // Every push raises the badge by one and sets both refresh flags, whatever its payload.
        // The order fetch happens only when order_id is present and action is UserOrderFinished or
        // OrderIsPaid. order_id must be a decimal integer string, because toInt() throws
        // otherwise.
        val callback: (HashMap<String, String>) -> Unit = { data ->
            log("Subscribe <======== MainActivity ========> ")
            updateBadge(1)

            forceRefresh = true
            forceRefreshOrder = true
            if (data.isNotEmpty()) {
                val action = data["action"]
                data["order_id"]?.let {
                    if (action != null &&
                        (action == "UserOrderFinished" || action == "OrderIsPaid")
                    ) {
                        // The answer comes back through orderResponse, which observe() handles.
                        orderViewModel.getOrderDetails(it.toInt(), LatLng(0.0, 0.0))
                    }
                }
            }
        }
        // Register the callback with the notifier; the token removes it again on unsubscribe
        val wrapper = CallbackWrapper(
            callback,
            HashMap::class.simpleName ?: "noname",
            hashCode(),
            Dispatchers.Main
        )
        Notifier.callbacks.add(wrapper)
        // Removal waits until onStop calls unsubscribe, so each onStart/onStop pair adds one
        // wrapper and removes it again.
        notifierToken.unregistrationCodes.add { Notifier.callbacks.remove(wrapper) }
        // onCreate has already created the executor, but after onStop it is shut down.
        // handleLocationUpdater notices that and builds a new one before scheduling.
        if (this@MainActivity::scheduledExecutorService.isInitialized) {
            handleLocationUpdater()
        } else {
            scheduledExecutorService = Executors.newScheduledThreadPool(1)
            handleLocationUpdater()
        }
    }

    /**
     * Readers poll these flags and reset them after acting, so one push triggers one refresh per
     * flag.
     */
    fun forceRefresh() = forceRefresh
    fun forceRefreshClear() {
        forceRefresh = false
    }

    fun forceRefreshOrder() = forceRefreshOrder
    fun forceRefreshClearOrder() {
        forceRefreshOrder = false
    }

    override fun onStop() {
        super.onStop()
        // shutdownNow cancels the fixed-rate location task, so updates stop while the activity is
        // not visible.
        notifierToken.unsubscribe()
        if (this@MainActivity::scheduledExecutorService.isInitialized) {
            scheduledExecutorService.shutdownNow()
        }

    }

    /**
     * Zero removes the badge. Any other count is added to the current number rather than replacing
     * it, so a badge showing 3 becomes 5 after updateBadge(2).
     */
    fun updateBadge(count: Int) {
        if (count == 0) {
            binding.bottomNavBar.removeBadge(R.id.notificationsFragment)
        } else {
            with(binding.bottomNavBar.getOrCreateBadge(R.id.notificationsFragment)) {
                number += count
                isVisible = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config every screen reads; a detached view model, so the request outlives this
        // activity when a fresh install is sent on to log in.
        GeneralViewModel(application).run {
            // Every non-null config payload is saved to Hawk under "config". Error and loading
            // states are ignored.
            configResponse.observeForever { it.data?.let { config -> Hawk.put("config", config) } }
            getConfig()
        }

        // binding has to exist before initNav and observe, because both use it right away.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        initNav()
        observe()
        // The result reaches the dataResponse observer, which turns the unseen count into the
        // badge.
        viewModel.getNotifications()
        scheduledExecutorService = Executors.newScheduledThreadPool(1)
    }

    /**
     * A shut-down executor rejects new tasks, so a terminated or merely shut-down one is swapped
     * for a fresh single-thread pool. The task runs first one minute after scheduling and then
     * every minute. Any exception from setup is printed and swallowed, which leaves updates off.
     */
    private fun handleLocationUpdater() {
        try {
            if (scheduledExecutorService.isTerminated) {
                scheduledExecutorService = Executors.newScheduledThreadPool(1)
            } else {
                if (scheduledExecutorService.isShutdown)
                    scheduledExecutorService = Executors.newScheduledThreadPool(1)
            }
            scheduledExecutorService.scheduleAtFixedRate({
                log("<##$##> updateLocation")
                // This runs on the executor thread, not the main thread.
                authViewModel.updateLocation()
            }, 1, 1, TimeUnit.MINUTES)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolved lazily, so the view model is first created when the scheduled task first uses it.
     */
    private val authViewModel: AuthViewModel by viewModels()


    private fun observe() {
        orderViewModel.orderResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The stored user picks the branch. A userType other than "user" or "captain"
                    // does nothing, and so does a response without an order.
                    val user = Hawk.get<User>("user")
                    it.data?.order?.let { order ->

                        when (user.userType) {
                            "user" -> {
                                // NEW_TASK with CLEAR_TASK clears the existing task, so Back from
                                // the success screen does not come back here.
                                startActivity(
                                    Intent(
                                        this,
                                        OrderSuccessActivity::class.java
                                    )
                                        .putExtra("from", "user")
                                        .putExtra("order", order.toJson())
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                                )
                            }
                            "captain" -> {
                                // The order's captain replaces the stored user. The bar is then
                                // set to the tab already showing, and only when that is home or
                                // account. Any other destination leaves navigation alone.
                                order.captain?.let { captain ->
                                    Hawk.put("user", captain)
                                    // Navigate to the correct fragment
                                    val currentDestination = navController.currentDestination?.id
                                    when (currentDestination) {
                                        R.id.homeFragment -> {
                                            binding.bottomNavBar.selectedItemId =
                                                R.id.homeFragment
                                        }

                                        R.id.accountFragment -> {
                                            binding.bottomNavBar.selectedItemId =
                                                R.id.accountFragment
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
        // Counts notifications whose is_seen is 0, for example 3 unseen out of 5 gives
        // updateBadge(3). That adds 3 to the badge, or removes it when the count is 0. Null data
        // leaves the badge untouched.
        viewModel.dataResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val notificationsList =
                        it.data?.notifications?.run {
                            filter {
                                it.is_seen == 0
                            }
                        }
                    notificationsList?.let { list -> updateBadge(list.size) }
                }

                else -> {
                }
            }
        }
    }

    /**
     * The graph has to be set before AppBarConfiguration is built, because the builder reads
     * navController.graph.
     */
    private fun initNav() {
        log("1")
        setSupportActionBar(binding.tb.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        log("2")
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        log("3")
        navController = navHostFragment.navController
        log("4")
        log("=== intent.extras ===")
        val extras = intent.extras
        extras?.toString()?.let { log(it) }
        log("=== ===")
        val bundle = Bundle()
        // When launched from a push, order_id and action become start-destination arguments, with
        // an empty string for any that is missing. If reading them throws ClassCastException, the
        // graph is loaded with no arguments.
        if (intent.hasExtra("click_action")) {
            try {
                bundle.putString("order_id", intent.getStringExtra("order_id") ?: "")
                bundle.putString("action", intent.getStringExtra("action") ?: "")
                navController.setGraph(R.navigation.drawer_navigation, bundle)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                log("ClassCastException")
                navController.setGraph(R.navigation.drawer_navigation, null)
            }
        } else {
            log("else")
            navController.setGraph(R.navigation.drawer_navigation, null)
        }
        // Built from the graph, so only its start destination counts as top-level. The fallback
        // returning false means navigating up from there does nothing further.
        val appBarConfiguration =
            AppBarConfiguration.Builder(
                navController.graph
            )
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()
        binding.tb.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.bottomNavBar.setupWithNavController(navController)



        // Replaces the click handler that setupWithNavController installed, so the toolbar icon
        // acts like Back.
        binding.tb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Each change first resets the toolbar to visible with 4dp elevation and hides orderView.
        // Cases below then adjust it, and any destination not listed keeps the previous title,
        // theme and bar visibility.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            binding.tb.view.visible()
            binding.tb.view.elevation = 4.toPx.toFloat()
            if (binding.tb.orderView.isShown) {
                binding.tb.orderView.gone()
            }
            when (destination.id) {
                R.id.aboutFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.about_app)
                    setBackDrawable()
                }

                R.id.accountFragment -> {
                    // Indicator positions used here: account 0, notifications 1, orders 2, home 3.
                    binding.indicator.setIndex(0)
                    setTheme(THEME.PINK)
                    setToolbarTitle(R.string.account)
                    setNoBackDrawable()
                    showNav()
                }

                R.id.carInfoFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.car_info)
                    setBackDrawable()
                }

                R.id.changePassworfFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.change_pass)
                    setBackDrawable()
                }

                R.id.clientRatingsFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setBackDrawable()

                    val user = Hawk.get<User>("user")

                    // The same screen is titled for whoever is rated: a user sees captain ratings
                    // and a captain sees client ratings.
                    when (user.userType) {
                        "user" -> setToolbarTitle(R.string.captain_rates)
                        "captain" -> setToolbarTitle(R.string.clients_ratings)
                    }
                }

                R.id.contactFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.contact_us)
                    setBackDrawable()
                }

                R.id.deliveryAddressesFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.delivery_address)
                    setBackDrawable()
                }

                R.id.newDeliveryAddressFragment -> {
                    // Toolbar and bar are hidden through withDelay, the same mechanism hideNav
                    // uses, after the listener's immediate visible() reset. The indicator is not
                    // hidden here.
                    withDelay({
                        binding.tb.view.gone()
                        binding.bottomNavBar.gone()
                    })

                    setBackDrawable()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.new_deli_address)

                }

                R.id.ordersFragment -> {
                    binding.indicator.setIndex(2)
                    setTheme(THEME.PINK)
                    setToolbarTitle(R.string.orders)
                    setNoBackDrawable()
                    showNav()

                }

                R.id.termsFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.terms)
                    setBackDrawable()
                }

                R.id.notificationsFragment -> {
                    binding.indicator.setIndex(1)
                    setTheme(THEME.PINK)
                    setToolbarTitle(R.string.notifications)
                    setNoBackDrawable()
                    showNav()
                }

                R.id.profileEditFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.edit_acc)
                    setBackDrawable()
                }

                R.id.walletFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.walet)
                    setBackDrawable()
                }

                R.id.newMobileFragment -> {
                    hideNav()
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.edit_phone)
                    setBackDrawable()
                }

                R.id.homeFragment -> {
                    // Home is the only tab screen that hides the toolbar view, undoing the reset
                    // at the top of the listener.
                    binding.tb.view.gone()
                    binding.indicator.setIndex(3)
                    setTheme(THEME.WHITE)
                    setToolbarTitle(R.string.home)
                    setNoBackDrawable()
                    showNav()
                }

                R.id.trackingFragment -> {
                    hideNav()
                    setTheme(THEME.Blue)
                    setToolbarTitle(R.string.follow_nav)
                    // Flat toolbar with the alternate arrow icon (showDefault = false) for the
                    // tracking screen.
                    binding.tb.view.elevation = 0f
                    setBackDrawable(showDefault = false)
                }
            }
        }

    }

    /**
     * Both showNav and hideNav go through withDelay, so a later call wins no matter how the two
     * are interleaved within one change.
     */
    fun showNav() {
        withDelay({
            binding.bottomNavBar.visible()
            binding.indicator.visible()
        })
    }

    fun hideNav() {
        withDelay({
            binding.bottomNavBar.gone()
            binding.indicator.gone()
        })
    }
    /**
     * The second setHomeAsUpIndicator overrides the first: showDefault true gives ic_back_button
     * and false gives ic_arrow_back.
     */
    fun setBackDrawable(showDefault: Boolean = true) {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_back_button)
            it.setHomeAsUpIndicator(if (!showDefault) R.drawable.ic_arrow_back else R.drawable.ic_back_button)
        }
    }

    fun setNoBackDrawable() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        // The navigation icon is also cleared directly, so no leftover back icon stays on the
        // toolbar.
        binding.tb.toolbar.navigationIcon = null
    }

    fun setToolbarTitle(@StringRes id: Int) {
        binding.tb.title.text = getString(id)
    }

    /**
     * The indicator moves to 2 whatever id is passed. The destination listener then sets the
     * proper index if the destination changes.
     */
    fun navigateBarTo(@IdRes id: Int) {

        binding.bottomNavBar.selectedItemId = id
        binding.indicator.setIndex(2)

    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns true even when navigateUp found nothing to pop.
        navController.navigateUp()
        return true
    }

    enum class THEME {
        WHITE, PINK, Blue
    }

    /**
     * The menu is inflated only on the first access to the returned Lazy and reused after that.
     */
    fun Context.inflateMenu(@MenuRes menuRes: Int): Lazy<MenuBuilder> = lazy {
        MenuBuilder(this).also {
            MenuInflater(this).inflate(menuRes, it)
        }
    }

    /**
     * Each theme sets three things together: title color, toolbar background and status-bar color
     * with icon contrast.
     */
    fun setTheme(theme: THEME) {
        when (theme) {
            THEME.WHITE -> {
                binding.tb.title.setTextColor(color(resources, R.color.blueGery))
                binding.tb.view.setBackgroundColor(color(resources, R.color.white))
                setStatusBarUiTheme(true, R.color.white)
            }

            THEME.PINK -> {
                binding.tb.title.setTextColor(color(resources, R.color.white))
                binding.tb.view.setBackgroundColor(color(resources, R.color.pinkColor))
                setStatusBarUiTheme(false, R.color.pinkColor)
            }

            THEME.Blue -> {
                binding.tb.title.setTextColor(color(resources, R.color.white))
                binding.tb.view.setBackgroundColor(color(resources, R.color.blueGery))
                setStatusBarUiTheme(false, R.color.blueGery)

            }
        }
    }

    fun setStatusBarUiTheme(isLight: Boolean, @ColorRes statusBarColor: Int) {
        // Only API 23 through 29 are handled, so on Android R and later this method changes
        // nothing. A light bar sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons, and a dark bar
        // clears only that bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            this.window?.let {
                it.statusBarColor = color(resources, statusBarColor)
            }
            this.window?.decorView?.let {
                it.systemUiVisibility =
                    if (isLight) it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    else it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calling shutdownNow again after onStop is harmless, and it covers an executor created in
        // onCreate that onStart never replaced.
        if (this@MainActivity::scheduledExecutorService.isInitialized) {
            scheduledExecutorService.shutdownNow()
        }
    }
}
