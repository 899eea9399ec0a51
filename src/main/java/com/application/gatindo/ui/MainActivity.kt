/*
 * Hosts the main screen with its navigation drawer. onCreate binds the drawer header views,
 * connects the toolbar and drawer to the navigation controller, fills the header with the stored
 * name and email, tints the header icons and sets up the sign-out icon. Tapping that icon opens a
 * confirmation dialog with this activity as its ConfirmListener. Approving clears the logged-in
 * flag in AppPreference and routes to LoginActivity, clearing previous activities, while rejecting
 * does nothing. Up navigation uses the same AppBarConfiguration built during setup.
 */
package com.application.gatindo.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.application.gatindo.R
import com.application.gatindo.component.dialog.Dialog
import com.application.gatindo.database.AppPreference
import com.application.gatindo.listener.ConfirmListener
import com.application.gatindo.ui.auth.LoginActivity
import com.application.gatindo.utils.RouterUtil
import com.google.android.material.navigation.NavigationView
import kotlin.math.roundToInt

class MainActivity : AppCompatActivity(), ConfirmListener {

    /**
     * Created on first use, once the activity exists to serve as the context.
     */
    private val appPreference: AppPreference by lazy { AppPreference(this) }

    private lateinit var tvOutletName:TextView
    private lateinit var navigationView:NavigationView
    /**
     * Set in navigationDrawer, and onSupportNavigateUp reads it, so navigationDrawer must run
     * during onCreate before any up navigation.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var tvName: TextView
    private lateinit var tvUsername: TextView
    private lateinit var ivPhoto: ImageView
    private lateinit var ivSignout: ImageView
    private lateinit var header: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        navigationView = findViewById(R.id.nav_view)
        // Index 0 is the first header of the navigation view, and the header views below are
        // looked up inside it rather than in the activity layout.
        header = navigationView.getHeaderView(0)
        ivPhoto = header.findViewById(R.id.ivPhoto)
        ivSignout = header.findViewById(R.id.ivSignout)
        tvName = header.findViewById(R.id.tvName)
        tvUsername = header.findViewById(R.id.tvUsername)
        // The toolbar must become the support action bar before navigationDrawer calls
        // setupActionBarWithNavController.
        setSupportActionBar(toolbar)
        navigationDrawer()
        setProfile()
        changeColor()
        signOut()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // Falls back to the default up behaviour when the navigation controller does not handle
        // the event.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    private fun navigationDrawer() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)
        // On these destinations the toolbar shows the drawer toggle instead of an up arrow.
        val setOfTopLevelDestinationIds = setOf(
            R.id.nav_transaction, R.id.nav_customer, R.id.nav_surat_jalan)
        appBarConfiguration = AppBarConfiguration.Builder(setOfTopLevelDestinationIds)
            .setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener {
                false
            }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navigationView.setupWithNavController(navController)
    }

    private fun setProfile() {
        tvName.text = appPreference.getName()
        tvUsername.text = appPreference.getEmail()
    }

    private fun setOutletName() {
        val li = LayoutInflater.from(this)
        val customView = li.inflate(R.layout.layout_outletname, null)

        tvOutletName = customView.findViewById(R.id.tvOutletName)
        tvOutletName.text = appPreference.getOutletName()

        val scale = resources.displayMetrics.density
        // Converts 16 dp to pixels, so at density 2.0 this gives a 32 px right margin.
        val padding = (16 * scale).roundToInt()
        // Places the custom view at the right edge of the action bar, centered vertically.
        val params = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.RIGHT)
        params.rightMargin = padding

        supportActionBar?.setCustomView(customView, params)
        // Without this the action bar keeps the custom view hidden.
        supportActionBar?.setDisplayShowCustomEnabled(true)
    }

    private fun changeColor() {
        ImageViewCompat.setImageTintList(
            ivPhoto, ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, R.color.colorPrimary
                )
            )
        )

        ImageViewCompat.setImageTintList(
            ivSignout, ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, R.color.colorGrey
                )
            )
        )
    }

    private fun signOut() {
        ivSignout.setOnClickListener {
            Dialog(this).confirmDialog("Logout", "Apakah anda akan logout?", "Logout", this)
        }
    }

    override fun onApprove() {
        val appPreference = AppPreference(this)
        val routerUtil = RouterUtil(this)
        appPreference.setIsLoggedin(false)
        routerUtil.openActivityAndClearAllPrevious(LoginActivity::class.java)
    }

    override fun onReject() {
        //do nothing
    }
}
