package com.eldarel.pinkapp.utill

import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.utill.extentions.addSpace
import com.orhanobut.hawk.Hawk
import com.yariksoffice.lingver.Lingver

/**
 * Evaluated on every read. Without a built Hawk or a stored "config", the fixed fallback string is
 * used.
 */
val currency: String
    get() = if (Hawk.isBuilt() && Hawk.contains("config"))
        run {
            val config = Hawk.get<Any>("config") as ConfigBase
            // The Arabic currency is used only when the language is exactly "ar".
            if (Lingver.getInstance().getLanguage() == "ar") config.config.currencyAr else config.config.currencyEn
        }
    else "ر.س"

fun String.withCurrency() = this.addSpace() + currency

@JvmName("withCurrencyOf") fun withCurrency(text: String) = text.withCurrency()
