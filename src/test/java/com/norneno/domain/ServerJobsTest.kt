package com.norneno.domain

import com.norneno.StubServerRule
import com.norneno.chooseLocation
import com.norneno.load
import com.norneno.startMainActivity
import com.norneno.domain.command.GetAboutCommand
import com.norneno.domain.command.GetSettingsCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun settingsAndAbout() {
        val controller = startMainActivity().controller
        val settings = controller.load(GetSettingsCommand()).result
        assertNotNull(settings.settings?.theme)
        controller.chooseLocation(districtId = 11)
        val about = controller.load(GetAboutCommand()).result
        assertNotNull(about.data)
        println(stub.server.requests())
    }
}
