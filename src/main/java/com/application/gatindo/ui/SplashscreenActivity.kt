/*
 * Shows the installed app version on a splash screen, makes sure the Bluetooth permission is held,
 * and then moves on to the login page after a delay. onCreate calls checkPermission, and if the
 * permission is already granted it goes straight to gotoNextActivity. Otherwise checkPermission
 * asks the system, and the answer arrives in onRequestPermissionsResult. That callback either
 * proceeds, shows a dialog whose positive button asks again through checkPermission, sends the
 * user to the app's Settings page, or closes the activity.
 */
package com.application.gatindo.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.application.gatindo.R
import com.application.gatindo.component.dialog.Dialog
import com.application.gatindo.ui.auth.LoginActivity
import com.application.gatindo.utils.RouterUtil

class SplashscreenActivity : AppCompatActivity() {

    private lateinit var tvVersion: TextView

    /**
     * REQUEST_PERMISSION is the request code that ties a result in onRequestPermissionsResult back
     * to the request made in checkPermission.
     */
    companion object{
        val REQUEST_PERMISSION = 0x000001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashscreen)

        tvVersion = findViewById(R.id.tvVersion)

        // versionName is read from the installed package, so the label always matches the build
        // that is running.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        tvVersion.text = "Versi ${packageInfo.versionName}"

        // When permission is missing, nothing is scheduled here; navigation then happens only from
        // onRequestPermissionsResult.
        if(checkPermission()) {
            gotoNextActivity()
        }
    }

    /**
     * Returns true only when Bluetooth is already granted. Otherwise it starts the system request
     * and returns false, and the answer comes back asynchronously.
     */
    private fun checkPermission(): Boolean {
        val btRes = ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH)

        val listPermission = mutableListOf<String>()

        if (btRes != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.BLUETOOTH)
        }

        // The list holds at most one entry, so an empty list means everything needed is granted.
        return if(listPermission.isEmpty()) {
            true
        } else {
            ActivityCompat.requestPermissions(this,listPermission.toTypedArray(),REQUEST_PERMISSION)
            false
        }
    }

    // Keeps the splash screen visible for three seconds before opening the login page
    private fun gotoNextActivity() {
        Handler(Looper.getMainLooper()).postDelayed({
            RouterUtil(this).openActivityAndClearAllPrevious(LoginActivity::class.java)
        }, 3000)
    }

    /**
     * Results carrying any other request code are ignored, leaving the splash screen as it is.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if(requestCode == REQUEST_PERMISSION) {

            // The map is seeded as granted, so a result that does not mention Bluetooth at all
            // counts as granted.
            val btMap = mutableMapOf<String,Int>()
            // Initial
            btMap[Manifest.permission.BLUETOOTH] = PackageManager.PERMISSION_GRANTED


            // An empty result array, such as from an interrupted request, leads to no navigation
            // and no dialog.
            if(grantResults.isNotEmpty()) {

                // The Bluetooth state is checked after each returned entry, so with one requested
                // permission this runs once and decides the outcome.
                for(i in permissions.indices){
                    btMap[permissions[i]] = grantResults[i]

                    val btPermission = btMap[Manifest.permission.BLUETOOTH]

                    if (btPermission != PackageManager.PERMISSION_GRANTED) {
                        val dialog = Dialog(this)

                        // This is true when the user has denied the permission but can still be
                        // asked. Choosing the positive button calls checkPermission, which shows
                        // the system prompt again.
                        if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.BLUETOOTH)){
                            val message = getString(R.string.dialog_need_permission)
                            dialog.requestPermissionDialog(message, object : DialogInterface.OnClickListener{
                                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                                    when(which) {
                                        DialogInterface.BUTTON_POSITIVE -> {
                                            checkPermission()
                                        }
                                        DialogInterface.BUTTON_NEGATIVE -> {
                                            finish()
                                        }
                                    }
                                }

                            })
                        }else{
                            // This branch covers the case where the system will no longer prompt,
                            // so the user is pointed to the Settings page instead.
                            val message = getString(R.string.dialog_should_active_permission)
                            dialog.requestPermissionDialog(message, object : DialogInterface.OnClickListener{
                                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                                    when(which) {
                                        DialogInterface.BUTTON_POSITIVE -> {
                                            // Opens this app's own details page in Settings.
                                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
                                        }
                                        DialogInterface.BUTTON_NEGATIVE -> {
                                            finish()
                                        }
                                    }
                                }

                            })
                        }
                    } else {
                        // Granted: the same delayed route to login used by onCreate.
                        gotoNextActivity()
                    }
                }
            }
        }
    }
}
