package com.eldarel.pinkapp.data.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GeneralRepoTest {
    private val repo = GeneralRepo.getInstance()

    @Test
    fun configurationListsAndPagesComeFromTheServer() = runBlocking {
        ApiKit.start()
        val config = repo.getConfig().body()!!
        assertEquals("Cash", config.paymentTypes.first { it.id == 1 }.nameEn)
        assertTrue(config.paymentTypes.any { it.id == 3 })
        assertTrue(config.cases.all { it.colorHex.startsWith("#") })
        assertTrue(config.carTypes.first().carModels.isNotEmpty())
        assertTrue(config.config.kilometerPrice.toFloat() > 0)
        assertFalse(repo.getCities().body()!!.cities.isEmpty())
        assertFalse(repo.getBanks().body()!!.banks.isEmpty())
        assertTrue(repo.getAppInfo("user/get_rules_page").body()!!.page.content.isNotEmpty())
        assertEquals(422, repo.contact(hashMapOf("user_id" to "1")).code())
        assertTrue(repo.contact(hashMapOf("user_id" to "1", "message" to "Hello")).body()!!.status)
    }
}
