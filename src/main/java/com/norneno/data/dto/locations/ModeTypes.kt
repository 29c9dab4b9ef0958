package com.norneno.data.dto.locations

import com.google.gson.annotations.SerializedName

/**
 * @param HALF_UP Округление до ближайшего целого с отклонением вверх. Пример : 3.5 = 4; 2.5 = 3
 * @param HALF_DOWN  Округление до ближайшего целого с отклонением вниз. Пример : 3.5 = 3; 2.5 = 2
 * @param HALF_EVEN  Банковское округление. Округление до ближайшего целого, чётность результата важна. Пример : 3.5 = 4; 2.5 = 2
 * @param HALF_ODD  Инверсия банковского округления. Округление до ближайшего целого, нечётность результата важна. Пример : 3.5 = 3; 2.5 = 3
 * @param CEILING  Округление в положительную бесконечность. Пример : 3.5 = 4; 2.5 = 3; -4.5 = -4
 * @param FLOOR  Округление в отрицательную бесконечность. Пример : 3.5 = 3; 2.5 = 2; -4.5 = -5
 * */
enum class ModeTypes {
    @SerializedName("half_up")
    HALF_UP,

    @SerializedName("half_down")
    HALF_DOWN,

    @SerializedName("half_even")
    HALF_EVEN,

    /**
     * Ties go to the odd neighbour, so 2.5 and 3.5 both become 3.
     */
    @SerializedName("half_odd")
    HALF_ODD,

    /**
     * Rounds toward positive infinity even for negatives: -4.5 becomes -4, not -5.
     */
    @SerializedName("ceiling")
    CEILING,

    /**
     * Rounds toward negative infinity: -4.5 becomes -5.
     */
    @SerializedName("floor")
    FLOOR

}
