/*
 * Wraps a list of time periods and supports Java serialization.
 */
package com.norneno.data.dto.about

import com.norneno.data.dto.delivery.TimePeriod
import java.io.Serializable

data class AboutWorkTime(
        val days: List<TimePeriod>
) : Serializable
