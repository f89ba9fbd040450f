/*
 * Loads the current user's wallet details and publishes the outcome as a Resource in
 * walletResponse. Each getWalletDetails call first posts loading, then checks connectivity, reads
 * the stored user, calls the repository and maps the HTTP result to success or error.
 */
package com.eldarel.pinkapp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.base.WalletBase
import com.eldarel.pinkapp.data.repository.PaymentRepo
import com.eldarel.pinkapp.utill.extentions.errorMessage
import com.eldarel.pinkapp.utill.extentions.haveNetworkConnection
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch

open class PaymentViewModel(private val app: Application) : AndroidViewModel(app) {
    private var repo: PaymentRepo = PaymentRepo.getInstance()
    open var walletResponse: MutableLiveData<Resource<WalletBase>> = MutableLiveData()

    fun getWalletDetails() {

        // viewModelScope runs on the main thread, so value can be assigned directly, and the work
        // stops when the view model is cleared.
        viewModelScope.launch {
            walletResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {

                try {
                    val currentUser  = Hawk.get<User>("user")
                    val response = repo.getWalletDetails(
                        token = currentUser.token,
                        user_id= currentUser.id
                    )
                    if (response.isSuccessful) {
                        // A successful response with an empty body is still reported as an error.
                        if (response.body() != null) {
                            walletResponse.value = Resource.success(response.body()!!)
                        } else {
                            walletResponse.value = Resource.error(null, app.errorMessage(), null)
                        }
                    } else {
                        // A failed response is parsed as a WalletBase JSON body, and its
                        // responseMessage becomes the error text.
                        val responseError : WalletBase = Gson().fromJson(
                            response.errorBody()?.string(),
                            WalletBase::class.java
                        )
                        walletResponse.value =
                            Resource.error(null, responseError.responseMessage, null)
                    }

                } catch (e: Exception) {
                    // Any exception inside the try, from reading the stored user to parsing the
                    // error body, ends as the generic error message.
                    e.printStackTrace()
                    walletResponse.value = Resource.error(null, app.errorMessage(), null)
                }
            }else{
                walletResponse.value = Resource.error(null,"internet",null)
            }
        }
    }
}
