/*
 * Loads sponsors from the server on a background coroutine and reports the result through a
 * LiveData typed Any, so observers must check which of two types arrives.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.Sponsor
import pt.seldelin.medflash.network.MedFlashService

class SponsorViewModel(private val medFlashService: MedFlashService) : ViewModel() {

    /**
     * Posts exactly one value: on failure, a NetworkException with the HTTP code, the error body
     * text and a message; on success, the parsed sponsors.
     */
    fun fetchSponsors(): LiveData<Any> {
        val data = MutableLiveData<Any>()
        CoroutineScope(Dispatchers.IO).launch {
            val sponsorsResponse = medFlashService.api.getSponsors().await()

            if (!sponsorsResponse.isSuccessful) {
                data.postValue(NetworkException(
                        sponsorsResponse.code(),
                        sponsorsResponse.errorBody()?.string(),
                        "Failed to fetch the sponsors")
                )
                return@launch
            }

            // The body is read as a string and passed to Sponsor.parseResponseBody, and that
            // result is posted as it is.
            val sponsors = Sponsor.parseResponseBody(sponsorsResponse.body()!!.string())
            data.postValue(sponsors)
        }

        return data
    }
}
