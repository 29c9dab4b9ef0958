package com.norneno.data.dto.leftmenu

enum class MenuTypeItem {
    HEADER,
    MENU,
    BASKET,
    SALE,
    LOCATION,
    PROFILE,
    ORDER_HISTORY,
    NOTIFICATION,
    REVIEWS,
    VACANCIES,
    ABOUT,
    ABOUT_APP,
    CHAT,
    SOCIALS,
    PHONE
}
