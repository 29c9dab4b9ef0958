/*
 * Singleton store for the signed-in user in the "user" preference file. It keeps the user and
 * client as cached JSON, and one session id per LocationPref zone as a string map. Registered
 * means only that the current zone has a non-empty session id. Clearing the store keeps the
 * session map.
 */
package com.norneno.data.pref

import com.norneno.data.dto.Client
import com.norneno.data.dto.User
import com.norneno.data.dto.address.Address

/**
 * These key strings repeat those in SettingsPref without clashing, because each object writes to
 * its own preference file.
 */
private const val KEY_USER = "KEY_1"

private const val KEY_USER_REGISTERED = "KEY_2"

private const val KEY_USER_SEND_CODE_TIMESTAMP = "KEY_3"

private const val KEY_USER_SESSION_ID = "KEY_4"

private const val KEY_CLIENT = "KEY_5"

object UserPref : Prefs() {

    private var tempUser: User? = null

    private var client: Client? = null

    private var sessionMap: MutableMap<String, String?> = mutableMapOf()

    private val sessionMapValue: MutableMap<String, String?>
        get() {
            // An empty cache triggers a reload from the file, so a map whose entries were all
            // removed is read again on each access.
            if (sessionMap.isEmpty()) sessionMap = getMap(KEY_USER_SESSION_ID).toMutableMap()
            return sessionMap
        }

    override fun sharedPrefName(): String = "user"

    override fun clear() {
        // Read before super.clear wipes the file and then written back, so the sessions for every
        // zone survive.
        val savedSessions = getMap(KEY_USER_SESSION_ID)
        super.clear()
        client = null
        saveMap(KEY_USER_SESSION_ID, savedSessions)
        getUser().clear()
    }

    fun clearUserAddress() {
        setUserAddress(Address())
    }

    fun clearPhone() {
        getUser().apply {
            phone = null
            senderPhoneFormatId = null
        }.let {
            setUser(it)
        }
    }

    fun getUserAddress(): Address = getUser().address

    fun setUserAddress(address: Address) {
        getUser().apply {
            this.address = address
        }.let {
            setUser(it)
        }
    }

    fun getSessionId(): String? = sessionMapValue[LocationPref.zone]

    // Сохранить сессию. Если она null или пустая, то удалить и клиента с пользователем.
    fun saveSessionId(sessionId: String?) {
        val zone = LocationPref.zone
        // Without a zone there is nothing to key the session by, so the call does nothing.
        if (zone.isEmpty()) return

        sessionMapValue[zone] = sessionId
        saveMap(KEY_USER_SESSION_ID, sessionMapValue)
        // An empty id is stored as "zone_" and reads back as "", which isUserRegistered treats as
        // signed out.
        if (sessionId.isNullOrEmpty()) {
            setClient(null)
            setUser(User())
        }
    }

    val bonusCount: Double
        get() = getClient()?.balance ?: 0.0

    fun setUser(value: User) {
        tempUser = value
        saveString(KEY_USER, createJsonString(value))
    }

    fun getUser(): User {
        return tempUser ?: (getJsonObject(KEY_USER, User::class.java) ?: User()).also {
            tempUser = it
        }
    }

    fun setClient(value: Client?) {
        client = value
        saveString(KEY_CLIENT, createJsonString(value))
    }

    fun getClient(): Client? {
        // Without a session the stored client is ignored and null is returned, so bonusCount reads
        // 0.0.
        if (!isUserRegistered()) return null

        return client ?: getJsonObject(KEY_CLIENT, Client::class.java).also { client = it }
    }

    fun getSendCodeTimestamp(): Long = getLong(KEY_USER_SEND_CODE_TIMESTAMP, 0L)

    fun setSendCodeTimestamp(timestamp: Long) {
        saveLong(KEY_USER_SEND_CODE_TIMESTAMP, timestamp)
    }

    fun isUserRegistered(): Boolean {
        val sessionId = getSessionId()
        return !sessionId.isNullOrEmpty()
    }
}
