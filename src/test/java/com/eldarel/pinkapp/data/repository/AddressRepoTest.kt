package com.eldarel.pinkapp.data.repository

import com.eldarel.pinkapp.stub.ApiServer
import com.google.gson.JsonObject
import com.google.maps.android.PolyUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class AddressRepoTest {
    private val repo = AddressRepo.getInstance()

    @Test
    fun addressesKeepOneDefaultAndCanBeDeleted() = runBlocking {
        val user = ApiKit.account("user")
        for (name in listOf("Home", "Work")) {
            repo.addAddress(user.token, hashMapOf("user_id" to "${user.id}", "details" to name, "address_type_id" to "1", "lat" to "24.7", "lng" to "46.6"))
        }
        assertEquals(401, repo.addAddress(null, hashMapOf("lat" to "1", "lng" to "1", "address_type_id" to "1")).code())
        val work = repo.getAddresses(user.id).body()!!.addresses.first { it.details == "Work" }
        repo.setDefaultAddress(user.token, user.id, work.id)
        assertEquals(listOf("Work"), repo.getAddresses(user.id).body()!!.addresses.filter { it.isDefault == 1 }.map { it.details })
        repo.deleteAddress(user.token, user.id, work.id)
        assertEquals(listOf("Home"), repo.getAddresses(user.id).body()!!.addresses.map { it.details })
    }

    @Test
    fun mapsAnswerFromThePlaceList() = runBlocking {
        ApiKit.start()
        val leg = repo.getPaths(hashMapOf("origin" to "24.7114,46.6744", "destination" to "24.6906,46.6853")).body()!!.routes.single()
        assertEquals(2540.0, leg.legs.single().distance.value.toDouble(), 30.0)
        val path = PolyUtil.decode(leg.overviewPolyline.points).map { String.format(Locale.US, "%.4f,%.4f", it.latitude, it.longitude) }
        assertEquals(listOf("24.7114,46.6744", "24.6906,46.6853"), path)
        val near = repo.getLocationAddress(hashMapOf("latlng" to "24.6480,46.7100")).body()!!.results.single()
        assertTrue(near.formattedAddress.contains("Murabba"))
        val malls = repo.getNearbyLocations(hashMapOf("query" to "mall", "location" to "24.79,46.73")).body()!!.results
        assertEquals(listOf("Granada Mall", "Riyadh Park Mall"), malls.map { it.name })

        val push = JsonObject().apply { addProperty("to", "device-x"); add("data", JsonObject().apply { addProperty("action", "Chat") }) }
        assertTrue(OrderRepo.getInstance().notify("key=", push).isSuccessful)
        assertEquals(push, ApiServer.pushes.last())
    }
}
