package mapper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norneno.data.dto.FieldError
import com.norneno.data.dto.Image
import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.about.AboutWorkTime
import com.norneno.data.dto.about.SocialNetwork
import com.norneno.data.dto.delivery.TimePeriod
import com.norneno.data.dto.delivery.WorkTime
import com.norneno.data.dto.foods.DaysOfWeek
import com.norneno.data.dto.settings.FBSettings
import com.norneno.data.ws.serializers.AboutWorkTimeWeekSerializer
import com.norneno.data.ws.serializers.DateSerializer
import com.norneno.data.ws.serializers.DaysOfWeekSerializer
import com.norneno.data.ws.serializers.FBSettingsSerializer
import com.norneno.data.ws.serializers.FieldErrorSerializer
import com.norneno.data.ws.serializers.ImageSerializer
import com.norneno.data.ws.serializers.PersonalFieldsSerializer
import com.norneno.data.ws.serializers.SocialNetworkSerializer
import com.norneno.data.ws.serializers.TimePeriodSerializer
import com.norneno.data.ws.serializers.WorkTimeWeekSerializer
import java.util.Date

/**
 * The one place the app's Gson is configured: the server answers, the disk cache and the stored
 * preferences all read and write JSON through it.
 */
class JsonMapperFactory private constructor() {

    /**
     * Each call builds a new Gson with new serializers, so a DateSerializer takes the time zone of
     * the moment it is first used.
     */
    fun createMapper(): Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateSerializer())
        .registerTypeAdapter(TimePeriod::class.java, TimePeriodSerializer())
        .registerTypeAdapter(WorkTime::class.java, WorkTimeWeekSerializer())
        .registerTypeAdapter(AboutWorkTime::class.java, AboutWorkTimeWeekSerializer())
        .registerTypeAdapter(DaysOfWeek::class.java, DaysOfWeekSerializer())
        .registerTypeAdapter(SocialNetwork::class.java, SocialNetworkSerializer())
        .registerTypeAdapter(FBSettings::class.java, FBSettingsSerializer())
        .registerTypeAdapter(FieldError::class.java, FieldErrorSerializer())
        .registerTypeAdapter(Image::class.java, ImageSerializer())
        .registerTypeAdapter(PersonalFields::class.java, PersonalFieldsSerializer())
        .create()

    /**
     * There is one shared factory, since the constructor is private. Each createMapper call still
     * builds a fresh Gson with fresh serializers.
     */
    companion object {
        // Created when the companion is first loaded and reused from then on.
        val instance = JsonMapperFactory()
    }
}
