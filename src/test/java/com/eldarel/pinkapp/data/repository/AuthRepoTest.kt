package com.eldarel.pinkapp.data.repository

import com.eldarel.pinkapp.data.model.auth.carFullName
import com.eldarel.pinkapp.data.repository.ApiKit.error
import com.eldarel.pinkapp.stub.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test

class AuthRepoTest {
    private val repo = AuthRepo.getInstance()

    @Test
    fun userRegistersActivatesWithTheSmsCodeAndLogsIn() = runBlocking {
        val mobile = ApiKit.mobile()
        val body = hashMapOf("first_name" to "Mona", "mobile" to mobile, "password" to "pass12")
        assertEquals(mobile, repo.registerUser("key", body).body()!!.user.mobile)
        assertEquals("mobile", repo.registerUser("key", body).error().errors!!.single()!!.field)
        assertEquals(403, repo.login(mobile, "pass12", ApiKit.here, "key").code())

        val code = ApiServer.codeFor(mobile)!!
        assertEquals("code", repo.activateMobileUser(mobile, if (code == 1111) 2222 else 1111).error().errors!!.single()!!.field)
        assertNotNull(repo.activateMobileUser(mobile, code).body()!!.user.token)
        assertFalse(repo.login(mobile, "wrong", ApiKit.here, "key").isSuccessful)
        val user = repo.login(mobile, "pass12", ApiKit.here, "key").body()!!.user
        assertEquals("user", user.userType)

        repo.forgetPassword(mobile)
        repo.checkPasswordCode(mobile, ApiServer.codeFor(mobile)!!)
        repo.resetPassword(mobile, "newpass", "newpass")
        assertEquals(user.id, repo.login(mobile, "newpass", ApiKit.here, "key").body()!!.user.id)
    }

    @Test
    fun captainLogsInOnlyWithACompleteProfile() = runBlocking {
        val mobile = ApiKit.mobile()
        repo.registerCaptain("key", hashMapOf("first_name" to "Ali", "mobile" to mobile, "password" to "pass12", "city_id" to "1"))
        repo.activateMobileCaptain(mobile, ApiServer.codeFor(mobile)!!)
        val refused = repo.login(mobile, "pass12", ApiKit.here, "key").error()
        assertEquals(0, refused.user.hasCompletedProfile)
        assertEquals(1, refused.user.status)

        assertEquals(1, ApiKit.completeProfile(mobile).body()!!.user.hasCompletedProfile)
        val captain = repo.login(mobile, "pass12", ApiKit.here, "key").body()!!.user
        assertEquals("Toyota Camry 2020", captain.carFullName)
        assertEquals(0, repo.updateStatus(captain.token, captain.id, 0).body()!!.user.isAvailable)
    }

    @Test
    fun mobileChangeNeedsTheCodeSentToTheNewMobile() = runBlocking {
        val user = ApiKit.account("user")
        val newMobile = ApiKit.mobile()
        repo.checkNewMobile("user/check_mobile_update", user.token, newMobile, user.id)
        val body = hashMapOf("mobile" to newMobile, "code" to "${ApiServer.codeFor(newMobile)}", "user_id" to "${user.id}")
        assertEquals(newMobile, repo.activateNewMobile("user/update_mobile", user.token, body).body()!!.user.mobile)
        assertEquals(401, repo.activateNewMobile("user/update_mobile", "stale", body).code())
    }
}
