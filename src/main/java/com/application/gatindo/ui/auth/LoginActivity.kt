/*
 * Login screen that collects a username and password, passes them to a LoginViewModel, and reacts
 * to the result through the LoginListener callbacks it implements. onCreate builds the view model
 * through LoginFactory with the shared LoginRepository instance and registers itself as the
 * listener. It then checks the stored logged-in flag so that a saved session skips the form, and
 * finally wires the button. onStarted shows the loading overlay, and onSuccess and onFailure hide
 * it again. A successful response is written to AppPreference, and then the same logged-in check
 * opens MainActivity.
 */
package com.application.gatindo.ui.auth

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.application.gatindo.R
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.ActivityLoginBinding
import com.application.gatindo.factory.LoginFactory
import com.application.gatindo.listener.LoginListener
import com.application.gatindo.model.User.Auth.AuthResponse
import com.application.gatindo.repository.LoginRepository
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.utils.RouterUtil
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.viewmodel.LoginViewModel

class LoginActivity : AppCompatActivity(), LoginListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     * LazyThreadSafetyMode.NONE is used because the binding is only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }
    private lateinit var viewModel: LoginViewModel

    private lateinit var appPreference: AppPreference
    private lateinit var appRouter: RouterUtil


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this,LoginFactory(LoginRepository.instance)).get(LoginViewModel::class.java)
        // Reassigned in every onCreate, so callbacks reach the current activity instance even if
        // the view model outlives a recreated one.
        viewModel.loginListener = this

        appPreference = AppPreference(this)
        appRouter = RouterUtil(this)

        initializePageTitleAndBottomTitle()
        isLoggedIn()
        processLogin()
    }

    private fun initializePageTitleAndBottomTitle() = binding.run{
        this.titlePage.run {
            tvTitlePage.text = getString(R.string.title_login)
            tvSubtitlePage.text = getString(R.string.title_sub_login)
        }

        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        tvVersionCode.text = "Versi ${packageInfo.versionName}"
    }

    private fun showLoading() {
        binding.loading.llLoading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loading.llLoading.visibility = View.GONE
    }

    /**
     * The fields are copied into the view model only at click time, so doLogin always sees the
     * latest text.
     */
    private fun processLogin() = binding.run {
        btnLogin.setOnClickListener{
            viewModel.username = etUsername.text.toString()
            viewModel.password = etPassword.text.toString()
            viewModel.doLogin()
        }
    }

    /**
     * Expects user id, email, name and token to be present. The !! operator throws on the first
     * one that is null, and the values after it are not stored.
     */
    private fun retrieveAndSaveData(responseLogin: AuthResponse?) {
        responseLogin?.let{
            val userId = it.data?.user?.id
            val distribusiId = it.data?.user?.distribusi_id
            val userEmail = it.data?.user?.email
            val userName = it.data?.user?.name
            val userGudang = it.data?.user?.gudang_id
            val token = it.data?.access_token

            appPreference.setUserId(userId!!)
            appPreference.setEmail(userEmail!!)
            appPreference.setName(userName!!)
            // The token is saved with the scheme already prefixed; for example, abc is stored as
            // "Bearer abc".
            appPreference.setAccessToken("Bearer ${token!!}")
            // A missing warehouse or distribution id is stored as 0.
            appPreference.setGudangId(userGudang ?: 0)
            appPreference.setDistribusiId(distribusiId ?: 0)

            // The flag is written last, so it becomes true only after every value above has been
            // saved.
            appPreference.setIsLoggedin(true)
        }
    }

    private fun isLoggedIn(){
        if(appPreference.getIsLoggedin()) {
            appRouter.openActivityAndClearAllPrevious(MainActivity::class.java)
        }
    }

    override fun onStarted() {
        showLoading()
    }

    override fun onSuccess(responseLogin: AuthResponse?) {
        hideLoading()

        // Only a body status of 200 counts as success; any other status shows the server message,
        // or a plain one when there is none.
        if(responseLogin?.status == 200){
            retrieveAndSaveData(responseLogin)
            // This reuses the startup check, which now reads the flag just set and opens
            // MainActivity.
            isLoggedIn()
        } else {
            ViewUtil.showToast(this, responseLogin?.message ?: "Login gagal")
        }
    }

    /**
     * The message comes from the view model as is and is shown to the user before the loading
     * overlay is removed.
     */
    override fun onFailure(message: String) {
        ViewUtil.showToast(this, message)
        hideLoading()
    }
}
